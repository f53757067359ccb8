/*
 * Builds the share incentive binding from an inflated view tree and keeps a dirty bit mask that
 * decides whether a rebind is pending. The static tables tell mapBindings which view ids and which
 * included layout go into which slot of a 16-entry array, and the private constructor casts each
 * slot into the matching superclass field. The included gift incentive layout is registered as a
 * contained binding, so invalidation, pending checks and binding execution are all forwarded to
 * it. Bit 0 of mDirtyFlags records a change reported by that child, and bit 1 records a full
 * invalidation.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.PrintTicketView;
import com.quaretix.views.TimeIncentiveView;

public class FragmentAdminOfferShareIncentiveBindingImpl extends FragmentAdminOfferShareIncentiveBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    static {
        // Sixteen slots: index 0 is the root frame, 1 the ticket container, 2 the included layout,
        // and 3 to 15 the views put in the id table below.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        sIncludes = includedLayouts;
        // Declares that the view in slot 1 contains one included layout, whose binding is stored
        // in slot 2 and inflated from R.layout.view_gift_incentive.
        includedLayouts.setIncludes(1, new String[] { "view_gift_incentive" }, new int[] { 2 }, new int[] { R.layout.view_gift_incentive });
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.icDog, 3);
        sparseIntArray.put(R.id.tvTicketRemaining, 4);
        sparseIntArray.put(R.id.lay_number, 5);
        sparseIntArray.put(R.id.tvNumber, 6);
        sparseIntArray.put(R.id.lay_time, 7);
        sparseIntArray.put(R.id.tvDuring, 8);
        sparseIntArray.put(R.id.tvDuring2, 9);
        sparseIntArray.put(R.id.tvNotice, 10);
        sparseIntArray.put(R.id.lay_button, 11);
        sparseIntArray.put(R.id.lay_button_print, 12);
        sparseIntArray.put(R.id.lay_button_send, 13);
        sparseIntArray.put(R.id.btClose, 14);
        sparseIntArray.put(R.id.view_print, 15);
    }

    public FragmentAdminOfferShareIncentiveBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the view tree once and fills a 16-entry array from the two static
        // tables, then the array is handed to the private constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    private FragmentAdminOfferShareIncentiveBindingImpl(DataBindingComponent dataBindingComponent, View view,
            Object[] objArr) {
        // The third argument 1 tells ViewDataBinding that one local field, the included binding,
        // is observed. Each cast must match the slot number in the static tables, e.g. slot 14
        // holds btClose and slot 15 viewPrint.
        super(dataBindingComponent, view, 1, (ImageView) objArr[14], (ViewGiftIncentiveBinding) objArr[2],
                (ImageView) objArr[3], (RelativeLayout) objArr[1], (LinearLayout) objArr[11], (LinearLayout) objArr[12],
                (LinearLayout) objArr[13], (LinearLayout) objArr[5], (TimeIncentiveView) objArr[7],
                (MidoTextView) objArr[8], (MidoTextView) objArr[9], (MidoTextView) objArr[10], (MidoTextView) objArr[6],
                (MidoTextView) objArr[4], (PrintTicketView) objArr[15]);
        // Sets every bit until invalidateAll below narrows the mask to the full-rebind bit.
        this.mDirtyFlags = -1;
        // Ties the child binding to this one as its container.
        setContainedBinding(this.giftIncentive);
        // Clears the tag left on the ticket container after mapping, so it does not stay on the
        // view.
        this.itemTicket.setTag(null);
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are read under the lock and the child is asked outside it, so a pending
            // change in the child also counts as pending here.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.giftIncentive.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is bit 1, the full-rebind flag; assigning it replaces any earlier bits,
            // including the child-change bit 1.
            this.mDirtyFlags = 2L;
        }
        // The child is invalidated as well, so a full rebind here also rebinds the included
        // layout.
        this.giftIncentive.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id reports no change.
        return localFieldId != 0 ? false : onChangeGiftIncentive((ViewGiftIncentiveBinding) obj, fieldId);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared first; this layout binds no expressions of its own, so its only
            // work is running the child's pending bindings.
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.giftIncentive);
    }

    private boolean onChangeGiftIncentive(ViewGiftIncentiveBinding viewGiftIncentiveBinding, int i) {
        boolean changed = false;
        // Only fieldId 0 from the child sets bit 0 and reports a change; any other field id leaves
        // the mask alone and returns false.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every variable id is rejected with false.
        return false;
    }
}
