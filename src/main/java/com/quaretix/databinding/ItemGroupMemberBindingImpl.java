/*
 * Resolves the group member row into the base class fields and keeps the root LinearLayout
 * privately in mboundView0. The root and the lay_item container are separate views: the root sits
 * at slot 0 and lay_item at slot 1. No variables are bound, so the only state is the dirty flag,
 * which invalidateAll sets and executeBindings clears.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.AvatarCustomView;
import com.quaretix.views.MidoTextView;

public class ItemGroupMemberBindingImpl extends ItemGroupMemberBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    /**
     * Root of the row, at slot 0; the base class has no field for it.
     */
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.lay_item, 1);
        sparseIntArray.put(R.id.imageViewLogo, 2);
        sparseIntArray.put(R.id.textViewName, 3);
        sparseIntArray.put(R.id.textViewTicketsNumber, 4);
        sparseIntArray.put(R.id.textViewOwnership, 5);
        sparseIntArray.put(R.id.textViewJackpotShare, 6);
        sparseIntArray.put(R.id.textViewFreeTicket, 7);
        sparseIntArray.put(R.id.line_bottom, 8);
    }

    public ItemGroupMemberBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Nine slots: the eight listed ids at 1 to 8 plus the root at 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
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
        return false;
    }

    private ItemGroupMemberBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: slot 2 (imageViewLogo)
        // comes first, then 1, 8, 7, 6, 3, 5 and 4.
        super(bindingComponent, view, 0, (AvatarCustomView) bindings[2], (LinearLayout) bindings[1], (View) bindings[8], (MidoTextView) bindings[7], (MidoTextView) bindings[6], (MidoTextView) bindings[3], (MidoTextView) bindings[5], (MidoTextView) bindings[4]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        // Clears the root's tag before setRootTag attaches this binding to it.
        linearLayout.setTag(null);
        setRootTag(view);
        // Replaces the initial -1 with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
