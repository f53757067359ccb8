/*
 * Finds the views of a navigation layout, hands them to the abstract binding and keeps one flag
 * that says whether a rebind is still due. invalidateAll sets the flag and asks the base class to
 * rebind, executeBindings clears it, and hasPendingBindings reads it, all under the object's lock.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoLinearLayout;
import com.quaretix.views.MidoTextView;

public class ViewSubNavBarBindingImpl extends ViewSubNavBarBinding {

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static {
        // Only two ids are listed; the container needs none because mapBindings puts the root in
        // slot 0, which gives an array of 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    public ViewSubNavBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ViewSubNavBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (MidoLinearLayout) bindings[0], (MidoTextView) bindings[2]);

        this.mDirtyFlags = -1L;

        // Removes the plain tag on the root view once mapBindings has used it to fill slot 0.
        this.layNavigationBar.setTag(null);

        setRootTag(root);
        invalidateAll();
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

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
