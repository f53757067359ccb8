/*
 * Connects the autoplay edit screen to its EditAPViewModel. Seven LiveData values feed the game
 * name, the select-all label, the status text and colour, the trash selection, and the status
 * switch's checked and enabled state. Two clicks and the switch's change event call back into the
 * model. A LiveData change or a new model sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, rereads only the affected
 * LiveData, re-registers their observers and writes only the affected views.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.generated.callback.OnCheckedChangeListener;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.autoplay.EditAPViewModel;
import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoTextView;

public class FragmentAutoplayEditBindingImpl extends FragmentAutoplayEditBinding implements OnClickListener.ClickListener, OnCheckedChangeListener.CheckedChangeListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout layRoot;
    /**
     * Bits 0x1 to 0x40 mark LiveData local fields 0 to 6, bit 0x80 marks a new view model and bit
     * 0x100 marks a full rebind. Every read and write of this field happens under the binding's
     * own lock.
     */
    private long mDirtyFlags;
    private final ImageView ivTrash;
    /**
     * Click listener with source id 3, attached to ivTrash; handleClick turns this id into
     * requestDeleteConfirm.
     */
    private final View.OnClickListener mCallback6;
    /**
     * Switch listener with source id 1; handleCheckedChanged does not look at the id.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback7;
    /**
     * Click listener with source id 2, attached to tvSelectAll; handleClick turns this id into
     * toggleSelectAll.
     */
    private final View.OnClickListener mCallback8;
    private final MidoTextView tvSelectAll;

    public FragmentAutoplayEditBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Seven slots: root, status text, game name, switch, select-all text and trash icon, plus
        // the recycler view at slot 6, which is found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Only field id 0 sets the game-name bit 0x1 and returns true, which makes the base request a
     * rebind. Any other id leaves the flags alone. The helpers below repeat this pattern with
     * their own bits.
     */
    private boolean onChangeStringFlag1(final MutableLiveData<String> liveData, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Select-all label text: local field 1, bit 0x2.
     */
    private boolean onChangeStringFlag2(final MutableLiveData<String> liveData, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Status text colour: local field 2, bit 0x4.
     */
    private boolean onChangeIntegerFlag4(final MutableLiveData<Integer> liveData, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Trash-active state: local field 3, bit 0x8.
     */
    private boolean onChangeBooleanFlag8(final MutableLiveData<Boolean> liveData, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Switch checked state: local field 4, bit 0x10.
     */
    private boolean onChangeBooleanFlag16(final MutableLiveData<Boolean> liveData, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Status text: local field 5, bit 0x20.
     */
    private boolean onChangeStringFlag32(final MutableLiveData<String> liveData, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Switch enabled state: local field 6, bit 0x40.
     */
    private boolean onChangeBooleanFlag64(final MutableLiveData<Boolean> liveData, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x100 alone. Every test in executeBindings includes
            // 0x100 (for example 0x181 = 0x100 | 0x80 | 0x1), so this one bit redoes every view
            // and reattaches the listeners.
            this.mDirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration, so
        // each case casts to the LiveData type registered in that slot. An unknown slot changes
        // nothing.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 6: {
                return this.onChangeBooleanFlag64((MutableLiveData<Boolean>)object, fieldId);
            }
            case 5: {
                return this.onChangeStringFlag32((MutableLiveData<String>)object, fieldId);
            }
            case 4: {
                return this.onChangeBooleanFlag16((MutableLiveData<Boolean>)object, fieldId);
            }
            case 3: {
                return this.onChangeBooleanFlag8((MutableLiveData<Boolean>)object, fieldId);
            }
            case 2: {
                return this.onChangeIntegerFlag4((MutableLiveData<Integer>)object, fieldId);
            }
            case 1: {
                return this.onChangeStringFlag2((MutableLiveData<String>)object, fieldId);
            }
            case 0: {
                return this.onChangeStringFlag1((MutableLiveData<String>)object, fieldId);
            }
        }
    }

    @Override
    public void setViewModel(final EditAPViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            // Bit 0x80 is part of every LiveData test, so a new model rereads all seven values and
            // moves each observer to the new model's LiveData. It does not reattach the listeners,
            // and they do not need it, because they read mViewModel when the event happens.
            this.mDirtyFlags |= 0x80L;
        }
        // Id 1 is the same variable id that setVariable accepts for the view model.
        super.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void handleClick(final int sourceId, final View view) {
        // Source 2 toggles select-all and source 3 asks to confirm deletion. Any other id, or a
        // null model, does nothing.
        boolean b = true;
        if (sourceId != 2) {
            if (sourceId == 3) {
                final EditAPViewModel mViewModel = this.mViewModel;
                if (mViewModel == null) {
                    b = false;
                }
                if (b) {
                    mViewModel.requestDeleteConfirm();
                }
            }
        }
        else {
            final EditAPViewModel mViewModel2 = this.mViewModel;
            if (mViewModel2 == null) {
                b = false;
            }
            if (b) {
                mViewModel2.toggleSelectAll();
            }
        }
    }

    @Override
    public final void handleCheckedChanged(final int sourceId, final CompoundButton compoundButton, final boolean isChecked) {
        // Neither the source id nor the new checked value is used; the model receives only the
        // button.
        final EditAPViewModel mViewModel = this.mViewModel;
        if (mViewModel != null) {
            mViewModel.onAutoplaySwitchChanged(compoundButton);
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change that arrives while
            // the views are being written sets fresh bits and gets its own pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once so that every value in this pass comes from the same model.
        final EditAPViewModel mViewModel = this.mViewModel;
        // These defaults remain when the model or its LiveData is null: null text, colour 0 and
        // false flags.
        String gameName = null;
        String selectAllText = null;
        String statusText = null;
        int statusColor = 0;
        boolean trashSelected = false;
        boolean statusChecked = false;
        boolean statusEnabled = false;
        // The mask 0x1FF covers all nine bits, so with nothing dirty no LiveData is read or
        // re-registered.
        if ((0x1FFL & mDirtyFlags) != 0x0L) {
            if ((mDirtyFlags & 0x181L) != 0x0L) {
                LiveData gameNameData;
                if (mViewModel != null) {
                    gameNameData = mViewModel.getGameNameText();
                }
                else {
                    gameNameData = null;
                }
                // Observes this LiveData as local field 0 and drops any observer on an earlier
                // one. Passing null only removes the observer, so a null model stops updates to
                // the game name.
                this.updateLiveDataRegistration(0, gameNameData);
                if (gameNameData != null) {
                    gameName = (String)gameNameData.getValue();
                }
            }
            if ((mDirtyFlags & 0x182L) != 0x0L) {
                LiveData selectAllTextData;
                if (mViewModel != null) {
                    selectAllTextData = mViewModel.getSelectAllText();
                }
                else {
                    selectAllTextData = null;
                }
                this.updateLiveDataRegistration(1, selectAllTextData);
                if (selectAllTextData != null) {
                    selectAllText = (String)selectAllTextData.getValue();
                }
            }
            if ((mDirtyFlags & 0x184L) != 0x0L) {
                LiveData statusColorData;
                if (mViewModel != null) {
                    statusColorData = mViewModel.getAutoplayStatusTextColor();
                }
                else {
                    statusColorData = null;
                }
                this.updateLiveDataRegistration(2, statusColorData);
                Integer color;
                if (statusColorData != null) {
                    color = (Integer)statusColorData.getValue();
                }
                else {
                    color = null;
                }
                // safeUnbox maps a null Integer to 0, so with no model or no value the status text
                // colour becomes 0, which is fully transparent.
                statusColor = ViewDataBinding.safeUnbox(color);
            }
            if ((mDirtyFlags & 0x188L) != 0x0L) {
                LiveData trashSelectedData;
                if (mViewModel != null) {
                    trashSelectedData = mViewModel.getTrashActive();
                }
                else {
                    trashSelectedData = null;
                }
                this.updateLiveDataRegistration(3, trashSelectedData);
                Boolean selected;
                if (trashSelectedData != null) {
                    selected = (Boolean)trashSelectedData.getValue();
                }
                else {
                    selected = null;
                }
                // A null Boolean unboxes to false, so the trash icon shows as not selected.
                trashSelected = ViewDataBinding.safeUnbox(selected);
            }
            if ((mDirtyFlags & 0x190L) != 0x0L) {
                LiveData statusCheckedData;
                if (mViewModel != null) {
                    statusCheckedData = mViewModel.getAutoplayStatusActive();
                }
                else {
                    statusCheckedData = null;
                }
                this.updateLiveDataRegistration(4, statusCheckedData);
                Boolean checked;
                if (statusCheckedData != null) {
                    checked = (Boolean)statusCheckedData.getValue();
                }
                else {
                    checked = null;
                }
                statusChecked = ViewDataBinding.safeUnbox(checked);
            }
            if ((mDirtyFlags & 0x1A0L) != 0x0L) {
                LiveData statusTextData;
                if (mViewModel != null) {
                    statusTextData = mViewModel.getAutoplayStatusText();
                }
                else {
                    statusTextData = null;
                }
                this.updateLiveDataRegistration(5, statusTextData);
                if (statusTextData != null) {
                    statusText = (String)statusTextData.getValue();
                }
            }
            if ((mDirtyFlags & 0x1C0L) != 0x0L) {
                LiveData statusEnabledData;
                if (mViewModel != null) {
                    statusEnabledData = mViewModel.getAutoplayStatusEnable();
                }
                else {
                    statusEnabledData = null;
                }
                this.updateLiveDataRegistration(6, statusEnabledData);
                Boolean enabled;
                if (statusEnabledData != null) {
                    enabled = (Boolean)statusEnabledData.getValue();
                }
                else {
                    enabled = null;
                }
                statusEnabled = ViewDataBinding.safeUnbox(enabled);
            }
        }
        if ((mDirtyFlags & 0x182L) != 0x0L) {
            // The adapter leaves the view untouched when the new text equals the current text.
            TextViewBindingAdapter.setText(this.tvSelectAll, selectAllText);
        }
        // Listeners are attached on a full rebind (flag set by invalidateAll).
        if ((mDirtyFlags & 0x100L) != 0x0L) {
            // Each listener carries its own source id, which is how handleClick tells select-all
            // from trash.
            this.tvSelectAll.setOnClickListener(this.mCallback8);
            this.ivTrash.setOnClickListener(this.mCallback6);
            // No inverse listener is passed, so the checked state is not written back into the
            // model's LiveData; user toggles reach the model only through mCallback7.
            CompoundButtonBindingAdapter.setListeners(this.switchStatus, this.mCallback7, null);
        }
        if ((mDirtyFlags & 0x188L) != 0x0L) {
            this.ivTrash.setSelected(trashSelected);
        }
        if ((mDirtyFlags & 0x1C0L) != 0x0L) {
            this.switchStatus.setEnabled(statusEnabled);
        }
        if ((mDirtyFlags & 0x190L) != 0x0L) {
            // The adapter calls setChecked only when the state differs. Such a change also fires
            // the switch's listener attached above, which passes the button to
            // onAutoplaySwitchChanged.
            CompoundButtonBindingAdapter.setChecked(this.switchStatus, statusChecked);
        }
        if ((mDirtyFlags & 0x181L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvGameName, gameName);
        }
        if ((mDirtyFlags & 0x1A0L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvStatus, statusText);
        }
        if ((mDirtyFlags & 0x184L) != 0x0L) {
            // The colour is applied whenever bit 0x4, the model bit or the full bit is set,
            // separately from the status text update above.
            this.tvStatus.setTextColor(statusColor);
        }
    }

    private FragmentAutoplayEditBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // A local field count of 7 matches the seven LiveData slots registered in executeBindings.
        // Slots 6, 3, 2 and 1 become the views stored by the base.
        super(bindingComponent, view, 7, (RecyclerView)array[6], (SwitchCompat)array[3], (MidoAutoResizeTextView)array[2], (MidoTextView)array[1]);
        // Fully dirty until invalidateAll below narrows the flags to 0x100.
        this.mDirtyFlags = -1L;
        (this.layRoot = (LinearLayout)array[0]).setTag(null);
        (this.tvSelectAll = (MidoTextView)array[4]).setTag(null);
        (this.ivTrash = (ImageView)array[5]).setTag(null);
        this.switchStatus.setTag(null);
        this.tvGameName.setTag(null);
        this.tvStatus.setTag(null);
        this.setRootTag(view);
        // The listeners are created before invalidateAll, so the first binding pass has them ready
        // to attach.
        this.mCallback6 = new OnClickListener(this, 3);
        this.mCallback7 = new OnCheckedChangeListener(this, 1);
        this.mCallback8 = new OnClickListener(this, 2);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.recycler_view, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1, the view model, is accepted. A non-null value of another type fails the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((EditAPViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
