/*
 * Binds a layout whose root is a shadow layout with five id'd child views, and which declares no
 * data variables. The public constructor has mapBindings collect the root and the views listed in
 * sViewsWithIds into a six-slot array. The private constructor casts those slots into the parent's
 * fields. invalidateAll then marks the binding dirty, so the first executeBindings only has to
 * clear the flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewCheckoutButtonBindingImpl extends ViewCheckoutButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to a slot in the bindings array. Slot 0 is reserved for the root, so these
        // ids take slots 1 to 5 and the array size passed to mapBindings is 6.
        sViewsWithIds.put(R.id.frame_button, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.frame_ticket, 3);
        sViewsWithIds.put(R.id.img_icon, 4);
        sViewsWithIds.put(R.id.tv_number, 5);
    }
    // views
    @NonNull
    private final app.mosn.zdepthshadowlayout.ZDepthShadowLayout rootView;
    /**
     * -1L sets every bit, so the binding reports pending work from construction until
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ViewCheckoutButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewCheckoutButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so tv_title
        // from slot 2 is passed last.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.quaretix.views.MidoAutoResizeTextView) bindings[5]
            , (com.quaretix.views.MidoAutoResizeTextView) bindings[2]
            );
        this.rootView = (app.mosn.zdepthshadowlayout.ZDepthShadowLayout) bindings[0];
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
