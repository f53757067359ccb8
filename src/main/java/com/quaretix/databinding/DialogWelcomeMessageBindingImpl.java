/*
 * Concrete binding for the welcome message dialog. The public constructor maps nine views by id,
 * and the private one casts them into the parent's fields and marks the binding for a rebind. The
 * binding has no variables and observes nothing. So setVariable() rejects every id,
 * onFieldChange() ignores every change, and executeBindings() only clears the dirty flags.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

public class DialogWelcomeMessageBindingImpl extends DialogWelcomeMessageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // Slot 0 is the root popup and the eight ids take slots 1–8, which gives the nine entries
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_container, 1);
        sViewsWithIds.put(R.id.lay_background, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.img_close, 4);
        sViewsWithIds.put(R.id.tv_body, 5);
        sViewsWithIds.put(R.id.tv_bottom, 6);
        sViewsWithIds.put(R.id.clover, 7);
        sViewsWithIds.put(R.id.bt_action, 8);
    }

    public DialogWelcomeMessageBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings() pass zeroes the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // The super call registers zero observed fields, so there is never a change to act on.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    private DialogWelcomeMessageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Arguments follow the parent constructor's order, so slot 8 becomes btAction and slot 3
        // becomes tvTitle. tvTitle, tvBody and tvBottom share a type, so a wrong order would swap
        // them with no cast error.
        super(bindingComponent, view, 0, (MidoButton) objArr[8], (ImageView) objArr[7], (ImageView) objArr[4], (MidoPopupBackground) objArr[2], (FrameLayout) objArr[1], (MidoPopupTransparent) objArr[0], (MidoTextView) objArr[5], (MidoTextView) objArr[6], (MidoTextView) objArr[3]);
        // Every bit is dirty at first, and invalidateAll() below narrows the flags to 1.
        this.mDirtyFlags = -1L;
        // layRoot is slot 0, the root itself. Its tag is cleared before setRootTag() records this
        // binding on the root.
        this.layRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, since this binding holds no variables.
        return false;
    }
}
