/*
 * Declares the ticket-detail header's public views plus the protected model field that a subclass
 * binds. The views are an avatar, text views for game, date, jackpot and labels, and the image
 * views and layouts that group them. The constructor passes the field count to ViewDataBinding and
 * stores each view as given. setViewModel is left abstract; the implementation records the model
 * and schedules a rebind.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaretix.viewmodel.ticket.TicketDetailHeaderViewModel;
import com.quaretix.views.AvatarView;
import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoTextView;

public abstract class ItemTicketDetailHeaderBinding extends ViewDataBinding {

  @NonNull
  public final AvatarView imgAvatar;

  @NonNull
  public final ImageView imgIconAll;

  @NonNull
  public final ImageView imgIconOverAll;

  @NonNull
  public final LinearLayout layDraw;

  @NonNull
  public final FrameLayout layIconAll;

  @NonNull
  public final LinearLayout layTextIconAll;

  @NonNull
  public final MidoTextView tvAll;

  @NonNull
  public final MidoTextView tvDrawDate;

  @NonNull
  public final MidoTextView tvGame;

  @NonNull
  public final MidoTextView tvJackpot;

  @NonNull
  public final MidoTextView tvMegaPower;

  @NonNull
  public final MidoAutoResizeTextView tvMegaPowerTitle;

  protected TicketDetailHeaderViewModel mViewModel;

  /**
   * Parameters come in alphabetical field order, not layout order. The subclass picks each view
   * from its mapped array by index. Several parameters share a type (two ImageView, two
   * LinearLayout, five MidoTextView), so reordering them would swap views without a compile error.
   */
  protected ItemTicketDetailHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarView imgAvatar, ImageView imgIconAll, ImageView imgIconOverAll,
      LinearLayout layDraw, FrameLayout layIconAll, LinearLayout layTextIconAll, MidoTextView tvAll,
      MidoTextView tvDrawDate, MidoTextView tvGame, MidoTextView tvJackpot,
      MidoTextView tvMegaPower, MidoAutoResizeTextView tvMegaPowerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.imgIconAll = imgIconAll;
    this.imgIconOverAll = imgIconOverAll;
    this.layDraw = layDraw;
    this.layIconAll = layIconAll;
    this.layTextIconAll = layTextIconAll;
    this.tvAll = tvAll;
    this.tvDrawDate = tvDrawDate;
    this.tvGame = tvGame;
    this.tvJackpot = tvJackpot;
    this.tvMegaPower = tvMegaPower;
    this.tvMegaPowerTitle = tvMegaPowerTitle;
  }

  /**
   * Accepts null; the implementation then leaves texts null and booleans false on the next pass.
   */
  public abstract void setViewModel(@Nullable TicketDetailHeaderViewModel viewModel);
}
