/*
 * Connects the add-contact form to a ContactAddViewModel in both directions. Five LiveData values
 * from the model are watched in slots 0–4: button enabled, phone, email, last name and first name.
 * A change to one sets a dirty bit, and executeBindings() re-reads only the values whose bits are
 * set and writes them into the views. In the other direction, each EditText's watcher calls the
 * model's after-text handler and also writes the text back into the model's MutableLiveData.
 * Clicks on the button and the phone-type row go to handleClick(). mDirtyFlags, guarded by this,
 * is the state every path shares.
 */
package com.quaretix.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.generated.callback.AfterTextChanged;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.contact.ContactAddViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public class FragmentAddContactBindingImpl extends FragmentAddContactBinding implements OnClickListener.ClickListener, AfterTextChanged.AfterTextChangedListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached only by id take slots 7–10, after the root (0) and the six views the bindings
     * write to or listen on (1–6).
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor and attached to the four EditTexts only when a pass sees bit
     * 64.
     */
    private InverseBindingListener edEmailandroidTextAttrChanged;
    private InverseBindingListener edFirstNameandroidTextAttrChanged;
    private InverseBindingListener edLastNameandroidTextAttrChanged;
    private InverseBindingListener edPhoneNumberandroidTextAttrChanged;
    /**
     * Bit meanings: 1 button enabled, 2 phone, 4 email, 8 last name, 16 first name, 32 view model
     * replaced, 64 full invalidate.
     */
    private long mDirtyFlags;
    private final FrameLayout mboundView0;
    /**
     * The phone-type row, at slot 4. Its clicks reach handleClick() with id 4.
     */
    private final LinearLayout mboundView4;
    /**
     * Each callback's number is the id given to its OnClickListener or AfterTextChanged in the
     * constructor. handleClick() and handleAfterTextChanged() switch on that id.
     */
    private final View.OnClickListener mCallback106;
    private final View.OnClickListener mCallback104;
    private final TextViewBindingAdapter.AfterTextChanged mCallback102;
    private final TextViewBindingAdapter.AfterTextChanged mCallback105;
    private final TextViewBindingAdapter.AfterTextChanged mCallback103;
    private final TextViewBindingAdapter.AfterTextChanged mCallback101;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.lay_root_container, 7);
        sViewsWithIds.put(R.id.tv_phone_type, 8);
        sViewsWithIds.put(R.id.img_dropdown, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
    }

    public FragmentAddContactBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private boolean onEnabledChanged(MutableLiveData<Boolean> liveData, int i) {
        // Only field id 0 marks bit 1 and returns true so a rebind is requested. Any other id
        // changes nothing and returns false.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onEmailChanged(MutableLiveData<String> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                // Bit 4 matches only masks 100 and 127, so the next pass rewrites only edEmail.
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onFirstNameChanged(MutableLiveData<String> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                // Bit 16 pairs with mask 112 and edFirstName.
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onLastNameChanged(MutableLiveData<String> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                // Bit 8 pairs with mask 104 and edLastName.
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onPhoneNumberChanged(MutableLiveData<String> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                // Bit 2 pairs with mask 98 and edPhoneNumber.
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings() takes and zeroes the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This replaces rather than ORs. Bit 64 is part of every mask in executeBindings() (97, 98, 100,
            // 104, 112), so a full rebind still recomputes every value and reattaches all
            // listeners.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // i is the slot passed to updateLiveDataRegistration in executeBindings(). The order here must match: 0
        // button, 1 phone, 2 email, 3 last name, 4 first name.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            // A slot outside 0–4 was never registered and is ignored.
                            return false;
                        }
                        return onFirstNameChanged((MutableLiveData) obj, i2);
                    }
                    return onLastNameChanged((MutableLiveData) obj, i2);
                }
                return onEmailChanged((MutableLiveData) obj, i2);
            }
            return onPhoneNumberChanged((MutableLiveData) obj, i2);
        }
        return onEnabledChanged((MutableLiveData) obj, i2);
    }

    @Override // com.quaretix.databinding.FragmentAddContactBinding
    public void setViewModel(ContactAddViewModel contactAddViewModel) {
        // The model is stored before the dirty bit is set, so the pass this requests reads the new
        // model. Bit 32 is in all five value masks but is not 64. So all five LiveData are re-read
        // and re-registered, while the text watchers and click listeners stay as first attached.
        // Those read mViewModel when they fire, so they follow the new model.
        // notifyPropertyChanged(1) uses the same id that setVariable() accepts.
        this.mViewModel = contactAddViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // com.quaretix.generated.callback.OnClickListener.ClickListener
    public final void handleClick(int i, View view) {
        ContactAddViewModel contactAddViewModel;
        // Only ids 4 (phone-type row) and 6 (add button) are handled. Any other id, or a null
        // model, does nothing.
        if (i != 4) {
            if (i == 6 && (contactAddViewModel = this.mViewModel) != null) {
                contactAddViewModel.onAddContactClick();
                return;
            }
            return;
        }
        ContactAddViewModel contactAddViewModel2 = this.mViewModel;
        if (contactAddViewModel2 != null) {
            contactAddViewModel2.onPhoneTypeClick();
        }
    }

    @Override // com.quaretix.generated.callback.AfterTextChanged.AfterTextChangedListener
    public final void handleAfterTextChanged(int i, Editable editable) {
        ContactAddViewModel contactAddViewModel2;
        // Id 1 is first name, 2 last name, 3 phone and 5 email, matching the AfterTextChanged
        // objects made in the constructor. The Editable goes to the model's handler, apart from
        // the inverse listeners that write the LiveData. A null model drops the event.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 5 && (contactAddViewModel2 = this.mViewModel) != null) {
                        contactAddViewModel2.onEmailChanged(editable);
                        return;
                    }
                    return;
                }
                ContactAddViewModel contactAddViewModel3 = this.mViewModel;
                if (contactAddViewModel3 != null) {
                    contactAddViewModel3.onPhoneChanged(editable);
                    return;
                }
                return;
            }
            ContactAddViewModel contactAddViewModel4 = this.mViewModel;
            if (contactAddViewModel4 != null) {
                contactAddViewModel4.onLastNameChanged(editable);
                return;
            }
            return;
        }
        ContactAddViewModel contactAddViewModel5 = this.mViewModel;
        if (contactAddViewModel5 != null) {
            contactAddViewModel5.onFirstNameChanged(editable);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        String str;
        String str2;
        String str3;
        String str4;
        // The flags are copied and zeroed together under the lock. A change that arrives during
        // the pass sets a bit for the next pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ContactAddViewModel contactAddViewModel = this.mViewModel;
        boolean z = false;
        // 127 covers all seven bits. For example, if only the email LiveData changed, j = 4. Then
        // 4 & 97, 4 & 98, 4 & 104 and 4 & 112 are all 0, while 4 & 100 = 4. So only slot 2 is
        // re-registered and only edEmail gets setText, and 4 & 64 = 0 leaves the listeners alone.
        if ((127 & j) != 0) {
            if ((j & 97) != 0) {
                LiveData liveData;
                if (contactAddViewModel != null) {
                    liveData = contactAddViewModel.getButtonEnable();
                } else {
                    liveData = null;
                }
                // Registering on each pass moves the observer to the model's current LiveData. A
                // null model passes null, which drops the old registration.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null model, LiveData or value into false, so the button stays
                // disabled until a true value arrives.
                z = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            if ((j & 98) != 0) {
                LiveData liveData;
                if (contactAddViewModel != null) {
                    liveData = contactAddViewModel.getEdPhoneText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    str = (String) liveData.getValue();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            if ((j & 100) != 0) {
                LiveData liveData;
                if (contactAddViewModel != null) {
                    liveData = contactAddViewModel.getEdEmailText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    str2 = (String) liveData.getValue();
                } else {
                    str2 = null;
                }
            } else {
                str2 = null;
            }
            if ((j & 104) != 0) {
                LiveData liveData;
                if (contactAddViewModel != null) {
                    liveData = contactAddViewModel.getEdLastNameText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    str3 = (String) liveData.getValue();
                } else {
                    str3 = null;
                }
            } else {
                str3 = null;
            }
            if ((j & 112) != 0) {
                LiveData liveData;
                if (contactAddViewModel != null) {
                    liveData = contactAddViewModel.getEdFirstNameText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    str4 = (String) liveData.getValue();
                } else {
                    str4 = null;
                }
            } else {
                str4 = null;
            }
        } else {
            // Nothing in 127 is set, so none of the masked writes below run and these nulls go
            // unused.
            str4 = null;
            str = null;
            str2 = null;
            str3 = null;
        }
        if ((j & 97) != 0) {
            this.btAction.setEnabled(z);
        }
        // Bit 64 is set only by invalidateAll(), which the constructor calls, so the listeners are
        // attached on the first pass. A later invalidateAll() attaches them again.
        if ((64 & j) != 0) {
            this.btAction.setOnClickListener(this.mCallback106);
            // Each watcher carries two listeners. The callback forwards the Editable to the
            // model's handler, and the inverse listener copies the text into the model's LiveData.
            // The before-change and on-change slots are null.
            TextViewBindingAdapter.setTextWatcher(this.edEmail, null, null, this.mCallback105, this.edEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edFirstName, null, null, this.mCallback101, this.edFirstNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edLastName, null, null, this.mCallback102, this.edLastNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edPhoneNumber, null, null, this.mCallback103, this.edPhoneNumberandroidTextAttrChanged);
            this.mboundView4.setOnClickListener(this.mCallback104);
        }
        if ((j & 100) != 0) {
            // A null model or value clears the field. Typing sets the LiveData, which triggers a
            // rebind and then this setText with the same text. TextViewBindingAdapter.setText
            // leaves the view alone when the text already matches, which ends that loop.
            TextViewBindingAdapter.setText(this.edEmail, str2);
        }
        if ((j & 112) != 0) {
            TextViewBindingAdapter.setText(this.edFirstName, str4);
        }
        if ((j & 104) != 0) {
            TextViewBindingAdapter.setText(this.edLastName, str3);
        }
        if ((j & 98) != 0) {
            TextViewBindingAdapter.setText(this.edPhoneNumber, str);
        }
    }

    private FragmentAddContactBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 5 is the number of LiveData slots (0–4) watched in executeBindings(). Indices 1–6 are the
        // expression-bound views, and 7–10 are the id'd views from sViewsWithIds.
        super(bindingComponent, view, 5, (MidoButton) objArr[6], (EditText) objArr[5], (EditText) objArr[1], (EditText) objArr[2], (EditText) objArr[3], (ImageView) objArr[9], (LinearLayout) objArr[7], (RecyclerView) objArr[10], (MidoTextView) objArr[8]);
        // Fires on each edit of edFirstName and copies its text into the model's first-name
        // LiveData. Setting that value notifies slot 4's observer, which sets bit 16 and requests
        // a rebind. A null model or LiveData drops the edit.
        this.edFirstNameandroidTextAttrChanged = new InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                MutableLiveData<String> edFirstNameText;
                String text = TextViewBindingAdapter.getTextString(FragmentAddContactBindingImpl.this.edFirstName);
                ContactAddViewModel contactAddViewModel = FragmentAddContactBindingImpl.this.mViewModel;
                if (contactAddViewModel != null) {
                    edFirstNameText = contactAddViewModel.getEdFirstNameText();
                } else {
                    edFirstNameText = null;
                }
                if (edFirstNameText != null) {
                    edFirstNameText.setValue(text);
                }
            }
        };
        // Same pattern for edLastName, reaching slot 3 and bit 8.
        this.edLastNameandroidTextAttrChanged = new InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                MutableLiveData<String> edLastNameText;
                String text = TextViewBindingAdapter.getTextString(FragmentAddContactBindingImpl.this.edLastName);
                ContactAddViewModel contactAddViewModel = FragmentAddContactBindingImpl.this.mViewModel;
                if (contactAddViewModel != null) {
                    edLastNameText = contactAddViewModel.getEdLastNameText();
                } else {
                    edLastNameText = null;
                }
                if (edLastNameText != null) {
                    edLastNameText.setValue(text);
                }
            }
        };
        // Same pattern for edPhoneNumber, reaching slot 1 and bit 2.
        this.edPhoneNumberandroidTextAttrChanged = new InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                MutableLiveData<String> edPhoneText;
                String text = TextViewBindingAdapter.getTextString(FragmentAddContactBindingImpl.this.edPhoneNumber);
                ContactAddViewModel contactAddViewModel = FragmentAddContactBindingImpl.this.mViewModel;
                if (contactAddViewModel != null) {
                    edPhoneText = contactAddViewModel.getEdPhoneText();
                } else {
                    edPhoneText = null;
                }
                if (edPhoneText != null) {
                    edPhoneText.setValue(text);
                }
            }
        };
        // Same pattern for edEmail, reaching slot 2 and bit 4.
        this.edEmailandroidTextAttrChanged = new InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                MutableLiveData<String> edEmailText;
                String text = TextViewBindingAdapter.getTextString(FragmentAddContactBindingImpl.this.edEmail);
                ContactAddViewModel contactAddViewModel = FragmentAddContactBindingImpl.this.mViewModel;
                if (contactAddViewModel != null) {
                    edEmailText = contactAddViewModel.getEdEmailText();
                } else {
                    edEmailText = null;
                }
                if (edEmailText != null) {
                    edEmailText.setValue(text);
                }
            }
        };
        // Every bit is dirty at first, and invalidateAll() at the end replaces the flags with 64.
        this.mDirtyFlags = -1L;
        // mapBindings found these views by tag, and the tags are cleared now that the views are
        // held.
        this.btAction.setTag(null);
        this.edEmail.setTag(null);
        this.edFirstName.setTag(null);
        this.edLastName.setTag(null);
        this.edPhoneNumber.setTag(null);
        this.mboundView0 = (FrameLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (LinearLayout) objArr[4];
        this.mboundView4.setTag(null);
        setRootTag(view);
        // The callbacks are built before invalidateAll(), so the bit-64 pass it requests never
        // attaches a null listener.
        this.mCallback106 = new OnClickListener(this, 6);
        this.mCallback104 = new OnClickListener(this, 4);
        this.mCallback102 = new AfterTextChanged(this, 2);
        this.mCallback105 = new AfterTextChanged(this, 5);
        this.mCallback103 = new AfterTextChanged(this, 3);
        this.mCallback101 = new AfterTextChanged(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the view model, and a value of another type throws ClassCastException. Any other
        // id returns false.
        if (1 == variableId) {
            setViewModel((ContactAddViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
