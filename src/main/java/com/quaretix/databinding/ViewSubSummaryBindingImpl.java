/*
 * Resolves a summary layout's nine views into the abstract binding and tracks one pending-rebind
 * flag. The static table gives each view id a slot in the array from mapBindings, and the private
 * constructor casts those slots into the parent's fields. invalidateAll, executeBindings and
 * hasPendingBindings set, clear and read the flag under a lock.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class ViewSubSummaryBindingImpl extends ViewSubSummaryBinding {

    /**
     * Eight ids fill slots 1 to 8; slot 0 is the ConstraintLayout root, which is why mapBindings
     * is asked for 9 entries.
     */
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_game, 1);
        sViewsWithIds.put(R.id.guide_line, 2);
        sViewsWithIds.put(R.id.tv_order_for_title, 3);
        sViewsWithIds.put(R.id.tv_order_for_value, 4);
        sViewsWithIds.put(R.id.tv_num_ticket_per_draw_title, 5);
        sViewsWithIds.put(R.id.tv_num_ticket_per_draw_value, 6);
        sViewsWithIds.put(R.id.tv_total_ticket_title, 7);
        sViewsWithIds.put(R.id.tv_total_ticket_value, 8);
    }

    public ViewSubSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ViewSubSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: guide_line was put at 2 and img_game at 1, so the first two view arguments are
        // bindings[2] then bindings[1], matching the parent's guideLine, imgGame order.
        super(bindingComponent, root, 0, (Guideline) bindings[2], (ImageView) bindings[1], (ConstraintLayout) bindings[0], (MidoTextView) bindings[5],
                (MidoTextView) bindings[6], (MidoTextView) bindings[3], (MidoTextView) bindings[4], (MidoTextView) bindings[7], (MidoTextView) bindings[8]);

        this.mDirtyFlags = -1L;

        // Drops the plain tag that let mapBindings place the root in slot 0.
        this.layContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
