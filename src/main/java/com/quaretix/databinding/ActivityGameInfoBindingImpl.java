/*
 * Finds the four views of one layout and passes them to the parent. sViewsWithIds maps four ids to
 * slots 1 to 4, and mapBindings fills a 5-slot array whose slot 0 is the root ConstraintLayout.
 * The private constructor casts each slot into its field. With no variables, a rebind only clears
 * a dirty flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.quaretix.R;

public class ActivityGameInfoBindingImpl extends ActivityGameInfoBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // toolbar sits in slot 1 but is the last constructor argument, so bindings[1] is passed
        // fourth below.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.bt_toolbar_back, 2);
        sViewsWithIds.put(R.id.titleGameInfo, 3);
        sViewsWithIds.put(R.id.lvInfo, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGameInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityGameInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.quaretix.views.MidoTextView) bindings[3]
            , (com.quaretix.views.MidoConstraintLayout) bindings[1]
            );
        // The cast requires the layout's root to be a ConstraintLayout; it is kept privately
        // because the parent has no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks one pending rebind, which hasPendingBindings reports until executeBindings
                // resets the flag.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observed fields exist, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to evaluate, so a rebind only clears the flag.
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
