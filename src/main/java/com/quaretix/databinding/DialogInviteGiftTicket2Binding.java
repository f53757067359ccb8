/*
 * Declares the typed view references and the GiftTicketViewModel variable for a gift-ticket
 * invitation dialog layout. A subclass locates the views and passes them to the constructor. It
 * also implements setViewModel, which stores the model in mViewModel and schedules a rebind, while
 * getViewModel only returns that stored reference. The view fields are final and set once, so they
 * stay the same objects for the life of the binding.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.quaretix.viewmodel.GiftTicketViewModel;
import com.quaretix.views.AvatarView;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.VerticalTextView;

public abstract class DialogInviteGiftTicket2Binding extends ViewDataBinding {
  @NonNull
  public final MidoButton btAccept;

  @NonNull
  public final AvatarView imgAvatar;

  @NonNull
  public final FrameLayout layAvatar;

  @NonNull
  public final CardView layCard;

  @NonNull
  public final FrameLayout layContainer;

  @NonNull
  public final LinearLayout layDraw;

  @NonNull
  public final FrameLayout layLoading;

  @NonNull
  public final MidoTextView tvDay;

  @NonNull
  public final MidoTextView tvDayTitle;

  @NonNull
  public final MidoTextView tvDrawDate;

  @NonNull
  public final MidoTextView tvGame;

  @NonNull
  public final MidoTextView tvHour;

  @NonNull
  public final MidoTextView tvHourTitle;

  @NonNull
  public final MidoTextView tvJackpot;

  @NonNull
  public final MidoTextView tvMegaPower;

  @NonNull
  public final VerticalTextView tvMidoLotto;

  @NonNull
  public final MidoTextView tvMin;

  @NonNull
  public final MidoTextView tvMinTitle;

  @NonNull
  public final MidoTextView tvName;

  @NonNull
  public final MidoTextView tvNoThanks;

  @NonNull
  public final MidoTextView tvSecond;

  @NonNull
  public final MidoTextView tvSecondTitle;

  @NonNull
  public final MidoTextView tvSeparatorDay;

  @NonNull
  public final MidoTextView tvSeparatorHour;

  @NonNull
  public final MidoTextView tvSeparatorMin;

  @NonNull
  public final MidoTextView tvTitle;

  /**
   * Protected so the subclass setter can write it. It stays null until setViewModel is called, and
   * the subclass's expressions and click handlers skip their view-model reads while it is null.
   */
  protected GiftTicketViewModel mViewModel;

  /**
   * Parameters follow the field names in alphabetical order, so a subclass's super call must pass
   * each view in the same position. Views of the same type, such as two MidoTextViews, swapped by
   * mistake would still compile but would land in the wrong fields.
   */
  protected DialogInviteGiftTicket2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, MidoButton btAccept, AvatarView imgAvatar, FrameLayout layAvatar,
      CardView layCard, FrameLayout layContainer, LinearLayout layDraw, FrameLayout layLoading,
      MidoTextView tvDay, MidoTextView tvDayTitle, MidoTextView tvDrawDate, MidoTextView tvGame,
      MidoTextView tvHour, MidoTextView tvHourTitle, MidoTextView tvJackpot,
      MidoTextView tvMegaPower, VerticalTextView tvMidoLotto, MidoTextView tvMin,
      MidoTextView tvMinTitle, MidoTextView tvName, MidoTextView tvNoThanks,
      MidoTextView tvSecond, MidoTextView tvSecondTitle, MidoTextView tvSeparatorDay,
      MidoTextView tvSeparatorHour, MidoTextView tvSeparatorMin, MidoTextView tvTitle) {
    // The observable-slot count goes straight to ViewDataBinding before any field is assigned, as
    // Java requires of a super call.
    super(_bindingComponent, _root, _localFieldCount);
    this.btAccept = btAccept;
    this.imgAvatar = imgAvatar;
    this.layAvatar = layAvatar;
    this.layCard = layCard;
    this.layContainer = layContainer;
    this.layDraw = layDraw;
    this.layLoading = layLoading;
    this.tvDay = tvDay;
    this.tvDayTitle = tvDayTitle;
    this.tvDrawDate = tvDrawDate;
    this.tvGame = tvGame;
    this.tvHour = tvHour;
    this.tvHourTitle = tvHourTitle;
    this.tvJackpot = tvJackpot;
    this.tvMegaPower = tvMegaPower;
    this.tvMidoLotto = tvMidoLotto;
    this.tvMin = tvMin;
    this.tvMinTitle = tvMinTitle;
    this.tvName = tvName;
    this.tvNoThanks = tvNoThanks;
    this.tvSecond = tvSecond;
    this.tvSecondTitle = tvSecondTitle;
    this.tvSeparatorDay = tvSeparatorDay;
    this.tvSeparatorHour = tvSeparatorHour;
    this.tvSeparatorMin = tvSeparatorMin;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the model and mark the binding dirty, so the views pick up its values on
   * the next pass.
   */
  public abstract void setViewModel(@Nullable GiftTicketViewModel viewModel);

  @Nullable
  public GiftTicketViewModel getViewModel() {
    // Returns the last value given to setViewModel, or null if none has been set.
    return mViewModel;
  }
}
