/*
 * Binds the add-friend layout without variables or observed data. The public constructor maps
 * seven views, the root by position and six by id, and the private one casts them into the
 * parent's fields. executeBindings() only clears the flags, so text, clicks and list content for
 * these views are not handled by this binding.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public class FragmentAddFriendBindingImpl extends FragmentAddFriendBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The root LinearLayout is slot 0 and the six ids take slots 1–6, which gives mapBindings
        // its count of seven.
        sparseIntArray.put(R.id.ed_first_name, 1);
        sViewsWithIds.put(R.id.ed_last_name, 2);
        sViewsWithIds.put(R.id.ed_phone_number, 3);
        sViewsWithIds.put(R.id.tv_phone_type, 4);
        sViewsWithIds.put(R.id.buttonAdd, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    public FragmentAddFriendBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until the first executeBindings() pass zeroes the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, since executeBindings() has no values to choose by mask.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    private FragmentAddFriendBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (MidoButton) objArr[5], (EditText) objArr[1], (EditText) objArr[2], (EditText) objArr[3], (LinearLayout) objArr[0], (RecyclerView) objArr[6], (MidoTextView) objArr[4]);
        // Starts with every bit dirty. invalidateAll() below narrows the flags to 1, and the first
        // pass clears them.
        this.mDirtyFlags = -1L;
        // layRootContainer is slot 0, the root itself, and its tag is cleared before setRootTag()
        // records this binding.
        this.layRootContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // The super call registers zero observed fields, so this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
