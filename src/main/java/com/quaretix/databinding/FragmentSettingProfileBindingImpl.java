/*
 * Binds a profile-settings screen to a SettingProfileViewModel in both directions: LiveData values
 * from the view model fill four text fields, two warning rows, an avatar and a button's enabled
 * state, while edits, clicks and text changes flow back into the view model. Observed LiveData
 * changes and view-model swaps only set bits in mDirtyFlags and request a rebind. executeBindings
 * later reads and clears those bits and updates just the views whose masks they hit. Listeners and
 * text watchers are attached only on the full-rebind bit set by invalidateAll, which the
 * constructor calls so that the first pass wires everything.
 */
package com.quaretix.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.binding.ViewBindingsKt;

import com.quaretix.R;
import com.quaretix.generated.callback.AfterTextChanged;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.setting.SettingProfileViewModel;
import com.quaretix.views.AvatarCustomView;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoLinearLayout;
import com.quaretix.views.MidoTextView;

/**
 * Acts as the target for the six callback objects built in the constructor; each passes back the
 * id it was created with, and handleClick and handleAfterTextChanged route on that id.
 */
public class FragmentSettingProfileBindingImpl extends FragmentSettingProfileBinding implements OnClickListener.ClickListener, AfterTextChanged.AfterTextChangedListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the tv_title and lay_content view ids to slots 10 and 11 of the 12-slot array built by
     * mapBindings; the static block fills it once per class load.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Two-way write-back for the birthday field: on a text change, the current text is stored into
     * the view model's birthday LiveData, and the edit is dropped if the view model or that
     * LiveData is null. Storing it marks bit 2 dirty, and TextViewBindingAdapter.setText skips
     * text that already matches, so the round trip does not loop.
     */
    private InverseBindingListener edBirthdayandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String onPhoneChanged = TextViewBindingAdapter.getTextString(edBirthday);
            SettingProfileViewModel viewModel = mViewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                MutableLiveData<String> birthday = viewModel.getEdBirthdayText();
                if ((birthday != null ? 1 : 0) != 0) {
                    birthday.setValue(onPhoneChanged);
                }
            }
        }
    };
    /**
     * Same write-back as the birthday listener, for the email field into getEdEmailText.
     */
    private InverseBindingListener edEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String onPhoneChanged = TextViewBindingAdapter.getTextString(edEmail);
            SettingProfileViewModel viewModel = mViewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                MutableLiveData<String> email = viewModel.getEdEmailText();
                if ((email != null ? 1 : 0) != 0) {
                    email.setValue(onPhoneChanged);
                }
            }
        }
    };
    /**
     * Same write-back, for the name field into getEdNameText.
     */
    private InverseBindingListener edNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String onPhoneChanged = TextViewBindingAdapter.getTextString(edName);
            SettingProfileViewModel viewModel = mViewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                MutableLiveData<String> name = viewModel.getEdNameText();
                if ((name != null ? 1 : 0) != 0) {
                    name.setValue(onPhoneChanged);
                }
            }
        }
    };
    /**
     * Same write-back, for the phone field into getEdPhoneText.
     */
    private InverseBindingListener edPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String onPhoneChanged = TextViewBindingAdapter.getTextString(edPhone);
            SettingProfileViewModel viewModel = mViewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                MutableLiveData<String> phone = viewModel.getEdPhoneText();
                if ((phone != null ? 1 : 0) != 0) {
                    phone.setValue(onPhoneChanged);
                }
            }
        }
    };
    // Bits 0-6: observed LiveData fields, bit 7: view model, bit 8: full rebind.
    private long mDirtyFlags;
    /**
     * Views held only here, from slots 0, 1, 4, 6 and 9: the root, the avatar tap area, the two
     * warning rows and the save button.
     */
    private final MidoLinearLayout mboundView0;
    private final FrameLayout mboundView1;
    private final LinearLayout mboundView4;
    private final LinearLayout mboundView6;
    private final MidoButton mboundView9;
    /**
     * Callback objects carrying ids 1 to 6; each id is a case in handleClick or
     * handleAfterTextChanged, so an id here must match a case there.
     */
    private final View.OnClickListener mCallback136;
    private final TextViewBindingAdapter.AfterTextChanged mCallback134;
    private final TextViewBindingAdapter.AfterTextChanged mCallback132;
    private final View.OnClickListener mCallback135;
    private final TextViewBindingAdapter.AfterTextChanged mCallback133;
    private final View.OnClickListener mCallback131;

    static {
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.lay_content, 11);
    }

    /**
     * Collects the 12 views of the inflated root into an array, from tagged views plus the two
     * id-mapped ones, and hands it to the private constructor.
     */
    public FragmentSettingProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Unpacks the view array: the superclass receives slots 8, 5, 3, 7, 2, 11 and 10, and 7 is the
     * number of observed LiveData slots (indexes 0 to 6 in onFieldChange).
     */
    private FragmentSettingProfileBindingImpl(DataBindingComponent root, View edAvatar, Object[] edAvatarandroidTextAttrChanged) {
        super(root, edAvatar, 7, (MidoTextView) edAvatarandroidTextAttrChanged[8], (EditText) edAvatarandroidTextAttrChanged[5], (EditText) edAvatarandroidTextAttrChanged[3], (EditText) edAvatarandroidTextAttrChanged[7], (AvatarCustomView) edAvatarandroidTextAttrChanged[2], (LinearLayout) edAvatarandroidTextAttrChanged[11], (MidoTextView) edAvatarandroidTextAttrChanged[10]);
        // All bits are set here, but invalidateAll at the end narrows the flags to the full-rebind
        // bit 256.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to find each view.
        this.edBirthday.setTag(null);
        this.edEmail.setTag(null);
        this.edName.setTag(null);
        this.edPhone.setTag(null);
        this.imgAvatar.setTag(null);
        this.mboundView0 = (MidoLinearLayout) edAvatarandroidTextAttrChanged[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) edAvatarandroidTextAttrChanged[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (LinearLayout) edAvatarandroidTextAttrChanged[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (LinearLayout) edAvatarandroidTextAttrChanged[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (MidoButton) edAvatarandroidTextAttrChanged[9];
        this.mboundView9.setTag(null);
        // Tags the root with this binding so it can be looked up from the view.
        setRootTag(edAvatar);

        this.mCallback136 = new OnClickListener(this, 6);
        this.mCallback134 = new AfterTextChanged(this, 4);
        this.mCallback132 = new AfterTextChanged(this, 2);
        this.mCallback135 = new OnClickListener(this, 5);
        this.mCallback133 = new AfterTextChanged(this, 3);
        this.mCallback131 = new OnClickListener(this, 1);
        // Requests the first rebind with bit 256, the only path that attaches click listeners and
        // text watchers.
        invalidateAll();
    }

    /**
     * Handles LiveData slot 3 (button enabled): only fieldId 0 marks bit 3 (value 8) and returns
     * true to ask for a rebind; any other fieldId is ignored. The next six handlers follow the
     * same pattern for their own bit.
     */
    private boolean onEnabledChanged(MutableLiveData<Boolean> androidxLifecycleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, birthday text, sets bit 2 (value 4).
     */
    private boolean onBirthdayChanged(MutableLiveData<String> androidxLifecycleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, email text, sets bit 6 (value 64).
     */
    private boolean onEmailChanged(MutableLiveData<String> androidxLifecycleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, name text, sets bit 1 (value 2).
     */
    private boolean onNameChanged(MutableLiveData<String> androidxLifecycleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, phone text, sets bit 5 (value 32).
     */
    private boolean onPhoneChanged(MutableLiveData<String> androidxLifecycleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, email warning visibility, sets bit 0 (value 1).
     */
    private boolean onTopVisibilityChanged(MutableLiveData<Integer> androidxLifecycleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, phone warning visibility, sets bit 4 (value 16).
     */
    private boolean onBottomVisibilityChanged(MutableLiveData<Integer> androidxLifecycleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Reports pending work while any dirty bit remains, that is, until executeBindings has
     * consumed them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces the flags instead of ORing them: 256 alone is enough because every mask in
     * executeBindings includes it, so all views refresh and listeners are attached again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    /**
     * Routes a change by the slot index given to updateLiveDataRegistration: 0 email warning, 1
     * name, 2 birthday, 3 button enabled, 4 phone warning, 5 phone, 6 email. Unknown slots return
     * false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        switch (index) {
            case 0:
                return onTopVisibilityChanged((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onNameChanged((MutableLiveData<String>) object, fieldId);
            case 2:
                return onBirthdayChanged((MutableLiveData<String>) object, fieldId);
            case 3:
                return onEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onBottomVisibilityChanged((MutableLiveData<Integer>) object, fieldId);
            case 5:
                return onPhoneChanged((MutableLiveData<String>) object, fieldId);
            case 6:
                return onEmailChanged((MutableLiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Stores the model before setting bit 128, so the coming executeBindings reads the new one.
     * Bit 128 is in every value mask, so every LiveData is re-registered and reread, but listeners
     * are left as they are. Id 1 is the same id that setVariable accepts for the view model.
     */
    @Override
    public void setViewModel(SettingProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Routes clicks by id: 1 is the avatar area, 5 the birthday field and 6 the save button. With
     * no view model, a click does nothing.
     */
    @Override
    public final void handleClick(int id, View v) {
        SettingProfileViewModel viewModel;
        switch (id) {
            case 1:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onProfilePictureClick();
                    return;
                }
                return;
            case 6:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onSaveClick();
                    return;
                }
                return;
            case 5:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onBirthdayClick();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Routes after-text events by id: 2 is name, 3 email and 4 phone. The birthday field has no
     * such callback and reaches the view model only through its inverse listener.
     */
    @Override
    public final void handleAfterTextChanged(int id, Editable value) {
        SettingProfileViewModel viewModel;
        switch (id) {
            case 2:
                viewModel = this.mViewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.onNameTextChanged(value);
                    return;
                }
                return;
            case 3:
                viewModel = this.mViewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.onEmailTextChanged(value);
                    return;
                }
                return;
            case 4:
                viewModel = this.mViewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.onPhoneTextChanged(value);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Takes and clears the dirty bits under the lock, so changes that arrive while views update
     * set fresh bits for the next pass. For example, a phone change sets 32: 32 & 416 is nonzero,
     * so the phone LiveData is re-registered and edPhone updated, while 32 & 385 is zero, so the
     * warning rows are untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SettingProfileViewModel viewModel = this.mViewModel;
        int bottomVisibilitySetterValue = 0;
        String avatarPicture = null;
        String avatarName = null;
        int topVisibilitySetterValue = 0;
        String name = null;
        String birthday = null;
        String email = null;
        String phone = null;
        boolean enabledSetterValue = false;
        // 511 covers all nine bits, so this block runs for any dirty state.
        if ((511 & dirtyFlags) != 0) {
            if ((dirtyFlags & 385) != 0) {
                // Re-registering slot 0 moves observation to whichever LiveData the current model
                // returns, or drops it when there is no model. safeUnbox turns null into 0, which
                // setVisibility takes as View.VISIBLE.
                MutableLiveData<Integer> topVisibility = viewModel != null ? viewModel.getEmailWarningVisible() : null;
                updateLiveDataRegistration(0, topVisibility);
                topVisibilitySetterValue = ViewDataBinding.safeUnbox(topVisibility != null ? (Integer) topVisibility.getValue() : null);
            }
            if ((dirtyFlags & 386) != 0) {
                MutableLiveData<String> nameLiveData = viewModel != null ? viewModel.getEdNameText() : null;
                updateLiveDataRegistration(1, nameLiveData);
                name = nameLiveData != null ? nameLiveData.getValue() : null;
            }
            // The avatar name and picture come from plain getters that are not observed, so they
            // refresh only with a new view model or a full rebind (mask 384).
            if ((dirtyFlags & 384) != 0) {
                if (viewModel != null) {
                    avatarName = viewModel.getAvatarName();
                    avatarPicture = viewModel.getProfileUrl();
                }
            }
            if ((dirtyFlags & 388) != 0) {
                MutableLiveData<String> birthdayLiveData = viewModel != null ? viewModel.getEdBirthdayText() : null;
                updateLiveDataRegistration(2, birthdayLiveData);
                birthday = birthdayLiveData != null ? birthdayLiveData.getValue() : null;
            }
            if ((dirtyFlags & 392) != 0) {
                // A null model or null value unboxes to false, leaving the button disabled.
                MutableLiveData<Boolean> enabledLiveData = viewModel != null ? viewModel.getButtonEnable() : null;
                updateLiveDataRegistration(3, enabledLiveData);
                enabledSetterValue = ViewDataBinding.safeUnbox(enabledLiveData != null ? (Boolean) enabledLiveData.getValue() : null);
            }
            if ((dirtyFlags & 400) != 0) {
                MutableLiveData<Integer> bottomVisibility = viewModel != null ? viewModel.getPhoneWarningVisible() : null;
                updateLiveDataRegistration(4, bottomVisibility);
                bottomVisibilitySetterValue = ViewDataBinding.safeUnbox(bottomVisibility != null ? (Integer) bottomVisibility.getValue() : null);
            }
            if ((dirtyFlags & 416) != 0) {
                MutableLiveData<String> phoneLiveData = viewModel != null ? viewModel.getEdPhoneText() : null;
                updateLiveDataRegistration(5, phoneLiveData);
                phone = phoneLiveData != null ? phoneLiveData.getValue() : null;
            }
            if ((dirtyFlags & 448) != 0) {
                MutableLiveData<String> emailLiveData = viewModel != null ? viewModel.getEdEmailText() : null;
                updateLiveDataRegistration(6, emailLiveData);
                email = emailLiveData != null ? emailLiveData.getValue() : null;
            }
        }
        if ((388 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.edBirthday, birthday);
        }
        // Only the full-rebind bit attaches listeners; the callbacks read mViewModel when an event
        // fires, so after a model swap they reach the new model. The birthday watcher gets no
        // after-text callback, while the other three get one plus their inverse listener.
        if ((dirtyFlags & 256) != 0) {
            this.edBirthday.setOnClickListener(this.mCallback135);
            TextViewBindingAdapter.setTextWatcher(this.edBirthday, null, null, null, this.edBirthdayandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edEmail, null, null, this.mCallback133, this.edEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edName, null, null, this.mCallback132, this.edNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edPhone, null, null, this.mCallback134, this.edPhoneandroidTextAttrChanged);
            this.mboundView1.setOnClickListener(this.mCallback131);
            this.mboundView9.setOnClickListener(this.mCallback136);
        }
        if ((dirtyFlags & 448) != 0) {
            TextViewBindingAdapter.setText(this.edEmail, email);
        }
        if ((dirtyFlags & 386) != 0) {
            TextViewBindingAdapter.setText(this.edName, name);
        }
        if ((416 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.edPhone, phone);
        }
        if ((384 & dirtyFlags) != 0) {
            // Loads the avatar from the two unobserved strings, with the last argument fixed to
            // true.
            ViewBindingsKt.loadAvatarWithShadow(this.imgAvatar, avatarPicture, avatarName, true);
        }
        if ((dirtyFlags & 385) != 0) {
            this.mboundView4.setVisibility(topVisibilitySetterValue);
        }
        if ((400 & dirtyFlags) != 0) {
            this.mboundView6.setVisibility(bottomVisibilitySetterValue);
        }
        if ((392 & dirtyFlags) != 0) {
            this.mboundView9.setEnabled(enabledSetterValue);
        }
    }

    /**
     * Accepts only variable id 1, the view model; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((SettingProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
