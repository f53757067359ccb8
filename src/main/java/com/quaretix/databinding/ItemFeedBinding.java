/*
 * Holds typed references to the views of a feed row: images, layouts, a bottom spacer and three
 * MidoTextViews. A concrete subclass finds the views and passes them to the protected constructor.
 * The constructor hands the component, root and observable-field count to ViewDataBinding and
 * stores each view in a public final field.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemFeedBinding extends ViewDataBinding {

  public final ImageView imageView;

  public final CircleImageView imageViewCircle;

  public final ImageView imgNext;

  public final LinearLayout layoutContainer;

  public final LinearLayout rowAuditLog;

  /**
   * The spacer is typed as a plain View, so no subclass-specific methods are available without a
   * cast.
   */
  public final View spaceBottom;

  public final MidoTextView textViewDesc;

  public final MidoTextView textViewTime;

  public final MidoTextView textViewTitle;

  /**
   * The views are passed by position, so this parameter order must match the casts in the
   * subclass's super call.
   */
  protected ItemFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, CircleImageView imageViewCircle, ImageView imgNext,
      LinearLayout layoutContainer, LinearLayout rowAuditLog, View spaceBottom,
      MidoTextView textViewDesc, MidoTextView textViewTime, MidoTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.imageViewCircle = imageViewCircle;
    this.imgNext = imgNext;
    this.layoutContainer = layoutContainer;
    this.rowAuditLog = rowAuditLog;
    this.spaceBottom = spaceBottom;
    this.textViewDesc = textViewDesc;
    this.textViewTime = textViewTime;
    this.textViewTitle = textViewTitle;
  }
}
