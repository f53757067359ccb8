/*
 * Binds a LegalAboutViewModel to a frame layout that holds three MidoTextViews for the app
 * version, API version and device id texts, and sends clicks on the device id view to
 * onCopyDeviceIdClick. setViewModel or setVariable stores the model, sets a dirty bit and requests
 * a rebind. executeBindings then takes and clears mDirtyFlags under the lock, observes the model's
 * three LiveData under local ids 0 to 2 and writes their values. Later LiveData changes reach
 * onFieldChange, which sets only the matching bit, so the next pass refreshes just that view.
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
import com.quaretix.viewmodel.setting.LegalAboutViewModel;

/**
 * Implements the callback ClickListener so that the OnClickListener held in mCallback60 can route
 * clicks back into handleClick.
 */
public class FragmentLegalAboutBindingImpl extends FragmentLegalAboutBinding implements com.quaretix.generated.callback.OnClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the R.id.tv_title and R.id.img_dog views are looked up by id, in slots 4 and 5; the
        // root and the three bound text views take slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.img_dog, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.quaretix.views.MidoTextView mboundView1;
    @NonNull
    private final com.quaretix.views.MidoTextView mboundView2;
    @NonNull
    private final com.quaretix.views.MidoTextView mboundView3;

    public FragmentLegalAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: four bound views plus the two views looked up only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLegalAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each LiveData that executeBindings() registers under ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[5]
            , (com.quaretix.views.MidoTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.quaretix.views.MidoTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.quaretix.views.MidoTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.quaretix.views.MidoTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // handleClick has a single target and ignores source id 1.
        mCallback60 = new com.quaretix.generated.callback.OnClickListener(this, 1);
        // The first pass, queued here, fills all three texts and attaches the click listener.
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
                // Bit 0x10 alone means a full refresh, because it lies inside every mask tested in
                // executeBindings, including the one that attaches the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registrations in executeBindings: 0 is the app version, 1 the
        // device id and 2 the API version; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onFirstTextChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onSecondTextChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onThirdTextChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * The LiveData observer reports field id 0, which sets bit 0x1 and returns true; any other id
     * leaves the flags unchanged.
     */
    private boolean onFirstTextChanged(MutableLiveData<String> observable, int fieldId) {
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
    /**
     * Same rule, setting bit 0x2 for the device id.
     */
    private boolean onSecondTextChanged(MutableLiveData<String> observable, int fieldId) {
        switch (fieldId) {
            case 0:  {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule, setting bit 0x4 for the API version.
     */
    private boolean onThirdTextChanged(MutableLiveData<String> observable, int fieldId) {
        switch (fieldId) {
            case 0:  {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 is in all three text masks but not in 0x10, so a new model, even null, reloads every
     * text without reattaching the listener; notifyPropertyChanged(1) reports the change under
     * variable id 1.
     */
    @Override
    public void setViewModel(@Nullable LegalAboutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidTextLiveDataMViewModelAppVersionGet = null;
        java.lang.String androidTextLiveDataMViewModelDeviceIdGet = null;
        com.quaretix.viewmodel.setting.LegalAboutViewModel mViewModel = this.mViewModel;
        java.lang.String androidTextLiveDataMViewModelApiVersionGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the app version bit, the model bit and the full-refresh bit. Example: a
            // device id change alone sets 0x2, which misses both this mask and 0x1c, so only the
            // device id view is rewritten.
            if ((dirtyFlags & 0x19L) != 0) {
                    LiveData mViewModelAppVersion = null;

                    if (mViewModel != null) {
                        mViewModelAppVersion = mViewModel.getAppVersionText();
                    }
                    // Registering under id 0 moves the observer to the current model's LiveData,
                    // or drops it when the model is null.
                    updateLiveDataRegistration(0, mViewModelAppVersion);

                if (mViewModelAppVersion != null) {
                    androidTextLiveDataMViewModelAppVersionGet = (java.lang.String) mViewModelAppVersion.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    LiveData mViewModelDeviceId = null;

                    if (mViewModel != null) {
                        mViewModelDeviceId = mViewModel.getDeviceIdText();
                    }
                    updateLiveDataRegistration(1, mViewModelDeviceId);

                if (mViewModelDeviceId != null) {
                    androidTextLiveDataMViewModelDeviceIdGet = (java.lang.String) mViewModelDeviceId.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    LiveData mViewModelApiVersion = null;

                    if (mViewModel != null) {
                        mViewModelApiVersion = mViewModel.getApiVersionText();
                    }
                    updateLiveDataRegistration(2, mViewModelApiVersion);

                if (mViewModelApiVersion != null) {
                    androidTextLiveDataMViewModelApiVersionGet = (java.lang.String) mViewModelApiVersion.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, androidTextLiveDataMViewModelAppVersionGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, androidTextLiveDataMViewModelApiVersionGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, androidTextLiveDataMViewModelDeviceIdGet);
        }
        // handleClick reads mViewModel at click time, so a model swap needs no new listener, and
        // only a full refresh sets it.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView3.setOnClickListener(mCallback60);
        }
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        // With no model set, the click does nothing.
        com.quaretix.viewmodel.setting.LegalAboutViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onCopyDeviceIdClick();
        }
    }
    /**
     * Starts with every bit set. invalidateAll() in the constructor overwrites it with 0x10.
     */
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): ViewModel.AppVersion
        flag 1 (0x2L): ViewModel.DeviceId
        flag 2 (0x4L): ViewModel.ApiVersion
        flag 3 (0x8L): ViewModel
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1, the id notified in setViewModel, is accepted; the cast throws for a
        // non-null value of another type.
        if (1 == variableId) {
            setViewModel((LegalAboutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
