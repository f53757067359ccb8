/*
 * Binds a dialog layout that takes no variables and observes nothing. The constructor finds four
 * views with mapBindings, passes three to the superclass and keeps the root privately, then calls
 * invalidateAll. Bind passes only clear the dirty flag, and setVariable rejects every id, so the
 * views keep whatever the layout gives them.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class DialogFutureDrawInfoBindingImpl extends DialogFutureDrawInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These ids fill slots 1 to 3 of the four-slot bindings array. Slot 0 is the root, stored
        // in mboundView0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_description, 2);
        sViewsWithIds.put(R.id.bt_action, 3);
    }
    // views
    private final com.quaretix.views.MidoPopupTransparent mboundView0;

    public DialogFutureDrawInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogFutureDrawInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quaretix.views.MidoButton) bindings[3]
            , (com.quaretix.views.MidoTextView) bindings[2]
            , (com.quaretix.views.MidoTextView) bindings[1]
        );
        this.mboundView0 = (com.quaretix.views.MidoPopupTransparent) bindings[0];
        // The root's tag is cleared once mapBindings has read it. setRootTag on the next line then
        // links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No bit is ever tested, so this value matters only to hasPendingBindings until the
            // next pass clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout defines no variable ids, so every call returns false.
        return false;
    }
}
