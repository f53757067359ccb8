/*
 * Connects the subscription-edit layout to the view fields of FragmentSubEditBinding. The public
 * constructor walks the inflated tree once through mapBindings, and the private one casts each
 * slot to its view type and passes the views to the superclass. It then schedules a first rebind.
 * The layout has no variables and no observable fields, so the only state is a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.calendar.SubCalendarView;
import com.quaretix.views.subscription.SubSummaryView;

public class FragmentSubEditBindingImpl extends FragmentSubEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to one slot of the bindings array, from 1 to 6. Slot 0 is left for the root
        // LinearLayout.
        sViewsWithIds.put(R.id.view_summary, 1);
        sViewsWithIds.put(R.id.tv_draw_days, 2);
        sViewsWithIds.put(R.id.view_calendar, 3);
        sViewsWithIds.put(R.id.tv_activate_subscription, 4);
        sViewsWithIds.put(R.id.tv_cancel_subscription_in, 5);
        sViewsWithIds.put(R.id.tv_cancel_subscription_out, 6);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    public FragmentSubEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 7 is the six ids above plus the root slot, so it must grow whenever an id is
        // added to the map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentSubEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot numbers, so slot 4
        // (the button) comes first.
        super(bindingComponent, root, 0
                , (MidoButton) bindings[4]
                , (MidoTextView) bindings[5]
                , (MidoTextView) bindings[6]
                , (MidoTextView) bindings[2]
                , (SubCalendarView) bindings[3]
                , (SubSummaryView) bindings[1]
        );
        // Starts with every bit set, so bindings count as pending even before invalidateAll
        // narrows the value to one bit.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the marker that mapping used. setRootTag then stores
        // this binding on the root view so it can be looked up from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from construction or invalidateAll until executeBindings has run.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // There are no observable fields to watch, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells callers that this layout accepts no variable, whatever id is
        // given.
        return false;
    }
}
