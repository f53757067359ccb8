/*
 * Concrete binding for the load-more row. It maps only the root FrameLayout and holds no variables
 * or observed fields, so it registers itself on the root view and each bind pass just clears its
 * dirty flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemHelpHistoryLoadMoreBindingImpl extends ItemHelpHistoryLoadMoreBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view needs an id-based lookup; the only slot is the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout mboundView0;

    public ItemHelpHistoryLoadMoreBindingImpl(DataBindingComponent divBindingComponent, View root) {
        // One slot: index 0 is the root FrameLayout.
        this(divBindingComponent, root, ViewDataBinding.mapBindings(divBindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemHelpHistoryLoadMoreBindingImpl(DataBindingComponent divBindingComponent, View root, Object[] bindings) {
        super(divBindingComponent, root, 0
            );
        mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the marker tag mapBindings used to find the root.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until the next bind
                // pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // ------------- executeBindings ---------------
    @Override
    protected void executeBindings() {
        // There is nothing to copy into views; clearing the flag is what turns hasPendingBindings
        // false again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
