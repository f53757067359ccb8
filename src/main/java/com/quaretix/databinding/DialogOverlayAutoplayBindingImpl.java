/*
 * Binds the autoplay overlay layout, which has only a root and one container found by id; with no
 * data to apply, the binding only tracks whether its single requested pass has run.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoPopupTransparent;

public class DialogOverlayAutoplayBindingImpl extends DialogOverlayAutoplayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final MidoPopupTransparent mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the two-slot array that mapBindings fills; slot 0 holds the root.
        sViewsWithIds.put(R.id.lay_container, 1);
    }

    public DialogOverlayAutoplayBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single flag bit for the pending pass. executeBindings() clears it and sets nothing on any view.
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

    private DialogOverlayAutoplayBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed, and only the container is handed to
        // the base class.
        super(bindingComponent, view, 0, (FrameLayout) bindings[1]);
        // The root is cast to MidoPopupTransparent and kept here, since the base class has no
        // field for it.
        this.mboundView0 = (MidoPopupTransparent) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so every id is rejected.
        return false;
    }
}
