/*
 * Holds final references to a dialog's views, a RecyclerView among them, plus the
 * FavoritesViewModel it is bound to. The implementing subclass resolves and casts the views and
 * passes them to the constructor along with its count of observed fields. It also provides
 * setViewModel. getViewModel returns mViewModel, which stays null until that setter runs.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.viewmodel.picknumber.FavoritesViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

public abstract class DialogFavoritesBinding extends ViewDataBinding {
  public final MidoButton btPrimary;

  public final ImageView imgClose;

  public final ImageView imgPlus;

  public final MidoPopupBackground layBackground;

  public final LinearLayout layButton;

  public final FrameLayout layContainer;

  public final MidoPopupTransparent layoutRoot;

  /**
   * Only the reference is kept here; this class sets no adapter or layout manager on it.
   */
  public final RecyclerView recyclerView;

  public final MidoTextView tvHeader;

  public final MidoTextView tvSecondary;

  /**
   * Written by the subclass's setViewModel, which also marks the binding dirty; reading it here
   * triggers no rebind.
   */
  protected FavoritesViewModel mViewModel;

  protected DialogFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btPrimary, ImageView imgClose, ImageView imgPlus,
      MidoPopupBackground layBackground, LinearLayout layButton, FrameLayout layContainer,
      MidoPopupTransparent layoutRoot, RecyclerView recyclerView, MidoTextView tvHeader,
      MidoTextView tvSecondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPrimary = btPrimary;
    this.imgClose = imgClose;
    this.imgPlus = imgPlus;
    this.layBackground = layBackground;
    this.layButton = layButton;
    this.layContainer = layContainer;
    this.layoutRoot = layoutRoot;
    this.recyclerView = recyclerView;
    this.tvHeader = tvHeader;
    this.tvSecondary = tvSecondary;
  }

  public abstract void setViewModel(FavoritesViewModel viewModel);

  public FavoritesViewModel getViewModel() {
    return mViewModel;
  }
}
