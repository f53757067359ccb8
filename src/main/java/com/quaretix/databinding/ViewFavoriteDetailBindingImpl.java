/*
 * Binds a favorite-detail layout whose root LinearLayout is itself exposed as layContent, so no
 * separate rootView field is kept. mapBindings fills a seven-slot array holding the root plus six
 * ids, and the private constructor casts the slots into the parent's fields. invalidateAll marks
 * one pending pass, which only clears the dirty flag because the layout has no variables.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewFavoriteDetailBindingImpl extends ViewFavoriteDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root, so these six ids take slots 1 to 6 and mapBindings needs an array of
        // 7.
        sViewsWithIds.put(R.id.tv_error, 1);
        sViewsWithIds.put(R.id.ed_favorite_name, 2);
        sViewsWithIds.put(R.id.tv_favorite_number, 3);
        sViewsWithIds.put(R.id.bt_save, 4);
        sViewsWithIds.put(R.id.bt_add_to_favorite, 5);
        sViewsWithIds.put(R.id.bt_remove, 6);
    }
    private long mDirtyFlags = -1L;

    public ViewFavoriteDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewFavoriteDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // layContent receives slot 0, the root, which is why the root's tag is cleared through
        // layContent below.
        super(bindingComponent, root, 0
            , (com.quaretix.views.MidoButton) bindings[5]
            , (com.quaretix.views.MidoButton) bindings[6]
            , (com.quaretix.views.MidoButton) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.quaretix.views.MidoTextView) bindings[1]
            , (com.quaretix.views.MidoTextView) bindings[3]
            );
        // Clears the layout tag on the root through layContent, then setRootTag attaches this
        // binding to the root view.
        this.layContent.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
