/*
 * Binds the alert preferences layout: mapBindings fills a 19-entry array from the id table, slot 0
 * the root frame and slots 1 to 18 the views, and the constructor casts each slot into the
 * matching superclass field. The layout declares no variables, includes or observed fields, so the
 * dirty mask is 1 after invalidation and 0 after executeBindings, which does no other work.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class FragmentAlertPreferencesBindingImpl extends FragmentAlertPreferencesBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each row's views get consecutive slots, e.g. 2, 3 and 4 for the default jackpot row's
        // layout, image and text. In the notification on and off rows the text comes before the
        // image, e.g. 12, 13, 14.
        sparseIntArray.put(R.id.lay_content, 1);
        sparseIntArray.put(R.id.lay_notify_jackpot_default, 2);
        sparseIntArray.put(R.id.img_notify_jackpot_default, 3);
        sparseIntArray.put(R.id.tv_notify_jackpot_default, 4);
        sparseIntArray.put(R.id.lay_notify_jackpot_above_200M, 5);
        sparseIntArray.put(R.id.img_notify_jackpot_above_200M, 6);
        sparseIntArray.put(R.id.tv_notify_jackpot_above_200M, 7);
        sparseIntArray.put(R.id.lay_notify_jackpot_above_300M, 8);
        sparseIntArray.put(R.id.img_notify_jackpot_above_300M, 9);
        sparseIntArray.put(R.id.tv_notify_jackpot_above_300M, 10);
        sparseIntArray.put(R.id.tv_did_you_know, 11);
        sparseIntArray.put(R.id.lay_notification_on, 12);
        sparseIntArray.put(R.id.tv_notification_on, 13);
        sparseIntArray.put(R.id.img_notification_on, 14);
        sparseIntArray.put(R.id.lay_notification_off, 15);
        sparseIntArray.put(R.id.tv_notification_off, 16);
        sparseIntArray.put(R.id.img_notification_off, 17);
        sparseIntArray.put(R.id.pb_loading, 18);
    }

    public FragmentAlertPreferencesBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Nineteen slots: the root plus the 18 ids put in the table above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    private FragmentAlertPreferencesBindingImpl(DataBindingComponent dataBindingComponent, View view,
            Object[] objArr) {
        // Slots are passed in the superclass parameter order, not in slot order: e.g. the first
        // image argument is imgNotificationOff from slot 17, and the last argument is the default
        // jackpot text from slot 4.
        super(dataBindingComponent, view, 0, (ImageView) objArr[17], (ImageView) objArr[14], (ImageView) objArr[6],
                (ImageView) objArr[9], (ImageView) objArr[3], (LinearLayout) objArr[1], (LinearLayout) objArr[15],
                (LinearLayout) objArr[12], (LinearLayout) objArr[5], (LinearLayout) objArr[8], (LinearLayout) objArr[2],
                (ProgressBar) objArr[18], (MidoTextView) objArr[11], (MidoTextView) objArr[16],
                (MidoTextView) objArr[13], (MidoTextView) objArr[7], (MidoTextView) objArr[10],
                (MidoTextView) objArr[4]);
        // All bits stay set until invalidateAll narrows the mask to 1.
        this.mDirtyFlags = -1;
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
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
            // The single full-rebind bit; hasPendingBindings reports true until executeBindings
            // clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No fields are observed, so outside changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; no view values are set here.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }
}
