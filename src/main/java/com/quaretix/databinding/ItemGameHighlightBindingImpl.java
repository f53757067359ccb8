/*
 * Connects an inflated highlighted game tile to the twenty ItemGameHighlightBinding fields and
 * runs a binding cycle that changes no view. mapBindings walks the tree and fills a twenty-slot
 * array, using sViewsWithIds to decide where each found view goes. The private constructor casts
 * and forwards the slots, tags the root, and calls invalidateAll. The later executeBindings pass
 * only clears mDirtyFlags, because no variables or observable fields exist.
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

public class ItemGameHighlightBindingImpl extends ItemGameHighlightBinding {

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

    public ItemGameHighlightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 20 covers slots 0 through 19. A new id needs both a map entry and a larger size
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemGameHighlightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order. For example, icInfo comes from slot 19, the
        // last id, yet is the sixth argument, and tv_play_now in slot 18 becomes the final
        // tvPlayNow. A mismatched view type throws ClassCastException.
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
        // Removes the root's layout tag after mapBindings has consumed it, before setRootTag
        // attaches this binding to the root.
        this.layoutItemGame.setTag(null);
        setRootTag(root);
        // Leaves the flags at 1 and schedules the first pass, so hasPendingBindings is true until
        // that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Scheduling comes after the locked write, so the pass that follows sees the dirty flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a pass is still due; both the starting 0xffffffffffffffffL and the 1
            // from invalidateAll qualify.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable exists to report a change, so no rebind is
        // requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass sets no view values; it only clears the flags so that no work is reported
            // as pending.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, meaning no variable was accepted.
        return false;
    }
}
