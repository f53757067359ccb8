/*
 * Binds the HelpHistoryViewModel to the help history layout; the only bound expression is the
 * empty-state text's visibility, read from the view model's auditEmptyVisible LiveData. Three
 * dirty bits drive the binding: 0x1 when that LiveData changes, 0x2 when a new view model is set
 * and 0x4 from invalidateAll. Any of these bits makes executeBindings re-read the LiveData,
 * register it again as observed field 0 and apply its value.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.viewmodel.setting.HelpHistoryViewModel;

public class FragmentHelpHistoryBindingImpl extends FragmentHelpHistoryBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        // Only the title and the recycler view are found by id. The root at slot 0 and tvEmpty at
        // slot 1 have no entry here, so they are located by their layout tags.
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    private final com.quaretix.views.MidoLinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHelpHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHelpHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the observed auditEmptyVisible LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.quaretix.views.MidoTextView) bindings[1]
            , (com.quaretix.views.MidoTextView) bindings[2]
            );
        this.mboundView0 = (com.quaretix.views.MidoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags used to locate views during mapping are cleared once each view has been
        // captured.
        this.tvEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    private boolean onChangeViewModelData(MutableLiveData<Integer> ViewModelData, int fieldId) {
        // Field id 0 is a change to the LiveData's own value. Any other id returns false, so no
        // rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case (0) :
                return onChangeViewModelData((MutableLiveData<Integer>) variable, fieldId);
        }
        return false;
    }


    @Override
    public void setViewModel(HelpHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 1 is the same variable id that setVariable accepts for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<Integer> viewModelData = null;
        com.quaretix.viewmodel.setting.HelpHistoryViewModel viewModel = mViewModel;
        int viewModelDataGetValueViewVISIBLEViewGONE = 0;

        // The mask 0x7 covers all three bits, so any single change repeats the whole read and
        // apply.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.auditEmptyVisible
                    viewModelData = viewModel.getAuditEmptyVisible();
                }
                // When there is no view model, registering null drops the earlier observer, so an
                // old view model's LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelData);


                // safeUnbox turns a null value into 0. With no view model, or with a LiveData that
                // holds no value, the text therefore gets visibility 0, which Android defines as
                // View.VISIBLE.
                viewModelDataGetValueViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewModelData != null ? viewModelData.getValue() : null);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            this.tvEmpty.setVisibility(viewModelDataGetValueViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((HelpHistoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
