/*
 * Binds the small gift-ticket layout, whose root is a ConstraintLayout, by filling the fifteen
 * view fields declared in ViewGiftTicketSmallBinding. mapBindings walks the inflated tree and
 * places each view listed in sViewsWithIds at its slot, and the private constructor casts those
 * slots into the parent constructor. The binding tracks only one long of dirty flags. That flag is
 * set by invalidateAll, reported by hasPendingBindings and cleared by executeBindings, all under
 * the object's lock. With no variables and no observed fields, setVariable and onFieldChange
 * always decline.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.AvatarView;
import com.quaretix.views.MidoTextView;

public class ViewGiftTicketSmallBindingImpl extends ViewGiftTicketSmallBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * -1 means every bit is set, so the binding counts as pending from creation until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ViewGiftTicketSmallBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // The array has 16 slots, index 0 for the ConstraintLayout root plus indices 1 to 15 from
        // the id table.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 16, sIncludes, sViewsWithIds));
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
            this.mDirtyFlags = 1;
        }
        // requestRebind is called outside the synchronized block, so the lock is not held while
        // the rebind is scheduled.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object arg, int index) {
        // No observable fields are registered (local field count 0), so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        // The table must be filled before any constructor calls mapBindings; the static
        // initializer guarantees this when the class loads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemFront, 1);
        sViewsWithIds.put(R.id.lay_background_ticket, 2);
        sViewsWithIds.put(R.id.img_icon_game, 3);
        sViewsWithIds.put(R.id.layBlurNumber, 4);
        sViewsWithIds.put(R.id.tv_jackpot_value, 5);
        sViewsWithIds.put(R.id.tv_date, 6);
        sViewsWithIds.put(R.id.tv_power, 7);
        sViewsWithIds.put(R.id.tv_number_regular, 8);
        sViewsWithIds.put(R.id.tv_number_special, 9);
        sViewsWithIds.put(R.id.lay_banner, 10);
        sViewsWithIds.put(R.id.bannerGiftTicket, 11);
        sViewsWithIds.put(R.id.img_banner_gift, 12);
        sViewsWithIds.put(R.id.tv_banner_label, 13);
        sViewsWithIds.put(R.id.lay_avatar, 14);
        sViewsWithIds.put(R.id.img_avatar, 15);
    }

    private ViewGiftTicketSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: tv_power is registered at slot 7 and tv_date at slot 6, so bindings[7] becomes
        // tvPower, the last argument, and bindings[6] becomes tvDate.
        super(bindingComponent, root, 0, (View) bindings[11], (AvatarView) bindings[15], (ImageView) bindings[12], (ImageView) bindings[3], (FrameLayout) bindings[1], (FrameLayout) bindings[14], (LinearLayout) bindings[2], (FrameLayout) bindings[10], (LinearLayout) bindings[4], (MidoTextView) bindings[13], (MidoTextView) bindings[6], (MidoTextView) bindings[5], (MidoTextView) bindings[8], (MidoTextView) bindings[9], (MidoTextView) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag before setRootTag leaves the root's tag free for the binding reference
        // that setRootTag stores.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty so that its first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
