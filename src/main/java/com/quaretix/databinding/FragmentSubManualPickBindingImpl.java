/*
 * Finds the six id-bearing views of the manual-pick layout in one pass over the inflated tree and
 * hands them to FragmentSubManualPickBinding. The root FrameLayout is kept privately. The layout
 * binds no data, so the dirty flag only shows whether the one scheduled rebind has run yet.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaretix.R;
import com.quaretix.views.DotIndicatorView;
import com.quaretix.views.subscription.SubAddToCartView;

public class FragmentSubManualPickBindingImpl extends FragmentSubManualPickBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids take slots 1 to 6 in the order listed, and slot 0 is the root FrameLayout.
        sViewsWithIds.put(R.id.img_bg_game, 1);
        sViewsWithIds.put(R.id.rvPickedNumber, 2);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.rvNumbers, 4);
        sViewsWithIds.put(R.id.view_cart_button, 5);
        sViewsWithIds.put(R.id.view_indicator, 6);
    }

    private final FrameLayout mboundView0;
    private long mDirtyFlags;

    public FragmentSubManualPickBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots are needed: six ids and the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentSubManualPickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the view types in the layout. For example, slot 4 (rvNumbers) and slot
        // 2 (rvPickedNumber) are both RecyclerViews, so swapping them would compile and run but
        // bind the wrong lists.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[4]
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[3]
                , (SubAddToCartView) bindings[5]
                , (DotIndicatorView) bindings[6]
        );
        // Starts with all bits set so the binding counts as pending from the start.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's mapping tag is cleared, and setRootTag then attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is held to 1 under the lock before the rebind request, so a concurrent
            // hasPendingBindings call reports pending.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from invalidation until executeBindings clears the flag.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // With no observable fields, no change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view receives a bound value, so clearing the flag completes the pass.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected because the layout declares none.
        return false;
    }
}
