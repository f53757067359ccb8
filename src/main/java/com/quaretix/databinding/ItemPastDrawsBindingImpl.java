/*
 * Builds the past-draws row binding. mapBindings fills a 12-slot array from the root using
 * sViewsWithIds, the private constructor casts the slots into the superclass's view fields, and
 * invalidateAll then flags and requests a first rebind. The layout has no variables, so
 * executeBindings only resets mDirtyFlags, which all three flag methods access under the instance
 * lock.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ItemPastDrawsBindingImpl extends ItemPastDrawsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the ids take slots 1 to 11, which is why 12 slots are requested.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tvDate, 1);
        sViewsWithIds.put(R.id.lay_number, 2);
        sViewsWithIds.put(R.id.tv_number_1, 3);
        sViewsWithIds.put(R.id.tv_number_2, 4);
        sViewsWithIds.put(R.id.tv_number_3, 5);
        sViewsWithIds.put(R.id.tv_number_4, 6);
        sViewsWithIds.put(R.id.tv_number_5, 7);
        sViewsWithIds.put(R.id.tv_number_6, 8);
        sViewsWithIds.put(R.id.tv_message, 9);
        sViewsWithIds.put(R.id.tvJackpot, 10);
        sViewsWithIds.put(R.id.tvPrice, 11);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings() clears the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set to 0b1 on every full invalidation; no other bit is used here.
            this.mDirtyFlags = 0b1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag without touching any view, so hasPendingBindings becomes false after
            // the first pass.
            this.mDirtyFlags = 0b0;
        }
    }

    public ItemPastDrawsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemPastDrawsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. layNumber reads slot 2
        // (R.id.lay_number), and tvDate reads slot 1 (R.id.tvDate).
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (com.quaretix.views.MidoTextView) bindings[1]
                , (com.quaretix.views.MidoTextView) bindings[10]
                , (com.quaretix.views.MidoTextView) bindings[9]
                , (com.quaretix.views.MidoTextView) bindings[3]
                , (com.quaretix.views.MidoTextView) bindings[4]
                , (com.quaretix.views.MidoTextView) bindings[5]
                , (com.quaretix.views.MidoTextView) bindings[6]
                , (com.quaretix.views.MidoTextView) bindings[7]
                , (com.quaretix.views.MidoTextView) bindings[8]
                , (com.quaretix.views.MidoTextView)bindings[11]);
        // All bits are set until invalidateAll() narrows them to 0b1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll() is called after the root is stored, so the first rebind sees every field.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted, and false tells the caller the id was not handled.
        return false;
    }
}
