/*
 * Binds a feed row layout that has no variables. The constructor maps ten slots, passes nine views
 * to ItemFeedBinding and keeps the root LinearLayout. It then calls invalidateAll to schedule a
 * pass. Because nothing is data-bound, executeBindings only clears the single dirty bit, and
 * setVariable rejects every id.
 */
package com.quaretix.databinding;

import android.view.View;

import com.quaretix.R;

public class ItemFeedBindingImpl extends ItemFeedBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each listed view id is mapped to a fixed slot from 1 to 9; slot 0 is the root.
        sViewsWithIds.put(R.id.rowAuditLog, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.imageViewCircle, 3);
        sViewsWithIds.put(R.id.layoutContainer, 4);
        sViewsWithIds.put(R.id.textViewTitle, 5);
        sViewsWithIds.put(R.id.textViewDesc, 6);
        sViewsWithIds.put(R.id.textViewTime, 7);
        sViewsWithIds.put(R.id.img_next, 8);
        sViewsWithIds.put(R.id.space_bottom, 9);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public ItemFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots cover the root at index 0 plus the nine views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[9]
            , (com.quaretix.views.MidoTextView) bindings[6]
            , (com.quaretix.views.MidoTextView) bindings[7]
            , (com.quaretix.views.MidoTextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared so it ends up with a null tag once it is bound.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is this binding's only flag; setting it makes hasPendingBindings true until
            // the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a pass is still pending.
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
            // With no expressions to evaluate, a pass only resets the flags so that no binding is
            // reported as pending.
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
        // This layout declares no variables, so every id is reported as not handled.
        return false;
    }
}
