/*
 * Holds typed references to the views of a feed row that carries a pair of action buttons. The row
 * includes two MidoButtons, images, four linear layouts, a separator and three MidoTextViews. The
 * protected constructor forwards the component, root and field count to ViewDataBinding and stores
 * each view in a public final field for callers to configure directly.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class ItemFeedSendThankBinding extends ViewDataBinding {

  /**
   * The buttons are exposed so that callers can attach their own listeners, since this binding
   * declares no click handling.
   */
  public final MidoButton btActionNegative;

  public final MidoButton btActionPositive;

  public final ImageView imageView;

  public final ImageView imgNext;

  public final LinearLayout layButton;

  public final LinearLayout layContainerButton;

  public final LinearLayout layoutContainer;

  public final LinearLayout rowAuditLog;

  public final MidoTextView textViewDesc;

  public final MidoTextView textViewTime;

  public final MidoTextView textViewTitle;

  /**
   * The separator is typed as a plain View.
   */
  public final View viewSeparator;

  /**
   * The twelve views are passed by position, so this order must match the casts in the
   * implementing subclass.
   */
  protected ItemFeedSendThankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btActionNegative, MidoButton btActionPositive, ImageView imageView,
      ImageView imgNext, LinearLayout layButton, LinearLayout layContainerButton,
      LinearLayout layoutContainer, LinearLayout rowAuditLog, MidoTextView textViewDesc,
      MidoTextView textViewTime, MidoTextView textViewTitle, View viewSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btActionNegative = btActionNegative;
    this.btActionPositive = btActionPositive;
    this.imageView = imageView;
    this.imgNext = imgNext;
    this.layButton = layButton;
    this.layContainerButton = layContainerButton;
    this.layoutContainer = layoutContainer;
    this.rowAuditLog = rowAuditLog;
    this.textViewDesc = textViewDesc;
    this.textViewTime = textViewTime;
    this.textViewTitle = textViewTitle;
    this.viewSeparator = viewSeparator;
  }
}
