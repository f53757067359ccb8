/*
 * Binds a select-group row that has no variables. mapBindings gathers five slots from the root
 * according to sViewsWithIds, the private constructor casts them into the superclass fields, and
 * invalidateAll then marks the binding dirty and requests a rebind. The only state is mDirtyFlags,
 * which is read and written under the instance lock, and executeBindings clears it without writing
 * to any view.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ItemSelectGroupBindingImpl extends ItemSelectGroupBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * lay_info takes slot 1 and view_line takes slot 4. With the root in slot 0, that needs the 5
     * slots requested below.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.lay_info, 1);
        sViewsWithIds.put(R.id.img_icon, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.view_line, 4);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first executeBindings() clears the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0b1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0b0;
        }
    }

    public ItemSelectGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemSelectGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is the icon from slot 2 and the second is the info container from
        // slot 1, so argument order and slot order differ.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (com.quaretix.views.MidoTextView) bindings[3]
                , (android.view.View)bindings[4]);
        // invalidateAll() below narrows this to 0b1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since the row declares no variables.
        return false;
    }
}
