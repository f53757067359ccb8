/*
 * Binds a LegalWebViewModel's header title LiveData to the title text view of a layout that also
 * holds a web view and a loading bar, neither of which gets a binding here. setViewModel marks bit
 * 0x2 and requests a rebind. executeBindings clears the flags under the lock, registers an
 * observer on getHeaderTitleText under local id 0 and writes its value. Later title changes come
 * back through onFieldChange as bit 0x1.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.viewmodel.setting.LegalWebViewModel;

public class FragmentLegalWebBindingImpl extends FragmentLegalWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the web view and the progress bar are looked up by id, in slots 2 and 3; the root
        // takes slot 0 and the title slot 1.
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.pb_loading, 3);
    }
    @NonNull
    private final com.quaretix.views.MidoLinearLayout mboundView0;

    public FragmentLegalWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLegalWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the title LiveData, registered under id 0.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[3]
            , (com.quaretix.views.MidoTextView) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (com.quaretix.views.MidoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The title is a bound view, so its mapping tag is cleared just like the root's.
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full refresh; it falls inside the 0x7 mask, so the first pass
                // reads the title.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(MutableLiveData<String> observable, int fieldId) {
        // Only field id 0, which the LiveData observer reports, sets bit 0x1.
        switch (fieldId) {
            case 0:  {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LegalWebViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x2 marks a model swap, which re-reads the title from the new model or clears it
        // when the model is null.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
        java.lang.String androidTextLiveDataMViewModelTitleGet = null;
        com.quaretix.viewmodel.setting.LegalWebViewModel mViewModel = this.mViewModel;

        // 0x7 takes all three bits, so any change (a new title, a new model or a full refresh)
        // both re-registers the observer and rewrites the text.
        if ((dirtyFlags & 0x7L) != 0) {
                LiveData mViewModelTitle = null;

                if (mViewModel != null) {
                    mViewModelTitle = mViewModel.getHeaderTitleText();
                }
                // Passing null here drops the observer when no model is set.
                updateLiveDataRegistration(0, mViewModelTitle);

            if (mViewModelTitle != null) {
                androidTextLiveDataMViewModelTitleGet = (java.lang.String) mViewModelTitle.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, androidTextLiveDataMViewModelTitleGet);
        }
    }
    /**
     * All bits are set at first. invalidateAll() in the constructor replaces them with 0x4.
     */
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): ViewModel.Title
        flag 1 (0x2L): ViewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 1; the cast fails for a non-null value of another type.
        if (1 == variableId) {
            setViewModel((LegalWebViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
