/*
 * Builds a FragmentSubIntroduceBinding from an inflated view whose root is a FrameLayout.
 * mapBindings fills a seven-slot array from the id map below, and the private constructor casts
 * each slot to the field it belongs to. Each instance then schedules one rebind, which only clears
 * the dirty flag because the layout binds no data.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.calendar.SubCalendarView;

public class FragmentSubIntroduceBindingImpl extends FragmentSubIntroduceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 6 hold the id-bearing views, and slot 0 holds the root FrameLayout.
        sViewsWithIds.put(R.id.tv_subscription_title, 1);
        sViewsWithIds.put(R.id.lay_calendar, 2);
        sViewsWithIds.put(R.id.view_calendar, 3);
        sViewsWithIds.put(R.id.tv_subscription_description, 4);
        sViewsWithIds.put(R.id.bt_primary, 5);
        sViewsWithIds.put(R.id.bt_secondary, 6);
    }

    private final FrameLayout mboundView0;
    private long mDirtyFlags;

    public FragmentSubIntroduceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array length 7 comes from six mapped ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentSubIntroduceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 5 (bt_primary) becomes btPrimary and slot 1 (tv_subscription_title)
        // becomes tvSubscriptionTitle. The argument order must match the superclass parameters
        // exactly, or a cast fails or views end up in the wrong fields.
        super(bindingComponent, root, 0
                , (MidoButton) bindings[5]
                , (MidoButton) bindings[6]
                , (LinearLayout) bindings[2]
                , (MidoTextView) bindings[4]
                , (MidoTextView) bindings[1]
                , (SubCalendarView) bindings[3]
        );
        this.mDirtyFlags = -1L;
        // The root is kept as a private field because the public binding exposes no field for it.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Scheduling a rebind here leaves hasPendingBindings true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is set under the lock so that hasPendingBindings, which reads it under the
            // same lock, sees a consistent value.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // There is nothing observable to react to, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // executeBindings has no views to update, so all it does is mark the binding as clean.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids belong to this layout, so every call reports that nothing was set.
        return false;
    }
}
