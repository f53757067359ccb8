/*
 * Declares the footer row's public views and its protected view-model slot. The actual binding is
 * left to a subclass, which turns the model into button text, visibility and click handling. The
 * constructor stores the four views after passing the field count to ViewDataBinding.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaretix.viewmodel.ticket.TicketDetailFooterViewModel;
import com.quaretix.views.MidoButton;

public abstract class ItemTicketDetailFooterBinding extends ViewDataBinding {

  @NonNull
  public final MidoButton btAction;

  @NonNull
  public final MidoButton btShare;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final FrameLayout layContainer;

  protected TicketDetailFooterViewModel mViewModel;

  protected ItemTicketDetailFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MidoButton btAction, MidoButton btShare, ImageView imgShare,
      FrameLayout layContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAction = btAction;
    this.btShare = btShare;
    this.imgShare = imgShare;
    this.layContainer = layContainer;
  }

  /**
   * The implementation stores the model, which may be null, and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable TicketDetailFooterViewModel viewModel);
}
