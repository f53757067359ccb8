/*
 * Builds the binding for the contact detail layout by locating its views and handing them to the
 * base class, with nothing to keep up to date afterwards. The seven named views are found through
 * sViewsWithIds, and slot 0 holds the layContainer view, whose tag is cleared after mapping.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.RoundImageAvatar;

/**
 * Binding for a layout with no binding expressions. It only exposes the views: nothing is observed
 * and executeBindings() has nothing to write.
 */
public class ActivityContactDetailBindingImpl extends ActivityContactDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fixed slots 1 to 7 for the views with ids. The constructor casts each slot to the type that
     * the base class constructor expects, so these numbers must match its argument order.
     */
    private static final SparseIntArray sViewsWithIds;
    // 1: full rebind
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layBack, 1);
        sViewsWithIds.put(R.id.img_round_avatar, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.bt_done, 5);
        sViewsWithIds.put(R.id.layoutOverlay, 6);
        sViewsWithIds.put(R.id.bt_close, 7);
    }

    public ActivityContactDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityContactDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed slots, since this layout reads no LiveData or observable fields.
        super(bindingComponent, root, 0, (MidoButton) bindings[7], (MidoButton) bindings[5], (RoundImageAvatar) bindings[2], (LinearLayout) bindings[1], (FrameLayout) bindings[0], (LinearLayout) bindings[6], (RecyclerView) bindings[4], (MidoTextView) bindings[3]);
        mDirtyFlags = -1L;
        layContainer.setTag(null);
        setRootTag(root);
        // Sets bit 1 and requests a pass. executeBindings only clears the bit, after which
        // hasPendingBindings reports false.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, and executeBindings() just clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are ever registered, so no change can schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }
}
