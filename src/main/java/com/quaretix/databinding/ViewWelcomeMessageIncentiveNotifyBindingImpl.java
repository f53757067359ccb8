/*
 * Builds the notify binding from an inflated tree. mapBindings fills an 8-slot array from the
 * static id table, and the constructor casts each slot into the inherited fields, with slot 0, the
 * root, becoming layRoot. No variables or observed fields exist, so the remaining methods only
 * keep a single pending-rebind flag that executeBindings clears.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewWelcomeMessageIncentiveNotifyBindingImpl extends ViewWelcomeMessageIncentiveNotifyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 are keyed by id and slot 0 is the root, which gives the 8 passed to
        // mapBindings. Here bt_secondary takes slot 6 and bt_primary slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_container, 1);
        sViewsWithIds.put(R.id.lay_background, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_body, 4);
        sViewsWithIds.put(R.id.lay_button, 5);
        sViewsWithIds.put(R.id.bt_secondary, 6);
        sViewsWithIds.put(R.id.bt_primary, 7);
    }
    private long mDirtyFlags = -1L;

    public ViewWelcomeMessageIncentiveNotifyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewWelcomeMessageIncentiveNotifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the abstract constructor, not slot order: btPrimary comes first from
        // slot 7, then btSecondary from slot 6.
        super(bindingComponent, root, 0
            , (com.quaretix.views.MidoButton) bindings[7]
            , (com.quaretix.views.MidoButton) bindings[6]
            , (com.quaretix.views.MidoPopupBackground) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (com.quaretix.views.MidoTextView) bindings[4]
            , (com.quaretix.views.MidoTextView) bindings[3]
            );
        // Removes the root's layout tag before setRootTag stores this binding on it.
        this.layRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit used; any nonzero value makes hasPendingBindings return true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed local fields, every change report returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id returns false.
        return false;
    }
}
