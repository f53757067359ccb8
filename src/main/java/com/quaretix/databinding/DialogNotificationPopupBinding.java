/*
 * Holds direct references to the seven views of the notification popup layout and to the view
 * model currently bound to it, so code can reach each view without a lookup. The constructor sets
 * each view field once, and the view model field is written only through setViewModel, which the
 * subclass supplies.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.viewmodel.NotificationPopupViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

public abstract class DialogNotificationPopupBinding extends ViewDataBinding
{
  public final MidoButton btPrimary;
  public final ImageView imgClose;
  public final MidoPopupBackground layBackground;
  public final FrameLayout layContainer;
  /**
   * Protected so the implementing subclass can store into it inside setViewModel; getViewModel
   * returns whatever was last stored, or null before any call.
   */
  protected NotificationPopupViewModel mViewModel;
  public final MidoPopupTransparent layoutRoot;
  public final MidoTextView tvDescription;
  public final MidoTextView tvTitle;

  protected DialogNotificationPopupBinding(Object bindingComponent, View root, int localFieldCount, MidoButton btPrimary, ImageView imgClose, MidoPopupBackground layBackground, FrameLayout layContainer, MidoPopupTransparent layoutRoot, MidoTextView tvDescription, MidoTextView tvTitle)
  {

    super(bindingComponent, root, localFieldCount);
    this.btPrimary = btPrimary;
    this.imgClose = imgClose;
    this.layBackground = layBackground;
    this.layContainer = layContainer;
    this.layoutRoot = layoutRoot;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;}

  public abstract void setViewModel(NotificationPopupViewModel viewModel);

  public NotificationPopupViewModel getViewModel() {
    return mViewModel;
  }
}
