/*
 * Supplies FragmentHistoryDetailBinding with its views by giving each of 37 view ids a fixed slot
 * in a 38-entry array, slot 0 being the root layout. It observes no fields and holds no variables,
 * so the binding cycle has nothing to write: invalidateAll sets a single dirty bit and requests a
 * rebind, and executeBindings only clears that bit. Any content these views show must be set
 * through the public fields, as nothing here writes to them.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class FragmentHistoryDetailBindingImpl extends FragmentHistoryDetailBinding  {

    /**
     * No included layouts are bound, so mapBindings is given null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Each put gives a view id its index in the bindings array; these indices must agree with
        // the casts in the private constructor, e.g. R.id.tv_day_week gets 1 and bindings[1] is
        // passed as tvDayWeek.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_day_week, 1);
        sViewsWithIds.put(R.id.tv_day_month, 2);
        sViewsWithIds.put(R.id.img_icon_game, 3);
        sViewsWithIds.put(R.id.pb_loading, 4);
        sViewsWithIds.put(R.id.tv_game_name, 5);
        sViewsWithIds.put(R.id.tv_jackpot_value, 6);
        sViewsWithIds.put(R.id.lay_tickets_players, 7);
        sViewsWithIds.put(R.id.tv_quantity_ticket, 8);
        sViewsWithIds.put(R.id.tv_quantity_player, 9);
        sViewsWithIds.put(R.id.lay_winning_number, 10);
        sViewsWithIds.put(R.id.lay_number, 11);
        sViewsWithIds.put(R.id.tv_winning_number_one, 12);
        sViewsWithIds.put(R.id.tv_winning_number_two, 13);
        sViewsWithIds.put(R.id.tv_winning_number_three, 14);
        sViewsWithIds.put(R.id.tv_winning_number_four, 15);
        sViewsWithIds.put(R.id.tv_winning_number_five, 16);
        sViewsWithIds.put(R.id.tv_winning_number_six, 17);
        sViewsWithIds.put(R.id.lay_mega_power_number, 18);
        sViewsWithIds.put(R.id.tv_title_mega_power, 19);
        sViewsWithIds.put(R.id.tv_number_mega_power, 20);
        sViewsWithIds.put(R.id.line_separator_winning_number, 21);
        sViewsWithIds.put(R.id.tv_your_mega_power, 22);
        sViewsWithIds.put(R.id.recycler_view, 23);
        sViewsWithIds.put(R.id.lay_winning_share, 24);
        sViewsWithIds.put(R.id.tv_ownership_title, 25);
        sViewsWithIds.put(R.id.tv_ownership_value, 26);
        sViewsWithIds.put(R.id.tv_winning_share_title, 27);
        sViewsWithIds.put(R.id.tv_winnings_share_value, 28);
        sViewsWithIds.put(R.id.tv_free_ticket_for_group, 29);
        sViewsWithIds.put(R.id.lay_won_free_ticket, 30);
        sViewsWithIds.put(R.id.tv_won_free_ticket, 31);
        sViewsWithIds.put(R.id.lay_winning_free_ticket, 32);
        sViewsWithIds.put(R.id.tv_total, 33);
        sViewsWithIds.put(R.id.tv_total_value, 34);
        sViewsWithIds.put(R.id.tv_winning_collected, 35);
        sViewsWithIds.put(R.id.tv_date, 36);
        sViewsWithIds.put(R.id.tv_goto_detail, 37);
    }
    // views
    private final LinearLayout mboundView0;
    // long dirty flags.
    private long mDirtyFlags = -1L;

    public FragmentHistoryDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 38 is one more than the highest slot, 37, with slot 0 taken by the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentHistoryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, so onFieldChange never has a slot to handle; arguments
        // follow the base class's alphabetical parameter order, so the indices jump, e.g.
        // bindings[36] (tv_date) comes before bindings[2] (tv_day_month).
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[32]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[30]
                , (View) bindings[21]
                , (ProgressBar) bindings[4]
                , (RecyclerView) bindings[23]
                , (MidoTextView) bindings[36]
                , (MidoTextView) bindings[2]
                , (MidoTextView) bindings[1]
                , (MidoTextView) bindings[29]
                , (MidoTextView) bindings[5]
                , (MidoTextView) bindings[37]
                , (MidoTextView) bindings[6]
                , (MidoTextView) bindings[20]
                , (MidoTextView) bindings[25]
                , (MidoTextView) bindings[26]
                , (MidoTextView) bindings[9]
                , (MidoTextView) bindings[8]
                , (MidoTextView) bindings[19]
                , (MidoTextView) bindings[33]
                , (MidoTextView) bindings[34]
                , (MidoTextView) bindings[35]
                , (MidoTextView) bindings[16]
                , (MidoTextView) bindings[15]
                , (MidoTextView) bindings[12]
                , (MidoTextView) bindings[17]
                , (MidoTextView) bindings[14]
                , (MidoTextView) bindings[13]
                , (MidoTextView) bindings[27]
                , (MidoTextView) bindings[28]
                , (MidoTextView) bindings[31]
                , (MidoTextView) bindings[22]
        );
        // Only the root is kept here; its mapping tag is cleared once it is held.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        // Leaves the one dirty bit set and a rebind scheduled; after that pass hasPendingBindings
        // turns false.
        invalidateAll();

    }

    @Override
    protected void executeBindings() {
        // With nothing bound, a pass only resets the flags; without this reset hasPendingBindings
        // would stay true.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit in use; it makes hasPendingBindings report work until the
            // next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object state, int relyVal) {
        // Always false: no LiveData or observable is registered, so no change can schedule a
        // rebind.
        return false;
    }

    // dirty flag
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused and the value is ignored.
        return false;
    }
}
