/*
 * Connects a choose-game item layout to its binding fields. Construction walks the view tree once,
 * puts each view that has an id into a numbered slot, and hands the slots to the superclass in
 * field order. The root LinearLayout stays private in slot 0. No variable or observable is bound,
 * so afterwards the class only keeps a dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class ItemChooseGameBindingImpl extends ItemChooseGameBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 9 hold the views that have ids and slot 0 holds the root, so mapBindings needs
     * 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lay_item, 1);
        sViewsWithIds.put(R.id.lay_icon_check, 2);
        sViewsWithIds.put(R.id.img_check, 3);
        sViewsWithIds.put(R.id.lay_game_icon, 4);
        sViewsWithIds.put(R.id.img_game_icon, 5);
        sViewsWithIds.put(R.id.lay_content, 6);
        sViewsWithIds.put(R.id.tv_game_name, 7);
        sViewsWithIds.put(R.id.tv_draw_date, 8);
        sViewsWithIds.put(R.id.tv_jackpot, 9);
    }

    private final LinearLayout mboundView0;

    /**
     * All bits stay set until the first executeBindings clears them.
     */
    private long mDirtyFlags = -1L;

    public ItemChooseGameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemChooseGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by number, not in sequence. For example, R.id.img_check is put at 3
        // above, so bindings[3] becomes imgCheck, the first argument. A view whose type differs
        // from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[6]
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[2]
                , (LinearLayout) bindings[1]
                , (MidoTextView) bindings[8]
                , (MidoTextView) bindings[7]
                , (MidoTextView) bindings[9]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
