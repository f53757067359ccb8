/*
 * Concrete binding for the intro rating item. The root FrameLayout is slot 0, and the view with id
 * img_item is slot 1, which is passed to the parent as imgItem. No data is bound, so
 * executeBindings only clears the dirty flag that invalidateAll sets in the constructor.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ItemIntroRatingBindingImpl extends ItemIntroRatingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static  {
        // The slot number must match the bindings index read in the private constructor.
        sViewsWithIds.put(R.id.img_item, 1);
    }
    // views
    private final FrameLayout mboundView0;

    public ItemIntroRatingBindingImpl(DataBindingComponent divBindingComponent, View root) {
        // Two slots: the root at 0 and img_item at 1.
        this(divBindingComponent, root, ViewDataBinding.mapBindings(divBindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemIntroRatingBindingImpl(DataBindingComponent divBindingComponent, View root, Object[] bindings) {
        super(divBindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root's tag is cleared; img_item is located by its id rather than a marker tag.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since the only pending work is the empty bind pass.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // ------------- executeBindings ---------------
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag lets hasPendingBindings return false after the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
