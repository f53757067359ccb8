/*
 * Binds an order-cart row layout that has no variables. The constructor collects the row's views
 * through ViewDataBinding.mapBindings into a 20-slot array, hands them to the superclass, and then
 * marks the binding dirty. sViewsWithIds tells mapBindings which slot each view id fills, and the
 * superclass constructor takes the slots in its own parameter order. mDirtyFlags is the only
 * mutable state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it,
 * each under the instance lock.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ItemOrderCartSubBindingImpl extends ItemOrderCartSubBinding {
    /**
     * No included-layout table is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids start at 1,
     * and the highest, 19, fits the size of 20 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    /**
     * Root LinearLayout from slot 0, kept so its tag can be cleared in the constructor.
     */
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.line_top, 1);
        sViewsWithIds.put(R.id.lay_constraint, 2);
        sViewsWithIds.put(R.id.lay_item, 3);
        sViewsWithIds.put(R.id.lay_img_game, 4);
        sViewsWithIds.put(R.id.img_calendar, 5);
        sViewsWithIds.put(R.id.lay_title_advance_play, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.lay_text, 8);
        sViewsWithIds.put(R.id.tv_large, 9);
        sViewsWithIds.put(R.id.tv_medium, 10);
        sViewsWithIds.put(R.id.tv_small, 11);
        sViewsWithIds.put(R.id.img_next, 12);
        sViewsWithIds.put(R.id.img_delete, 13);
        sViewsWithIds.put(R.id.line_mega_power_option, 14);
        sViewsWithIds.put(R.id.lay_mega_power_option, 15);
        sViewsWithIds.put(R.id.tv_mega_power_option, 16);
        sViewsWithIds.put(R.id.switch_mega_power_option, 17);
        sViewsWithIds.put(R.id.img_mega_power_help, 18);
        sViewsWithIds.put(R.id.line_bottom, 19);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a rebind is pending. executeBindings() clears it.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change requests a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because 0b1 is the only bit this class uses.
            this.mDirtyFlags = 0b1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is written here. The method only clears the flag so that hasPendingBindings
            // turns false.
            this.mDirtyFlags = 0b0;
        }
    }

    public ItemOrderCartSubBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count of 20 must stay one above the highest index in sViewsWithIds, or reading
        // bindings[19] below would be out of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ItemOrderCartSubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view at that slot. For example, the first view argument reads
        // slot 5, which sViewsWithIds gives to R.id.img_calendar, as an ImageView. The 0 is the
        // count of observed local fields, which matches onFieldChange tracking none.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.view.View) bindings[19]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[1]
                , (androidx.appcompat.widget.SwitchCompat) bindings[17]
                , (com.quaretix.views.MidoAutoResizeTextView) bindings[9]
                , (com.quaretix.views.MidoAutoResizeTextView) bindings[10]
                , (com.quaretix.views.MidoTextView) bindings[16]
                , (com.quaretix.views.MidoAutoResizeTextView) bindings[11]
                , (com.quaretix.views.MidoAutoResizeTextView)bindings[7]);
        // All bits are set until invalidateAll() narrows them to 0b1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll() runs last, so every view field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so every call reports false.
        return false;
    }
}
