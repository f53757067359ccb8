/*
 * Binds the share link layout: mapBindings fills a five-entry array from the id table, and the
 * constructor casts each slot into the superclass fields. The layout has no included layouts,
 * variables or observed fields, so the dirty mask holds either the full-rebind bit 1 or zero.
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
import com.quaretix.views.MidoTextView;

public class FragmentAdminOfferShareLinkBindingImpl extends FragmentAdminOfferShareLinkBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    static {
        // The root takes slot 0; these ids take slots 1 to 4.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_share_confetti, 1);
        sparseIntArray.put(R.id.tv_description, 2);
        sparseIntArray.put(R.id.tv_link, 3);
        sparseIntArray.put(R.id.bt_share, 4);
    }

    public FragmentAdminOfferShareLinkBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Five slots: the root plus the four views put in the id table.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private FragmentAdminOfferShareLinkBindingImpl(DataBindingComponent dataBindingComponent, View view,
            Object[] objArr) {
        // Argument order differs from slot order: the button in slot 4 comes first, then slots 1,
        // 2 and 3.
        super(dataBindingComponent, view, 0, (MidoButton) objArr[4], (ImageView) objArr[1], (MidoTextView) objArr[2],
                (MidoTextView) objArr[3]);
        // All bits stay set until invalidateAll replaces them with 1.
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
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings, which here only clears the mask.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
