/*
 * Binds a phone sign-in item layout to a PhoneItemSignInViewModel. The layout has two edit texts
 * for country code and phone number, a clear icon, three tappable text views and a progress bar. A
 * state change only sets bits in mDirtyFlags and requests a rebind. executeBindings later reads
 * and clears those bits and touches only the views whose bits are set. Four view-model LiveData
 * values are observed under local field ids 0-3, so their changes arrive through onFieldChange.
 * Typed text flows back through the two inverse listeners into the view model's LiveData, and
 * clicks and after-text events are routed by integer key to view-model methods.
 */
package com.quaretix.databinding;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.ViewBindingsKt;

import com.quaretix.R;
import com.quaretix.generated.callback.AfterTextChanged;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.signin.PhoneItemSignInViewModel;
import com.quaretix.views.MidoTextView;

public class ItemSignInPhoneBindingImpl extends ItemSignInPhoneBinding implements OnClickListener.ClickListener, AfterTextChanged.AfterTextChangedListener {

    /**
     * There are no included layouts, so mapBindings needs only the id table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 8-10 for views that are found by id rather than by binding
     * tag.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each callback carries a key that handleClick or handleAfterTextChanged switches on: 154 and
     * 155 use keys 1 and 2, and 156-159 use keys 3-6.
     */
    private final View.OnClickListener mCallback158;
    private final View.OnClickListener mCallback156;
    private final TextViewBindingAdapter.AfterTextChanged mCallback154;
    private final View.OnClickListener mCallback159;
    private final View.OnClickListener mCallback157;
    private final TextViewBindingAdapter.AfterTextChanged mCallback155;
    /**
     * Two-way listeners handed to the text watchers of the two edit texts; they push typed text
     * into the view model.
     */
    private InverseBindingListener edCountryCodeandroidTextAttrChanged;
    private InverseBindingListener edPhoneNumberandroidTextAttrChanged;
    // Bits 0-3: observed LiveData fields, bit 4: view model, bit 5: full rebind.
    private long mDirtyFlags;
    /**
     * The views at slots 4-6 have no public field in the base class, so they are held here to
     * receive click listeners.
     */
    private final MidoTextView mboundView4;
    private final MidoTextView mboundView5;
    private final MidoTextView mboundView6;

    static {
        // Slots 8-10 follow the tagged views at 0-7, which is why mapBindings is told there are 11
        // slots.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.lay_input, 9);
        sViewsWithIds.put(R.id.lay_loading, 10);
    }

