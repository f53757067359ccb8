/*
 * Binds the winning number layout, which has no data variables. The constructor resolves the nine
 * views through the id table, passes them to the base class and starts a rebind. Binding only
 * clears mDirtyFlags, so no view is set from here.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewTicketWinningNumberBindingImpl extends ViewTicketWinningNumberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_number, 1);
        sViewsWithIds.put(R.id.tv_winning_number_1, 2);
        sViewsWithIds.put(R.id.tv_winning_number_2, 3);
        sViewsWithIds.put(R.id.tv_winning_number_3, 4);
        sViewsWithIds.put(R.id.tv_winning_number_4, 5);
        sViewsWithIds.put(R.id.tv_winning_number_5, 6);
        sViewsWithIds.put(R.id.tv_winning_number_6, 7);
        sViewsWithIds.put(R.id.tv_description, 8);
    }

    public ViewTicketWinningNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewTicketWinningNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match its slot above: the root layWinningNumber is slot 0 and
        // layNumber is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.quaretix.views.MidoAutoResizeTextView) bindings[8]
            , (com.quaretix.views.MidoTextView) bindings[2]
            , (com.quaretix.views.MidoTextView) bindings[3]
            , (com.quaretix.views.MidoTextView) bindings[4]
            , (com.quaretix.views.MidoTextView) bindings[5]
            , (com.quaretix.views.MidoTextView) bindings[6]
            , (com.quaretix.views.MidoTextView) bindings[7]
            );
        this.layWinningNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and executeBindings sets it back to zero.
                mDirtyFlags = 0x2L;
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
        // The local field count is 0, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }
}
