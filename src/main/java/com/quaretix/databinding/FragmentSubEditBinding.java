/*
 * Holds typed references to the subscription edit screen's six views, including a calendar and a
 * summary view, which a subclass looks up and passes in once.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.calendar.SubCalendarView;
import com.quaretix.views.subscription.SubSummaryView;

public abstract class FragmentSubEditBinding extends ViewDataBinding {
  public final MidoButton tvActivateSubscription;

  public final MidoTextView tvCancelSubscriptionIn;

  public final MidoTextView tvCancelSubscriptionOut;

  public final MidoTextView tvDrawDays;

  public final SubCalendarView viewCalendar;

  public final SubSummaryView viewSummary;

  /**
   * The subclass passes the views in this parameter order, and the local field count goes
   * unchanged to ViewDataBinding.
   */
  protected FragmentSubEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton tvActivateSubscription, MidoTextView tvCancelSubscriptionIn,
      MidoTextView tvCancelSubscriptionOut, MidoTextView tvDrawDays, SubCalendarView viewCalendar,
      SubSummaryView viewSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvActivateSubscription = tvActivateSubscription;
    this.tvCancelSubscriptionIn = tvCancelSubscriptionIn;
    this.tvCancelSubscriptionOut = tvCancelSubscriptionOut;
    this.tvDrawDays = tvDrawDays;
    this.viewCalendar = viewCalendar;
    this.viewSummary = viewSummary;
  }
}
