/*
 * Holds the views of the ticket winner layout as public final fields, set once in the constructor.
 * It also holds the item view model, which a subclass stores in mViewModel and reads when binding
 * and when handling clicks.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaretix.viewmodel.ticket.ItemTicket2ViewModel;
import com.quaretix.views.MidoTextView;

public abstract class ViewTicketWinnerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgFacebook;

  @NonNull
  public final ImageView imgInstagram;

  @NonNull
  public final ImageView imgTwitter;

  @NonNull
  public final FrameLayout layContainer;

  @NonNull
  public final LinearLayout layWinner;

  @NonNull
  public final MidoTextView tvWinner;

  /**
   * Null until a view model is set. The readers in the subclass treat null as "no model" instead
   * of failing.
   */
  protected ItemTicket2ViewModel mViewModel;

  protected ViewTicketWinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgFacebook, ImageView imgInstagram, ImageView imgTwitter,
      FrameLayout layContainer, LinearLayout layWinner, MidoTextView tvWinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgFacebook = imgFacebook;
    this.imgInstagram = imgInstagram;
    this.imgTwitter = imgTwitter;
    this.layContainer = layContainer;
    this.layWinner = layWinner;
    this.tvWinner = tvWinner;
  }
}
