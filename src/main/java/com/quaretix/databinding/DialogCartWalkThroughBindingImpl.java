/*
 * Holds typed references to the views of a popup whose root is a MidoPopupTransparent, with no
 * variables or observed data to bind. The public constructor collects the views once into a
 * 12-slot array, the private one casts each slot into the matching field of
 * DialogCartWalkThroughBinding, and the dirty-flag methods only track whether the single initial
 * pass is still pending.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoPopupTransparent;

public class DialogCartWalkThroughBindingImpl extends DialogCartWalkThroughBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array from mapBindings; slot 0 is the root, so the 11
     * IDs fill slots 1 to 11.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lay_container, 1);
        sViewsWithIds.put(R.id.lay_walk_through, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.lay_indicator, 4);
        sViewsWithIds.put(R.id.img_close, 5);
        sViewsWithIds.put(R.id.bt_primary, 6);
        sViewsWithIds.put(R.id.lay_mega_power, 7);
        sViewsWithIds.put(R.id.tv_mega_power_option, 8);
        sViewsWithIds.put(R.id.switch_mega_power_option, 9);
        sViewsWithIds.put(R.id.lay_advance_play, 10);
        sViewsWithIds.put(R.id.tv_change_draw, 11);
    }

    private final MidoPopupTransparent mboundView0;

    public DialogCartWalkThroughBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the root slot plus the 11 ID slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogCartWalkThroughBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, which is why onFieldChange always returns false; each cast
        // takes the slot listed in sViewsWithIds, so bindings[6] is bt_primary and bindings[3] is
        // viewPager.
        super(bindingComponent, root, 0
            , (com.quaretix.views.MidoButton) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (com.quaretix.views.MidoTextView) bindings[11]
            , (com.quaretix.views.MidoTextView) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // The root has no field in the parent class, so it is kept here; its mapping tag is
        // cleared once the view has been found.
        this.mboundView0 = (com.quaretix.views.MidoPopupTransparent) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
