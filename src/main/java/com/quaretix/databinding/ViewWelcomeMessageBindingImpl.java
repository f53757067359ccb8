/*
 * Creates the welcome-message binding from an inflated tree. mapBindings fills a 10-slot array
 * from the static id table, and the constructor casts each slot into the inherited fields. Slot 0,
 * the root, goes to layRoot rather than to a private root field. Nothing is bound to data, so the
 * flag methods only record whether a rebind pass is still due.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewWelcomeMessageBindingImpl extends ViewWelcomeMessageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 9, and slot 0 is the root, which gives the 10 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_container, 1);
        sViewsWithIds.put(R.id.lay_background, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.img_close, 4);
        sViewsWithIds.put(R.id.tv_body, 5);
        sViewsWithIds.put(R.id.tv_bottom, 6);
        sViewsWithIds.put(R.id.clover, 7);
        sViewsWithIds.put(R.id.lay_button, 8);
        sViewsWithIds.put(R.id.bt_action, 9);
    }
    private long mDirtyFlags = -1L;

    public ViewWelcomeMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewWelcomeMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, btAction reads slot 9 and tvTitle slot 3; a view under those ids with a
        // different type fails the cast.
        super(bindingComponent, root, 0
            , (com.quaretix.views.MidoButton) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (com.quaretix.views.MidoPopupBackground) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (com.quaretix.views.MidoTextView) bindings[5]
            , (com.quaretix.views.MidoTextView) bindings[6]
            , (com.quaretix.views.MidoTextView) bindings[3]
            );
        // The root's layout tag is cleared through layRoot, since no separate root field exists;
        // setRootTag then tags the root with this binding.
        this.layRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a pass only resets the flag.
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
            // 0x1 is the only bit used; any nonzero value means a pass is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed change can trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused with false.
        return false;
    }
}
