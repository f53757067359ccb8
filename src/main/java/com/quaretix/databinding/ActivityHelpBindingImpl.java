/*
 * Fills the help screen's view fields from a single walk of the inflated tree. The static table
 * assigns slots 1 through 13 by view ID, and slot 0 is the root. The layout has no includes,
 * variables or observed fields, so the binding only tracks one dirty flag and a bind pass just
 * clears it.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ActivityHelpBindingImpl extends ActivityHelpBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at all bits set, so the binding reads as pending until its first bind pass.
     */
    private long mDirtyFlags = -1L;

    static {
        // No include tags in this layout, so mapBindings receives null for includes.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_navigation_bar, 1);
        sViewsWithIds.put(R.id.bt_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.line_separator, 4);
        sViewsWithIds.put(R.id.frame_container, 5);
        sViewsWithIds.put(R.id.lay_contact_support, 6);
        sViewsWithIds.put(R.id.imageView2, 7);
        sViewsWithIds.put(R.id.textView2, 8);
        sViewsWithIds.put(R.id.indicator2, 9);
        sViewsWithIds.put(R.id.lay_how_can_we_improve, 10);
        sViewsWithIds.put(R.id.imageView3, 11);
        sViewsWithIds.put(R.id.textView3, 12);
        sViewsWithIds.put(R.id.indicator3, 13);
    }

    public ActivityHelpBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 14 slots: slot 0 is the root and slots 1 to 13 come from sViewsWithIds.
        // For example, R.id.bt_back is at slot 2 and becomes btBack.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields; bindings[0] is cast to FrameLayout for layRootContainer.
        super(bindingComponent, root, 0,
                (android.widget.ImageButton) bindings[2], (android.widget.FrameLayout) bindings[5],
                (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[11],
                (android.widget.ImageView) bindings[9], (android.widget.ImageView) bindings[13],
                (android.widget.LinearLayout) bindings[6], (android.widget.LinearLayout) bindings[10],
                (com.quaretix.views.MidoLinearLayout) bindings[1], (android.widget.FrameLayout) bindings[0],
                (android.view.View) bindings[4], (com.quaretix.views.MidoTextView) bindings[8],
                (com.quaretix.views.MidoTextView) bindings[12], (com.quaretix.views.MidoTextView) bindings[3]
        );
        // Clears the tag on the root, the only slot not found by view ID.
        this.layRootContainer.setTag(null);
        setRootTag(root);
        // Requests the first bind after all fields are set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Only the local flag is checked, because there is no child binding.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules a bind pass instead of running it inline.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so resetting the flag completes the pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected with false.
        return false;
    }
}
