/*
 * Connects an inflated dialog layout to its view references and passes all binding work to one
 * nested binding, the one for the layout included inside the itemTicket container. mapBindings
 * fills a 17-slot array from the view tree, the constructor hands those slots to the superclass
 * fields, and invalidateAll then schedules a first pass. The layout has no variables of its own,
 * so each pass only runs the nested binding's pending work. The one observed field, local id 0, is
 * that nested binding: its changes set bit 0x1 and request another pass.
 */
package com.quaretix.databinding;

import android.view.View;

public class DialogIncentiveTicketSharingBindingImpl extends DialogIncentiveTicketSharingBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 17 slots hold the root (slot 0), the itemTicket container (slot 1), the included
        // binding (slot 2) and the id-mapped views in slots 3 to 16. setIncludes tells mapBindings
        // that the view in slot 1 holds one include whose binding belongs in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"view_gift_incentive"},
            new int[] {2},
            new int[] {com.quaretix.R.layout.view_gift_incentive});
        // These views are found by resource id rather than by binding tag, and each id's value is
        // the array slot the constructor later reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quaretix.R.id.lay_container, 3);
        sViewsWithIds.put(com.quaretix.R.id.icDog, 4);
        sViewsWithIds.put(com.quaretix.R.id.tvTicketRemaining, 5);
        sViewsWithIds.put(com.quaretix.R.id.lay_number, 6);
        sViewsWithIds.put(com.quaretix.R.id.tvNumber, 7);
        sViewsWithIds.put(com.quaretix.R.id.lay_time, 8);
        sViewsWithIds.put(com.quaretix.R.id.tvDuring, 9);
        sViewsWithIds.put(com.quaretix.R.id.tvDuring2, 10);
        sViewsWithIds.put(com.quaretix.R.id.tvNotice, 11);
        sViewsWithIds.put(com.quaretix.R.id.lay_button, 12);
        sViewsWithIds.put(com.quaretix.R.id.lay_button_print, 13);
        sViewsWithIds.put(com.quaretix.R.id.lay_button_send, 14);
        sViewsWithIds.put(com.quaretix.R.id.btClose, 15);
        sViewsWithIds.put(com.quaretix.R.id.view_print, 16);
    }
    // views
    @androidx.annotation.NonNull
    private final com.quaretix.views.MidoPopupTransparent mboundView0;
    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogIncentiveTicketSharingBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogIncentiveTicketSharingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, used for the nested binding at
        // local id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[15]
            , (com.quaretix.databinding.ViewGiftIncentiveBinding) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.quaretix.views.TimeIncentiveView) bindings[8]
            , (com.quaretix.views.MidoTextView) bindings[9]
            , (com.quaretix.views.MidoTextView) bindings[10]
            , (com.quaretix.views.MidoTextView) bindings[11]
            , (com.quaretix.views.MidoTextView) bindings[7]
            , (com.quaretix.views.MidoTextView) bindings[5]
            , (com.quaretix.views.PrintTicketView) bindings[16]
            );
        // Makes this binding the parent of the included one, so that binding's changes arrive
        // through onFieldChange.
        setContainedBinding(this.giftIncentive);
        // Clears the binding tag that mapBindings read from the container.
        this.itemTicket.setTag(null);
        this.mboundView0 = (com.quaretix.views.MidoPopupTransparent) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // A full refresh here must also cover the included layout, so the nested binding is marked
        // dirty as well.
        giftIncentive.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, because executeBindings is
        // what runs it.
        if (giftIncentive.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGiftIncentive((com.quaretix.databinding.ViewGiftIncentiveBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGiftIncentive(com.quaretix.databinding.ViewGiftIncentiveBinding GiftIncentive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // There are no expressions of its own to apply, so the pass only flushes the nested
        // binding.
        executeBindingsOn(giftIncentive);
    }
    /* flag mapping
        flag 0 (0x1L): giftIncentive
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }
}
