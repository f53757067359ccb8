/*
 * Holds final references to seven views of a dialog, among them a MidoButton, an ImageView and two
 * MidoTextViews, together with the GiftThankViewModel it is bound to. A subclass resolves and
 * casts the views for the constructor and implements setViewModel. getViewModel returns the value
 * that setter stored, which is null before the first call.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.viewmodel.GiftThankViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

public abstract class DialogGiftThankBinding extends ViewDataBinding {
  public final MidoButton btPrimary;

  public final ImageView imgClose;

  public final MidoPopupBackground layBackground;

  public final FrameLayout layContainer;

  public final MidoPopupTransparent layoutRoot;

  public final MidoTextView tvDescription;

  public final MidoTextView tvTitle;

  /**
   * Protected so the subclass's setViewModel can assign it; nothing in this class writes it.
   */
  protected GiftThankViewModel mViewModel;

  protected DialogGiftThankBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setViewModel(GiftThankViewModel viewModel);

  public GiftThankViewModel getViewModel() {
    return mViewModel;
  }
}
