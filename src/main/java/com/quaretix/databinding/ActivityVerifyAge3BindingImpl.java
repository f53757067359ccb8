/*
 * Finds the navigation frame and its two images in an age-verification layout and passes them to
 * the parent. The root LinearLayout at slot 0 has no parent field, so it is kept here in
 * mboundView0. Because no variables are declared, a rebind only clears the dirty flag, and
 * hasPendingBindings is true only between invalidateAll and the next executeBindings.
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

public class ActivityVerifyAge3BindingImpl extends ActivityVerifyAge3Binding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The frame gets slot 1 and the two images slots 2 and 3; the constructor uses these
        // numbers to pick each view.
        sViewsWithIds.put(R.id.lay_nav, 1);
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.img_logo, 3);
    }
    // views
    private final LinearLayout mboundView0;

    public ActivityVerifyAge3BindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityVerifyAge3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The frame at slot 1 is passed last, after the images at slots 2 and 3, to match the
        // parent's parameter order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is found but not exposed; clearing its tag and wrapping it with setRootTag are
        // the only uses here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock so a concurrent hasPendingBindings sees the new value.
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
        // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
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
