/*
 * Maps the region-purchase-disable dialog's root and its six id-listed views into
 * DialogRegionPurchaseDisableBinding. The constructor fills a 7-slot array with mapBindings, casts
 * each slot to its view type and marks the binding dirty. The view handles then stay fixed for the
 * life of the binding.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

/**
 * A binding with no variables, so it only maps views. Its only dirty state is bit 0x1, which executeBindings()
 * clears.
 */
public class DialogRegionPurchaseDisableBindingImpl extends DialogRegionPurchaseDisableBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 come from these ids, and slot 0 is the root found by its tag, which makes
        // the 7 passed to mapBindings.
        sViewsWithIds.put(R.id.lay_container, 1);
        sViewsWithIds.put(R.id.lay_background, 2);
        sViewsWithIds.put(R.id.img_icon, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.bt_primary, 6);
    }
    // views
    private final MidoPopupTransparent mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public DialogRegionPurchaseDisableBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogRegionPurchaseDisableBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        // The slots are passed in the order of the base constructor's parameters, not in slot
        // order: 6, 3, 2, 1, 5, 4.
        super(bindingComponent, _root, 0
            , (MidoButton) bindings[6]
            , (ImageView) bindings[3]
            , (MidoPopupBackground) bindings[2]
            , (FrameLayout) bindings[1]
            , (MidoTextView) bindings[5]
            , (MidoTextView) bindings[4]
            );
        // The root is held only here and its binding tag is cleared before setRootTag stores this
        // binding on it.
        mboundView0 = (MidoPopupTransparent) bindings[0];
        mboundView0.setTag(null);
        setRootTag(_root);
        // Sets the single dirty bit so bindings count as pending until the first executeBindings() clears it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is ever set, so a rebind here does nothing beyond clearing it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int LocalFieldId, Object observable, int fieldId) {
        // With no registered observers, every call returns false and no rebind is requested.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so each one is reported as not belonging to this binding.
        return false;
    }
}
