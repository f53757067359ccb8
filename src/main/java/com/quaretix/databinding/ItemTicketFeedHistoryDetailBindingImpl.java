/*
 * Wires the feed-history detail item's views into its binding without binding any data. The layout
 * has no variables, so every binding pass only clears the dirty flag. Views are found through
 * sViewsWithIds and handed to the base class in its parameter order.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ItemTicketFeedHistoryDetailBindingImpl extends ItemTicketFeedHistoryDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the array built by mapBindings; for example, tv_number_three
        // goes to slot 3. Slot 0 is left for the root, which is why ten slots are requested.
        sViewsWithIds.put(R.id.tv_number_one, 1);
        sViewsWithIds.put(R.id.tv_number_two, 2);
        sViewsWithIds.put(R.id.tv_number_three, 3);
        sViewsWithIds.put(R.id.tv_number_four, 4);
        sViewsWithIds.put(R.id.tv_number_five, 5);
        sViewsWithIds.put(R.id.tv_number_six, 6);
        sViewsWithIds.put(R.id.tv_bet_ticket, 7);
        sViewsWithIds.put(R.id.view_space_1, 8);
        sViewsWithIds.put(R.id.tv_winning_price, 9);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemTicketFeedHistoryDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemTicketFeedHistoryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the layout, while argument order follows the base constructor. So
        // tvBetTicket is bindings[7] and viewSpace1 is bindings[8].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.quaretix.views.MidoTextView) bindings[7]
            , (com.quaretix.views.MidoTextView) bindings[5]
            , (com.quaretix.views.MidoTextView) bindings[4]
            , (com.quaretix.views.MidoTextView) bindings[1]
            , (com.quaretix.views.MidoTextView) bindings[6]
            , (com.quaretix.views.MidoTextView) bindings[3]
            , (com.quaretix.views.MidoTextView) bindings[2]
            , (com.quaretix.views.MidoTextView) bindings[9]
            , (android.view.View) bindings[8]
            );
        // Only the root carries a binding tag to clear, and setRootTag then links it to this
        // binding.
        this.layItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used here, and it only marks a refresh as pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all a binding pass does, which makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
