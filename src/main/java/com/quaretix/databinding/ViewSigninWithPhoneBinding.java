/*
 * Holds typed references to the views of a phone-entry layout: a number edit text and a code edit
 * text, a clear icon, a progress button with its bar, and a terms line. A subclass passes the
 * views in and each final field is assigned once.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class ViewSigninWithPhoneBinding extends ViewDataBinding {
  // views
  public final MidoButton btNext;
  public final EditText editTextPhoneNumber;
  public final EditText editTextPhoneNumberCode;
  public final ImageView imgClear;
  public final LinearLayout layContainer;
  public final LinearLayout layInput;
  public final FrameLayout layProgress;
  public final ConstraintLayout layProgressButton;
  public final ProgressBar progressBar;
  public final View spaceScroll;
  public final MidoTextView tvTerms;
  public final View viewSpaceTop;

  /**
   * Callers must match this parameter order. The two EditText, two LinearLayout and two View
   * parameters each share a type, so swapped arguments would still compile.
   */
  protected ViewSigninWithPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btNext, EditText editTextPhoneNumber, EditText editTextPhoneNumberCode,
      ImageView imgClear, LinearLayout layContainer, LinearLayout layInput, FrameLayout layProgress,
      ConstraintLayout layProgressButton, ProgressBar progressBar, View spaceScroll,
      MidoTextView tvTerms, View viewSpaceTop) {
    // ViewDataBinding receives the root and the field count first, and the view fields are set
    // only afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.btNext = btNext;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.editTextPhoneNumberCode = editTextPhoneNumberCode;
    this.imgClear = imgClear;
    this.layContainer = layContainer;
    this.layInput = layInput;
    this.layProgress = layProgress;
    this.layProgressButton = layProgressButton;
    this.progressBar = progressBar;
    this.spaceScroll = spaceScroll;
    this.tvTerms = tvTerms;
    this.viewSpaceTop = viewSpaceTop;
  }
}
