/*
 * Locates the three text inputs of the debug region dialog inside an inflated LinearLayout and
 * passes them to DialogDebugCustomRegionBinding; no values are bound, so its bind pass only clears
 * the pending flag.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class DialogDebugCustomRegionBindingImpl extends DialogDebugCustomRegionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // IDs take slots 1 to 3 in this order, while the super call takes them in reverse:
        // bindings[3] is edAccuracy and bindings[1] is edNameRegion.
        sViewsWithIds.put(R.id.ed_name_region, 1);
        sViewsWithIds.put(R.id.ed_latlng, 2);
        sViewsWithIds.put(R.id.ed_accuracy, 3);
    }

    private final LinearLayout mboundView0;

    public DialogDebugCustomRegionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus the three inputs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogDebugCustomRegionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );
        // The root has no field in the parent class, so it is kept here; its mapping tag is
        // cleared once it has been found.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single initial-bind flag; requestRebind then schedules executeBindings,
                // which clears it.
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
