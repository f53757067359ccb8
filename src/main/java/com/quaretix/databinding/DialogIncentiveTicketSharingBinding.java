/*
 * Stores typed references for a ticket-sharing dialog: fifteen views plus giftIncentive, the
 * binding of an included layout rather than a view. Among the views are a close button, a ticket
 * area with number and notice texts, a time view, a print view and a row of print and send
 * buttons. A subclass constructor supplies the references and the observed-field count. Callers
 * then read the public final fields, and reach views inside the included layout through
 * giftIncentive.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;
import com.quaretix.views.PrintTicketView;
import com.quaretix.views.TimeIncentiveView;

/**
 * The base class holds references only. Any text or state in these views is set by callers.
 */
public abstract class DialogIncentiveTicketSharingBinding extends ViewDataBinding {
  public final ImageView btClose;
  /**
   * A nested binding, so its views are reached through this object's own fields instead of being
   * listed here.
   */
  public final ViewGiftIncentiveBinding giftIncentive;
  public final ImageView icDog;
  public final RelativeLayout itemTicket;
  public final LinearLayout layButton;
  public final LinearLayout layButtonPrint;
  public final LinearLayout layButtonSend;
  public final FrameLayout layContainer;
  public final LinearLayout layNumber;
  /**
   * A TimeIncentiveView placed in the slot for a layout id. Callers can use its own methods
   * directly.
   */
  public final TimeIncentiveView layTime;
  public final MidoTextView tvDuring;
  public final MidoTextView tvDuring2;
  public final MidoTextView tvNotice;
  public final MidoTextView tvNumber;
  public final MidoTextView tvTicketRemaining;
  public final PrintTicketView viewPrint;
  protected DialogIncentiveTicketSharingBinding(Object _bindingComponent, View _root
      , int _localFieldCount, ImageView btClose, ViewGiftIncentiveBinding giftIncentive
      , ImageView icDog, RelativeLayout itemTicket, LinearLayout layButton
      , LinearLayout layButtonPrint, LinearLayout layButtonSend, FrameLayout layContainer
      , LinearLayout layNumber, TimeIncentiveView layTime, MidoTextView tvDuring
      , MidoTextView tvDuring2, MidoTextView tvNotice, MidoTextView tvNumber
      , MidoTextView tvTicketRemaining, PrintTicketView viewPrint
  ) {
    // Must precede the assignments. The count sets how many observable fields the base class
    // tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btClose = btClose;
    this.giftIncentive = giftIncentive;
    this.icDog = icDog;
    this.itemTicket = itemTicket;
    this.layButton = layButton;
    this.layButtonPrint = layButtonPrint;
    this.layButtonSend = layButtonSend;
    this.layContainer = layContainer;
    this.layNumber = layNumber;
    this.layTime = layTime;
    this.tvDuring = tvDuring;
    this.tvDuring2 = tvDuring2;
    this.tvNotice = tvNotice;
    this.tvNumber = tvNumber;
    this.tvTicketRemaining = tvTicketRemaining;
    this.viewPrint = viewPrint;
  }

}
