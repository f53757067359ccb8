/*
 * Builds the incentive message binding. mapBindings fills an 8-slot array from the static table,
 * with slot 0 being the root FrameLayout exposed as layRoot, and the constructor casts each slot
 * into the inherited fields. The class has no variables or observed fields, so its flag methods
 * only track one pending rebind, which executeBindings clears.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewWelcomeMessageIncentiveBindingImpl extends ViewWelcomeMessageIncentiveBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 are keyed by id and slot 0 is the root, giving 8 slots. The numbering
        // differs from ViewWelcomeMessageBindingImpl (tv_body is 4 here and 5 there), so the two
        // tables cannot be swapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_container, 1);
        sViewsWithIds.put(R.id.lay_background, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_body, 4);
        sViewsWithIds.put(R.id.tv_bottom, 5);
        sViewsWithIds.put(R.id.clover, 6);
        sViewsWithIds.put(R.id.bt_action, 7);
    }
    private long mDirtyFlags = -1L;

    public ViewWelcomeMessageIncentiveBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewWelcomeMessageIncentiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, tvBody reads slot 4 and btAction reads slot 7.
        super(bindingComponent, root, 0
            , (com.quaretix.views.MidoButton) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.quaretix.views.MidoPopupBackground) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (com.quaretix.views.MidoTextView) bindings[4]
            , (com.quaretix.views.MidoTextView) bindings[5]
            , (com.quaretix.views.MidoTextView) bindings[3]
            );
        // Clears the layout tag on the root before setRootTag stores this binding on it.
        this.layRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only resets the flag.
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
            // Any nonzero value means pending; 0x1 is the only bit used.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this always reports no rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
