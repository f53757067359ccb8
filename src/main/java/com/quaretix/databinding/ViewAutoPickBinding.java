/*
 * Holds direct references to an auto-pick view: a question title, a row of ticket icons, a
 * number-pick ticket view and a quick-pick ticket view. A subclass supplies them once, and the
 * root itself has no field here.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;
import com.quaretix.views.autopick.TicketPickNumberView;
import com.quaretix.views.autopick.TicketQuickPickView;

public abstract class ViewAutoPickBinding extends ViewDataBinding {
  public final LinearLayout layoutTicketsIcons;

  public final MidoTextView tvTitleQuestion;

  public final TicketPickNumberView viewNumberTicket;

  public final TicketQuickPickView viewTicketQuickPick;

  /**
   * Stores the four child views unchanged after the base call.
   */
  protected ViewAutoPickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutTicketsIcons, MidoTextView tvTitleQuestion,
      TicketPickNumberView viewNumberTicket, TicketQuickPickView viewTicketQuickPick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTicketsIcons = layoutTicketsIcons;
    this.tvTitleQuestion = tvTitleQuestion;
    this.viewNumberTicket = viewNumberTicket;
    this.viewTicketQuickPick = viewTicketQuickPick;
  }
}
