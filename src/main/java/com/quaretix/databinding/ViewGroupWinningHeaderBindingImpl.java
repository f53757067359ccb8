/*
 * Binds the group-winning header, whose root is a FrameLayout kept in a private field, and fills
 * the parent's three view fields. mapBindings uses the id table to place the views in a four-slot
 * array. The constructor then casts slots 3, 2 and 1, in that order, into the parent's imgGroup,
 * tvGroupName and tvTotalTicket. State is limited to the lock-guarded dirty flag, which
 * invalidateAll sets and executeBindings clears.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class ViewGroupWinningHeaderBindingImpl extends ViewGroupWinningHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ViewGroupWinningHeaderBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Four slots: the FrameLayout root at 0, plus tv_total_ticket, tv_group_name and img_group
        // at 1 to 3.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag only needs one bit, since there is nothing finer-grained to mark dirty.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object arg, int index) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_total_ticket, 1);
        sViewsWithIds.put(R.id.tv_group_name, 2);
        sViewsWithIds.put(R.id.img_group, 3);
    }

    private ViewGroupWinningHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent's parameters, not the slot numbers. img_group is
        // slot 3 but comes first, and tv_total_ticket is slot 1 but comes last.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (MidoTextView) bindings[2], (MidoTextView) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ensures the first scheduled rebind runs, even though it changes no views.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
