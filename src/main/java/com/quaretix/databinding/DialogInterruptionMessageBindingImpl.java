/*
 * Binds the interruption-message dialog layout, which carries no variables and no expressions. The
 * class only locates views and keeps the dirty-flag bookkeeping the base class expects.
 * mapBindings fills an 8-slot array with the root in slot 0, and the constructor passes the slots
 * to the superclass fields.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogInterruptionMessageBindingImpl extends DialogInterruptionMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the array slot the constructor casts. Slots 1 to 7 are found by id, and
        // slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quaretix.R.id.lay_container_image, 1);
        sViewsWithIds.put(com.quaretix.R.id.img_background, 2);
        sViewsWithIds.put(com.quaretix.R.id.pb_loading, 3);
        sViewsWithIds.put(com.quaretix.R.id.bt_action, 4);
        sViewsWithIds.put(com.quaretix.R.id.lay_container_text, 5);
        sViewsWithIds.put(com.quaretix.R.id.icLogoVerify, 6);
        sViewsWithIds.put(com.quaretix.R.id.tv_description, 7);
    }
    private long mDirtyFlags = -1L;

    public DialogInterruptionMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogInterruptionMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields nothing in this layout is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.quaretix.views.MidoButton) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.quaretix.views.MidoPopupTransparent) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[3]
            , (com.quaretix.views.MidoTextView) bindings[7]
            );
        // Clears the binding tag that mapBindings read from the root view.
        this.layContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. It only makes hasPendingBindings report true until the
                // next pass.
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
        // A pass has nothing to write to the views, so it only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
