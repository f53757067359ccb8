/*
 * Builds a DialogCancelSubBinding from an inflated view tree. mapBindings fills a ten-slot array
 * keyed by sViewsWithIds, the private constructor casts slots 1 to 9 into the superclass fields,
 * and the MidoPopupTransparent root from slot 0 is kept here. The layout binds no variables and
 * observes nothing, so the dirty-flag cycle only moves between 0x1 and 0.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoPopupTransparent;

public class DialogCancelSubBindingImpl extends DialogCancelSubBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine ids take slots 1 to 9 and the root takes slot 0, so mapBindings below gets a length
        // of 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_container, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.guide_line, 3);
        sViewsWithIds.put(R.id.tv_game_title, 4);
        sViewsWithIds.put(R.id.tv_game_value, 5);
        sViewsWithIds.put(R.id.tv_num_ticket_per_draw_title, 6);
        sViewsWithIds.put(R.id.tv_num_ticket_per_draw_value, 7);
        sViewsWithIds.put(R.id.bt_primary, 8);
        sViewsWithIds.put(R.id.bt_secondary, 9);
    }
    // views
    private final MidoPopupTransparent mboundView0;

    public DialogCancelSubBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogCancelSubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no local fields. Casts follow the superclass's parameter order: bt_primary
        // from slot 8 comes first and tv_title from slot 2 comes last.
        super(bindingComponent, root, 0
            , (com.quaretix.views.MidoButton) bindings[8]
            , (com.quaretix.views.MidoButton) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (com.quaretix.views.MidoTextView) bindings[4]
            , (com.quaretix.views.MidoAutoResizeTextView) bindings[5]
            , (com.quaretix.views.MidoTextView) bindings[6]
            , (com.quaretix.views.MidoTextView) bindings[7]
            , (com.quaretix.views.MidoTextView) bindings[2]
            );
        this.mboundView0 = (com.quaretix.views.MidoPopupTransparent) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll() runs last, after every field is set, and leaves only bit 0x1 pending.
        invalidateAll();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass, then false unless invalidateAll() runs
        // again.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the single bit and asks for a pass; calling it again repeats the same cycle.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply. The pass just clears the flags so hasPendingBindings() returns false.
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    /**
     * Nothing is registered, so no change is reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variables exist, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
