/*
 * Maps an inflated age-verification layout onto the parent's eleven view fields. mapBindings fills
 * an eleven-slot array from the root and ten id-matched views. The constructor then casts each
 * slot to its expected view type and passes them to the parent in field order. The root
 * FrameLayout at slot 0 becomes layContainer. There are no bound variables, so the dirty flag only
 * records whether invalidateAll has run since the last executeBindings.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.verifyage.VerifyAgeEmptyView;
import com.quaretix.views.verifyage.VerifyAgeFailureView;
import com.quaretix.views.verifyage.VerifyAgeIntroduceView;
import com.quaretix.views.verifyage.VerifyAgeScanView;
import com.quaretix.views.verifyage.VerifyAgeStep1View;
import com.quaretix.views.verifyage.VerifyAgeStep2View;
import com.quaretix.views.verifyage.VerifyAgeSubmitPhotoSuccessView;

public class ActivityVerifyAgeBindingImpl extends ActivityVerifyAgeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table's order, which is neither layout order nor field order; img_back
        // comes last, at 10.
        sViewsWithIds.put(R.id.img_background, 1);
        sViewsWithIds.put(R.id.lay_parent, 2);
        sViewsWithIds.put(R.id.verify_age_introduce, 3);
        sViewsWithIds.put(R.id.verify_age_step1, 4);
        sViewsWithIds.put(R.id.verify_age_step2, 5);
        sViewsWithIds.put(R.id.verify_age_scan, 6);
        sViewsWithIds.put(R.id.verify_age_failure, 7);
        sViewsWithIds.put(R.id.verify_age_submit_photo_success, 8);
        sViewsWithIds.put(R.id.verify_age_empty, 9);
        sViewsWithIds.put(R.id.img_back, 10);
    }

    public ActivityVerifyAgeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root plus the ten ids above. Any id not found in the inflated tree
        // leaves its slot null, and the matching field stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityVerifyAgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: imgBack, the parent's first parameter, is read from
        // bindings[10]; imgBackground, the second, from bindings[1]; layContainer, the third, from
        // the root at bindings[0].
        super(bindingComponent, root, 0
            , (ImageView) bindings[10]
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[0]
            , (FrameLayout) bindings[2]
            , (VerifyAgeEmptyView) bindings[9]
            , (VerifyAgeFailureView) bindings[7]
            , (VerifyAgeIntroduceView) bindings[3]
            , (VerifyAgeScanView) bindings[6]
            , (VerifyAgeStep1View) bindings[4]
            , (VerifyAgeStep2View) bindings[5]
            , (VerifyAgeSubmitPhotoSuccessView) bindings[8]
            );
        // The root is exposed as layContainer, so its tag is cleared through that field instead of
        // a private one.
        this.layContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the whole binding stale; no per-variable bits are needed.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because invalidateAll in the
            // constructor sets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes are never reported as needing a rebind.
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
        return false;
    }
}
