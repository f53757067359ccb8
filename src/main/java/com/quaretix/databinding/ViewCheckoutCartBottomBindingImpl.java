/*
 * Binds a cart-bottom layout whose root is a LinearLayout with two id'd children and no variables.
 * mapBindings fills a three-slot array, with the root in slot 0, bt_checkout in 1 and lay_logo in
 * 2. The private constructor casts those slots into the parent's fields, and invalidateAll marks
 * the binding dirty so the first executeBindings only resets the flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewCheckoutCartBottomBindingImpl extends ViewCheckoutCartBottomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bt_checkout, 1);
        sViewsWithIds.put(R.id.lay_logo, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootView;
    private long mDirtyFlags = -1L;

    public ViewCheckoutCartBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewCheckoutCartBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quaretix.views.MidoCheckoutButton) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout placed on the root for mapBindings to find it. setRootTag then
        // stores this binding on the root so it can be looked up from the view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Called last, so the dirty flag and the rebind request come after every view field is
        // assigned.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no variables there is nothing to push into views. Clearing the flag under the lock
        // just makes hasPendingBindings report false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
