/*
 * Holds final references to a back image, a logo image and a navigation frame for an
 * age-verification layout. All three are set once by the constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityVerifyAge3Binding extends ViewDataBinding {
  public final ImageView imgBack;

  public final ImageView imgLogo;

  public final FrameLayout layNav;

  /**
   * The parent records the binding component, root and local field count; the three views are
   * stored as given.
   */
  protected ActivityVerifyAge3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, ImageView imgLogo, FrameLayout layNav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgLogo = imgLogo;
    this.layNav = layNav;
  }
}
