/*
 * Connects a login header layout to the parent's eight view fields. mapBindings fills a nine-slot
 * array: the root RelativeLayout at slot 0 and eight id-matched views at slots 1 to 8. The
 * constructor casts and reorders these into the parent's field order. The root has no parent field
 * and is kept privately as mboundView0. No variables are bound, so a rebind just resets the dirty
 * flag.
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
import com.quaretix.views.MidoTextView;

public class BaseLoginBindingImpl extends BaseLoginBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table's order, which differs from field order; the parent's first
        // field, iconDeepLink, is slot 6.
        sViewsWithIds.put(R.id.lay_logo, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.layAvatar, 3);
        sViewsWithIds.put(R.id.layProfile, 4);
        sViewsWithIds.put(R.id.loginProfilePicture, 5);
        sViewsWithIds.put(R.id.iconDeepLink, 6);
        sViewsWithIds.put(R.id.tvSenderOfDeepLink, 7);
        sViewsWithIds.put(R.id.tvTerms, 8);
    }
    // views
    private final RelativeLayout mboundView0;

    public BaseLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus the eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BaseLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: tvSenderOfDeepLink comes from bindings[7], tvTerms from
        // bindings[8] and tvTitle from bindings[2], since those three fields are last in
        // alphabetical order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[3]
            , (LinearLayout) bindings[1]
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[5]
            , (MidoTextView) bindings[7]
            , (MidoTextView) bindings[8]
            , (MidoTextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root is found only to clear its tag; nothing else here refers to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value so that later executeBindings calls start
                // from a single known bit.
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
        // Clearing the flag is the whole binding pass, because no variable values need copying
        // into views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells callers that no variable with this id exists in this binding.
        return false;
    }
}
