/*
 * Binds a recent-item row that has no variables. mapBindings fills a four-slot array with the root
 * and the three ids listed in sViewsWithIds, the constructor casts the slots into the superclass
 * fields, and invalidateAll flags a first rebind. executeBindings only resets mDirtyFlags, which
 * all three flag methods guard with the instance lock.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ItemRecentBindingImpl extends ItemRecentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three ids in slots 1 to 3, plus the root in slot 0, give the count of 4 used in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.img_check, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.img_favorite, 3);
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
            // Replaces the value set in the constructor; 0b1 is the only bit used.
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

    public ItemRecentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemRecentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // imgFavorite is the second argument and reads slot 3, not slot 2, because the put order
        // places tv_title at 2.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (com.quaretix.views.MidoTextView)bindings[2]);
        // invalidateAll() below narrows this to 0b1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
