/*
 * Resolves the game selection dialog row into the base class fields and binds no variables.
 * mapBindings fills three slots, with the root at 0 and the two listed ids at 1 and 2, and the
 * private constructor casts them in that order. The dirty flag is the only state, and
 * executeBindings just clears it.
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

public class ItemGameSelectionDialogBindingImpl extends ItemGameSelectionDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imageViewItemGame, 1);
        sparseIntArray.put(R.id.textViewGameTitle, 2);
    }

    public ItemGameSelectionDialogBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Three slots: the two ids from the table plus the root LinearLayout at 0, which becomes
        // layoutItemGame.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ItemGameSelectionDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[1], (LinearLayout) bindings[0], (MidoTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        // Clears the tag on the root, which here is layoutItemGame itself, before setRootTag ties
        // this binding to the view.
        this.layoutItemGame.setTag(null);
        setRootTag(view);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs once.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