    public ItemSignInPhoneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Finds all 11 views once, from binding tags plus the id table, and passes the array to
        // the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemSignInPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData fields. The slot indices cast here must match
        // the ones mapBindings fills.
        super(bindingComponent, root, 4, (EditText) bindings[1], (EditText) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[0], (LinearLayout) bindings[9], (FrameLayout) bindings[10], (ProgressBar) bindings[7], (MidoTextView) bindings[8]);
        this.edCountryCodeandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Runs when edCountryCode's text changes. A null view model or null LiveData drops
                // the edit instead of throwing.
                String countryCodeText = TextViewBindingAdapter.getTextString(ItemSignInPhoneBindingImpl.this.edCountryCode);
                PhoneItemSignInViewModel mviewModel = ItemSignInPhoneBindingImpl.this.mViewModel;
                if (mviewModel != null) {
                    androidx.lifecycle.MutableLiveData<String> mviewModelcountryCodeData = mviewModel.getCountryCode();
                    if (mviewModelcountryCodeData != null) {
                        mviewModelcountryCodeData.setValue(countryCodeText);
                    }
                }
            }
        };
        this.edPhoneNumberandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Follows the same path as the country-code listener, but feeds the phone number
                // LiveData.
                String phoneNumberText = TextViewBindingAdapter.getTextString(ItemSignInPhoneBindingImpl.this.edPhoneNumber);
                PhoneItemSignInViewModel mviewModel = ItemSignInPhoneBindingImpl.this.mViewModel;
                if (mviewModel != null) {
                    androidx.lifecycle.MutableLiveData<String> mviewModelphoneNumData = mviewModel.getPhoneNum();
                    if (mviewModelphoneNumData != null) {
                        mviewModelphoneNumData.setValue(phoneNumberText);
                    }
                }
            }
        };
        // Starts with all bits set; invalidateAll at the end narrows this to the full-rebind bit
        // before the first pass.
        this.mDirtyFlags = -1;
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.edCountryCode.setTag(null);
        this.edPhoneNumber.setTag(null);
        this.imgClear.setTag(null);
        this.layContainer.setTag(null);
        this.mboundView4 = (MidoTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (MidoTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (MidoTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.pbLoading.setTag(null);
        // Records this binding on the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // The listeners are created once and reused; executeBindings attaches them only during a
        // full rebind.
        this.mCallback158 = new OnClickListener(this, 5);
        this.mCallback156 = new OnClickListener(this, 3);
        this.mCallback154 = new AfterTextChanged(this, 1);
        this.mCallback159 = new OnClickListener(this, 6);
        this.mCallback157 = new OnClickListener(this, 4);
        this.mCallback155 = new AfterTextChanged(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 32 alone is enough because every mask in
            // executeBindings includes it, so all views are refreshed and all listeners attached.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is still waiting for executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids are the ones passed to updateLiveDataRegistration in
        // executeBindings; an unknown id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCountryCode((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelPhoneNumber((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelStatusCode((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Registered as local field 2, which executeBindings fills with the clear-icon visibility
     * LiveData. A fieldId other than 0 is not a value change and is ignored.
     */
    private boolean onChangeViewModelStatusCode(androidx.lifecycle.MutableLiveData<Integer> viewModelStatusCode,
                                                int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Sets bit 0 so the next pass re-reads the country-code text.
     */
    private boolean onChangeViewModelCountryCode(androidx.lifecycle.MutableLiveData<String> viewModelCountryCode,
                                                 int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Sets bit 1. Example: a new phone value gives dirtyFlags 2, which passes masks 63 and 50 but
     * not 48, 49, 52 or 56, so only edPhoneNumber's text is reset.
     */
    private boolean onChangeViewModelPhoneNumber(androidx.lifecycle.MutableLiveData<String> viewModelPhoneNumber,
                                                 int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Local field 3 holds the progress-bar visibility LiveData; this sets bit 3.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<Integer> viewModelLoading,
                                             int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setViewModel((PhoneItemSignInViewModel) variable);
        return true;
    }

    /**
     * The field is written before the lock is taken. Bit 4 then makes every view-model mask
     * (48-56) refresh on the next pass.
     */
    public void setViewModel(PhoneItemSignInViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        // Lets listeners registered for property 1 on this binding see the new view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and zeroed under the lock. A change that arrives during this
            // pass therefore sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        PhoneItemSignInViewModel mViewModel = this.mViewModel;
        String countryCodeValue = null;
        Drawable countryCodeBackground = null;
        String countryCodeText = null;
        String phoneNumberText = null;
        // These defaults apply when the view model is null: null text and backgrounds, and
        // visibility 0, which is View.VISIBLE.
        int clearTextVisibility = 0;
        int progressBarVisibility = 0;
        Drawable phoneNumberBackground = null;
        String phoneNumberValue = null;
        if ((dirtyFlags & 63) != 0) {
            // Backgrounds and cursor values come from plain getters, not LiveData, so they refresh
            // only on a view-model change or a full rebind.
            if ((dirtyFlags & 48) != 0 && mViewModel != null) {
                countryCodeValue = mViewModel.getCountryCodeValue();
                countryCodeBackground = mViewModel.getCountryCodeBackground();
                phoneNumberBackground = mViewModel.getPhoneNumberBackground();
                phoneNumberValue = mViewModel.getPhoneNumberValue();
            }
            if ((dirtyFlags & 49) != 0) {
                LiveData<String> countryCodeData = null;
                if (mViewModel != null) {
                    countryCodeData = mViewModel.getCountryCode();
                }
                // Registering even a null LiveData replaces the old observation, so after a
                // view-model switch the previous model's data no longer triggers updates.
                updateLiveDataRegistration(0, countryCodeData);
                if (countryCodeData != null) {
                    countryCodeText = countryCodeData.getValue();
                }
            }
            if ((dirtyFlags & 50) != 0) {
                LiveData<String> phoneNumData = null;
                if (mViewModel != null) {
                    phoneNumData = mViewModel.getPhoneNum();
                }
                updateLiveDataRegistration(1, phoneNumData);
                if (phoneNumData != null) {
                    phoneNumberText = phoneNumData.getValue();
                }
            }
            if ((dirtyFlags & 52) != 0) {
                LiveData<Integer> clearTextVisible = null;
                if (mViewModel != null) {
                    clearTextVisible = mViewModel.getClearTextVisible();
                }
                updateLiveDataRegistration(2, clearTextVisible);
                // safeUnbox turns a null or unset value into 0, so the clear icon shows when no
                // visibility has been posted.
                clearTextVisibility = ViewDataBinding.safeUnbox(clearTextVisible != null ? clearTextVisible.getValue() : null);
            }
            if ((dirtyFlags & 56) != 0) {
                LiveData<Integer> progressBarVisible = null;
                if (mViewModel != null) {
                    progressBarVisible = mViewModel.getProgressBarVisible();
                }
                updateLiveDataRegistration(3, progressBarVisible);
                progressBarVisibility = ViewDataBinding.safeUnbox(progressBarVisible != null ? progressBarVisible.getValue() : null);
            }
        }
        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.edCountryCode, countryCodeText);
        }
        // Both fields get their background and cursor handling here; edPhoneNumber's text itself
        // is set further down.
        if ((48 & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.edCountryCode, countryCodeBackground);
            ViewBindingsKt.moveCursorToEnd(this.edCountryCode, countryCodeValue);
            ViewBindingAdapter.setBackground(this.edPhoneNumber, phoneNumberBackground);
            ViewBindingsKt.moveCursorToEnd(this.edPhoneNumber, phoneNumberValue);
        }
        // Watchers and click listeners do not depend on the view model, because each callback
        // reads mViewModel when it fires. They are therefore attached only on a full rebind.
        if ((32 & dirtyFlags) != 0) {
            // The two null arguments leave before-text and on-text changes unhandled. Both the
            // after-text callback and the inverse listener receive each edit.
            TextViewBindingAdapter.setTextWatcher(this.edCountryCode, null, null, this.mCallback154, this.edCountryCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edPhoneNumber, null, null, this.mCallback155, this.edPhoneNumberandroidTextAttrChanged);
            this.imgClear.setOnClickListener(this.mCallback156);
            this.mboundView4.setOnClickListener(this.mCallback157);
            this.mboundView5.setOnClickListener(this.mCallback158);
            this.mboundView6.setOnClickListener(this.mCallback159);
        }
        if ((50 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.edPhoneNumber, phoneNumberText);
        }
        if ((dirtyFlags & 52) != 0) {
            this.imgClear.setVisibility(clearTextVisibility);
        }
        if ((56 & dirtyFlags) != 0) {
            this.pbLoading.setVisibility(progressBarVisibility);
        }
    }

    @Override
    public final void handleClick(int key, View view) {
        switch (key) {
            case 3:
                PhoneItemSignInViewModel mviewModel = this.mViewModel;
                if (mviewModel != null) {
                    mviewModel.clearText();
                }
                return;
            case 4:
                PhoneItemSignInViewModel mviewModel2 = this.mViewModel;
                if (mviewModel2 != null) {
                    mviewModel2.openTermsOfService();
                }
                return;
            case 5:
                PhoneItemSignInViewModel mviewModel3 = this.mViewModel;
                if (mviewModel3 != null) {
                    mviewModel3.openPrivacyPolicy();
                }
                return;
            case 6:
                PhoneItemSignInViewModel mviewModel4 = this.mViewModel;
                if (mviewModel4 != null) {
                    mviewModel4.openStateLotteryAssociation();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void handleAfterTextChanged(int key, Editable editable) {
        boolean viewModelNotNull = false;
        switch (key) {
            case 1:
                PhoneItemSignInViewModel mviewModel = this.mViewModel;
                if (mviewModel != null) {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    mviewModel.onPhoneNumberEdited(editable);
                    return;
                }
                return;
            case 2:
                PhoneItemSignInViewModel mviewModel2 = this.mViewModel;
                if (mviewModel2 != null) {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    mviewModel2.onPhoneInputChanged(editable);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
