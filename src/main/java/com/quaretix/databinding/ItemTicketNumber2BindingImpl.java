/*
 * Maps the views of the item_ticket_number_2 layout into the fields of ItemTicketNumber2Binding
 * and keeps a dirty flag for a layout with no variables. mapBindings fills a 12-slot array from
 * the id table in the static block. The private constructor casts each slot and passes it on in
 * the superclass's parameter order, keeping the root ConstraintLayout for itself. invalidateAll,
 * hasPendingBindings and executeBindings then only set, test and clear mDirtyFlags.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class ItemTicketNumber2BindingImpl extends ItemTicketNumber2Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending. It is read and written only under this binding's monitor.
     */
    private long mDirtyFlags;
    /**
     * Root ConstraintLayout taken from slot 0. It is separate from layNumber, which is slot 2.
     */
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Slot 0 is the root, so view ids get indexes 1 to 11 and each index must be unique.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_space_top, 1);
        sViewsWithIds.put(R.id.lay_number, 2);
        sViewsWithIds.put(R.id.tv_mega_power_title, 3);
        sViewsWithIds.put(R.id.tv_number_1, 4);
        sViewsWithIds.put(R.id.tv_number_2, 5);
        sViewsWithIds.put(R.id.tv_number_3, 6);
        sViewsWithIds.put(R.id.tv_number_4, 7);
        sViewsWithIds.put(R.id.tv_number_5, 8);
        sViewsWithIds.put(R.id.tv_number_6, 9);
        sViewsWithIds.put(R.id.tv_mega_power, 10);
        sViewsWithIds.put(R.id.tv_number_pending, 11);
    }

    public ItemTicketNumber2BindingImpl(DataBindingComponent bindingComponent, View view) {
        // 12 slots cover the root at 0 plus the highest index, 11 for R.id.tv_number_pending.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private ItemTicketNumber2BindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The arguments are positional. layNumber comes first and takes slot 2, and viewSpaceTop
        // comes last and takes slot 1, so the slots do not follow the order of sViewsWithIds. Each
        // cast must match the layout's view class, or it throws ClassCastException.
        super(dataBindingComponent,
                view,
                0,
                (ConstraintLayout) objArr[2],
                (MidoTextView) objArr[10],
                (MidoTextView) objArr[3],
                (MidoTextView) objArr[4],
                (MidoTextView) objArr[5],
                (MidoTextView) objArr[6],
                (MidoTextView) objArr[7],
                (MidoTextView) objArr[8],
                (MidoTextView) objArr[9],
                (MidoTextView) objArr[11],
                (View) objArr[1]);
        // All bits are set here, then invalidateAll replaces them with 1. Both values mark a
        // rebind as pending.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) objArr[0];
        // Clears the root's plain tag before setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only dirty bit. requestRebind below schedules executeBindings to run later.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until executeBindings resets the flag.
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
        // Nothing in the layout is bound to data, so binding only resets the flag.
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
     * Every variable id is refused with false because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
