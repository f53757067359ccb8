/*
 * Binds a four-box code entry item to a CodeItemSignInViewModel. Each EditText is kept in step
 * both ways with its MutableLiveData string, the ProgressBar visibility follows an Integer
 * LiveData, and text edits and two clicks are forwarded to the view model. Any state change sets
 * bits in mDirtyFlags under the object lock and asks for a rebind; executeBindings later takes and
 * clears those bits and updates only the views whose masks they hit. The bits are 1 loading, 2
 * code3, 4 code4, 8 code1, 16 code2, 32 view model and 64 full refresh, and the full refresh also
 * attaches the text watchers and click listeners.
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

import com.quaretix.R;
import com.quaretix.generated.callback.AfterTextChanged;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.signin.CodeItemSignInViewModel;
import com.quaretix.views.MidoTextView;

/**
 * Implements both listener interfaces so the six numbered callback objects can route events back
 * into handleAfterTextChanged and handleClick by their id.
 */
public class ItemSignInCodeBindingImpl extends ItemSignInCodeBinding implements AfterTextChanged.AfterTextChangedListener, OnClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound values, mapped to binding slots 9 to 15; slots 0 to 8 hold
     * the views that receive bound values.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * One inverse listener per code box copies the box's text into the matching view-model live
     * data; they are attached only in the full-refresh pass of executeBindings.
     */
    private InverseBindingListener edCode1androidTextAttrChanged;
    private InverseBindingListener edCode2androidTextAttrChanged;
    private InverseBindingListener edCode3androidTextAttrChanged;
    private InverseBindingListener edCode4androidTextAttrChanged;
    /**
     * Zero means nothing is pending; it is read and written only inside synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * Callback ids are 1 to 4 for after-text-changed on boxes one to four and 5 and 6 for clicks;
     * the numeric suffixes in these field names do not match those ids, so check the constructor
     * before editing.
     */
    private final TextViewBindingAdapter.AfterTextChanged mCallback39;
    private final TextViewBindingAdapter.AfterTextChanged mCallback37;
    private final View.OnClickListener mCallback40;
    private final TextViewBindingAdapter.AfterTextChanged mCallback38;
    private final TextViewBindingAdapter.AfterTextChanged mCallback36;
    private final View.OnClickListener mCallback41;

    static {
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.lay_input, 10);
        sViewsWithIds.put(R.id.tv_error, 11);
        sViewsWithIds.put(R.id.lay_warning, 12);
        sViewsWithIds.put(R.id.img_warning, 13);
        sViewsWithIds.put(R.id.tv_warning, 14);
        sViewsWithIds.put(R.id.lay_loading, 15);
    }

    public ItemSignInCodeBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree into a 16-slot array and uses sViewsWithIds to place the
        // views that have ids; a null sIncludes means there are no included layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    private ItemSignInCodeBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 5 is the count of observed local fields, matching onFieldChange cases 0 to 4; each array
        // slot is cast directly to the view type that the layout must provide at that position.
        super(bindingComponent, view, 5, (EditText) bindings[2], (EditText) bindings[3], (EditText) bindings[4], (EditText) bindings[5], (ImageView) bindings[13], (LinearLayout) bindings[0], (LinearLayout) bindings[10], (FrameLayout) bindings[15], (LinearLayout) bindings[12], (ProgressBar) bindings[8], (MidoTextView) bindings[11], (MidoTextView) bindings[6], (MidoTextView) bindings[7], (MidoTextView) bindings[1], (MidoTextView) bindings[9], (MidoTextView) bindings[14]);
        this.edCode1androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the current text and writes it only when both the view model and its
                // getEdCode1 live data exist; otherwise the edit stays in the view. The write
                // notifies the live-data observer, which sets bit 8 and rebinds box one.
                String text = TextViewBindingAdapter.getTextString(ItemSignInCodeBindingImpl.this.edCode1);
                CodeItemSignInViewModel codeItemSignInViewModel = ItemSignInCodeBindingImpl.this.mViewModel;
                boolean hasLiveData = true;
                if (codeItemSignInViewModel != null) {
                    androidx.lifecycle.MutableLiveData<String> edCode1 = codeItemSignInViewModel.getEdCode1();
                    if (edCode1 == null) {
                        hasLiveData = false;
                    }
                    if (hasLiveData) {
                        edCode1.setValue(text);
                    }
                }
            }
        };
        this.edCode2androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Same as box one but feeding getEdCode2; its observer sets bit 16.
                String text = TextViewBindingAdapter.getTextString(ItemSignInCodeBindingImpl.this.edCode2);
                CodeItemSignInViewModel codeItemSignInViewModel = ItemSignInCodeBindingImpl.this.mViewModel;
                boolean hasLiveData = true;
                if (codeItemSignInViewModel != null) {
                    androidx.lifecycle.MutableLiveData<String> edCode2 = codeItemSignInViewModel.getEdCode2();
                    if (edCode2 == null) {
                        hasLiveData = false;
                    }
                    if (hasLiveData) {
                        edCode2.setValue(text);
                    }
                }
            }
        };
        this.edCode3androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Same as box one but feeding getEdCode3; its observer sets bit 2.
                String text = TextViewBindingAdapter.getTextString(ItemSignInCodeBindingImpl.this.edCode3);
                CodeItemSignInViewModel codeItemSignInViewModel = ItemSignInCodeBindingImpl.this.mViewModel;
                boolean hasLiveData = true;
                if (codeItemSignInViewModel != null) {
                    androidx.lifecycle.MutableLiveData<String> edCode3 = codeItemSignInViewModel.getEdCode3();
                    if (edCode3 == null) {
                        hasLiveData = false;
                    }
                    if (hasLiveData) {
                        edCode3.setValue(text);
                    }
                }
            }
        };
        this.edCode4androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Same as box one but feeding getEdCode4; its observer sets bit 4.
                String text = TextViewBindingAdapter.getTextString(ItemSignInCodeBindingImpl.this.edCode4);
                CodeItemSignInViewModel codeItemSignInViewModel = ItemSignInCodeBindingImpl.this.mViewModel;
                boolean hasLiveData = true;
                if (codeItemSignInViewModel != null) {
                    androidx.lifecycle.MutableLiveData<String> edCode4 = codeItemSignInViewModel.getEdCode4();
                    if (edCode4 == null) {
                        hasLiveData = false;
                    }
                    if (hasLiveData) {
                        edCode4.setValue(text);
                    }
                }
            }
        };
        // -1 sets every bit; invalidateAll at the end of the constructor replaces this value with
        // 64.
        this.mDirtyFlags = -1;
        // Clears the tags mapBindings used to find these views.
        this.edCode1.setTag(null);
        this.edCode2.setTag(null);
        this.edCode3.setTag(null);
        this.edCode4.setTag(null);
        this.layContainer.setTag(null);
        this.pbLoading.setTag(null);
        this.tvSendCodeAgain.setTag(null);
        this.tvSendDifferenceNumber.setTag(null);
        this.tvSendToNumber.setTag(null);
        setRootTag(view);
        // The second argument is the id handed back to handleAfterTextChanged or handleClick when
        // the event fires.
        this.mCallback39 = new AfterTextChanged(this, 4);
        this.mCallback37 = new AfterTextChanged(this, 2);
        this.mCallback40 = new OnClickListener(this, 5);
        this.mCallback38 = new AfterTextChanged(this, 3);
        this.mCallback36 = new AfterTextChanged(this, 1);
        this.mCallback41 = new OnClickListener(this, 6);
        // Runs last so the first bind finds every view field, inverse listener and callback
        // already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, but no pending work is lost, because every mask in
        // executeBindings includes 64.
        synchronized (this) {
            // bit 64 marks the one-time listener setup
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any bit is set, for example after setViewModel and before its rebind
            // runs.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // i is the field id given to updateLiveDataRegistration: 0 loading, 1 box three, 2 box
        // four, 3 box one, 4 box two. Returning true asks for a rebind.
        switch (i) {
            case 0:
                return markLoadingDirty((androidx.lifecycle.MutableLiveData) obj, i2);
            case 1:
                return markCode3Dirty((androidx.lifecycle.MutableLiveData) obj, i2);
            case 2:
                return markCode4Dirty((androidx.lifecycle.MutableLiveData) obj, i2);
            case 3:
                return markCode1Dirty((androidx.lifecycle.MutableLiveData) obj, i2);
            case 4:
                return markCode2Dirty((androidx.lifecycle.MutableLiveData) obj, i2);
            default:
                return false;
        }
    }

    private boolean markLoadingDirty(androidx.lifecycle.MutableLiveData<Integer> liveData, int i) {
        // Only field id 0, a whole-value change, marks anything dirty; any other id returns false
        // and triggers no rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean markCode3Dirty(androidx.lifecycle.MutableLiveData<String> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean markCode4Dirty(androidx.lifecycle.MutableLiveData<String> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean markCode1Dirty(androidx.lifecycle.MutableLiveData<String> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean markCode2Dirty(androidx.lifecycle.MutableLiveData<String> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 1, the view model, is accepted; other ids return false to report they
        // were not handled, and a wrong object type fails at the cast.
        if (1 != i) {
            return false;
        }
        setViewModel((CodeItemSignInViewModel) obj);
        return true;
    }

    public void setViewModel(CodeItemSignInViewModel codeItemSignInViewModel) {
        this.mViewModel = codeItemSignInViewModel;
        synchronized (this) {
            // Bit 32 makes executeBindings re-read every value and move each live-data observer
            // onto the new view model's objects.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives mid-bind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CodeItemSignInViewModel codeItemSignInViewModel = this.mViewModel;
        int loadingVisibility = 0;
        String sendToNumber = null;
        String code1 = null;
        String code2 = null;
        String code3 = null;
        String code4 = null;
        // 127 covers all seven bits, so any pending change enters the reading phase.
        if ((dirtyFlags & 127) != 0) {
            // 96 is 64|32. getFormattedCodeText is read once and not observed, so it refreshes only on
            // a full rebind or a new view model.
            if ((dirtyFlags & 96) != 0 && codeItemSignInViewModel != null) {
                sendToNumber = codeItemSignInViewModel.getFormattedCodeText();
            }
            // 97 is 64|32|1. If only the loading live data changed, the flags are 1, so only this
            // block and the final setVisibility run.
            if ((dirtyFlags & 97) != 0) {
                LiveData<Integer> progressBarVisible;
                if (codeItemSignInViewModel != null) {
                    progressBarVisible = codeItemSignInViewModel.getProgressBarVisible();
                } else {
                    progressBarVisible = null;
                }
                // Moves observation to the current live data under field id 0, or drops it when
                // null, so later value changes come back through onFieldChange case 0.
                updateLiveDataRegistration(0, progressBarVisible);
                // safeUnbox turns null into 0, so with no view model or no value the progress bar
                // gets visibility 0, which is View.VISIBLE.
                loadingVisibility = ViewDataBinding.safeUnbox(progressBarVisible != null ? progressBarVisible.getValue() : null);
            }
            // 98 is 64|32|2, for box three under field id 1.
            if ((dirtyFlags & 98) != 0) {
                LiveData<String> edCode3Data;
                if (codeItemSignInViewModel != null) {
                    edCode3Data = codeItemSignInViewModel.getEdCode3();
                } else {
                    edCode3Data = null;
                }
                updateLiveDataRegistration(1, edCode3Data);
                if (edCode3Data != null) {
                    code3 = edCode3Data.getValue();
                }
            }
            // 100 is 64|32|4, for box four under field id 2.
            if ((dirtyFlags & 100) != 0) {
                LiveData<String> edCode4Data;
                if (codeItemSignInViewModel != null) {
                    edCode4Data = codeItemSignInViewModel.getEdCode4();
                } else {
                    edCode4Data = null;
                }
                updateLiveDataRegistration(2, edCode4Data);
                if (edCode4Data != null) {
                    code4 = edCode4Data.getValue();
                }
            }
            // Example: box one's live data changes, onFieldChange(3) sets bit 8, and 8&104 is
            // nonzero while 8 against 97, 98, 100, 112 and 96 gives zero, so only box one is
            // re-read and re-set.
            if ((dirtyFlags & 104) != 0) {
                LiveData<String> edCode1Data;
                if (codeItemSignInViewModel != null) {
                    edCode1Data = codeItemSignInViewModel.getEdCode1();
                } else {
                    edCode1Data = null;
                }
                updateLiveDataRegistration(3, edCode1Data);
                if (edCode1Data != null) {
                    code1 = edCode1Data.getValue();
                }
            }
            // 112 is 64|32|16, for box two under field id 4.
            if ((dirtyFlags & 112) != 0) {
                LiveData<String> edCode2Data;
                if (codeItemSignInViewModel != null) {
                    edCode2Data = codeItemSignInViewModel.getEdCode2();
                } else {
                    edCode2Data = null;
                }
                updateLiveDataRegistration(4, edCode2Data);
                if (edCode2Data != null) {
                    code2 = edCode2Data.getValue();
                }
            }
        }
        // code1 stays null when the view model or its live data is null, so the box text is then
        // set from null.
        if ((dirtyFlags & 104) != 0) {
            TextViewBindingAdapter.setText(this.edCode1, code1);
        }
        // Runs only on a full refresh; a new view model (bit 32) does not re-attach anything,
        // which works because the listeners and callbacks read mViewModel when each event fires.
        if ((dirtyFlags & 64) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.edCode1, null, null, this.mCallback36, this.edCode1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edCode2, null, null, this.mCallback37, this.edCode2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edCode3, null, null, this.mCallback38, this.edCode3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edCode4, null, null, this.mCallback39, this.edCode4androidTextAttrChanged);
            this.tvSendCodeAgain.setOnClickListener(this.mCallback40);
            this.tvSendDifferenceNumber.setOnClickListener(this.mCallback41);
        }
        if ((dirtyFlags & 112) != 0) {
            TextViewBindingAdapter.setText(this.edCode2, code2);
        }
        if ((dirtyFlags & 98) != 0) {
            TextViewBindingAdapter.setText(this.edCode3, code3);
        }
        if ((dirtyFlags & 100) != 0) {
            TextViewBindingAdapter.setText(this.edCode4, code4);
        }
        // loadingVisibility stays 0 if this mask is hit without a view model, as traced above.
        if ((dirtyFlags & 97) != 0) {
            this.pbLoading.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 96) != 0) {
            TextViewBindingAdapter.setText(this.tvSendToNumber, sendToNumber);
        }
    }

    @Override
    public final void handleAfterTextChanged(int i, Editable editable) {
        // Ids 1 to 4 belong to boxes one to four through setTextWatcher, and each passes its box
        // number to onCodeTextChanged; with no view model the event is dropped.
        if (i == 1) {
            CodeItemSignInViewModel codeItemSignInViewModel = this.mViewModel;
            if (codeItemSignInViewModel != null) {
                codeItemSignInViewModel.onCodeTextChanged(editable, 1);
            }
        } else if (i == 2) {
            CodeItemSignInViewModel codeItemSignInViewModel = this.mViewModel;
            if (codeItemSignInViewModel != null) {
                codeItemSignInViewModel.onCodeTextChanged(editable, 2);
            }
        } else if (i == 3) {
            CodeItemSignInViewModel codeItemSignInViewModel = this.mViewModel;
            if (codeItemSignInViewModel != null) {
                codeItemSignInViewModel.onCodeTextChanged(editable, 3);
            }
        } else if (i == 4) {
            CodeItemSignInViewModel codeItemSignInViewModel = this.mViewModel;
            if (codeItemSignInViewModel != null) {
                codeItemSignInViewModel.onCodeTextChanged(editable, 4);
            }
        }
    }

    @Override
    public final void handleClick(int i, View view) {
        // Id 5 is the listener on tvSendCodeAgain and id 6 is the one on tvSendDifferenceNumber;
        // both do nothing without a view model.
        if (i == 5) {
            CodeItemSignInViewModel codeItemSignInViewModel = this.mViewModel;
            if (codeItemSignInViewModel != null) {
                codeItemSignInViewModel.showSendAgainButton();
            }
        } else if (i == 6) {
            CodeItemSignInViewModel codeItemSignInViewModel2 = this.mViewModel;
            if (codeItemSignInViewModel2 != null) {
                codeItemSignInViewModel2.moveToBack();
            }
        }
    }
}
