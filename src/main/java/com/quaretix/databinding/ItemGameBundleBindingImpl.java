/*
 * Fills the ItemGameBundleBinding fields from an inflated item_game_bundle view tree and runs an
 * empty binding cycle. mapBindings gathers the root and four id-tagged views into a five-slot
 * array, and the private constructor casts and forwards them. invalidateAll then schedules a pass,
 * but executeBindings only resets mDirtyFlags, because no variable or observable is bound.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.WheelItemView;

public class ItemGameBundleBindingImpl extends ItemGameBundleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_icon, 1);
        sViewsWithIds.put(R.id.lay_content, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_number_ticket, 4);
    }

    public ItemGameBundleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGameBundleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameters, not slot order. Slot 0, the root, becomes
        // layoutItemGame as a WheelItemView, and slot 3 (tv_title) goes last as tvTitle. A view of
        // another type at one of these ids makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (WheelItemView) bindings[0]
            , (MidoTextView) bindings[4]
            , (MidoAutoResizeTextView) bindings[3]
            );
        this.layoutItemGame.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at creation, so the next frame runs executeBindings once.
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
            // Flags start at 0xffffffffffffffffL and invalidateAll sets them to 1. Both are
            // nonzero, so this returns true until executeBindings zeroes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers a local field count of 0, so a change callback never asks for a
        // rebind.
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
