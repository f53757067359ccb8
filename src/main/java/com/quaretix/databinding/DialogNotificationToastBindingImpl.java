/*
 * Finds every view of the notification toast layout and hands it to the base class, but binds no
 * data: no variable is accepted, nothing is observed, and executeBindings only clears the pending
 * flag. The single flag bit exists so that hasPendingBindings reports true until the first pass,
 * which the constructor requests through invalidateAll, has run.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.InitialsView;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;
import com.pkmmte.view.CircularImageView;

public class DialogNotificationToastBindingImpl extends DialogNotificationToastBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final MidoPopupTransparent mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Thirteen views are found by id at slots 1 to 13, and slot 0 holds the root element that
        // the private constructor casts.
        sViewsWithIds.put(R.id.lay_container, 1);
        sViewsWithIds.put(R.id.lay_background, 2);
        sViewsWithIds.put(R.id.layout_image, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.imageViewResLarge, 5);
        sViewsWithIds.put(R.id.imageSmallView, 6);
        sViewsWithIds.put(R.id.imageSmallNotCircleView, 7);
        sViewsWithIds.put(R.id.textViewTitle, 8);
        sViewsWithIds.put(R.id.textViewContent, 9);
        sViewsWithIds.put(R.id.lay_close, 10);
        sViewsWithIds.put(R.id.lay_button, 11);
        sViewsWithIds.put(R.id.bt_secondary, 12);
        sViewsWithIds.put(R.id.bt_primary, 13);
    }

    public DialogNotificationToastBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 14 is the array size: the root plus the thirteen views found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to apply. Clearing the flag makes hasPendingBindings() report false afterwards.
            this.mDirtyFlags = 0L;
        }
    }

    private DialogNotificationToastBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The array slots are reordered into the base constructor's parameter order; for example,
        // slot 13 (bt_primary) goes first and slot 8 (textViewTitle) goes last.
        super(bindingComponent, view, 0, (MidoButton) bindings[13], (MidoButton) bindings[12], (ImageView) bindings[7], (CircularImageView) bindings[6], (InitialsView) bindings[4], (ImageView) bindings[5], (MidoPopupBackground) bindings[2], (LinearLayout) bindings[11], (RelativeLayout) bindings[10], (FrameLayout) bindings[1], (RelativeLayout) bindings[3], (MidoTextView) bindings[9], (MidoTextView) bindings[8]);
        this.mboundView0 = (MidoPopupTransparent) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so every call reports false and changes nothing.
        return false;
    }
}
