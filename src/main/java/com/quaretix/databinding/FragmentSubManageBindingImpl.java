/*
 * Wires the subscription-management layout, whose root is a FrameLayout, to
 * FragmentSubManageBinding. mapBindings collects the root and three id-bearing views into a
 * four-slot array, and the private constructor passes the three views up. A rebind is then
 * scheduled. The bound views have no data expressions, so executing the bindings only resets the
 * dirty flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.subscription.SubManageActiveOrderView;
import com.quaretix.views.subscription.SubManageAddOrderView;

public class FragmentSubManageBindingImpl extends FragmentSubManageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Three ids take slots 1 to 3, and slot 0 belongs to the root.
        sViewsWithIds.put(R.id.lay_content, 1);
        sViewsWithIds.put(R.id.view_add_order, 2);
        sViewsWithIds.put(R.id.view_active_order, 3);
    }

    private final FrameLayout mboundView0;
    private long mDirtyFlags;

    public FragmentSubManageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 4 is the three ids plus the root slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentSubManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters: slot 1 is layContent, slot 3 is
        // viewActiveOrder and slot 2 is viewAddOrder.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (SubManageActiveOrderView) bindings[3]
                , (SubManageAddOrderView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        // The mapping tag on the root is cleared before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // invalidateAll replaces the starting value of all bits set with 1, then requests that
            // the bindings run.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero flag means executeBindings has not yet run since the last invalidation.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields exist here, so false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to zero is the whole binding step, since no view takes a bound value.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so no id is accepted.
        return false;
    }
}
