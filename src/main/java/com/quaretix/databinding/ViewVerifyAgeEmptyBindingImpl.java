/*
 * Binds the empty age verification layout and the header layout included in it, with no data
 * variables of its own. The constructor resolves the views and the header binding through
 * mapBindings, registers the header as a contained binding, then invalidates both. Pending checks,
 * invalidation and execution all forward to the header, so it rebinds together with this layout.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewVerifyAgeEmptyBindingImpl extends ViewVerifyAgeEmptyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits in the root (slot 0) and its binding goes to slot 1. The array holds 4
        // slots: root, header, loading frame and progress bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_verify_age_header"},
            new int[] {1},
            new int[] {R.layout.view_verify_age_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_loading, 2);
        sViewsWithIds.put(R.id.pb_loading, 3);
    }

    public ViewVerifyAgeEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewVerifyAgeEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            );
        this.layContainer.setTag(null);
        // Must be assigned before invalidateAll below, which calls viewHeader.invalidateAll() and
        // would otherwise throw NullPointerException.
        this.viewHeader = (com.quaretix.databinding.ViewVerifyAgeHeaderBinding) bindings[1];
        setContainedBinding(this.viewHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        viewHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending bindings in the header count as pending here, even when this layout's own flags
        // are clear.
        if (viewHeader.hasPendingBindings()) {
            return true;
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
        // Runs the header's pending bindings as part of this pass.
        executeBindingsOn(viewHeader);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // binding of the included header layout
    private final com.quaretix.databinding.ViewVerifyAgeHeaderBinding viewHeader;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
