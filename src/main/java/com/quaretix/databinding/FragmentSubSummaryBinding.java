/*
 * Gives typed access to the views of the fragment_sub_summary layout and inflates that layout
 * through the data binding library. Both inflate overloads end in inflateInternal with the layout
 * id, which returns the generated binding for that layout. That subclass looks up the views and
 * hands them to the protected constructor, which stores them in the final fields. The layout
 * declares no variables, so the binding only exposes views and binds no data.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.DotIndicatorView;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.calendar.SubCalendarView;
import com.quaretix.views.subscription.SubAddToCartView;
import com.quaretix.views.subscription.SubSummaryView;

public abstract class FragmentSubSummaryBinding extends ViewDataBinding {
    public final LinearLayout layContent;
    public final MidoTextView tvDrawDays;
    public final SubAddToCartView viewAddCart;
    public final SubCalendarView viewCalendar;
    public final DotIndicatorView viewIndicator;
    public final SubSummaryView viewSummary;
    /**
     * Called by the generated subclass after it has resolved each view; the fields are final, so
     * they are set once here and never rebound.
     */
    protected FragmentSubSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        LinearLayout layContent, MidoTextView tvDrawDays, SubAddToCartView viewAddCart,
                                        SubCalendarView viewCalendar, DotIndicatorView viewIndicator,
                                        SubSummaryView viewSummary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layContent = layContent;
        this.tvDrawDays = tvDrawDays;
        this.viewAddCart = viewAddCart;
        this.viewCalendar = viewCalendar;
        this.viewIndicator = viewIndicator;
        this.viewSummary = viewSummary;
    }

    public static FragmentSubSummaryBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses whatever default binding component DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSubSummaryBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentSubSummaryBinding>inflateInternal(inflater, R.layout.fragment_sub_summary, root, attachToRoot, component);
    }
}
