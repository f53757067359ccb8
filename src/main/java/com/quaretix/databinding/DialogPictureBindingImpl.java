/*
 * Locates the picture dialog's views in the inflated layout and exposes them through
 * DialogPictureBinding, without binding any data. The root MidoPopupTransparent sits in slot 0 and
 * the seven named views in slots 1 to 7. The dirty-flag methods only track whether the single
 * invalidate bit is pending; executeBindings clears it and writes nothing to the views.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class DialogPictureBindingImpl extends DialogPictureBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The seven view ids take slots 1 to 7 and the root takes slot 0, so mapBindings is asked
        // for 8 entries.
        sViewsWithIds.put(R.id.lay_container, 1);
        sViewsWithIds.put(R.id.textViewDialogMessage, 2);
        sViewsWithIds.put(R.id.lay_clear, 3);
        sViewsWithIds.put(R.id.buttonDialogClearPicture, 4);
        sViewsWithIds.put(R.id.buttonDialogTakePicture, 5);
        sViewsWithIds.put(R.id.buttonDialogChooseExisting, 6);
        sViewsWithIds.put(R.id.buttonDialogCancel, 7);
    }
    // views
    private final com.quaretix.views.MidoPopupTransparent mboundView0;

    public DialogPictureBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.quaretix.views.MidoButton) bindings[7]
            , (com.quaretix.views.MidoButton) bindings[6]
            , (com.quaretix.views.MidoButton) bindings[4]
            , (com.quaretix.views.MidoButton) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.quaretix.views.MidoTextView) bindings[2]
            );
        this.mboundView0 = (com.quaretix.views.MidoPopupTransparent) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind. The pass only clears the bit, after which
        // hasPendingBindings reports false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected.
        return false;
    }
}
