/*
 * Concrete binding for the expandable item row. It maps three views: the row LinearLayout as the
 * root at slot 0, the title at slot 1 and the icon at slot 2. It then schedules a single pass.
 * With no variables or observed fields, hasPendingBindings() stays false after that pass until
 * invalidateAll() is called again.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class ItemAdvancePlayExpandBindingImpl extends ItemAdvancePlayExpandBinding {

    // Fields
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.img_icon, 2);
    }

    public ItemAdvancePlayExpandBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the root plus the two ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    // Main constructor
    private ItemAdvancePlayExpandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icon (slot 2) is passed before the row (slot 0) and the title (slot 1), following
        // the parent's parameter order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[0]
                , (MidoTextView) bindings[1]
        );
        this.layItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Keeps hasPendingBindings() true until executeBindings() clears the flags.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so changes are never handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }
}
