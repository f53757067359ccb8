/*
 * Fills ViewSubAddToCartBinding from a layout that inflates to an array of top-level views, not a
 * single root. mapBindings walks all of those roots into a 4-slot array: slot 0 is the frame
 * container and slots 1 to 3 come from the id table. The first root goes to the base class, while
 * setRootTag tags every root. As in the other bindings here, there are no variables, and the dirty
 * flag only drives one empty rebind.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewSubAddToCartBindingImpl extends ViewSubAddToCartBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sUninitializedSparseIntArray = new SparseIntArray();
        sViewsWithIds = sUninitializedSparseIntArray;
        // Slot numbers are read back by the private constructor. For example, tv_title goes to
        // slot 3 and becomes the MidoAutoResizeTextView.
        sUninitializedSparseIntArray.put(R.id.lay_add_to_cart, 1);
        sUninitializedSparseIntArray.put(R.id.tv_number_ticket, 2);
        sUninitializedSparseIntArray.put(R.id.tv_title, 3);
    }

    public ViewSubAddToCartBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // 4 slots: the tagged frame in slot 0 plus the three ids above.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private ViewSubAddToCartBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] goes to the base class as its root, so the array must not be empty.
        super(bindingComponent, roots[0], 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (com.quaretix.views.MidoTextView) bindings[2]
            , (com.quaretix.views.MidoAutoResizeTextView) bindings[3]
            );
        this.frameContainer.setTag(null);
        // The array overload tags each root view with this binding, not just the first, so any of
        // them leads back to it.
        setRootTag(roots);
        // Schedules the first, empty rebind.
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
            // Clears the only flag; there are no expressions to evaluate.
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
        // No variables are declared, so every variableId gets false.
        return false;
    }
}
