/*
 * Builds the scan layout binding from an inflated root: mapBindings collects the root and 21 id'd
 * views into a 22-slot array. The private constructor casts each slot into the superclass's
 * alphabetical parameter list, clears the root's tag and attaches itself to the root. The layout
 * has no variables or expressions, so invalidateAll, hasPendingBindings and executeBindings only
 * set, test and clear a single dirty bit.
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

public class ViewVerifyAgeScanBindingImpl extends ViewVerifyAgeScanBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers in this table run 1 to 21, and slot 0 is reserved for the root, which is
        // why the array length passed to mapBindings is 22.
        sViewsWithIds.put(R.id.img_logo, 1);
        sViewsWithIds.put(R.id.tv_text_1, 2);
        sViewsWithIds.put(R.id.lay_text_2, 3);
        sViewsWithIds.put(R.id.tv_number_text_2, 4);
        sViewsWithIds.put(R.id.tv_text_2, 5);
        sViewsWithIds.put(R.id.lay_text_3, 6);
        sViewsWithIds.put(R.id.tv_number_text_3, 7);
        sViewsWithIds.put(R.id.tv_text_3, 8);
        sViewsWithIds.put(R.id.img_text_3, 9);
        sViewsWithIds.put(R.id.lay_text_4, 10);
        sViewsWithIds.put(R.id.tv_number_text_4, 11);
        sViewsWithIds.put(R.id.tv_text_4, 12);
        sViewsWithIds.put(R.id.img_text_4, 13);
        sViewsWithIds.put(R.id.lay_text_5, 14);
        sViewsWithIds.put(R.id.tv_number_text_5, 15);
        sViewsWithIds.put(R.id.tv_text_5, 16);
        sViewsWithIds.put(R.id.lay_text_6, 17);
        sViewsWithIds.put(R.id.tv_text_6, 18);
        sViewsWithIds.put(R.id.line_space, 19);
        sViewsWithIds.put(R.id.bt_start_scan, 20);
        sViewsWithIds.put(R.id.tv_text_7, 21);
    }

    public ViewVerifyAgeScanBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ViewVerifyAgeScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks the slot of its field: btStartScan is bt_start_scan, slot 20, while
        // the fifth argument, layContainer, is the root in slot 0.
        super(bindingComponent, root, 0
            , (MidoButton) bindings[20]
            , (ImageView) bindings[1]
            , (ImageView) bindings[9]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[17]
            , (View) bindings[19]
            , (MidoTextView) bindings[4]
            , (MidoTextView) bindings[7]
            , (MidoTextView) bindings[11]
            , (MidoTextView) bindings[15]
            , (MidoTextView) bindings[2]
            , (MidoTextView) bindings[5]
            , (MidoTextView) bindings[8]
            , (MidoTextView) bindings[12]
            , (MidoTextView) bindings[16]
            , (MidoTextView) bindings[18]
            , (MidoTextView) bindings[21]
        );
        // Unlike the header and intro bindings there is no private root field; the root is reached
        // through the inherited layContainer.
        this.layContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, and any nonzero value makes
                // hasPendingBindings report true until executeBindings resets it.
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
        // The local field count is 0, so nothing is observed and no notification arrives here to
        // dirty the binding.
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
