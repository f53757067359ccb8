/*
 * Declares the cart screen's binding: final references to ten layout views and a bindable
 * CartViewModel slot. Subclasses pass the views through the constructor and implement
 * setViewModel. getViewModel simply returns mViewModel, so setViewModel has to store the model
 * there for getViewModel to report it.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quaretix.viewmodel.cart.CartViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoLinearLayout;
import com.quaretix.views.MidoTextView;

public abstract class ActivityCartBinding extends ViewDataBinding {
  @NonNull
  public final MidoButton btAddGames;

  @NonNull
  public final MidoButton btCheckout;

  @NonNull
  public final ImageView btToolbarBack;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imgCart;

  @NonNull
  public final LinearLayout layBottom;

  @NonNull
  public final LinearLayout layContainer;

  @NonNull
  public final LinearLayout layLogo;

  @NonNull
  public final MidoLinearLayout layToolbar;

  @NonNull
  public final MidoTextView tvToolbarTitle;

  @Bindable
  protected CartViewModel mViewModel;

  /**
   * The views are stored in parameter order; the local field count is the number of observables
   * the implementation tracks.
   */
  protected ActivityCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btAddGames, MidoButton btCheckout, ImageView btToolbarBack,
      FrameLayout frameContainer, ImageView imgCart, LinearLayout layBottom,
      LinearLayout layContainer, LinearLayout layLogo, MidoLinearLayout layToolbar,
      MidoTextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAddGames = btAddGames;
    this.btCheckout = btCheckout;
    this.btToolbarBack = btToolbarBack;
    this.frameContainer = frameContainer;
    this.imgCart = imgCart;
    this.layBottom = layBottom;
    this.layContainer = layContainer;
    this.layLogo = layLogo;
    this.layToolbar = layToolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * The cart implementation also marks its dirty bit and requests a rebind, so views pick up the
   * new model's values.
   */
  public abstract void setViewModel(@Nullable CartViewModel viewModel);

  @Nullable
  public CartViewModel getViewModel() {
    return mViewModel;
  }
}
