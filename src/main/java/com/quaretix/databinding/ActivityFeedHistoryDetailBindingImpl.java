/*
 * Finds the views of one layout and fills the parent's fields with them. A static table maps each
 * view id to a slot number, and mapBindings walks the inflated tree to return an array of 41
 * slots. The private constructor casts each slot to its field type and passes it up. The layout
 * has no variables or observed fields, so the rebind cycle only tracks a dirty flag: invalidateAll
 * raises it, executeBindings clears it and hasPendingBindings reports it.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.quaretix.R;

public class ActivityFeedHistoryDetailBindingImpl extends ActivityFeedHistoryDetailBinding {
    /**
     * Null because no included layouts need binding of their own.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the array from mapBindings; indices 1 to 40 are used, and
     * slot 0 holds the root view read into mboundView0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bt_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.frame_container, 3);
        sViewsWithIds.put(R.id.tv_day_week, 4);
        sViewsWithIds.put(R.id.tv_day_month, 5);
        sViewsWithIds.put(R.id.img_icon_game, 6);
        sViewsWithIds.put(R.id.pb_loading, 7);
        sViewsWithIds.put(R.id.tv_game_name, 8);
        sViewsWithIds.put(R.id.tv_jackpot_value, 9);
        sViewsWithIds.put(R.id.lay_tickets_players, 10);
        sViewsWithIds.put(R.id.tv_quantity_ticket, 11);
        sViewsWithIds.put(R.id.tv_quantity_player, 12);
        sViewsWithIds.put(R.id.lay_winning_number, 13);
        sViewsWithIds.put(R.id.lay_number, 14);
        sViewsWithIds.put(R.id.tv_winning_number_one, 15);
        sViewsWithIds.put(R.id.tv_winning_number_two, 16);
        sViewsWithIds.put(R.id.tv_winning_number_three, 17);
        sViewsWithIds.put(R.id.tv_winning_number_four, 18);
        sViewsWithIds.put(R.id.tv_winning_number_five, 19);
        sViewsWithIds.put(R.id.tv_winning_number_six, 20);
        sViewsWithIds.put(R.id.lay_mega_power_number, 21);
        sViewsWithIds.put(R.id.tv_title_mega_power, 22);
        sViewsWithIds.put(R.id.tv_number_mega_power, 23);
        sViewsWithIds.put(R.id.line_separator_winning_number, 24);
        sViewsWithIds.put(R.id.tv_your_mega_power, 25);
        sViewsWithIds.put(R.id.recycler_view, 26);
        sViewsWithIds.put(R.id.lay_winning_share, 27);
        sViewsWithIds.put(R.id.tv_ownership_title, 28);
        sViewsWithIds.put(R.id.tv_ownership_value, 29);
        sViewsWithIds.put(R.id.tv_winning_share_title, 30);
        sViewsWithIds.put(R.id.tv_winnings_share_value, 31);
        sViewsWithIds.put(R.id.tv_free_ticket_for_group, 32);
        sViewsWithIds.put(R.id.lay_won_free_ticket, 33);
        sViewsWithIds.put(R.id.tv_won_free_ticket, 34);
        sViewsWithIds.put(R.id.lay_winning_free_ticket, 35);
        sViewsWithIds.put(R.id.tv_total, 36);
        sViewsWithIds.put(R.id.tv_total_value, 37);
        sViewsWithIds.put(R.id.tv_winning_collected, 38);
        // For example, tv_date is stored at slot 39, so bindings[39] is later cast to MidoTextView
        // and becomes tvDate.
        sViewsWithIds.put(R.id.tv_date, 39);
        sViewsWithIds.put(R.id.tv_goto_detail, 40);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityFeedHistoryDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 41 slots: the 40 id entries plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityFeedHistoryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed-field count, which matches onFieldChange never having a field to
        // react to. The casts follow the parent constructor's parameter order, so the indices jump
        // around: btBack comes from slot 1 but frameContainer from slot 3. A cast throws
        // ClassCastException if the view at that id has a different type.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[33]
            , (android.view.View) bindings[24]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.quaretix.views.MidoTextView) bindings[39]
            , (com.quaretix.views.MidoTextView) bindings[5]
            , (com.quaretix.views.MidoTextView) bindings[4]
            , (com.quaretix.views.MidoTextView) bindings[32]
            , (com.quaretix.views.MidoTextView) bindings[8]
            , (com.quaretix.views.MidoTextView) bindings[40]
            , (com.quaretix.views.MidoTextView) bindings[9]
            , (com.quaretix.views.MidoTextView) bindings[23]
            , (com.quaretix.views.MidoTextView) bindings[28]
            , (com.quaretix.views.MidoTextView) bindings[29]
            , (com.quaretix.views.MidoTextView) bindings[12]
            , (com.quaretix.views.MidoTextView) bindings[11]
            , (com.quaretix.views.MidoTextView) bindings[2]
            , (com.quaretix.views.MidoTextView) bindings[22]
            , (com.quaretix.views.MidoTextView) bindings[36]
            , (com.quaretix.views.MidoTextView) bindings[37]
            , (com.quaretix.views.MidoTextView) bindings[38]
            , (com.quaretix.views.MidoTextView) bindings[19]
            , (com.quaretix.views.MidoTextView) bindings[18]
            , (com.quaretix.views.MidoTextView) bindings[15]
            , (com.quaretix.views.MidoTextView) bindings[20]
            , (com.quaretix.views.MidoTextView) bindings[17]
            , (com.quaretix.views.MidoTextView) bindings[16]
            , (com.quaretix.views.MidoTextView) bindings[30]
            , (com.quaretix.views.MidoTextView) bindings[31]
            , (com.quaretix.views.MidoTextView) bindings[34]
            , (com.quaretix.views.MidoTextView) bindings[25]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's plain tag once the mapping has finished.
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Starts with a pending rebind, so hasPendingBindings reports true until executeBindings
        // first runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written and read only under this object's lock, so this write cannot
        // interleave with the check in hasPendingBindings or the clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Always false: no observable field is registered, so no change can ever call for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind only resets the dirty flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because this layout declares no variables.
        return false;
    }
}
