/*
 * Concrete binding for the toolbar back-button layout: the root LinearLayout is slot 0 and
 * bt_toolbar_back is slot 1. It binds no variables, so a pass only clears the flag set by
 * invalidateAll. ItemMidoToolbarBindingImpl includes this layout and drives its invalidation and
 * bind passes.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ItemMidoToolbarBackbuttonBindingImpl extends ItemMidoToolbarBackbuttonBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static  {
        // Slot 1 must match the index read for btToolbarBack in the private constructor.
        sViewsWithIds.put(R.id.bt_toolbar_back, 1);
    }

    public ItemMidoToolbarBackbuttonBindingImpl(DataBindingComponent divBindingComponent, View root) {
        // Two slots: the root at 0 and the back button at 1.
        this(divBindingComponent, root, ViewDataBinding.mapBindings(divBindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemMidoToolbarBackbuttonBindingImpl(DataBindingComponent divBindingComponent, View root, Object[] bindings) {
        super(divBindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the root's marker tag; the button is found by id.
        this.layToolbarLeft.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single pending bit; a containing binding may also trigger this through
                // its own invalidateAll.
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
        synchronized(this) {
            // Clearing the flag lets the parent's hasPendingBindings see this child as settled.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
