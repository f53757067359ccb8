/*
 * Binds a profile-field-change dialog to a ProfileFieldChangeViewModel. Seven live data values
 * (title, message, primary-button enabled flag and four code strings) are shown in two text views,
 * a button state and four EditTexts. When one of them changes, onFieldChange sets its own bit in
 * mDirtyFlags. executeBindings() then takes and clears the flags under the lock and rewrites only
 * the views whose mask matches. Typing flows back two ways: inverse listeners write each field's
 * text into its live data, and after-text callbacks pass the Editable to onCodeChanged(). The two
 * buttons reach onConfirmClick() or onCancelClick() through handleClick(), while setViewModel()
 * and invalidateAll() mark values or listeners for the next pass.
 */
package com.quaretix.databinding;

import android.text.Editable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.generated.callback.AfterTextChanged;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.setting.ProfileFieldChangeViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

/**
 * Implements both generated callback interfaces, so each callback object created in the
 * constructor calls back into this class with its own id, and handleAfterTextChanged() or
 * handleClick() chooses the action by that id.
 */
public class DialogProfileChangeFieldBindingImpl extends DialogProfileChangeFieldBinding implements AfterTextChanged.AfterTextChangedListener, OnClickListener.ClickListener {
    // Included layouts
    private static final IncludedLayouts sIncludes;
    // view with ids map
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // callbacks objects
    private final TextViewBindingAdapter.AfterTextChanged mCallback3;
    /**
     * With mCallback3, these four text callbacks carry ids 1 to 4 and are attached to edCode1 to
     * edCode4 in that order, so the id that reaches handleAfterTextChanged() identifies the field.
     */
    private final TextViewBindingAdapter.AfterTextChanged mCallback4;
    private final TextViewBindingAdapter.AfterTextChanged mCallback5;
    private final TextViewBindingAdapter.AfterTextChanged mCallback6;
    /**
     * mCallback7 carries id 5 and mCallback8 id 6, and executeBindings() attaches them to
     * btPrimary and btSecondary, so handleClick() can map the id back to the button.
     */
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;
    /**
     * Reverse path for edCode1: the field's text is read and passed to setValue() on the live data from
     * getEdCode1(). The same live data is read back in executeBindings() under bit 0x20.
     */
    private InverseBindingListener edCode1AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // ViewModel.code1
            String code1 = TextViewBindingAdapter.getTextString(edCode1);
            // ViewModel
            ProfileFieldChangeViewModel viewModel = mViewModel;
            MutableLiveData<String> liveData = null;
            // With no view model, or when getEdCode1() returns null, the typed text is dropped rather than
            // stored.
            boolean notNull = viewModel != null;
            if(notNull) {
                liveData = viewModel.getEdCode1();
                notNull = liveData != null;
                if(notNull) {
                    // Storing the value makes the live data notify its observers, so onChangeCode1
                    // sets bit 0x20 and the next pass writes the same text back into edCode1.
                    liveData.setValue(code1);
                }
            }
        }
    };
    /**
     * Same as edCode1AttrChanged, but for edCode2 and the live data from getEdCode2() (bit 0x40 in executeBindings()).
     */
    private InverseBindingListener edCode2AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // ViewModel.code2
            String code2 = TextViewBindingAdapter.getTextString(edCode2);
            // ViewModel
            ProfileFieldChangeViewModel viewModel = mViewModel;
            MutableLiveData<String> liveData = null;
            boolean notNull = viewModel != null;
            if(notNull) {
                liveData = viewModel.getEdCode2();
                notNull = liveData != null;
                if(notNull) {
                    liveData.setValue(code2);
                }
            }
        }
    };
    /**
     * Same pattern for edCode3 and the live data from getEdCode3() (bit 0x8 in executeBindings()).
     */
    private InverseBindingListener edCode3AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // ViewModel.code3
            String code3 = TextViewBindingAdapter.getTextString(edCode3);
            // ViewModel
            ProfileFieldChangeViewModel viewModel = mViewModel;
            MutableLiveData<String> liveData = null;
            boolean notNull = viewModel != null;
            if(notNull) {
                liveData = viewModel.getEdCode3();
                notNull = liveData != null;
                if(notNull) {
                    liveData.setValue(code3);
                }
            }
        }
    };
    /**
     * Same pattern for edCode4 and the live data from getEdCode4() (bit 0x10 in executeBindings()).
     */
    private InverseBindingListener edCode4AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // ViewModel.code4
            String code4 = TextViewBindingAdapter.getTextString(edCode4);
            // ViewModel
            ProfileFieldChangeViewModel viewModel = mViewModel;
            MutableLiveData<String> liveData = null;
            boolean notNull = viewModel != null;
            if(notNull) {
                liveData = viewModel.getEdCode4();
                notNull = liveData != null;
                if(notNull) {
                    liveData.setValue(code4);
                }
            }
        }
    };
    // flags
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Views that have no binding expression are found by id and placed in slots 9, 10 and 11
        // of the array that mapBindings fills; the private constructor casts those slots to
        // FrameLayout, MidoPopupBackground and LinearLayout.
        sViewsWithIds.put(R.id.lay_container, 9);
        sViewsWithIds.put(R.id.lay_background, 10);
        sViewsWithIds.put(R.id.lay_button, 11);
    }

    public DialogProfileChangeFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and fills a 12-element array. Bound views
        // (slots 0 to 8) are located by their binding tags, and the views listed in sViewsWithIds
        // are located by their ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Constructor
     * @param bindingComponent bindingComponent
     * @param root root
     * @param params params
     */
    private DialogProfileChangeFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] params) {
        // The 7 is the number of observed local fields, matching slots 0 to 6 used by
        // updateLiveDataRegistration() and onFieldChange(). Slot 0 is the root
        // MidoPopupTransparent.
        super(bindingComponent, root, 7,
                (MidoButton) params[7],
                (MidoButton) params[8],
                (EditText) params[3],
                (EditText) params[4],
                (EditText) params[5],
                (EditText) params[6],
                (MidoPopupBackground) params[10],
                (LinearLayout) params[11],
                (FrameLayout) params[9],
                (MidoPopupTransparent) params[0],
                (MidoTextView) params[2],
                (MidoTextView) params[1]);

        // Clears the tags that mapBindings used to find these bound views.
        btPrimary.setTag(null);
        btSecondary.setTag(null);
        edCode1.setTag(null);
        edCode2.setTag(null);
        edCode3.setTag(null);
        edCode4.setTag(null);
        layoutRoot.setTag(null);
        tvMessage.setTag(null);
        tvTitle.setTag(null);
        // Stores this binding on the root view so that it can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 6);
        mCallback6 = new AfterTextChanged(this, 4);
        mCallback4 = new AfterTextChanged(this, 2);
        mCallback7 = new OnClickListener(this, 5);
        mCallback5 = new AfterTextChanged(this, 3);
        mCallback3 = new AfterTextChanged(this, 1);
        // Replaces the initial -1 with the single full-rebind bit 0x100 and schedules the first
        // executeBindings() pass, which attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1 (all bits set), so bindings count as pending from
            // construction until the first executeBindings() clears them.
            if(mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 256 is 0x100, the full-rebind bit. Every mask in executeBindings() includes it, so all values and
            // listeners are applied again.
            mDirtyFlags = 256L;
        }
        requestRebind();
    }

    /**
     * onChangeTitle
     * @param observable MutableLiveData
     * @param bit int
     * @return boolean
     */
    private boolean onChangeTitle(MutableLiveData<String> observable, int bit) {
        // Only fieldId 0, the whole-value change that a live data observer reports, sets the dirty
        // bit. Returning true makes the base class request a rebind, and any other id returns
        // false so nothing is scheduled. The six handlers below follow the same pattern with bits
        // 0x2 to 0x40.
        if(bit == 0) {
            synchronized(this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * onChangeMessage
     * @param observable MutableLiveData
     * @param bit int
     * @return boolean
     */
    private boolean onChangeMessage(MutableLiveData<Spanned> observable, int bit) {
        if(bit == 0) {
            synchronized(this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * onChangeButtonEnabled
     * @param observable MutableLiveData<Boolean>
     * @param bit int
     * @return boolean
     */
    private boolean onChangeButtonEnabled(MutableLiveData<Boolean> observable, int bit) {
        if(bit == 0) {
            synchronized(this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * onChangeCode3
     * @param observable MutableLiveData
     * @param bit int
     * @return boolean
     */
    private boolean onChangeCode3(MutableLiveData<String> observable, int bit) {
        if(bit == 0) {
            synchronized(this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * onChangeCode4
     * @param observable MutableLiveData
     * @param bit int
     * @return boolean
     */
    private boolean onChangeCode4(MutableLiveData<String> observable, int bit) {
        if(bit == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * onChangeCode1
     * @param observable MutableLiveData
     * @param bit int
     * @return boolean
     */
    private boolean onChangeCode1(MutableLiveData<String> observable, int bit) {
        if(bit == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    /**
     * onChangeCode2
     * @param observable MutableLiveData
     * @param bit int
     * @return boolean
     */
    private boolean onChangeCode2(MutableLiveData<String> observable, int bit) {
        if(bit == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFirldId, Object observable, int fieldId) {
        // localFirldId is the slot that executeBindings() passed to updateLiveDataRegistration():
        // 0 title, 1 message, 2 button enabled, 3 code3, 4 code4, 5 code1, 6 code2. The handler
        // for slot n sets bit 1 << n, and any unknown slot returns false.
        switch(localFirldId) {
            case 0 :
                return onChangeTitle((MutableLiveData<String>)observable, fieldId);
            case 1 :
                return onChangeMessage((MutableLiveData<Spanned>)observable, fieldId);
            case 2 :
                return onChangeButtonEnabled((MutableLiveData<Boolean>) observable, fieldId);
            case 3 :
                return onChangeCode3((MutableLiveData<String>) observable, fieldId);
            case 4 :
                return onChangeCode4((MutableLiveData<String>) observable, fieldId);
            case 5 :
                return onChangeCode1((MutableLiveData<String>) observable, fieldId);
            case 6 :
                return onChangeCode2((MutableLiveData<String>) observable, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(ProfileFieldChangeViewModel viewModel) {
        // The field is assigned before the flag is set and the rebind is requested, so the coming
        // pass reads the new instance, or clears every view if it is null.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x80 is in every value mask in executeBindings(), so a new or null view model rereads all
            // seven live data values.
            mDirtyFlags |= 128;
        }
        // Uses the same variable id 1 that setVariable() accepts for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int viewId, View view) {
        boolean notNull;
        ProfileFieldChangeViewModel viewModel;
        // Id 5 (btPrimary) calls onConfirmClick() on the view model and id 6 (btSecondary) calls onCancelClick(). Any other
        // id, or a null view model, does nothing.
        if(viewId != 5) {
            if(viewId == 6) {
                // ViewModel
                viewModel = mViewModel;
                notNull = viewModel != null;
                if(notNull) {
                    viewModel.onCancelClick();
                }
            }
        } else {
            // ViewModel
            viewModel = mViewModel;
            notNull = viewModel != null;
            if(notNull) {
                viewModel.onConfirmClick();
            }
        }
    }

    @Override
    public final void handleAfterTextChanged(int viewId, Editable text) {
        boolean notNull;
        ProfileFieldChangeViewModel viewModel;
        // Ids 1 to 4 (edCode1 to edCode4) all forward to the same onCodeChanged(text). Other ids, or a null
        // view model, are ignored.
        if(viewId != 1) {
            if(viewId != 2) {
                if(viewId != 3) {
                    if(viewId == 4) {
                        // ViewModel
                        viewModel = mViewModel;
                        notNull = viewModel != null;
                        if(notNull) {
                            viewModel.onCodeChanged(text);
                        }
                    }
                } else {
                    // ViewModel
                    viewModel = mViewModel;
                    notNull = viewModel != null;
                    if(notNull) {
                        viewModel.onCodeChanged(text);
                    }
                }
            } else {
                // ViewModel
                viewModel = mViewModel;
                notNull = viewModel != null;
                if(notNull) {
                    viewModel.onCodeChanged(text);
                }
            }
        } else {
            // ViewModel
            viewModel = mViewModel;
            notNull = viewModel != null;
            if(notNull) {
                viewModel.onCodeChanged(text);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            // The flags are copied and cleared inside the lock. A change that arrives during this
            // pass sets a fresh bit and leads to another rebind instead of being lost.
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // ViewModel
        ProfileFieldChangeViewModel viewModel = mViewModel;

        String code3 = null;
        String title = null;
        Spanned message = null;
        String code4 = null;
        boolean buttonEnabled = false;
        String code1 = null;
        String code2 = null;

        // dirtyFlags
        if((flags & 0x1ffL) != 0) {
            // ViewModel.title value
            if((flags & 0x181L) != 0) {
                LiveData data = null;
                // With a null view model the data stays null, and registering null for slot 0
                // removes the previous observer. The title then stays null and tvTitle is cleared.
                if(viewModel != null) {
                    data = viewModel.getTitleText();
                }
                // Registration observes this live data, so a later change reaches onFieldChange
                // with slot 0 and sets bit 0x1.
                updateLiveDataRegistration(0, data);
                if(data != null) {
                    title = (String) data.getValue();
                }
            }

            // ViewModel.message value
            if((flags & 0x182L) != 0) {
                LiveData data = null;
                if(viewModel != null) {
                    data = viewModel.getMessageText();
                }
                updateLiveDataRegistration(1, data);
                if(data != null) {
                    message = (Spanned) data.getValue();
                }
            }

            // ViewModel.buttonEnabled value
            if((flags & 0x184L) != 0) {
                LiveData data = null;
                if(viewModel != null) {
                    data = viewModel.getButtonPrimaryEnable();
                }
                updateLiveDataRegistration(2, data);
                // safeUnbox turns a null Boolean into false, whether the cause is no view model,
                // no live data or no value yet, so in those cases btPrimary ends up disabled.
                buttonEnabled = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            }

            // ViewModel.code3 value
            if((flags & 0x188L) != 0) {
                LiveData data = null;
                if(viewModel != null) {
                    data = viewModel.getEdCode3();
                }
                updateLiveDataRegistration(3, data);
                if(data != null) {
                    code3 = (String) data.getValue();
                }
            }

            // ViewModel.code4 value
            if((flags & 0x190L) != 0) {
                LiveData data = null;
                if(viewModel != null) {
                    data = viewModel.getEdCode4();
                }
                updateLiveDataRegistration(4, data);
                if(data != null) {
                    code4 = (String) data.getValue();
                }
            }

            // ViewModel.code1 value
            if((flags & 0x1a0L) != 0) {
                LiveData data = null;
                if(viewModel != null) {
                    data = viewModel.getEdCode1();
                }
                updateLiveDataRegistration(5, data);
                if(data != null) {
                    code1 = (String) data.getValue();
                }
            }

            // ViewModel.code2 value
            if((flags & 0x1c0L) != 0) {
                LiveData data = null;
                if(viewModel != null) {
                    data = viewModel.getEdCode2();
                }
                updateLiveDataRegistration(6, data);
                if(data != null) {
                    code2 = (String) data.getValue();
                }
            }
        }

        // com.quaretix.views.MidoButton.enabled value
        if((flags & 0x184L) != 0) {
            btPrimary.setEnabled(buttonEnabled);
        }

        // listener binding
        if((flags & 0x100L) != 0) {
            // button
            btPrimary.setOnClickListener(mCallback7);
            // Listeners are set only under 0x100, which only invalidateAll() sets. The callback
            // objects never change, so a view model change alone doesn't attach them again.
            btSecondary.setOnClickListener(mCallback8);

            // text changed listeners
            TextViewBindingAdapter.setTextWatcher(edCode1, null, null, mCallback3, edCode1AttrChanged);
            // Each watcher passes both the after-text callback and the reverse listener, so one
            // edit both calls onCodeChanged() and updates that field's live data.
            TextViewBindingAdapter.setTextWatcher(edCode2, null, null, mCallback4, edCode2AttrChanged);
            TextViewBindingAdapter.setTextWatcher(edCode3, null, null, mCallback5, edCode3AttrChanged);
            TextViewBindingAdapter.setTextWatcher(edCode4, null, null, mCallback6, edCode4AttrChanged);
        }

        // ViewModel.code1
        if((flags & 0x1a0L) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when its text already matches.
            // The value that edCode1AttrChanged wrote back therefore doesn't reset the text or
            // start a loop.
            TextViewBindingAdapter.setText(edCode1, code1);
        }

        // ViewModel.code2
        if((flags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(edCode2, code2);
        }

        // ViewModel.code3
        if((flags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(edCode3, code3);
        }

        // ViewModel.code4
        if((flags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(edCode4, code4);
        }

        // ViewModel.message value
        if((flags & 0x182L) != 0) {
            // message is a Spanned, so its styling is carried into tvMessage.
            TextViewBindingAdapter.setText(tvMessage, message);
        }

        // ViewModel.title value
        if((flags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(tvTitle, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the view model. Any other id returns false, telling the caller that
        // this binding does not take it.
        if (1 == variableId) {
            setViewModel((ProfileFieldChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
