/*
 * Binds the failure layout so that a tap on the scan button calls triggerSubmitPhoto on the
 * current VEFailureViewModel. Pending work is tracked in mDirtyFlags, where bit 0x1 marks a new
 * view model and bit 0x2 marks listeners. setViewModel and invalidateAll set these bits and
 * request a rebind. executeBindings then takes and clears the flags under the object lock, and
 * attaches the click listener only when bit 0x2 is set. The listener routes clicks back into
 * handleClick, which reads mViewModel at the moment of the click.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class FragmentVeFailureBindingImpl extends FragmentVeFailureBinding implements com.quaretix.generated.callback.OnClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have ids but no binding expressions, giving each an index in the
        // bindings array: tv_title goes to 2 and tv_description to 3. Indexes 0 and 1, the root
        // and the button, are filled by mapBindings from the views' tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_description, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback116;

    public FragmentVeFailureBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array, one slot for each of indexes 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentVeFailureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no LiveData or observable is watched. Slots 1, 3 and 2
        // become btScan, tvDescription and tvTitle in that order.
        super(bindingComponent, root, 0
            , (com.quaretix.views.MidoButton) bindings[1]
            , (com.quaretix.views.MidoTextView) bindings[3]
            , (com.quaretix.views.MidoAutoResizeTextView) bindings[2]
            );
        // Clears the tag that mapBindings used to find this view, once the view has been captured.
        this.btScan.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback116 = new com.quaretix.generated.callback.OnClickListener(this, 1);
        // Called last so that the first executeBindings sees bit 0x2 and attaches the click
        // listener to btScan.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any other pending bit is dropped. That is
                // harmless here because executeBindings acts only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any flag bit is still set, including bit 0x1 on its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(com.quaretix.viewmodel.VEFailureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 triggers no view update in executeBindings. For example, flags of 0x1 are
            // cleared to 0 with btScan untouched, because handleClick reads mViewModel at click
            // time instead.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever marks the binding dirty.
        return false;
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed together under the lock, so a flag set during the rest
            // of this pass survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a pending listener bit reattaches the listener. A view-model-only change skips the
        // block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btScan.setOnClickListener(mCallback116);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.quaretix.viewmodel.VEFailureViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // If the button is tapped before a view model is set, the click is ignored rather than
        // throwing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.triggerSubmitPhoto();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): listeners
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is recognised and routed to setViewModel. Any other id returns false
        // and changes nothing.
        if (1 == variableId) {
            setViewModel((com.quaretix.viewmodel.VEFailureViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
