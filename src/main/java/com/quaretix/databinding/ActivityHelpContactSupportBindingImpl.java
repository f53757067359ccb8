/*
 * Binds the contact support layout to its parent's view fields from one pass over the inflated
 * tree. Fifteen view IDs map to slots 1 through 15 and the root fills slot 0. Without includes,
 * variables or observed fields, the binding tracks only a dirty flag. A bind pass resets that flag
 * and does nothing else.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ActivityHelpContactSupportBindingImpl extends ActivityHelpContactSupportBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero until the first bind pass; invalidateAll resets it to 1L.
     */
    private long mDirtyFlags = -1L;

    static {
        // The layout has no includes, so mapBindings receives null for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_container, 1);
        sViewsWithIds.put(R.id.lay_content, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.line_separator, 4);
        sViewsWithIds.put(R.id.lay_input, 5);
        sViewsWithIds.put(R.id.ed_input, 6);
        sViewsWithIds.put(R.id.lay_file, 7);
        sViewsWithIds.put(R.id.lay_choose_file, 8);
        sViewsWithIds.put(R.id.bt_choose_file, 9);
        sViewsWithIds.put(R.id.lay_image, 10);
        sViewsWithIds.put(R.id.img_image, 11);
        sViewsWithIds.put(R.id.bt_remove, 12);
        sViewsWithIds.put(R.id.bt_submit, 13);
        sViewsWithIds.put(R.id.view_keyboard, 14);
        sViewsWithIds.put(R.id.img_close, 15);
    }

    public ActivityHelpContactSupportBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 16 slots, slot 0 plus the 15 listed IDs. For example, R.id.bt_submit is
        // stored at slot 13 and becomes btSubmit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityHelpContactSupportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields; bindings[0] is cast to MidoFrameLayout for layContainer.
        super(bindingComponent, root, 0,
                (com.quaretix.views.MidoTextView) bindings[9],
                (com.quaretix.views.MidoTextView) bindings[12],
                (com.quaretix.views.MidoButton) bindings[13],
                (android.widget.EditText) bindings[6],
                (android.widget.FrameLayout) bindings[1],
                (android.widget.ImageView) bindings[15], (android.widget.ImageView) bindings[11],
                (android.widget.LinearLayout) bindings[8], (com.quaretix.views.MidoFrameLayout) bindings[0],
                (androidx.cardview.widget.CardView) bindings[2], (android.widget.FrameLayout) bindings[7],
                (android.widget.LinearLayout) bindings[10], (android.widget.FrameLayout) bindings[5],
                (android.view.View) bindings[4], (com.quaretix.views.MidoTextView) bindings[3],
                (android.view.View) bindings[14]
        );
        // Clears the tag on the root view, the only slot not found by ID.
        this.layContainer.setTag(null);
        setRootTag(root);
        // Schedules the first bind once every field is assigned.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Queues a bind pass rather than running it inline.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // With no variables there is nothing to bind, so only the flag is reset.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused with false.
        return false;
    }
}
