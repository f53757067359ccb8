/*
 * Finds the two checkboxes of a debug wallet dialog in an inflated LinearLayout and passes them to
 * DialogDebugWalletLoadBinding; with no bound values, it only records whether the initial pass is
 * pending.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class DialogDebugWalletLoadBindingImpl extends DialogDebugWalletLoadBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // checkboxIsFirstLoad takes slot 1 and checkboxIsDelete slot 2, so the super call reads
        // bindings[2] first to match its parameter order.
        sViewsWithIds.put(R.id.checkboxIsFirstLoad, 1);
        sViewsWithIds.put(R.id.checkboxIsDelete, 2);
    }

    private final LinearLayout mboundView0;

    public DialogDebugWalletLoadBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the root slot plus the two ID slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogDebugWalletLoadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root has no field in the parent class, so it is kept here; its mapping tag is
        // cleared once it has been found.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-bits value from the field initializer with the one initial-bind
                // flag; executeBindings clears it.
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }
}
