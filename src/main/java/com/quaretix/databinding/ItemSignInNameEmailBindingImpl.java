/*
 * Binds a sign-in item with name and email fields, an age checkbox, error labels and a loading
 * spinner to a NameEmailItemSignInViewModel, in both directions. Six LiveData values are observed
 * in slots 0-5, and each change sets a bit in mDirtyFlags and schedules a rebind. executeBindings
 * reads those bits under a lock, pulls fresh values and updates only the affected views. Edits in
 * the two fields flow back into the view model's MutableLiveData and its text handlers, and
 * checkbox clicks go to toggleAgeCheckbox.
 */
package com.quaretix.databinding;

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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.generated.callback.AfterTextChanged;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.signin.NameEmailItemSignInViewModel;
import com.quaretix.views.MidoTextView;

public class ItemSignInNameEmailBindingImpl extends ItemSignInNameEmailBinding implements OnClickListener.ClickListener, AfterTextChanged.AfterTextChangedListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array for views that are looked up by id but have
     * no binding expression.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener checkboxClickCallback;
    private InverseBindingListener emailTextAttrChanged;
    private final TextViewBindingAdapter.AfterTextChanged emailTextCallback;
    private InverseBindingListener nameTextAttrChanged;
    private final TextViewBindingAdapter.AfterTextChanged nameTextCallback;
    // Bits 0x01-0x20 mark the observed LiveData fields, 0x40 the view model, 0x80 a full rebind.
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.lay_input, 10);
        sViewsWithIds.put(R.id.lay_loading, 11);
    }

    public ItemSignInNameEmailBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Twelve is the size of the bindings array, covering slots 0-11 used by the private
        // constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private ItemSignInNameEmailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 6 matches the six observed LiveData slots, 0-5, handled by onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, view, 6, (EditText) bindings[3], (EditText) bindings[1], (ImageView) bindings[6], (LinearLayout) bindings[5], (LinearLayout) bindings[0], (LinearLayout) bindings[10], (FrameLayout) bindings[11], (ProgressBar) bindings[8], (MidoTextView) bindings[7], (MidoTextView) bindings[4], (MidoTextView) bindings[2], (MidoTextView) bindings[9]);
        // Writes the current email text back into the view model's email LiveData. Nothing happens
        // when the view model or its LiveData is null.
        this.emailTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(ItemSignInNameEmailBindingImpl.this.edEmail);
                NameEmailItemSignInViewModel mViewModel = ItemSignInNameEmailBindingImpl.this.mViewModel;
                if ((mViewModel != null ? 1 : 0) != 0) {
                    MutableLiveData<String> liveData = mViewModel.getEdEmail();
                    if ((liveData == null ? 0 : 1) != 0) {
                        liveData.setValue(text);
                    }
                }
            }
        };
        this.nameTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(ItemSignInNameEmailBindingImpl.this.edName);
                NameEmailItemSignInViewModel mViewModel = ItemSignInNameEmailBindingImpl.this.mViewModel;
                if ((mViewModel != null ? 1 : 0) != 0) {
                    MutableLiveData<String> liveData = mViewModel.getEdName();
                    if ((liveData == null ? 0 : 1) != 0) {
                        liveData.setValue(text);
                    }
                }
            }
        };
        // Every bit starts set, and invalidateAll at the end narrows this to the full-rebind bit
        // 0x80, so the first pass binds everything.
        this.mDirtyFlags = -1;
        // Clearing the tags marks these views as already taken by this binding.
        this.edEmail.setTag(null);
        this.edName.setTag(null);
        this.imgCheckbox.setTag(null);
        this.layCheckbox.setTag(null);
        this.layContainer.setTag(null);
        this.pbLoading.setTag(null);
        this.tvAge.setTag(null);
        this.tvErrorEmail.setTag(null);
        this.tvErrorName.setTag(null);
        setRootTag(view);
        // The ids 3, 1 and 2 are the sourceId values later dispatched in handleClick and
        // handleAfterTextChanged.
        this.checkboxClickCallback = new OnClickListener(this, 3);
        this.nameTextCallback = new AfterTextChanged(this, 1);
        this.emailTextCallback = new AfterTextChanged(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x80 is needed, because every mask tested in executeBindings includes it. For
            // example, 0xc1 is 0x80, 0x40 and 0x01 combined.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeErrorEmailLiveData((MutableLiveData) object, fieldId);
            case 1:
                return onChangeErrorNameLiveData((MutableLiveData) object, fieldId);
            case 2:
                return onChangeBooleanLiveData((MutableLiveData) object, fieldId);
            case 3:
                return onChangeEmailLiveData((MutableLiveData) object, fieldId);
            case 4:
                return onChangeNameLiveData((MutableLiveData) object, fieldId);
            case 5:
                return onChangeLoadingLiveData((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the view model, the same id passed to notifyPropertyChanged in
        // setViewModel.
        if (1 == variableId) {
            setViewModel((NameEmailItemSignInViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        NameEmailItemSignInViewModel mViewModel = this.mViewModel;
        if ((mViewModel != null ? 1 : 0) != 0) {
            mViewModel.toggleAgeCheckbox();
        }
    }

    @Override
    public final void handleAfterTextChanged(int sourceId, Editable callbackArg_0) {
        // Source 1 is the name field and source 2 the email field, as wired in the constructor.
        // Either way the Editable is ignored when no view model is set.
        int i = 0;
        if (sourceId == 1) {
            NameEmailItemSignInViewModel mViewModel = this.mViewModel;
            if (mViewModel != null) {
                i = 1;
            }
            if (i != 0) {
                mViewModel.onNameTextChanged(callbackArg_0);
            }
        } else if (sourceId == 2) {
            NameEmailItemSignInViewModel mViewModel2 = this.mViewModel;
            if (mViewModel2 != null) {
                i = 1;
            }
            if (i != 0) {
                mViewModel2.onEmailTextChanged(callbackArg_0);
            }
        }
    }

    public void setViewModel(NameEmailItemSignInViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x40 forces every value from the new view model to be re-read and every LiveData
            // slot to be re-registered.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        Integer num;
        Integer num2;
        Boolean bool;
        String str;
        String str2;
        Integer num3;
        long dirtyFlags = 0L;
        // The flags are copied and cleared under the lock, so a change that arrives while binding
        // runs sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NameEmailItemSignInViewModel mViewModel = this.mViewModel;
        int visibilityEmail = 0;
        String ageText = null;
        int visibilityName = 0;
        String email = null;
        boolean checked = false;
        String name = null;
        int visibilityLoading = 0;

        if ((0xffL & dirtyFlags) != 0) {

            // Each block's mask is its own LiveData bit plus 0x40 and 0x80, so it runs when that
            // value changed, the view model was replaced, or a full rebind was requested.
            if ((0xc1L & dirtyFlags) != 0) {
                LiveData<Integer> errorEmailLiveData = null;
                if (mViewModel != null) {
                    errorEmailLiveData = mViewModel.getErrorEmailVisible();
                }
                // Subscribes slot 0 to the current LiveData and drops any earlier one. A null
                // LiveData leaves the slot unobserved.
                updateLiveDataRegistration(0, errorEmailLiveData);
                if (errorEmailLiveData != null) {
                    num = errorEmailLiveData.getValue();
                } else {
                    num = null;
                }
                // An empty LiveData unboxes to 0, which is View.VISIBLE. For example, before any
                // value is posted, num is null, visibilityEmail is 0 and the email error label
                // shows.
                visibilityEmail = safeUnbox(num);
            }


            // The age text is a plain getter and not LiveData, so it is re-read only for a new
            // view model or a full rebind.
            if ((0xc0L & dirtyFlags) != 0) {

                if (mViewModel != null) {
                    ageText = mViewModel.getAgeRequirementText();
                }
            }


            if ((0xc2L & dirtyFlags) != 0) {
                LiveData<Integer> errorNameLiveData = null;
                if (mViewModel != null) {
                    errorNameLiveData = mViewModel.getErrorNameVisible();
                }
                updateLiveDataRegistration(1, errorNameLiveData);
                if (errorNameLiveData != null) {
                    num2 = errorNameLiveData.getValue();
                } else {
                    num2 = null;
                }
                visibilityName = safeUnbox(num2);
            }


            if ((0xc4L & dirtyFlags) != 0) {
                LiveData<Boolean> checkboxLiveData = null;
                if (mViewModel != null) {
                    checkboxLiveData = mViewModel.getCheckboxAge();
                }
                updateLiveDataRegistration(2, checkboxLiveData);
                if (checkboxLiveData != null) {
                    bool = checkboxLiveData.getValue();
                } else {
                    bool = null;
                }
                // A null Boolean unboxes to false, leaving the checkbox image unselected.
                checked = safeUnbox(bool);
            }


            if ((0xc8L & dirtyFlags) != 0) {
                LiveData<String> emailLiveData = null;
                if (mViewModel != null) {
                    emailLiveData = mViewModel.getEdEmail();
                }
                updateLiveDataRegistration(3, emailLiveData);
                if (emailLiveData != null) {
                    str2 = (String) emailLiveData.getValue();
                } else {
                    str2 = null;
                }
                email = str2;
            }


            if ((0xd0L & dirtyFlags) != 0) {
                LiveData<String> nameLiveData = null;
                if (mViewModel != null) {
                    nameLiveData = mViewModel.getEdName();
                }
                updateLiveDataRegistration(4, nameLiveData);
                if (nameLiveData != null) {
                    str = (String) nameLiveData.getValue();
                } else {
                    str = null;
                }
                name = str;
            }


            if ((0xe0L & dirtyFlags) != 0) {
                LiveData<Integer> loadingLiveData = null;
                if (mViewModel != null) {
                    loadingLiveData = mViewModel.getProgressBarVisible();
                }
                updateLiveDataRegistration(5, loadingLiveData);
                if (loadingLiveData != null) {
                    num3 = loadingLiveData.getValue();
                } else {
                    num3 = null;
                }
                visibilityLoading = safeUnbox(num3);
            }
        }
        if ((0xc8L & dirtyFlags) != 0) {
            // TextViewBindingAdapter.setText skips the write when the content has not changed.
            // This keeps text written back by the inverse listener from being reset, which would
            // move the cursor, on the following rebind.
            TextViewBindingAdapter.setText(this.edEmail, email);
        }
        // Watchers and the click listener are attached only on a full rebind, so they are set once
        // and not stacked on every change.
        if ((0x80L & dirtyFlags) != 0) {
            // Each edit both writes the text into LiveData through the inverse listener and passes
            // the Editable to handleAfterTextChanged.
            TextViewBindingAdapter.setTextWatcher(this.edEmail, null, null, this.emailTextCallback, this.emailTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edName, null, null, this.nameTextCallback, this.nameTextAttrChanged);
            this.layCheckbox.setOnClickListener(this.checkboxClickCallback);
        }
        if ((0xd0L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.edName, name);
        }
        if ((0xc4L & dirtyFlags) != 0) {
            // The selected state drives the checkbox image. The tap target is the surrounding
            // layCheckbox.
            this.imgCheckbox.setSelected(checked);
        }
        if ((0xe0L & dirtyFlags) != 0) {
            this.pbLoading.setVisibility(visibilityLoading);
        }
        if ((0xc0L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvAge, ageText);
        }
        if ((0xc1L & dirtyFlags) != 0) {
            this.tvErrorEmail.setVisibility(visibilityEmail);
        }
        if ((0xc2L & dirtyFlags) != 0) {
            this.tvErrorName.setVisibility(visibilityName);
        }
    }

    private boolean onChangeBooleanLiveData(MutableLiveData<Boolean> liveData, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Any other id is ignored and triggers
        // no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEmailLiveData(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNameLiveData(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorEmailLiveData(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorNameLiveData(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingLiveData(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }
}
