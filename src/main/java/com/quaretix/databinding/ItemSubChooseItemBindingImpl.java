/*
 * Concrete binding for the sub-choose item layout that only locates views. The six child views are
 * found by id and the root frame by tag, and there are no variables or observed fields. Its
 * binding pass therefore does nothing beyond clearing the pending flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class ItemSubChooseItemBindingImpl extends ItemSubChooseItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // The id table gives slots 1-6, and slot 0 is the root frame, hence 7 slots in
        // mapBindings. The slot order must match the casts passed to the base constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.lay_quick_pick, 1);
        sViewsWithIds.put(R.id.tv_type, 2);
        sViewsWithIds.put(R.id.lay_item, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.img_icon, 5);
        sViewsWithIds.put(R.id.tv_description, 6);
    }

    public ItemSubChooseItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemSubChooseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // frameBackground is the root at slot 0 and is the only view whose binding tag is cleared.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (ImageView) bindings[5], (FrameLayout) bindings[3], (FrameLayout) bindings[1], (MidoTextView) bindings[6], (MidoTextView) bindings[4], (MidoTextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.frameBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 alone marks the initial pass as pending.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field change is reported as no change.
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
        // There are no variables, so every id is refused with false.
        return false;
    }
}
