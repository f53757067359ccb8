/*
 * Wires an inflated game-tile view tree into the twenty ItemGameDefaultBinding fields and keeps an
 * empty binding cycle. The public constructor has mapBindings place the root in slot 0 and each
 * view listed in sViewsWithIds in its own slot. The private constructor casts those slots into the
 * superclass parameters, and invalidateAll schedules one pass. executeBindings only clears
 * mDirtyFlags, since no variables or observable fields exist.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.BuyingForView;
import com.quaretix.views.GameTimerView;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.WheelItemView;

public class ItemGameDefaultBindingImpl extends ItemGameDefaultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.frame_container, 1);
        sViewsWithIds.put(R.id.idGameContainer, 2);
        sViewsWithIds.put(R.id.idGameTileBackground, 3);
        sViewsWithIds.put(R.id.imageViewItemGame, 4);
        sViewsWithIds.put(R.id.layBuying, 5);
        sViewsWithIds.put(R.id.tvBuyingFor, 6);
        sViewsWithIds.put(R.id.buy_button_1, 7);
        sViewsWithIds.put(R.id.buy_button_2, 8);
        sViewsWithIds.put(R.id.buy_button_3, 9);
        sViewsWithIds.put(R.id.buy_button_4, 10);
        sViewsWithIds.put(R.id.layTitleGame, 11);
        sViewsWithIds.put(R.id.textViewJackpot, 12);
        sViewsWithIds.put(R.id.timer_view, 13);
        sViewsWithIds.put(R.id.lay_calendar, 14);
        sViewsWithIds.put(R.id.tv_month_next_draw, 15);
        sViewsWithIds.put(R.id.tv_day_next_draw, 16);
        sViewsWithIds.put(R.id.lay_button_play_now, 17);
        sViewsWithIds.put(R.id.tv_play_now, 18);
        sViewsWithIds.put(R.id.icInfo, 19);
    }

    public ItemGameDefaultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 equals the highest slot, 19, plus one, and it must grow whenever an entry is
        // added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemGameDefaultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters. For example, buy_button_1 sits in slot
        // 7 and goes first as buyButton1, frame_container in slot 1 becomes frameContainer, and
        // slot 0, the root, is cast to WheelItemView as layoutItemGame. A view of a different type
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (BuyingForView) bindings[7]
            , (BuyingForView) bindings[8]
            , (BuyingForView) bindings[9]
            , (BuyingForView) bindings[10]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[19]
            , (CardView) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[17]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[14]
            , (FrameLayout) bindings[11]
            , (WheelItemView) bindings[0]
            , (MidoTextView) bindings[12]
            , (GameTimerView) bindings[13]
            , (MidoTextView) bindings[6]
            , (MidoTextView) bindings[16]
            , (MidoTextView) bindings[15]
            , (MidoTextView) bindings[18]
            );
        // Drops the root's layout tag now that mapBindings has read it; setRootTag then links the
        // root to this binding.
        this.layoutItemGame.setTag(null);
        setRootTag(root);
        // Starts the cycle: the flags go to 1 and requestRebind schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the flag update, so the scheduled pass sees the dirty state.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every change callback declines a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This is the whole binding pass: nothing is written to the views, and the cleared
            // flags make hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused with false, because this layout binds none.
        return false;
    }
}
