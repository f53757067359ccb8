/*
 * Fills ViewSignupBinding from the inflated sign-up layout and keeps a binding without variables.
 * The public constructor has mapBindings walk the tree into a 15-slot array, where slot 0 is the
 * root container and slots 1 to 14 come from the id table below. The private constructor casts
 * each slot into the base class's fields, clears the root tag, attaches itself to the root and
 * marks itself dirty. The scheduled rebind then only resets the dirty flag, because there are no
 * variables or expressions to apply.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewSignupBindingImpl extends ViewSignupBinding {

    /**
     * No included bound layouts, so mapBindings stays within this view tree.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's number is the slot the private constructor reads back. For example, ed_email
        // goes to slot 6 and becomes edEmail, while ed_name goes to slot 3 and becomes edName.
        SparseIntArray sUninitializedSparseIntArray = new SparseIntArray();
        sViewsWithIds = sUninitializedSparseIntArray;
        sUninitializedSparseIntArray.put(R.id.lay_input, 1);
        sUninitializedSparseIntArray.put(R.id.tv_title_name, 2);
        sUninitializedSparseIntArray.put(R.id.ed_name, 3);
        sUninitializedSparseIntArray.put(R.id.tv_title_email, 4);
        sUninitializedSparseIntArray.put(R.id.lay_email, 5);
        sUninitializedSparseIntArray.put(R.id.ed_email, 6);
        sUninitializedSparseIntArray.put(R.id.imvCheck_Email, 7);
        sUninitializedSparseIntArray.put(R.id.checkboxAdult, 8);
        sUninitializedSparseIntArray.put(R.id.lay_progress_button, 9);
        sUninitializedSparseIntArray.put(R.id.view_space_top, 10);
        sUninitializedSparseIntArray.put(R.id.lay_progress, 11);
        sUninitializedSparseIntArray.put(R.id.progressBar, 12);
        sUninitializedSparseIntArray.put(R.id.buttonSendForm, 13);
        sUninitializedSparseIntArray.put(R.id.space_scroll, 14);
    }

    public ViewSignupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the root plus the 14 ids above; the highest index, 14, must fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewSignupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order of the base constructor, not slot order. That is
        // why buttonSendForm, in slot 13, comes first.
        super(bindingComponent, root, 0
            , (com.quaretix.views.MidoButton) bindings[13]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[12]
            , (android.view.View) bindings[14]
            , (com.quaretix.views.MidoTextView) bindings[4]
            , (com.quaretix.views.MidoTextView) bindings[2]
            , (android.view.View) bindings[10]
            );
        // The tag was how the root container was found during mapping, so it is removed once the
        // reference is held.
        this.layContainer.setTag(null);
        // This attaches the binding to the root view, so the binding can later be recovered from
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting bit 0 is enough to count as pending, because hasPendingBindings only checks
            // for a nonzero value.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables this only clears the flags, which ends the pending state begun by
            // invalidateAll.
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
        // No variables exist in this layout, so every variableId gets false.
        return false;
    }
}
