/*
 * Concrete binding for a manage-sub list item. mapBindings finds the root LinearLayout as slot 0
 * and the title, description and icon by id as slots 1 to 3, and the constructor hands them to the
 * parent in its parameter order. No variables or observables are bound, so a rebind only clears
 * mDirtyFlags.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ItemManageSubBindingImpl extends ItemManageSubBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static  {
        // These slot numbers must match the indices read in the private constructor: tv_title is
        // 1, tv_description is 2 and img_icon is 3.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_description, 2);
        sViewsWithIds.put(R.id.img_icon, 3);
    }

    public ItemManageSubBindingImpl(DataBindingComponent divBindingComponent, View root) {
        // Four slots: the root plus the three views found by id.
        this(divBindingComponent, root, ViewDataBinding.mapBindings(divBindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemManageSubBindingImpl(DataBindingComponent divBindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters (icon, layout, description, title), so the
        // indices read are 3, 0, 2, 1.
        super(divBindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.quaretix.views.MidoTextView) bindings[2]
            , (com.quaretix.views.MidoAutoResizeTextView) bindings[1]
            );
        // Only the root carries a marker tag to clear; the other views were found by id.
        this.layItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the one empty bind pass as pending and schedules it.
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
            // Clearing the flag is the whole bind; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
