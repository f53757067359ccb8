/*
 * Maps the two views of the indicator and list layout into MidoIndicatorRecyclerViewBinding and
 * tracks a dirty flag for a layout with no variables. mapBindings fills a 3-slot array from the id
 * table in the static block. The private constructor casts slots 1 and 2 into the superclass
 * fields and keeps the root FrameLayout from slot 0. invalidateAll, hasPendingBindings and
 * executeBindings then only set, test and clear mDirtyFlags.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.views.DotIndicatorView;

public class MidoIndicatorRecyclerViewBindingImpl extends MidoIndicatorRecyclerViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending. It is accessed only while synchronized on this binding.
     */
    private long mDirtyFlags;
    /**
     * Root FrameLayout taken from slot 0. It has no entry in sViewsWithIds.
     */
    private final FrameLayout mboundView0;

    static {
        sIncludes = null;
        // The dot indicator's id is the camel-case R.id.dotIndicatorView, while the list uses
        // R.id.recycler_view. Each must match the layout's id exactly, or its slot stays empty.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dotIndicatorView, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public MidoIndicatorRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 3 slots cover the root at 0 plus indexes 1 and 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private MidoIndicatorRecyclerViewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The order is positional: slot 1 becomes dotIndicatorView and slot 2 becomes
        // recyclerView. A cast that does not match the layout's view class throws
        // ClassCastException.
        super(dataBindingComponent,
                view,
                0,
                (DotIndicatorView) objArr[1],
                (RecyclerView) objArr[2]);
        // All bits are set until invalidateAll replaces them with 1. Both values mark a rebind as
        // pending.
        this.mDirtyFlags = -1;
        this.mboundView0 = (FrameLayout) objArr[0];
        // Clears the root's plain tag before setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from data, so a rebind only resets the flag and hasPendingBindings
        // turns false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    // This layout has no observable fields.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for every variable id because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
