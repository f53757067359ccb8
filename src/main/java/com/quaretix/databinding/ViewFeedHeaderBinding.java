/*
 * Exposes an initials view, an image view and a text view of a feed-header layout as public final
 * fields. They are set once by a subclass constructor after ViewDataBinding receives the binding
 * component, root and local field count.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewFeedHeaderBinding extends ViewDataBinding {
  // views
  @NonNull
  public final com.quaretix.views.InitialsView imgAvatar;
  @NonNull
  public final android.widget.ImageView imgHelp;
  @NonNull
  public final com.quaretix.views.MidoTextView tvStatus;

  protected ViewFeedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.quaretix.views.InitialsView imgAvatar, android.widget.ImageView imgHelp,
      com.quaretix.views.MidoTextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.imgHelp = imgHelp;
    this.tvStatus = tvStatus;
  }
}
