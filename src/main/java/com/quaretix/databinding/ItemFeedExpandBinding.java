/*
 * Holds typed references to the views of an expandable feed row: two images, three linear layouts
 * and three MidoTextViews. The protected constructor forwards the component, root and field count
 * to ViewDataBinding and stores each view in a public final field.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemFeedExpandBinding extends ViewDataBinding {

  public final ImageView imageView;

  public final ImageView imgNext;

  /**
   * The implementing subclass passes the root view here, so layContainer is the outermost layout.
   */
  public final LinearLayout layContainer;

  public final LinearLayout layoutContainer;

  public final LinearLayout rowAuditLog;

  public final MidoTextView textViewDesc;

  public final MidoTextView textViewTime;

  public final MidoTextView textViewTitle;

  /**
   * The views are passed by position, so this order must match the subclass's super call.
   */
  protected ItemFeedExpandBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
