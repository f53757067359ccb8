/*
 * Binds the jackpot game tile layout to typed view fields and binds no data variables. The static
 * table gives each view with an id a slot, and mapBindings fills a 22-slot array from the inflated
 * tree. The public constructor hands that array to the private one, which casts each slot into the
 * superclass fields. After construction the only state is the dirty flag, which invalidateAll sets
 * and executeBindings clears.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.BuyingForView;
import com.quaretix.views.GameTimerView;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.NumberJackpotView;
import com.quaretix.views.WheelItemView;

public class ItemGameJackpotBindingImpl extends ItemGameJackpotBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is kept for the root, so the 21 ids
     * here use 1 to 21 and mapBindings is given a size of 22.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending; with no variables, bit 1 is the only bit set after
     * construction.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.frame_container, 1);
        sparseIntArray.put(R.id.idGameContainer, 2);
        sparseIntArray.put(R.id.idGameTileBackground, 3);
        sparseIntArray.put(R.id.imageViewItemGame, 4);
        sparseIntArray.put(R.id.view_past_number, 5);
        sparseIntArray.put(R.id.layBuying, 6);
        sparseIntArray.put(R.id.tvBuyingFor, 7);
        sparseIntArray.put(R.id.buy_button_1, 8);
        sparseIntArray.put(R.id.buy_button_2, 9);
        sparseIntArray.put(R.id.buy_button_3, 10);
        sparseIntArray.put(R.id.buy_button_4, 11);
        sparseIntArray.put(R.id.layTitleGame, 12);
        sparseIntArray.put(R.id.textViewJackpot, 13);
        sparseIntArray.put(R.id.timer_view, 14);
        sparseIntArray.put(R.id.lay_calendar, 15);
        sparseIntArray.put(R.id.tv_month_next_draw, 16);
        sparseIntArray.put(R.id.tv_day_next_draw, 17);
        sparseIntArray.put(R.id.lay_button_play_now, 18);
        sparseIntArray.put(R.id.tv_play_now, 19);
        sparseIntArray.put(R.id.tv_help_hot_numbers, 20);
        sparseIntArray.put(R.id.icInfo, 21);
    }

    public ItemGameJackpotBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the super call passes 0 local fields, so there is never a
        // change to report.
        return false;
    }

    private ItemGameJackpotBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast takes the slot the table gave that id. For example, buy_button_1 maps to 8, so
        // bindings[8] becomes the first BuyingForView. The argument order must match the
        // superclass constructor, and slot 0, the root, is the WheelItemView.
        super(bindingComponent, view, 0, (BuyingForView) bindings[8], (BuyingForView) bindings[9], (BuyingForView) bindings[10], (BuyingForView) bindings[11], (FrameLayout) bindings[1], (ImageView) bindings[21], (CardView) bindings[2], (ConstraintLayout) bindings[3], (ImageView) bindings[4], (FrameLayout) bindings[18], (LinearLayout) bindings[6], (LinearLayout) bindings[15], (FrameLayout) bindings[12], (WheelItemView) bindings[0], (MidoTextView) bindings[13], (GameTimerView) bindings[14], (MidoTextView) bindings[7], (MidoTextView) bindings[17], (MidoTextView) bindings[20], (MidoTextView) bindings[16], (MidoTextView) bindings[19], (NumberJackpotView) bindings[5]);
        // Marked fully dirty, then invalidateAll overwrites it with 1 and requests the first
        // rebind.
        this.mDirtyFlags = -1L;
        this.layoutItemGame.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
