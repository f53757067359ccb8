/*
 * Binds a number-group item layout whose FrameLayout root holds a LinearLayout and seven
 * MidoTextView views, all found by view id. The constructor resolves them in one mapBindings pass
 * and gives them to the superclass, keeping the root private. With no variables or observed
 * fields, the remaining overrides only manage the dirty flag that says a rebind is pending.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class ItemChooseGroupNumberBindingImpl extends ItemChooseGroupNumberBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Here slot order matches the argument order: lay_number is at 1, the six number views at 2 to
     * 7, and the pending view at 8. With the root at 0, that makes 9 slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lay_number, 1);
        sViewsWithIds.put(R.id.tv_number_1, 2);
        sViewsWithIds.put(R.id.tv_number_2, 3);
        sViewsWithIds.put(R.id.tv_number_3, 4);
        sViewsWithIds.put(R.id.tv_number_4, 5);
        sViewsWithIds.put(R.id.tv_number_5, 6);
        sViewsWithIds.put(R.id.tv_number_6, 7);
        sViewsWithIds.put(R.id.tv_number_pending, 8);
    }

    private final FrameLayout mboundView0;

    /**
     * -1L marks every bit dirty, so a binding is pending from creation.
     */
    private long mDirtyFlags = -1L;

    public ItemChooseGroupNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemChooseGroupNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (MidoTextView) bindings[2]
                , (MidoTextView) bindings[3]
                , (MidoTextView) bindings[4]
                , (MidoTextView) bindings[5]
                , (MidoTextView) bindings[6]
                , (MidoTextView) bindings[7]
                , (MidoTextView) bindings[8]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Sets the flag to 1 and schedules executeBindings, which resets it to 0 without touching
        // any view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
