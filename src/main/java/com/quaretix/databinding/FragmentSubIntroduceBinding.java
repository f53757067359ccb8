/*
 * Holds final references to the six views of the subscription-introduction layout, so callers
 * reach them without looking views up by id. FragmentSubIntroduceBindingImpl finds each view in
 * the inflated tree and passes it to this constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.calendar.SubCalendarView;

public abstract class FragmentSubIntroduceBinding extends ViewDataBinding {
    public final MidoButton btPrimary;
    public final MidoButton btSecondary;
    public final LinearLayout layCalendar;
    public final MidoTextView tvSubscriptionDescription;
    public final MidoTextView tvSubscriptionTitle;
    public final SubCalendarView viewCalendar;

    protected FragmentSubIntroduceBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MidoButton btPrimary, MidoButton btSecondary,
            LinearLayout layCalendar, MidoTextView tvSubscriptionDescription,
            MidoTextView tvSubscriptionTitle, SubCalendarView viewCalendar) {
        // The local field count tells the base class how many observable fields it has to track.
        // The only caller shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btPrimary = btPrimary;
        this.btSecondary = btSecondary;
        this.layCalendar = layCalendar;
        this.tvSubscriptionDescription = tvSubscriptionDescription;
        this.tvSubscriptionTitle = tvSubscriptionTitle;
        this.viewCalendar = viewCalendar;
    }
}
