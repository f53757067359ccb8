/*
 * Holds direct references to a help popup's views: a root frame, a shadowed container, an icon and
 * a description text, which a subclass supplies once through the constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.mosn.zdepthshadowlayout.ZDepthShadowLayout;

import com.quaretix.views.MidoTextView;

public abstract class PopupMegaPowerHelpBinding extends ViewDataBinding {
  public final ImageView imgIcon;

  public final ZDepthShadowLayout layContainer;

  public final FrameLayout layRoot;

  public final MidoTextView tvDescription;

  /**
   * Stores the views as given after passing the component, the root and the observed-field count
   * to the base.
   */
  protected PopupMegaPowerHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, ZDepthShadowLayout layContainer, FrameLayout layRoot,
      MidoTextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.layContainer = layContainer;
    this.layRoot = layRoot;
    this.tvDescription = tvDescription;
  }
}
