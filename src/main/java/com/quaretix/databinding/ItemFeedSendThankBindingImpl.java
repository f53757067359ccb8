/*
 * Binds a feed row with action buttons and no variables. The constructor maps thirteen slots,
 * passes twelve views to ItemFeedSendThankBinding and keeps the root. It then calls invalidateAll
 * to schedule a pass. executeBindings only clears the dirty bit, and setVariable rejects every id,
 * so all content and listeners must be set on the exposed views by the caller.
 */
package com.quaretix.databinding;

import android.view.View;

import com.quaretix.R;

public class ItemFeedSendThankBindingImpl extends ItemFeedSendThankBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The twelve listed ids fill slots 1 to 12; slot 0 is the root.
        sViewsWithIds.put(R.id.rowAuditLog, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.layoutContainer, 3);
        sViewsWithIds.put(R.id.textViewTitle, 4);
        sViewsWithIds.put(R.id.textViewDesc, 5);
        sViewsWithIds.put(R.id.textViewTime, 6);
        sViewsWithIds.put(R.id.img_next, 7);
        sViewsWithIds.put(R.id.lay_container_button, 8);
        sViewsWithIds.put(R.id.view_separator, 9);
        sViewsWithIds.put(R.id.lay_button, 10);
        sViewsWithIds.put(R.id.bt_action_negative, 11);
        sViewsWithIds.put(R.id.bt_action_positive, 12);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public ItemFeedSendThankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots cover the root plus the twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemFeedSendThankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quaretix.views.MidoButton) bindings[11]
            , (com.quaretix.views.MidoButton) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.quaretix.views.MidoTextView) bindings[5]
            , (com.quaretix.views.MidoTextView) bindings[6]
            , (com.quaretix.views.MidoTextView) bindings[4]
            , (android.view.View) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once the root is bound.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag; it stays set until executeBindings runs.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bound values, so the pass only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so every id is rejected.
        return false;
    }
}
