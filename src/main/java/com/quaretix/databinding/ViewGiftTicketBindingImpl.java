/*
 * Wraps an inflated gift-ticket layout whose root is a ConstraintLayout and hands fifteen of its
 * child views to the parent binding's constructor. The static sViewsWithIds table maps each view
 * id to a slot in the array that mapBindings fills. The private constructor reads those slots by
 * number, and the slot numbers must agree with the table. No variables or observable fields are
 * bound, so a rebind does nothing but clear the dirty flag. Construction ends with invalidateAll,
 * which marks the binding dirty and requests a rebind.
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

public class ViewGiftTicketBindingImpl extends ViewGiftTicketBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set (-1), so hasPendingBindings reports true until the first
     * executeBindings resets the flag to 0.
     */
    private long mDirtyFlags = -1L;

    public ViewGiftTicketBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 16 is the array size: slot 0 holds the root and slots 1 to 15 hold the views registered
        // in sViewsWithIds.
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
            // Reads and writes of mDirtyFlags are guarded by this object's lock, so a rebind on
            // another thread sees a consistent value.
            this.mDirtyFlags = 1;
        }
        // Runs after the lock is released; the flag is already set when the rebind is scheduled.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object arg, int index) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no variables to push into views, so the only work is clearing the pending
        // state.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Example: itemFront is registered at slot 1, so mapBindings puts that view in
        // bindings[1], which the constructor casts to FrameLayout.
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

    private ViewGiftTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real view type at that slot; a mismatch throws
        // ClassCastException while the binding is being built.
        super(bindingComponent, root, 0, (View) bindings[11], (AvatarView) bindings[15], (ImageView) bindings[12], (ImageView) bindings[3], (FrameLayout) bindings[1], (FrameLayout) bindings[14], (LinearLayout) bindings[2], (FrameLayout) bindings[10], (LinearLayout) bindings[4], (MidoTextView) bindings[13], (MidoTextView) bindings[6], (MidoTextView) bindings[5], (MidoTextView) bindings[8], (MidoTextView) bindings[9], (MidoTextView) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because this layout declares no variables.
        return false;
    }
}
