/*
 * Holds typed references to the views of the sign-up form shown with a gift: name and email
 * fields, email check image, adult checkbox, progress area, send button and spacers. Its fields
 * and constructor match ViewSignupBinding one for one, but it is a separate type, so the two
 * cannot be used in place of each other. A subclass supplies the views in constructor order, and
 * each reference is set once.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class ViewSignupWithGiftBinding extends ViewDataBinding {
  public final MidoButton buttonSendForm;

  public final CheckBox checkboxAdult;

  public final EditText edEmail;

  public final EditText edName;

  public final ImageView imvCheckEmail;

  /**
   * This is the outermost layout the subclass passes in as slot 0 of its bindings array.
   */
  public final LinearLayout layContainer;

  public final RelativeLayout layEmail;

  public final LinearLayout layInput;

  public final FrameLayout layProgress;

  public final ConstraintLayout layProgressButton;

  public final ProgressBar progressBar;

  public final View spaceScroll;

  public final MidoTextView tvTitleEmail;

  public final MidoTextView tvTitleName;

  public final View viewSpaceTop;

  /**
   * Parameters are matched by position. Adjacent arguments of the same type, edEmail with edName
   * and tvTitleEmail with tvTitleName, compile in either order, so the order must be kept by hand.
   */
  protected ViewSignupWithGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton buttonSendForm, CheckBox checkboxAdult, EditText edEmail, EditText edName,
      ImageView imvCheckEmail, LinearLayout layContainer, RelativeLayout layEmail,
      LinearLayout layInput, FrameLayout layProgress, ConstraintLayout layProgressButton,
      ProgressBar progressBar, View spaceScroll, MidoTextView tvTitleEmail,
      MidoTextView tvTitleName, View viewSpaceTop) {
    // The base class uses _localFieldCount to size its observed-field table; the shown subclass
    // passes 0, so it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSendForm = buttonSendForm;
    this.checkboxAdult = checkboxAdult;
    this.edEmail = edEmail;
    this.edName = edName;
    this.imvCheckEmail = imvCheckEmail;
    this.layContainer = layContainer;
    this.layEmail = layEmail;
    this.layInput = layInput;
    this.layProgress = layProgress;
    this.layProgressButton = layProgressButton;
    this.progressBar = progressBar;
    this.spaceScroll = spaceScroll;
    this.tvTitleEmail = tvTitleEmail;
    this.tvTitleName = tvTitleName;
    this.viewSpaceTop = viewSpaceTop;
  }
}
