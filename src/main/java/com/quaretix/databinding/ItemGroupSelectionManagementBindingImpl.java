/*
 * Resolves the group selection management row into the base class fields. The root LinearLayout is
 * kept in mboundView0, apart from the lay_item container at slot 1. No variables are bound, and
 * the dirty flag is the only state.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class ItemGroupSelectionManagementBindingImpl extends ItemGroupSelectionManagementBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    /**
     * Root of the row, at slot 0; the base class has no public field for it.
     */
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.lay_item, 1);
        sparseIntArray.put(R.id.img_icon, 2);
        sparseIntArray.put(R.id.tv_description, 3);
        sparseIntArray.put(R.id.line_separator, 4);
    }

    public ItemGroupSelectionManagementBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Five slots: the four ids at 1 to 4 and the root at 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 local fields, so no field change ever arrives to report.
        return false;
    }

    private ItemGroupSelectionManagementBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass order: img_icon from slot 2, lay_item from 1,
        // line_separator from 4 and tv_description from 3.
        super(bindingComponent, view, 0, (ImageView) bindings[2], (LinearLayout) bindings[1], (View) bindings[4], (MidoTextView) bindings[3]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        // Replaces the initial -1 with 1 and requests the first rebind, which only clears the
        // flag.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
