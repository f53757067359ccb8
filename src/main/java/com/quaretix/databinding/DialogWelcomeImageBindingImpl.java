/*
 * Binds the welcome image dialog without any variables or observed data. It finds six views once
 * and hands five of them to the parent binding. The root popup is kept in its own field. The
 * public constructor maps views by id into an array, and the private one casts the array slots and
 * calls invalidateAll(). A rebind only clears mDirtyFlags, so hasPendingBindings() stays true from
 * construction until the first executeBindings() pass.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupTransparent;

public class DialogWelcomeImageBindingImpl extends DialogWelcomeImageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final MidoPopupTransparent mboundView0;
    private long mDirtyFlags;

    static {
        // Slot 0 is the root and the five ids take slots 1–5, which is why mapBindings is asked
        // for six entries.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.lay_container, 1);
        sViewsWithIds.put(R.id.img_background, 2);
        sViewsWithIds.put(R.id.pb_loading, 3);
        sViewsWithIds.put(R.id.img_close, 4);
        sViewsWithIds.put(R.id.bt_action, 5);
    }

    public DialogWelcomeImageBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Always false, because the super call registers zero observed fields, so no change can
        // arrive here.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    private DialogWelcomeImageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Arguments follow the parent constructor's order: slot 5 is the button, slots 2 and 4 are
        // the image views, slot 1 is the frame and slot 3 is the progress bar.
        super(bindingComponent, view, 0, (MidoButton) objArr[5], (ImageView) objArr[2], (ImageView) objArr[4], (FrameLayout) objArr[1], (ProgressBar) objArr[3]);
        // Every bit starts dirty, and invalidateAll() then narrows the flags to the single bit 1.
        this.mDirtyFlags = -1L;
        MidoPopupTransparent midoPopupTransparent = (MidoPopupTransparent) objArr[0];
        this.mboundView0 = midoPopupTransparent;
        midoPopupTransparent.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every id, because this binding holds no variables.
        return false;
    }
}
