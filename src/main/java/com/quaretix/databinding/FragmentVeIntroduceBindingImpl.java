/*
 * Binds the introduce layout. tvDescription1 shows the value of the LiveData from getStateLawAge,
 * the scan button calls navigateToScanId, and the enter-manually button calls
 * navigateToEnterManually. mDirtyFlags has three bits: 0x1 for a LiveData value change, 0x2 for a
 * new view model and 0x4 for listeners. Any of the three bits re-reads and re-observes the
 * LiveData and sets the text, while only 0x4 attaches the listeners. The one LiveData is observed
 * through local slot 0, and onFieldChange turns its changes into bit 0x1.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class FragmentVeIntroduceBindingImpl extends FragmentVeIntroduceBinding implements com.quaretix.generated.callback.OnClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without expressions are mapped by id here, to slots 4 to 7. Slots 0 to 3
        // (root, tvDescription1, btScan, btEnterManually) are found by tag.
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_description_2, 5);
        sViewsWithIds.put(R.id.tv_description_3, 6);
        sViewsWithIds.put(R.id.tv_powered, 7);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback137;
    private final android.view.View.OnClickListener mCallback138;

    public FragmentVeIntroduceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The eight slots cover indexes 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentVeIntroduceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the LiveData registered in executeBindings.
        // Slot 3 goes to btEnterManually and slot 2 to btScan, so the two buttons do not follow
        // their field order.
        super(bindingComponent, root, 1
            , (com.quaretix.views.MidoButton) bindings[3]
            , (com.quaretix.views.MidoButton) bindings[2]
            , (com.quaretix.views.MidoTextView) bindings[1]
            , (com.quaretix.views.MidoTextView) bindings[5]
            , (com.quaretix.views.MidoTextView) bindings[6]
            , (com.quaretix.views.MidoTextView) bindings[7]
            , (com.quaretix.views.MidoTextView) bindings[4]
            );
        this.btEnterManually.setTag(null);
        this.btScan.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescription1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback137 = new com.quaretix.generated.callback.OnClickListener(this, 1);
        mCallback138 = new com.quaretix.generated.callback.OnClickListener(this, 2);
        // Forces a first pass that attaches both listeners and sets the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, yet executeBindings still re-reads the LiveData because its 0x7
                // mask includes 0x4.
                mDirtyFlags = 0x4L;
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
    public void setViewModel(com.quaretix.viewmodel.VEIntroduceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Because 0x2 falls inside the 0x7 mask, a new view model causes the LiveData to be
            // re-read and observed again, while the listeners are left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, and its object is the LiveData from getStateLawAge.
        // Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelText, int fieldId) {
        // A fieldId of 0 marks a value change of the LiveData. Only that case sets bit 0x1 and
        // returns true so that a rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextGet = null;
        com.quaretix.viewmodel.VEIntroduceViewModel viewModel = mViewModel;

        // Any of bits 0x1, 0x2 or 0x4 enters this block. For example, flags of 0x2 after
        // setViewModel re-read the text here but skip the 0x4 listener block below.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> viewModelText = null;


                // With no view model, viewModelText stays null and the text ends up null.
                if (viewModel != null) {
                    // read viewModel.getStateLawAge()
                    viewModelText = viewModel.getStateLawAge();
                }
            // Registers the current LiveData in slot 0 and replaces whatever was observed there
            // before. Passing null drops the old registration, so a replaced view model's LiveData
            // no longer triggers bit 0x1.
            updateLiveDataRegistration(0, viewModelText);


            // The value is read after registration, and a null LiveData or a null value leaves the
            // text null.
            if (viewModelText != null) {
                // read viewModel.getStateLawAge().getValue()
                viewModelTextGet = viewModelText.getValue();
            }
        }
        // The listeners are attached only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btEnterManually.setOnClickListener(mCallback138);
            this.btScan.setOnClickListener(mCallback137);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The mask matches the block above, so the text is set on every pass that read the
            // LiveData, including with null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription1, viewModelTextGet);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull;
        com.quaretix.viewmodel.VEIntroduceViewModel viewModel;
        // The view model is read at click time, separately in each case, so the navigation targets
        // whatever view model is current.
        switch(sourceId) {
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = false;



                // Without a view model the tap is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The clicked view is passed through to the navigation call.
                    viewModel.navigateToScanId(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // As with the scan button, this is skipped when no view model has been set.
                    viewModel.navigateToEnterManually(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.text
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): listeners
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 maps to the view model. Any other id is refused with false.
        if (1 == variableId) {
            setViewModel((com.quaretix.viewmodel.VEIntroduceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
