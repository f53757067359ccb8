/*
 * Maps the header layout's views into the fields of ItemTicketManagementHeaderBinding and keeps a
 * dirty flag for a layout with no variables. The public constructor has mapBindings fill a 12-slot
 * array using the id table in the static block. The private constructor casts each slot in the
 * superclass's parameter order, and the root lands in layTop. invalidateAll, hasPendingBindings
 * and executeBindings then only set, test and clear mDirtyFlags.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class ItemTicketManagementHeaderBindingImpl extends ItemTicketManagementHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending. It is accessed only while synchronized on this binding.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slot indexes start at 1 because slot 0 is the root. Each index must be unique and below
        // the slot count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_item, 1);
        sViewsWithIds.put(R.id.img_icon_game, 2);
        sViewsWithIds.put(R.id.tv_jackpot_value, 3);
        sViewsWithIds.put(R.id.tv_date, 4);
        sViewsWithIds.put(R.id.tv_power, 5);
        sViewsWithIds.put(R.id.tv_mega_power_option, 6);
        sViewsWithIds.put(R.id.lay_text_icon_all, 7);
        sViewsWithIds.put(R.id.tv_all, 8);
        sViewsWithIds.put(R.id.lay_icon_all, 9);
        sViewsWithIds.put(R.id.img_icon_all, 10);
        sViewsWithIds.put(R.id.img_icon_over_all, 11);
    }

    public ItemTicketManagementHeaderBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 12 slots cover the root at 0 plus indexes 1 to 11.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private ItemTicketManagementHeaderBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The mapping is positional. The first view argument, imgIconAll, takes slot 10, which
        // sViewsWithIds gave to R.id.img_icon_all, and slot 0, the root, goes to layTop. A cast
        // that does not match the layout's view class throws ClassCastException.
        super(dataBindingComponent,
                view,
                0,
                (ImageView) objArr[10],
                (ImageView) objArr[2],
                (ImageView) objArr[11],
                (FrameLayout) objArr[9],
                (LinearLayout) objArr[1],
                (LinearLayout) objArr[7],
                (LinearLayout) objArr[0],
                (MidoTextView) objArr[8],
                (MidoTextView) objArr[4],
                (MidoTextView) objArr[3],
                (MidoTextView) objArr[6],
                (MidoTextView) objArr[5]);
        // All bits are set, then invalidateAll below replaces them with 1. Both values mark a
        // rebind as pending.
        this.mDirtyFlags = -1;
        // layTop is the root, so this clears the root's plain tag before setRootTag links this
        // binding to the view.
        this.layTop.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings for later instead of running it here.
        requestRebind();
    }

    /**
     * Returns true until executeBindings clears the flag after construction or invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // No view takes data from variables, so a rebind only resets the flag.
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
     * Returns false for every variable id because the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
