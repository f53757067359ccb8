/*
 * Holds public final references to the views of a layout whose root is a MidoFrameLayout, holding
 * a back image, a close image and two frame layouts. A subclass fills each field once through the
 * constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoFrameLayout;

public abstract class ViewSettingsBinding extends ViewDataBinding {
  // views
  public final FrameLayout frameContainer;
  public final ImageView imgBack;
  public final ImageView imgClose;
  public final MidoFrameLayout layContainer;
  public final FrameLayout layNav;

  protected ViewSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout frameContainer
      , ImageView imgBack
      , ImageView imgClose
      , MidoFrameLayout layContainer
      , FrameLayout layNav
      ) {
    // Passes the count of observed fields on to ViewDataBinding; the subclass gives 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.layContainer = layContainer;
    this.layNav = layNav;
  }
}
