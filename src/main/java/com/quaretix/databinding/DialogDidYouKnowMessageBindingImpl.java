/*
 * Binds a dialog layout that has no variables: the constructor finds seven views with mapBindings,
 * hands them to the superclass and keeps one dirty-flag word that only records whether a bind pass
 * is pending. invalidateAll sets the flag and asks for a rebind, and executeBindings only clears
 * it. setVariable and onFieldChange reject every id, so nothing is pushed into the views after
 * construction.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoAutoResizeTextView;

public class DialogDidYouKnowMessageBindingImpl extends DialogDidYouKnowMessageBinding {
    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a bind pass is pending. hasPendingBindings reads it under the same lock that
     * invalidateAll and executeBindings use to write it.
     */
    private long mDirtyFlags;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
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

    static {
        // Maps each view id to its slot in the seven-element bindings array, with slot 0 left for
        // the root. The local and the static field point at one array, so every put below lands in
        // sViewsWithIds.
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.lay_frame, 1);
        sViewsWithIds.put(R.id.img_bg, 2);
        sViewsWithIds.put(R.id.img_close, 3);
        sViewsWithIds.put(R.id.tv_message, 4);
        sViewsWithIds.put(R.id.lay_checkbox, 5);
        sViewsWithIds.put(R.id.img_checkbox, 6);
    }

    public DialogDidYouKnowMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogDidYouKnowMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[6], (ImageView) bindings[3], (FrameLayout) bindings[5], (FrameLayout) bindings[0], (FrameLayout) bindings[1], (MidoAutoResizeTextView) bindings[4]);
        // All bits start set, and invalidateAll() below narrows them to 1.
        this.mDirtyFlags = -1L;
        this.layContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
