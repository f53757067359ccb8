/*
 * Maps the views of the ticket row layout into typed fields and tracks a dirty flag for a layout
 * with no variables or expressions. The public constructor walks the inflated view tree with
 * mapBindings, which fills a 29-slot array using the id-to-slot table built in the static block.
 * The private constructor casts each slot and passes the slots in order to the superclass. After
 * that, invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * mDirtyFlags, so a rebind changes no view.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class ItemTicketManagementBindingImpl extends ItemTicketManagementBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending. It is read and written only inside blocks synchronized on
     * this binding, so a value set by invalidateAll on one thread is seen by hasPendingBindings on
     * another.
     */
    private long mDirtyFlags;
    /**
     * Root FrameLayout taken from slot 0 of the mapped array. It has no entry in sViewsWithIds
     * because slot 0 is kept for the root.
     */
    private final FrameLayout mboundView0;

    static {
        sIncludes = null;
        // Gives each view id its slot in the array that mapBindings returns. Indexes start at 1
        // because slot 0 is the root, and each index must be unique or two views would share one
        // slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_item, 1);
        sViewsWithIds.put(R.id.pb_progress, 2);
        sViewsWithIds.put(R.id.lay_number, 3);
        sViewsWithIds.put(R.id.lay_number_regular_one, 4);
        sViewsWithIds.put(R.id.tv_number_regular_one, 5);
        sViewsWithIds.put(R.id.img_number_regular_one, 6);
        sViewsWithIds.put(R.id.lay_number_regular_two, 7);
        sViewsWithIds.put(R.id.tv_number_regular_two, 8);
        sViewsWithIds.put(R.id.img_number_regular_two, 9);
        sViewsWithIds.put(R.id.lay_number_regular_three, 10);
        sViewsWithIds.put(R.id.tv_number_regular_three, 11);
        sViewsWithIds.put(R.id.img_number_regular_three, 12);
        sViewsWithIds.put(R.id.lay_number_regular_four, 13);
        sViewsWithIds.put(R.id.tv_number_regular_four, 14);
        sViewsWithIds.put(R.id.img_number_regular_four, 15);
        sViewsWithIds.put(R.id.lay_number_regular_five, 16);
        sViewsWithIds.put(R.id.tv_number_regular_five, 17);
        sViewsWithIds.put(R.id.img_number_regular_five, 18);
        sViewsWithIds.put(R.id.space_empty, 19);
        sViewsWithIds.put(R.id.lay_number_special, 20);
        sViewsWithIds.put(R.id.tv_number_special, 21);
        sViewsWithIds.put(R.id.img_number_special, 22);
        sViewsWithIds.put(R.id.tv_number_pending, 23);
        sViewsWithIds.put(R.id.tv_mega_power, 24);
        sViewsWithIds.put(R.id.lay_icon, 25);
        sViewsWithIds.put(R.id.img_icon, 26);
        sViewsWithIds.put(R.id.img_icon_over, 27);
        sViewsWithIds.put(R.id.tv_price_collection, 28);
    }

    public ItemTicketManagementBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 29 is the slot count, one more than the highest index in sViewsWithIds (28 for
        // tv_price_collection). A new id mapped to 29 would fall outside the array.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 29, sIncludes, sViewsWithIds));
    }

    private ItemTicketManagementBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The arguments are positional and must follow the superclass constructor's parameter
        // order. For example, the first view argument is slot 26, which sViewsWithIds gave to
        // R.id.img_icon. Each cast must match the view class in the layout, or it throws
        // ClassCastException. The 0 is the number of observed local fields, which fits
        // onFieldChange ignoring every change.
        super(dataBindingComponent,
                view,
                0,
                (ImageView) objArr[26],
                (ImageView) objArr[27],
                (ImageView) objArr[18],
                (ImageView) objArr[15],
                (ImageView) objArr[6],
                (ImageView) objArr[12],
                (ImageView) objArr[9],
                (ImageView) objArr[22],
                (FrameLayout) objArr[25],
                (FrameLayout) objArr[1],
                (LinearLayout) objArr[3],
                (FrameLayout) objArr[16],
                (FrameLayout) objArr[13],
                (FrameLayout) objArr[4],
                (FrameLayout) objArr[10],
                (FrameLayout) objArr[7],
                (FrameLayout) objArr[20],
                (ProgressBar) objArr[2],
                (View) objArr[19],
                (MidoTextView) objArr[24],
                (MidoTextView) objArr[23],
                (MidoTextView) objArr[17],
                (MidoTextView) objArr[14],
                (MidoTextView) objArr[5],
                (MidoTextView) objArr[11],
                (MidoTextView) objArr[8],
                (MidoTextView) objArr[21],
                (MidoTextView) objArr[28]);
        // All bits are set here, and invalidateAll below replaces the value with 1. Both values
        // are nonzero, so the binding reports pending work from construction.
        this.mDirtyFlags = -1;
        this.mboundView0 = (FrameLayout) objArr[0];
        // Clears the root's plain tag once mapping is done. setRootTag then links this binding to
        // the view so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit. requestRebind then schedules executeBindings instead of
            // running it here.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction or any invalidateAll until executeBindings has reset the
     * flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing in the layout is bound to data, so a rebind only resets the flag, after
            // which hasPendingBindings returns false.
            this.mDirtyFlags = 0L;
        }
    }

    // This layout has no observable fields.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for every variable id because the layout declares no variables, so a caller
     * can never set one.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
