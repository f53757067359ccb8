/*
 * Holds direct references to a toolbar wallet block: the root frame, an inner wallet frame and the
 * wallet text, all supplied once by a subclass.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ToolbarWalletBinding extends ViewDataBinding {
  public final FrameLayout frameWallet;

  public final FrameLayout layToolbarRight;

  public final MidoTextView tvToolbarWallet;

  /**
   * Stores the three views as given after the base call.
   */
  protected ToolbarWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameWallet, FrameLayout layToolbarRight, MidoTextView tvToolbarWallet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameWallet = frameWallet;
    this.layToolbarRight = layToolbarRight;
    this.tvToolbarWallet = tvToolbarWallet;
  }
}
