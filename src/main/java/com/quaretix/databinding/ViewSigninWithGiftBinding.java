/*
 * Gives typed access to the views of a phone-entry step: two edit texts, a clear icon, a confirm
 * line, a progress button and a terms line. Fields are public and final and are set exactly once
 * by the constructor from the views its subclass passes in.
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

public abstract class ViewSigninWithGiftBinding extends ViewDataBinding {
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
  public final MidoTextView tvConfirmInput;
  public final MidoTextView tvTerms;
  public final View viewSpaceTop;

  /**
   * Parameters must keep this order. editTextPhoneNumber and editTextPhoneNumberCode share a type,
   * as do the two MidoTextViews, so a swap in the subclass's call would compile and bind the wrong
   * view.
   */
  protected ViewSigninWithGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btNext, EditText editTextPhoneNumber, EditText editTextPhoneNumberCode,
      ImageView imgClear, LinearLayout layContainer, LinearLayout layInput,
      FrameLayout layProgress, ConstraintLayout layProgressButton, ProgressBar progressBar,
      View spaceScroll, MidoTextView tvConfirmInput, MidoTextView tvTerms, View viewSpaceTop) {
    // Registers the observed-field count with ViewDataBinding before any view field is set.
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
    this.tvConfirmInput = tvConfirmInput;
    this.tvTerms = tvTerms;
    this.viewSpaceTop = viewSpaceTop;
  }
}
