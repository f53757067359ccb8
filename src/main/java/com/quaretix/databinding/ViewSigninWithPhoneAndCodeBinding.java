/*
 * Exposes the views of a step for entering a sent code: the code field with its clear icon, a
 * phone number label, links to resend or use a different number, a progress button and a terms
 * line. The constructor is the only place the final fields are set. A subclass passes in the views
 * it took from the layout, so the class holds no data or listeners of its own.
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

public abstract class ViewSigninWithPhoneAndCodeBinding extends ViewDataBinding {
  // views
  public final MidoButton btNext;
  public final EditText editTextSendCode;
  public final ImageView imgClear;
  public final LinearLayout layContainer;
  public final LinearLayout layInput;
  public final FrameLayout layProgress;
  public final ConstraintLayout layProgressButton;
  public final ProgressBar progressBar;
  public final View spaceScroll;
  public final MidoTextView textViewPhoneNumber;
  public final MidoTextView textViewSendAgain;
  public final MidoTextView textViewSendDifferentNumber;
  public final MidoTextView tvTerms;
  public final View viewSpaceTop;

  /**
   * The subclass must pass views in exactly this order. The four MidoTextView parameters share one
   * type and the two View parameters share another, so a mix-up within either group would still
   * compile.
   */
  protected ViewSigninWithPhoneAndCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MidoButton btNext, EditText editTextSendCode, ImageView imgClear,
      LinearLayout layContainer, LinearLayout layInput, FrameLayout layProgress,
      ConstraintLayout layProgressButton, ProgressBar progressBar, View spaceScroll,
      MidoTextView textViewPhoneNumber, MidoTextView textViewSendAgain,
      MidoTextView textViewSendDifferentNumber, MidoTextView tvTerms, View viewSpaceTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNext = btNext;
    this.editTextSendCode = editTextSendCode;
    this.imgClear = imgClear;
    this.layContainer = layContainer;
    this.layInput = layInput;
    this.layProgress = layProgress;
    this.layProgressButton = layProgressButton;
    this.progressBar = progressBar;
    this.spaceScroll = spaceScroll;
    this.textViewPhoneNumber = textViewPhoneNumber;
    this.textViewSendAgain = textViewSendAgain;
    this.textViewSendDifferentNumber = textViewSendDifferentNumber;
    this.tvTerms = tvTerms;
    this.viewSpaceTop = viewSpaceTop;
  }
}
