/*
 * Holds final references to the views of an invite gift ticket dialog, plus the binding object of
 * a nested ticket layout, so callers use fields instead of searching the view tree.
 * DialogInviteGiftTicketBindingImpl finds each view and passes it through the one constructor.
 * That constructor hands the binding component, root and observed-field count to ViewDataBinding,
 * then stores each view once.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class DialogInviteGiftTicketBinding extends ViewDataBinding {
  public final LinearLayout bottomLayout;

  public final MidoButton btAccept;

  /**
   * This is the binding of the included ticket layout, not a View; the subclass registers it as a
   * contained binding so its rebinds follow this one.
   */
  public final ViewGiftTicketBinding giftTicket;

  public final FrameLayout itemFront;

  public final FrameLayout layContainer;

  public final FrameLayout layLoading;

  public final LinearLayout layTicketExpired;

  public final MidoTextView time;

  public final MidoTextView timeLabel;

  public final MidoTextView tvName;

  public final MidoTextView tvNoThanks;

  public final MidoTextView tvTitle;

  /**
   * The parameter order must match the order of the array casts in the subclass constructor, since
   * every view arrives as an untyped array element.
   */
  protected DialogInviteGiftTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, MidoButton btAccept, ViewGiftTicketBinding giftTicket,
      FrameLayout itemFront, FrameLayout layContainer, FrameLayout layLoading,
      LinearLayout layTicketExpired, MidoTextView time, MidoTextView timeLabel, MidoTextView tvName,
      MidoTextView tvNoThanks, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btAccept = btAccept;
    this.giftTicket = giftTicket;
    this.itemFront = itemFront;
    this.layContainer = layContainer;
    this.layLoading = layLoading;
    this.layTicketExpired = layTicketExpired;
    this.time = time;
    this.timeLabel = timeLabel;
    this.tvName = tvName;
    this.tvNoThanks = tvNoThanks;
    this.tvTitle = tvTitle;
  }
}
