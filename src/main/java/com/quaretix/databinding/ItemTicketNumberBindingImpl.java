/*
 * Maps the views of the ticket number row into the fields of ItemTicketNumberBinding and tracks a
 * dirty flag for a layout with no variables. mapBindings fills an 11-slot array using the id table
 * in the static block. The private constructor casts each slot and passes it on in the
 * superclass's parameter order, keeping the root FrameLayout in mboundView0. The invalidate and
 * bind methods then only set, test and clear mDirtyFlags.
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

public class ItemTicketNumberBindingImpl extends ItemTicketNumberBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending. It is guarded by synchronizing on this binding.
     */
    private long mDirtyFlags;
    /**
     * Root FrameLayout from slot 0. It is separate from layContainer, which is slot 2.
     */
    private final FrameLayout mboundView0;

    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so view ids take indexes 1 to 10 and each must be unique.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_mega_power_title, 1);
        sViewsWithIds.put(R.id.lay_container, 2);
        sViewsWithIds.put(R.id.tv_number_1, 3);
        sViewsWithIds.put(R.id.tv_number_2, 4);
        sViewsWithIds.put(R.id.tv_number_3, 5);
        sViewsWithIds.put(R.id.tv_number_4, 6);
        sViewsWithIds.put(R.id.tv_number_5, 7);
        sViewsWithIds.put(R.id.tv_number_6, 8);
        sViewsWithIds.put(R.id.tv_number_pending, 9);
        sViewsWithIds.put(R.id.tv_mega_power, 10);
    }

    public ItemTicketNumberBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 11 slots cover the root at 0 plus the highest index, 10 for R.id.tv_mega_power.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private ItemTicketNumberBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The arguments are positional. For example, tvMegaPower is the second view parameter and
        // takes slot 10, and tvMegaPowerTitle takes slot 1, since sViewsWithIds gave
        // R.id.tv_mega_power_title the first index. A cast that does not match the layout's view
        // class throws ClassCastException.
        super(dataBindingComponent,
                view,
                0,
                (LinearLayout) objArr[2],
                (MidoTextView) objArr[10],
                (MidoTextView) objArr[1],
                (MidoTextView) objArr[3],
                (MidoTextView) objArr[4],
                (MidoTextView) objArr[5],
                (MidoTextView) objArr[6],
                (MidoTextView) objArr[7],
                (MidoTextView) objArr[8],
                (MidoTextView) objArr[9]);
        // All bits are set, then invalidateAll replaces them with 1. Either value reports a
        // pending rebind.
        this.mDirtyFlags = -1;
        this.mboundView0 = (FrameLayout) objArr[0];
        // Clears the root's plain tag before setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit. requestRebind below schedules executeBindings instead of
            // running it here.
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
        // No view depends on variables, so a rebind only clears the flag.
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
     * Returns false for every variable id because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
