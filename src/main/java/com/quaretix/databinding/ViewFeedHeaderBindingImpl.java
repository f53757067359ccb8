/*
 * Binds a feed-header layout rooted in a custom linear layout, with three id'd children and no
 * variables. mapBindings fills a four-slot array, and the private constructor casts the slots to
 * fields. invalidateAll marks a pending pass, which executeBindings completes by clearing the
 * flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewFeedHeaderBindingImpl extends ViewFeedHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids take slots 1 to 3 in layout order, so img_help is slot 3 even though its field is
        // passed second.
        sViewsWithIds.put(R.id.img_avatar, 1);
        sViewsWithIds.put(R.id.tv_status, 2);
        sViewsWithIds.put(R.id.img_help, 3);
    }
    // views
    @NonNull
    private final com.quaretix.views.MidoLinearLayout rootView;
    private long mDirtyFlags = -1L;

    public ViewFeedHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewFeedHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: imgAvatar comes from slot 1, imgHelp from
        // slot 3 and tvStatus from slot 2.
        super(bindingComponent, root, 0
            , (com.quaretix.views.InitialsView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.quaretix.views.MidoTextView) bindings[2]
            );
        this.rootView = (com.quaretix.views.MidoLinearLayout) bindings[0];
        this.rootView.setTag(null);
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
        // Reads the flag under the same lock that invalidateAll and executeBindings use, so the
        // answer reflects the latest write from any thread.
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
