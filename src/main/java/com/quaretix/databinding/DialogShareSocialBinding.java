/*
 * Holds final references to seven views of a dialog layout (a primary button, a close image,
 * background, container, root and two text views), plus the ShareSocialViewModel it is bound to. A
 * subclass supplies the views and implements how a new view model is applied; getViewModel only
 * reads the protected field.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.viewmodel.ticket.ShareSocialViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

public abstract class DialogShareSocialBinding extends ViewDataBinding {
  public final MidoButton btPrimary;

  public final ImageView imgClose;

  public final MidoPopupBackground layBackground;

  public final FrameLayout layContainer;

  public final MidoPopupTransparent layoutRoot;

  public final MidoTextView tvDescription;

  public final MidoTextView tvTitle;

  /**
   * Written by the subclass's setViewModel; may be null until one is set, and getViewModel then
   * returns null.
   */
  protected ShareSocialViewModel mViewModel;

  protected DialogShareSocialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btPrimary, ImageView imgClose, MidoPopupBackground layBackground,
      FrameLayout layContainer, MidoPopupTransparent layoutRoot, MidoTextView tvDescription,
      MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPrimary = btPrimary;
    this.imgClose = imgClose;
    this.layBackground = layBackground;
    this.layContainer = layContainer;
    this.layoutRoot = layoutRoot;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass shown stores the model, marks it dirty, notifies property id 1 and requests a
   * rebind.
   */
  public abstract void setViewModel(ShareSocialViewModel viewModel);

  public ShareSocialViewModel getViewModel() {
    return mViewModel;
  }
}
