/*
 * Fills ViewSignupWithGiftBinding from the inflated gift sign-up layout; the binding holds no
 * variables. It uses the same 14 ids and slot numbers as the plain sign-up binding. mapBindings
 * walks the tree into a 15-slot array whose slot 0 is the root container, and the private
 * constructor casts each slot into the base class's fields. It then clears the root tag, attaches
 * to the root and marks itself dirty. The one flag bit exists only so the first rebind runs.
 * executeBindings clears it without touching any view.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewSignupWithGiftBindingImpl extends ViewSignupWithGiftBinding {

    /**
     * Null since no bound layouts are included here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Numbers are slots in the bindings array, and the private constructor depends on them.
        // For example, checkboxAdult goes to slot 8 and is cast to CheckBox; lay_email goes to
        // slot 5 and is cast to RelativeLayout.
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

    public ViewSignupWithGiftBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array length of 15 covers slot 0 for the root plus slots 1 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewSignupWithGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor's parameters. Slot 0, the root, lands in
        // layContainer, sixth in the list.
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
        // Clearing the tag after the root is located leaves the view without the marker used
        // during mapping.
        this.layContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so one rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag. Any nonzero value counts as pending.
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
            // There is nothing to bind, so resetting the flags is the whole job.
            // hasPendingBindings returns false after this runs.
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
        // Every variableId is refused because the layout has no variables.
        return false;
    }
}
