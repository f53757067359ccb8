/*
 * Connects the game-settings layout to a SettingGameViewModel in both directions: eight LiveData
 * values drive three row visibilities, the seek bar's progress, and the enabled and checked states
 * of swMegaplier and swPowerplay, while input on those three controls goes back to the model. Each
 * LiveData owns one bit of mDirtyFlags (0x1 to 0x80); 0x100 marks a new view model and 0x200 a
 * full invalidation. onFieldChange and setViewModel set bits, and executeBindings snapshots them
 * and refreshes only the views whose bit or a global bit is set. The listener objects call
 * handleCheckedChanged or handleProgressChanged with a source id.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.BR;
import com.quaretix.R;
import com.quaretix.generated.callback.OnCheckedChangeListener;
import com.quaretix.generated.callback.OnProgressChanged;
import com.quaretix.viewmodel.setting.SettingGameViewModel;
import com.quaretix.views.MidoLinearLayout;
import com.quaretix.views.MidoTextView;

public class FragmentSettingGameBindingImpl extends FragmentSettingGameBinding implements com.quaretix.generated.callback.OnCheckedChangeListener.CheckedChangeListener, com.quaretix.generated.callback.OnProgressChanged.ProgressChangedListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the title and the list come from this table; slots 1 to 6 are the views found by
        // their binding tags. A new entry needs an unused slot and a larger count in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }
    // views
    @NonNull
    private final MidoLinearLayout mboundView0;
    /**
     * mboundView1, mboundView2 and mboundView4 are the rows whose visibility follows
     * megaPowerAreaVisible, megaAreaVisible and powerAreaVisible respectively.
     */
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView4;
    // listeners
    private final CompoundButton.OnCheckedChangeListener mCallback178;
    /**
     * mCallback179 listens to the seek bar's progress; mCallback177 and mCallback178 serve
     * swMegaplier and swPowerplay.
     */
    private final SeekBarBindingAdapter.OnProgressChanged mCallback179;
    private final CompoundButton.OnCheckedChangeListener mCallback177;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSettingGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, six tagged views at 1 to 6, and the title and list at 7 and
        // 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSettingGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed LiveData fields, matching local ids 0 to 7 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 8
            , (RecyclerView) bindings[8]
            , (AppCompatSeekBar) bindings[6]
            , (SwitchCompat) bindings[3]
            , (SwitchCompat) bindings[5]
            , (MidoTextView) bindings[7]
            );
        this.mboundView0 = (MidoLinearLayout) bindings[0];
        // Tags used to find these views during mapping are cleared once the references are held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.seekBar.setTag(null);
        this.swMegaplier.setTag(null);
        this.swPowerplay.setTag(null);
        setRootTag(root);
        // listeners
        mCallback178 = new com.quaretix.generated.callback.OnCheckedChangeListener(this, 2);
        // The second argument is the source id the handle methods see: 2 reaches
        // onPowerSwitchChanged, 1 reaches onMegaSwitchChanged, and 3 goes to
        // handleProgressChanged, which does not check it.
        mCallback179 = new com.quaretix.generated.callback.OnProgressChanged(this, 3);
        mCallback177 = new com.quaretix.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings includes 0x200, so this one bit makes the next
            // pass read all eight values and also attach the listeners, which happens only under
            // this bit.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers follow the slots passed to updateLiveDataRegistration, not these method
        // names: slot 0 holds getPowerStatusEnable and slot 5 holds getMegaAreaVisible, so a
        // change there sets 0x20 and refreshes mboundView2.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPowerplayEnabled((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLayout4Visibility((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelProgress((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelPowerplayChecked((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelLayout1Visibility((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelLayout2Visibility((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelMegaplierEnabled((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelMegaplierChecked((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }
    private boolean onChangeViewModelPowerplayEnabled(MutableLiveData<Boolean> ViewModelPowerplayEnabled, int fieldId) {
        // LiveData changes arrive as BR._all; any other field id is ignored. Returning true tells
        // the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    // OR keeps the bits of other changes that have not been bound yet.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLayout4Visibility(MutableLiveData<Integer> ViewModelLayout4Visibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(MutableLiveData<Integer> ViewModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPowerplayChecked(MutableLiveData<Boolean> ViewModelPowerplayChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLayout1Visibility(MutableLiveData<Integer> ViewModelLayout1Visibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLayout2Visibility(MutableLiveData<Integer> ViewModelLayout2Visibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMegaplierEnabled(MutableLiveData<Boolean> ViewModelMegaplierEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMegaplierChecked(MutableLiveData<Boolean> ViewModelMegaplierChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SettingGameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is part of every value mask, so a new model makes the next pass re-read all
            // eight LiveData and move each observer to the new model's instances.
            mDirtyFlags |= 0x100L;
        }
        // Id 1 is the same variable id that setVariable accepts for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void handleCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        // mViewModel is read when the event fires, so a model swapped in with setViewModel
        // receives input without reattaching listeners; with no model the event is dropped.
        SettingGameViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            switch(sourceId) {
                case 2: {
                    // The CompoundButton is passed on, not the new checked value callbackArg_1.
                    viewModel.onPowerSwitchChanged(callbackArg_0);
                    break;
                }
                case 1: {
                    viewModel.onMegaSwitchChanged(callbackArg_0);
                    break;
                }
            }
        }
    }
    @Override
    public final void handleProgressChanged(int sourceId , SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        SettingGameViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // sourceId is not checked; the only progress listener here is created with id 3. The
            // model gets the new progress and the fromUser flag, which SeekBar sets to false for
            // progress changed from code, such as the setProgress call in executeBindings.
            viewModel.onSeekbarProgressChanged(callbackArg_1, callbackArg_2);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelPowerStatusEnableUnboxed = false;
        int viewModelLayout4Visibility = 0;
        int viewModelProgress = 0;
        boolean viewModelPowerStatusUnboxed = false;
        int viewModelLayout1Visibility = 0;
        int viewModelLayout2Visibility = 0;
        boolean viewModelMegaStatusEnableUnboxed = false;
        boolean viewModelMegaStatusUnboxed = false;
        java.lang.Boolean viewModelPowerStatusEnableGetValue = null;
        java.lang.Integer viewModelPowerAreaVisibleGetValue1 = null;
        SettingGameViewModel viewModel = mViewModel;
        java.lang.Integer viewModelCheckTicketSpeedProgressGetValue6 = null;
        java.lang.Integer viewModelMegaPowerAreaVisibleGetValue3 = null;
        java.lang.Boolean viewModelPowerStatusGetValue = null;
        java.lang.Integer viewModelMegaAreaVisibleGetValue5 = null;
        java.lang.Boolean viewModelMegaStatusEnableGetValue = null;
        java.lang.Boolean viewModelMegaStatusGetValue = null;
        MutableLiveData<java.lang.Integer> viewModelPowerAreaVisible = null;
        MutableLiveData<java.lang.Boolean> viewModelPowerStatusEnable = null;
        MutableLiveData<java.lang.Integer> viewModelMegaAreaVisible = null;
        MutableLiveData<java.lang.Boolean> viewModelPowerStatus = null;
        MutableLiveData<java.lang.Boolean> viewModelMegaStatusEnable = null;
        MutableLiveData<java.lang.Integer> viewModelMegaPowerAreaVisible = null;
        MutableLiveData<java.lang.Integer> viewModelCheckTicketSpeedProgress = null;
        MutableLiveData<java.lang.Boolean> viewModelMegaStatus = null;

        // 0x3ff covers all ten bits. Each inner block tests its own bit plus 0x100 and 0x200; for
        // example, 0x304 re-reads progress when only 0x4 is set, or on a new model, or on a full
        // invalidation.
        if ((dirtyFlags & 0x3ffL) != 0) {

                if ((dirtyFlags & 0x301L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.powerStatusEnable
                            viewModelPowerStatusEnable = viewModel.getPowerStatusEnable();
                        }
                        else {
                            viewModelPowerStatusEnable = null;
                        }
                    // Registers slot 0 on this LiveData and replaces any LiveData held there
                    // before; null removes it. LiveData changes reach onFieldChange only once the
                    // binding has a lifecycle owner.
                    updateLiveDataRegistration(0, viewModelPowerStatusEnable);

                    if (viewModelPowerStatusEnable != null) {
                        // read viewModel.powerStatusEnable.getValue()
                        viewModelPowerStatusEnableGetValue = viewModelPowerStatusEnable.getValue();
                    }

                    // safeUnbox turns a null value into false, so with no model or no value
                    // swPowerplay ends up disabled instead of throwing.
                    viewModelPowerStatusEnableUnboxed = ViewDataBinding.safeUnbox(viewModelPowerStatusEnableGetValue);
                }
                if ((dirtyFlags & 0x302L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.powerAreaVisible
                            viewModelPowerAreaVisible = viewModel.getPowerAreaVisible();
                        }
                        else {
                            viewModelPowerAreaVisible = null;
                        }
                    updateLiveDataRegistration(1, viewModelPowerAreaVisible);

                    if (viewModelPowerAreaVisible != null) {
                        // read viewModel.powerAreaVisible.getValue()
                        viewModelPowerAreaVisibleGetValue1 = viewModelPowerAreaVisible.getValue();
                    }

                    // A null value unboxes to 0, which is View.VISIBLE, so the row shows until the
                    // model posts a value.
                    viewModelLayout4Visibility = ViewDataBinding.safeUnbox(viewModelPowerAreaVisibleGetValue1);
                }
                if ((dirtyFlags & 0x304L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.checkTicketSpeedProgress
                            viewModelCheckTicketSpeedProgress = viewModel.getCheckTicketSpeedProgress();
                        }
                        else {
                            viewModelCheckTicketSpeedProgress = null;
                        }
                    updateLiveDataRegistration(2, viewModelCheckTicketSpeedProgress);

                    if (viewModelCheckTicketSpeedProgress != null) {
                        // read viewModel.checkTicketSpeedProgress.getValue()
                        viewModelCheckTicketSpeedProgressGetValue6 = viewModelCheckTicketSpeedProgress.getValue();
                    }

                    // A null progress unboxes to 0, moving the seek bar to its start.
                    viewModelProgress = ViewDataBinding.safeUnbox(viewModelCheckTicketSpeedProgressGetValue6);
                }
                if ((dirtyFlags & 0x308L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.powerStatus
                            viewModelPowerStatus = viewModel.getPowerStatus();
                        }
                        else {
                            viewModelPowerStatus = null;
                        }
                    updateLiveDataRegistration(3, viewModelPowerStatus);

                    if (viewModelPowerStatus != null) {
                        // read viewModel.powerStatus.getValue()
                        viewModelPowerStatusGetValue = viewModelPowerStatus.getValue();
                    }

                    viewModelPowerStatusUnboxed = ViewDataBinding.safeUnbox(viewModelPowerStatusGetValue);
                }
                if ((dirtyFlags & 0x310L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.megaPowerAreaVisible
                            viewModelMegaPowerAreaVisible = viewModel.getMegaPowerAreaVisible();
                        }
                        else {
                            viewModelMegaPowerAreaVisible = null;
                        }
                    updateLiveDataRegistration(4, viewModelMegaPowerAreaVisible);

                    if (viewModelMegaPowerAreaVisible != null) {
                        // read viewModel.megaPowerAreaVisible.getValue()
                        viewModelMegaPowerAreaVisibleGetValue3 = viewModelMegaPowerAreaVisible.getValue();
                    }

                    viewModelLayout1Visibility = ViewDataBinding.safeUnbox(viewModelMegaPowerAreaVisibleGetValue3);
                }
                if ((dirtyFlags & 0x320L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.megaAreaVisible
                            viewModelMegaAreaVisible = viewModel.getMegaAreaVisible();
                        }
                        else {
                            viewModelMegaAreaVisible = null;
                        }
                    updateLiveDataRegistration(5, viewModelMegaAreaVisible);

                    if (viewModelMegaAreaVisible != null) {
                        // read viewModel.megaAreaVisible.getValue()
                        viewModelMegaAreaVisibleGetValue5 = viewModelMegaAreaVisible.getValue();
                    }

                    viewModelLayout2Visibility = ViewDataBinding.safeUnbox(viewModelMegaAreaVisibleGetValue5);
                }
                if ((dirtyFlags & 0x340L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.megaStatusEnable
                            viewModelMegaStatusEnable = viewModel.getMegaStatusEnable();
                        }
                        else {
                            viewModelMegaStatusEnable = null;
                        }
                    updateLiveDataRegistration(6, viewModelMegaStatusEnable);

                    if (viewModelMegaStatusEnable != null) {
                        // read viewModel.megaStatusEnable.getValue()
                        viewModelMegaStatusEnableGetValue = viewModelMegaStatusEnable.getValue();
                    }

                    viewModelMegaStatusEnableUnboxed = ViewDataBinding.safeUnbox(viewModelMegaStatusEnableGetValue);
                }
                if ((dirtyFlags & 0x380L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.megaStatus
                            viewModelMegaStatus = viewModel.getMegaStatus();
                        }
                        else {
                            viewModelMegaStatus = null;
                        }
                    updateLiveDataRegistration(7, viewModelMegaStatus);

                    if (viewModelMegaStatus != null) {
                        // read viewModel.megaStatus.getValue()
                        viewModelMegaStatusGetValue = viewModelMegaStatus.getValue();
                    }

                    viewModelMegaStatusUnboxed = ViewDataBinding.safeUnbox(viewModelMegaStatusGetValue);
                }
        }
        // Only views whose inputs changed are touched; for example, a change to megaAreaVisible
        // alone (0x20) updates mboundView2 and nothing else.
        if ((dirtyFlags & 0x310L) != 0) {
            this.mboundView1.setVisibility(viewModelLayout1Visibility);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.mboundView2.setVisibility(viewModelLayout2Visibility);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.mboundView4.setVisibility(viewModelLayout4Visibility);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // SeekBarBindingAdapter.setProgress writes only when the value differs from the bar's
            // current progress.
            SeekBarBindingAdapter.setProgress(this.seekBar, viewModelProgress);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Listeners are attached only on a full invalidation, which the constructor triggers;
            // a new model needs no reattachment because the handle methods read mViewModel on each
            // event.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, null, null, this.mCallback179, null);
            CompoundButtonBindingAdapter.setListeners(this.swMegaplier, this.mCallback177, null);
            CompoundButtonBindingAdapter.setListeners(this.swPowerplay, this.mCallback178, null);
        }
        // Enabled and checked come from separate LiveData, so a switch can show as checked while
        // disabled.
        if ((dirtyFlags & 0x340L) != 0) {
            this.swMegaplier.setEnabled(viewModelMegaStatusEnableUnboxed);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // The adapter's setChecked skips the call when the state already matches, so binding
            // the value the user just toggled to does not fire the listener again.
            CompoundButtonBindingAdapter.setChecked(this.swMegaplier, viewModelMegaStatusUnboxed);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.swPowerplay.setEnabled(viewModelPowerStatusEnableUnboxed);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.swPowerplay, viewModelPowerStatusUnboxed);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the view-model variable; any other id is left unset and reported as false.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((SettingGameViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
