/*
 * Looks up the views of the phone sign-in layout once and exposes them as typed references; the
 * binding holds no variables. The public constructor has ViewDataBinding.mapBindings walk the
 * inflated tree and fill a 12-slot array: slot 0 is the root container and slots 1 to 11 come from
 * the id table in the static block. The private constructor casts each slot and passes it to the
 * base class, then marks the binding dirty. The later rebind reaches executeBindings, which only
 * clears that mark because no expressions exist.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewSigninWithPhoneBindingImpl extends ViewSigninWithPhoneBinding {

    /**
     * Null because this layout includes no other bound layouts, so mapBindings follows nothing
     * outside this tree.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's number is its slot in the bindings array, and the private constructor reads
        // the slots by those same numbers. Changing one side without the other hands the wrong
        // view to a cast.
        SparseIntArray sUninitializedSparseIntArray = new SparseIntArray();
        sViewsWithIds = sUninitializedSparseIntArray;
        // Slot 0 belongs to the tagged root, so ids start at 1. For example, btNext goes to slot
        // 9, which becomes the MidoButton argument.
        sUninitializedSparseIntArray.put(R.id.lay_input, 1);
        sUninitializedSparseIntArray.put(R.id.editTextPhoneNumberCode, 2);
        sUninitializedSparseIntArray.put(R.id.editTextPhoneNumber, 3);
        sUninitializedSparseIntArray.put(R.id.img_clear, 4);
        sUninitializedSparseIntArray.put(R.id.lay_progress_button, 5);
        sUninitializedSparseIntArray.put(R.id.view_space_top, 6);
        sUninitializedSparseIntArray.put(R.id.lay_progress, 7);
        sUninitializedSparseIntArray.put(R.id.progressBar, 8);
        sUninitializedSparseIntArray.put(R.id.btNext, 9);
        sUninitializedSparseIntArray.put(R.id.space_scroll, 10);
        sUninitializedSparseIntArray.put(R.id.tvTerms, 11);
    }

    public ViewSigninWithPhoneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 12 is the root plus the 11 ids above; it must exceed the highest index used,
        // 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewSigninWithPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quaretix.views.MidoButton) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[8]
            , (android.view.View) bindings[10]
            , (com.quaretix.views.MidoTextView) bindings[11]
            , (android.view.View) bindings[6]
            );
        // The root container was found through its tag, so the tag is cleared once the reference
        // is stored.
        this.layContainer.setTag(null);
        setRootTag(root);
        // Starting dirty makes the first rebind run executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Nothing is bound, so clearing the flags under the lock is all that is left; after
            // this, hasPendingBindings reports false.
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
        // The layout declares no variables, so every variableId is refused.
        return false;
    }
}
