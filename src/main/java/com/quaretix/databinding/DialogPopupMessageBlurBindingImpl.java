/*
 * Exposes the popup-blur layout's root FrameLayout as layContainer, with no data bound. With no id
 * map, mapBindings fills a single slot, slot 0, with the root itself. The dirty-flag methods only
 * track one invalidate bit, which executeBindings clears without writing anything to the view.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogPopupMessageBlurBindingImpl extends DialogPopupMessageBlurBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null id map means only the root is located, so one slot is enough.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public DialogPopupMessageBlurBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DialogPopupMessageBlurBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        // layContainer is the root view itself, so clearing its tag before setRootTag is what
        // leaves the root linked to this binding.
        this.layContainer.setTag(null);
        setRootTag(root);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to apply, the only work is clearing the pending bit so
        // hasPendingBindings returns false.
        synchronized(this) {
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
        return false;
    }
}
