/*
 * Binds the sign-in-with-gift layout, which has no variables of its own and only forwards work to
 * one included gift ticket binding. The constructor maps the view tree into sixteen slots and
 * hands them to the base class. It then clears the tags on the container and gift frame, adopts
 * the included binding and schedules a first pass. mDirtyFlags gets bit 0x1 when the included
 * binding reports a change on field 0, and bit 0x2 from invalidateAll. executeBindings clears the
 * flags and flushes the included binding. hasPendingBindings checks both this object and the
 * included binding.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.MidoViewPager;

public class FragmentSignInWithGiftBindingImpl extends FragmentSignInWithGiftBinding {

    /**
     * The gift frame at slot 1 includes view_gift_ticket_small, and that layout's binding is
     * stored at slot 2 of the sixteen-slot array. Slots 3 to 15 come from the view ids below, and
     * slots 0 and 1 are found without ids.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, new String[] {"view_gift_ticket_small"}, new int[] {2}, new int[] {R.layout.view_gift_ticket_small});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_toolbar, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvDone, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.lay_introduce, 7);
        sViewsWithIds.put(R.id.icDog, 8);
        sViewsWithIds.put(R.id.linearLayout, 9);
        sViewsWithIds.put(R.id.tvSteps, 10);
        sViewsWithIds.put(R.id.paw1, 11);
        sViewsWithIds.put(R.id.paw2, 12);
        sViewsWithIds.put(R.id.paw3, 13);
        sViewsWithIds.put(R.id.viewPager, 14);
        sViewsWithIds.put(R.id.lay_keyboard, 15);
    }

    public FragmentSignInWithGiftBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills an array of 16 views or bindings using sIncludes and
        // sViewsWithIds. The private constructor then casts each slot to its field type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSignInWithGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, matching the single gift ticket case in onFieldChange.
        super(bindingComponent, root, 1
            , (com.quaretix.databinding.ViewGiftTicketSmallBinding) bindings[2]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[0]
            , (FrameLayout) bindings[1]
            , (ConstraintLayout) bindings[7]
            , (View) bindings[15]
            , (ConstraintLayout) bindings[3]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , (ScrollView) bindings[6]
            , (MidoTextView) bindings[5]
            , (MidoTextView) bindings[10]
            , (MidoTextView) bindings[4]
            , (MidoViewPager) bindings[14]
            );
        // Only the two views located without an id get their tag cleared here.
        this.layContainer.setTag(null);
        this.layGift.setTag(null);
        // Links giftTicket to this binding as its container, so the included binding's rebind
        // requests go through this binding.
        setContainedBinding(this.giftTicket);

        setRootTag(root);
        // Called last, after every field is assigned, because it uses giftTicket and mDirtyFlags
        // and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh. The included binding is invalidated as well, so both
                // refresh on the next pass.
                mDirtyFlags = 0x2L;
        }
        giftTicket.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included binding counts even when this binding's own flags
        // are clear.
        if (giftTicket.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the included gift ticket, the only local field declared to the base
                // constructor. Any other slot returns false, so no rebind is scheduled.
                return onGiftTicketChanged((ViewGiftTicketSmallBinding) object, fieldId);
        }
        return false;
    }
    // marks the included gift ticket binding as dirty
    private boolean onGiftTicketChanged(ViewGiftTicketSmallBinding GiftTicket, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true to request a rebind. Any other id is
        // ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because the only work here is to flush the
            // included binding.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(giftTicket);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected and false is returned.
        return false;
    }
}
