/*
 * Resolves the views of the four-option layout into the fields of FragmentMegaPowerBinding and
 * performs no data binding of its own. The constructor maps the root into slot 0 and fourteen
 * views with ids into slots 1 to 14, casts each slot to its field type and triggers one empty
 * pass. executeBindings, onFieldChange and setVariable have nothing to bind, so a pass only clears
 * the dirty flags.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class FragmentMegaPowerBindingImpl extends FragmentMegaPowerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array. Example: R.id.tv_default_option is slot
        // 13, which the constructor casts to MidoTextView and passes as tvDefaultOption.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_content, 1);
        sViewsWithIds.put(R.id.lay_megaplier_option, 2);
        sViewsWithIds.put(R.id.img_megaplier_option, 3);
        sViewsWithIds.put(R.id.tv_megaplier_option, 4);
        sViewsWithIds.put(R.id.lay_power_play_option, 5);
        sViewsWithIds.put(R.id.img_power_play_option, 6);
        sViewsWithIds.put(R.id.tv_power_play_option, 7);
        sViewsWithIds.put(R.id.lay_megaplier_power_play_option, 8);
        sViewsWithIds.put(R.id.img_megaplier_power_play_option, 9);
        sViewsWithIds.put(R.id.tv_megaplier_power_play_option, 10);
        sViewsWithIds.put(R.id.lay_default_option, 11);
        sViewsWithIds.put(R.id.img_default_option, 12);
        sViewsWithIds.put(R.id.tv_default_option, 13);
        sViewsWithIds.put(R.id.pb_loading, 14);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMegaPowerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0 plus the fourteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMegaPowerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[14]
            , (com.quaretix.views.MidoTextView) bindings[13]
            , (com.quaretix.views.MidoTextView) bindings[4]
            , (com.quaretix.views.MidoTextView) bindings[10]
            , (com.quaretix.views.MidoTextView) bindings[7]
            );
        // The root FrameLayout has no public field; only its mapping tag is cleared.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit. It keeps hasPendingBindings() true until the next pass runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all a pass does, and it turns hasPendingBindings() false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts at -1, so the binding reads as pending until invalidateAll narrows it to 0x1 and a
     * pass clears it.
     */
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id.
        return false;
    }
}
