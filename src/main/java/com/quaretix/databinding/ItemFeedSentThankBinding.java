/*
 * Holds typed references to the views of a feed row shown after thanks are sent: two images, three
 * linear layouts and three MidoTextViews. The protected constructor forwards the component, root
 * and field count to ViewDataBinding and stores each view in a public final field.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemFeedSentThankBinding extends ViewDataBinding {

  public final ImageView imageView;

  public final ImageView imgNext;

  /**
   * layContainer and layoutContainer are separate layouts, each kept in its own field.
   */
  public final LinearLayout layContainer;

  public final LinearLayout layoutContainer;

  public final LinearLayout rowAuditLog;

  public final MidoTextView textViewDesc;

  public final MidoTextView textViewTime;

  public final MidoTextView textViewTitle;

  /**
   * The views are passed by position, so the subclass's super call must follow this order.
   */
  protected ItemFeedSentThankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView imgNext, LinearLayout layContainer,
      LinearLayout layoutContainer, LinearLayout rowAuditLog, MidoTextView textViewDesc,
      MidoTextView textViewTime, MidoTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.imgNext = imgNext;
    this.layContainer = layContainer;
    this.layoutContainer = layoutContainer;
    this.rowAuditLog = rowAuditLog;
    this.textViewDesc = textViewDesc;
    this.textViewTime = textViewTime;
    this.textViewTitle = textViewTitle;
  }
}
