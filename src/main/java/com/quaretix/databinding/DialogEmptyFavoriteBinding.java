/*
 * Holds final references to a dialog's twelve views and to the EmptyFavoriteViewModel it is bound
 * to, so callers reach each view through a field rather than a lookup. A subclass resolves and
 * casts the views, passes them to the constructor and implements setViewModel. getViewModel
 * returns whatever that setter last stored in mViewModel, which is null until it runs.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.viewmodel.picknumber.EmptyFavoriteViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

public abstract class DialogEmptyFavoriteBinding extends ViewDataBinding {
  public final MidoButton btPrimary;

  public final ImageView imgClose;

  public final ImageView imgIcon;

  public final MidoPopupBackground layBackground;

  public final LinearLayout layButton;

  public final FrameLayout layContainer;

  public final LinearLayout layContentText;

  public final MidoPopupTransparent layoutRoot;

  public final MidoTextView tvDescription;

  public final MidoTextView tvHeader;

  public final MidoTextView tvPrimary;

  public final MidoTextView tvTitle;

  /**
   * Protected so the implementing subclass can write it from setViewModel; no code in this class
   * assigns it.
   */
  protected EmptyFavoriteViewModel mViewModel;

  /**
   * The local field count goes straight to ViewDataBinding as the number of observed fields; a
   * subclass that observes no LiveData passes 0.
   */
  protected DialogEmptyFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btPrimary, ImageView imgClose, ImageView imgIcon,
      MidoPopupBackground layBackground, LinearLayout layButton, FrameLayout layContainer,
      LinearLayout layContentText, MidoPopupTransparent layoutRoot, MidoTextView tvDescription,
      MidoTextView tvHeader, MidoTextView tvPrimary, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPrimary = btPrimary;
    this.imgClose = imgClose;
    this.imgIcon = imgIcon;
    this.layBackground = layBackground;
    this.layButton = layButton;
    this.layContainer = layContainer;
    this.layContentText = layContentText;
    this.layoutRoot = layoutRoot;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
    this.tvPrimary = tvPrimary;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(EmptyFavoriteViewModel viewModel);

  public EmptyFavoriteViewModel getViewModel() {
    return mViewModel;
  }
}
