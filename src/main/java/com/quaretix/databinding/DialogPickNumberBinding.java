/*
 * Holds final references to the ten views of the number-picking dialog, including two
 * RecyclerViews and a NotificationPickAgainView, together with the bound PickNumberViewModel. The
 * constructor assigns each view field once. The view model field stays null until the subclass's
 * setViewModel stores a model, and getViewModel returns that stored value.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.viewmodel.picknumber.PickNumberViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.autopick.NotificationPickAgainView;

public abstract class DialogPickNumberBinding extends ViewDataBinding
{
  public final MidoButton btAction;
  public final ImageView imgClose;
  public final ConstraintLayout layButton;
  public final FrameLayout layContainer;
  public final LinearLayout layFavoriteSet;
  public final LinearLayout layMidoPick;
  public final MidoPopupTransparent layMidoPopup;
  public final RecyclerView rvNumberPick;
  public final RecyclerView rvNumberPicked;
  /**
   * Protected so the implementing subclass can assign it in setViewModel.
   */
  protected PickNumberViewModel mViewModel;
  public final NotificationPickAgainView viewNotification;

  /**
   * Takes the views in the same order as the fields, after the root and localFieldCount that go to
   * the superclass.
   */
  protected DialogPickNumberBinding(Object bindingComponent, View root, int localFieldCount, MidoButton btAction, ImageView imgClose, ConstraintLayout layButton, FrameLayout layContainer, LinearLayout layFavoriteSet, LinearLayout layMidoPick, MidoPopupTransparent layMidoPopup, RecyclerView rvNumberPick, RecyclerView rvNumberPicked, NotificationPickAgainView viewNotification)
  {

    super(bindingComponent, root, localFieldCount);
    this.btAction = btAction;
    this.imgClose = imgClose;
    this.layButton = layButton;
    this.layContainer = layContainer;
    this.layFavoriteSet = layFavoriteSet;
    this.layMidoPick = layMidoPick;
    this.layMidoPopup = layMidoPopup;
    this.rvNumberPick = rvNumberPick;
    this.rvNumberPicked = rvNumberPicked;
    this.viewNotification = viewNotification;}

  /**
   * Abstract here, so how the model is stored and applied is up to the implementing subclass.
   */
  public abstract void setViewModel(PickNumberViewModel viewModel);

  public PickNumberViewModel getViewModel() {
    return mViewModel;
  }
}
