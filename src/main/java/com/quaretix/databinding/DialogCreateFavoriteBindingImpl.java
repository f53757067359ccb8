/*
 * Binds a CreateFavoriteViewModel to the create-favorite dialog: three of its LiveData values
 * drive the header text, the input text and the primary button's enabled state, and the views'
 * events are routed back to it. Changes arrive as bits in mDirtyFlags, set by setViewModel,
 * invalidateAll or the LiveData observers through onFieldChange. executeBindings then reads and
 * clears the bits under the lock and updates only the views whose bits are set. Clicks and text
 * edits go through the shared callback objects to handleClick and handleAfterTextChanged, which
 * look up the current view model when the event fires.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;

public class DialogCreateFavoriteBindingImpl extends DialogCreateFavoriteBinding implements com.quaretix.generated.callback.OnClickListener.ClickListener, com.quaretix.generated.callback.AfterTextChanged.AfterTextChangedListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with expressions are not listed here and take slots 0 to 4; these three ID-only
        // views take slots 5 to 7.
        sViewsWithIds.put(R.id.lay_container, 5);
        sViewsWithIds.put(R.id.lay_background, 6);
        sViewsWithIds.put(R.id.lay_button, 7);
    }

    // listeners
    private final View.OnClickListener mCallback69;
    /**
     * Each callback carries the id that handleClick or handleAfterTextChanged switches on: 1 for
     * text changes, 2 for the primary button and 3 for the secondary one.
     */
    private final TextViewBindingAdapter.AfterTextChanged mCallback67;
    private final View.OnClickListener mCallback68;

    public DialogCreateFavoriteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the five bound views 0 to 4 plus the three ID slots 5 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogCreateFavoriteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 matches the three LiveData slots used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (com.quaretix.views.MidoButton) bindings[3]
            , (com.quaretix.views.MidoButton) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (com.quaretix.views.MidoPopupBackground) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (com.quaretix.views.MidoPopupTransparent) bindings[0]
            , (com.quaretix.views.MidoTextView) bindings[1]
            );
        this.btPrimary.setTag(null);
        this.btSecondary.setTag(null);
        this.edInput.setTag(null);
        this.layoutRoot.setTag(null);
        this.tvHeader.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new com.quaretix.generated.callback.OnClickListener(this, 3);
        // Created before invalidateAll so they exist when the first bind attaches them to the
        // views.
        mCallback67 = new com.quaretix.generated.callback.AfterTextChanged(this, 1);
        mCallback68 = new com.quaretix.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone still triggers every update, because each mask in executeBindings
                // includes it, so the first pass reads all three LiveData values and attaches the
                // listeners.
                mDirtyFlags = 0x10L;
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
    public void setViewModel(com.quaretix.viewmodel.picknumber.CreateFavoriteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of all three masks in executeBindings, so a new view model re-reads
            // and re-registers every LiveData; listeners are not reattached, since they read
            // mViewModel when fired.
            mDirtyFlags |= 0x8L;
        }
        // Property id 1 is the same id that setVariable routes to this method.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 header, 1 input text, 2
        // enabled state.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHeader((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelInputText((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEnabled((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHeader(MutableLiveData<java.lang.String> ViewModelHeader, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData observer reports; returning true makes
        // the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputText(MutableLiveData<java.lang.String> ViewModelInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(MutableLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a change arriving during this pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quaretix.viewmodel.picknumber.CreateFavoriteViewModel viewModel = mViewModel;
        java.lang.String viewModelHeaderGetValue = null;
        boolean viewModelEnabledGetValue = false;
        java.lang.Boolean viewModelEnabledValue = null;
        LiveData viewModelInputText = null;
        LiveData viewModelEnabled = null;
        LiveData viewModelHeader = null;
        java.lang.String viewModelInputTextGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is header (0x1), view model (0x8) and initial bind (0x10). For example, when
            // only the enabled LiveData fires the flags are 0x4, so this block and the 0x1a one
            // are skipped and only the button state is refreshed.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        viewModelHeader = viewModel.getHeaderTextLiveData();
                    }
                    // Called even with a null LiveData, so an observer left from a previous view
                    // model is dropped.
                    updateLiveDataRegistration(0, viewModelHeader);

                    if (viewModelHeader != null) {
                        viewModelHeaderGetValue = (java.lang.String) viewModelHeader.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        viewModelInputText = viewModel.getFavoriteNameLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelInputText);

                    if (viewModelInputText != null) {
                        viewModelInputTextGetValue = (java.lang.String) viewModelInputText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        viewModelEnabled = viewModel.getButtonEnable();
                    }
                    updateLiveDataRegistration(2, viewModelEnabled);

                    if (viewModelEnabled != null) {
                        viewModelEnabledValue = (java.lang.Boolean) viewModelEnabled.getValue();
                    }
                    // A null or unset value unboxes to false, which leaves the primary button
                    // disabled.
                    viewModelEnabledGetValue = ViewDataBinding.safeUnbox(viewModelEnabledValue);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.btPrimary.setEnabled(viewModelEnabledGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on the initial bind (bit 0x10), because the callbacks look up
            // mViewModel each time they fire.
            this.btPrimary.setOnClickListener(mCallback68);
            this.btSecondary.setOnClickListener(mCallback69);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edInput, null, null, mCallback67, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Runs only for bits 0x2, 0x8 or 0x10, so a change to the header or the enabled state
            // never rewrites what is in the edit field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edInput, viewModelInputTextGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeader, viewModelHeaderGetValue);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int callbackArg_0, android.view.View callbackArg_1) {
        // Copying mViewModel to a local keeps the null check and the call on the same object; with
        // no view model, a click is ignored.
        switch(callbackArg_0) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.quaretix.viewmodel.picknumber.CreateFavoriteViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onPrimaryClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.quaretix.viewmodel.picknumber.CreateFavoriteViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSecondaryClick();
                }
                break;
            }
        }
    }
    /**
     * The Editable is passed through as is; with no view model, the edit is not reported anywhere.
     */
    @Override
    public final void handleAfterTextChanged(int callbackArg_0, android.text.Editable callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.quaretix.viewmodel.picknumber.CreateFavoriteViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onInputTextChanged(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getHeaderTextLiveData()
        flag 1 (0x2L): viewModel.getFavoriteNameLiveData()
        flag 2 (0x4L): viewModel.getButtonEnable()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): listeners and initial bind
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted and cast to CreateFavoriteViewModel, so a value of
        // another type fails the cast; any other id returns false to show nothing was set.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.quaretix.viewmodel.picknumber.CreateFavoriteViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
