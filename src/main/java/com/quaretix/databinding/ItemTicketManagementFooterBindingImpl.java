/*
 * Maps the footer layout's views into the fields of ItemTicketManagementFooterBinding and tracks a
 * dirty flag for a layout with no variables. mapBindings fills a 6-slot array from the id table in
 * the static block, and the private constructor casts each slot and passes it on in order. From
 * then on the invalidate and bind methods only set, test and clear mDirtyFlags.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.AvatarView;
import com.quaretix.views.MidoTextView;
import com.pkmmte.view.CircularImageView;

public class ItemTicketManagementFooterBindingImpl extends ItemTicketManagementFooterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a rebind is pending. It is guarded by this binding's monitor.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Gives each view id a slot from 1 to 5, because slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_avatar, 1);
        sViewsWithIds.put(R.id.img_avatar, 2);
        sViewsWithIds.put(R.id.img_group, 3);
        sViewsWithIds.put(R.id.img_icon, 4);
        sViewsWithIds.put(R.id.tv_group_from_to, 5);
    }

    public ItemTicketManagementFooterBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 6 slots cover the root at 0 plus indexes 1 to 5 from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ItemTicketManagementFooterBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot 0, the root, becomes layItem, so layItem is the binding's root view itself. The
        // other casts must match the layout's view classes, or they throw ClassCastException.
        super(dataBindingComponent,
                view,
                0,
                (AvatarView) objArr[2],
                (CircularImageView) objArr[3],
                (ImageView) objArr[4],
                (FrameLayout) objArr[1],
                (FrameLayout) objArr[0],
                (MidoTextView) objArr[5]);
        // All bits are set until invalidateAll below replaces them with 1. Either value is
        // nonzero, so a rebind counts as pending.
        this.mDirtyFlags = -1;
        // layItem is the root here, so this clears the root's plain tag before setRootTag links
        // this binding to the view.
        this.layItem.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * With nothing bound from data, a rebind only clears the flag so hasPendingBindings turns
     * false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    // This layout has no observable fields.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for every id because this layout has no variables to accept.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
