/*
 * Creates the step-one layout binding: mapBindings fills a 16-slot array with the root at 0 and
 * fifteen id'd views at 1 to 15. The private constructor casts them into the superclass, clears
 * the root's tag and stores itself on the root. With no variables or observed fields, its only
 * state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public class ViewVerifyAgeStep1BindingImpl extends ViewVerifyAgeStep1Binding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.icLogoVerify is also slot 1 in the header binding, but each binding keeps its own
        // table, so the numbers are independent.
        sViewsWithIds.put(R.id.icLogoVerify, 1);
        sViewsWithIds.put(R.id.lay_top_content, 2);
        sViewsWithIds.put(R.id.tv_text_1, 3);
        sViewsWithIds.put(R.id.tv_text_2, 4);
        sViewsWithIds.put(R.id.tv_text_3, 5);
        sViewsWithIds.put(R.id.tv_text_4, 6);
        sViewsWithIds.put(R.id.tv_text_5, 7);
        sViewsWithIds.put(R.id.lay_top_content_flow_1, 8);
        sViewsWithIds.put(R.id.lay_top_content_flow_2, 9);
        sViewsWithIds.put(R.id.tv_flow_2_text_1, 10);
        sViewsWithIds.put(R.id.lay_button, 11);
        // btScanMyId is slot 12 and btEnterManually is slot 15, which is why the first two
        // superclass arguments read bindings[15] and then bindings[12].
        sViewsWithIds.put(R.id.btScanMyId, 12);
        sViewsWithIds.put(R.id.tv_text_6, 13);
        sViewsWithIds.put(R.id.tv_text_7, 14);
        sViewsWithIds.put(R.id.btEnterManually, 15);
    }

    public ViewVerifyAgeStep1BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewVerifyAgeStep1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MidoButton) bindings[15]
            , (MidoButton) bindings[12]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (MidoTextView) bindings[10]
            , (MidoTextView) bindings[3]
            , (MidoTextView) bindings[4]
            , (MidoTextView) bindings[5]
            , (MidoTextView) bindings[6]
            , (MidoTextView) bindings[7]
            , (MidoTextView) bindings[13]
            , (MidoTextView) bindings[14]
        );
        // Slot 0 is the root, passed up as layContainer, so its tag is cleared here rather than
        // through a private field.
        this.layContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any earlier bits, leaving 0x1 until the pass
                // scheduled by requestRebind runs executeBindings.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, telling callers the variable was not set.
        return false;
    }
}
