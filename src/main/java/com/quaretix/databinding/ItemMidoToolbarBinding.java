/*
 * Abstract binding for the toolbar layout. It holds the icon, the root MidoFrameLayout, the wallet
 * FrameLayout and the title as final fields, assigned once from the subclass constructor. The
 * bindings of the included back-button and wallet layouts are kept by ItemMidoToolbarBindingImpl.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemMidoToolbarBinding extends ViewDataBinding {
  // views
  public final android.widget.ImageView imgToolbarIcon;
  public final com.quaretix.views.MidoFrameLayout layToolbar;
  public final android.widget.FrameLayout layWallet;
  public final com.quaretix.views.MidoTextView tvToolbarTitle;
  protected ItemMidoToolbarBinding(Object component, View root, int localFieldCount
        , android.widget.ImageView imgToolbarIcon
        , com.quaretix.views.MidoFrameLayout layToolbar
        , android.widget.FrameLayout layWallet
        , com.quaretix.views.MidoTextView tvToolbarTitle) {
    super(component, root, localFieldCount);
    this.imgToolbarIcon = imgToolbarIcon;
    this.layToolbar = layToolbar;
    this.layWallet = layWallet;
    this.tvToolbarTitle = tvToolbarTitle;
  }
}
