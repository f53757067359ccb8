/*
 * Fills ViewSubManageActiveOrderBinding from its layout and keeps the LinearLayout root privately,
 * since the base class exposes only the title and the list. mapBindings walks the tree into a
 * 3-slot array: the root in slot 0, tv_title in slot 1 and recycler_view in slot 2. The
 * constructor hands slots 2 and 1 to the base class and slot 0 to rootLayout. It then clears the
 * root tag, tags the root and marks itself dirty. The binding has no variables, so the later
 * rebind only clears the flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewSubManageActiveOrderBindingImpl extends ViewSubManageActiveOrderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sUninitializedSparseIntArray = new SparseIntArray();
        sViewsWithIds = sUninitializedSparseIntArray;
        sUninitializedSparseIntArray.put(R.id.tv_title, 1);
        sUninitializedSparseIntArray.put(R.id.recycler_view, 2);
    }

    /**
     * Held only to clear its tag during construction.
     */
    private final LinearLayout rootLayout;

    public ViewSubManageActiveOrderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: root plus two ids; the highest index is 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewSubManageActiveOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes recyclerView first, so slot 2 comes before slot 1.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.quaretix.views.MidoTextView) bindings[1]
            );
        // Slot 0 must be a LinearLayout, or this cast throws.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are cleared, because the layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every variableId gets false.
        return false;
    }
}
