/*
 * Keeps the notification settings screen in sync with a SettingNotificationViewModel: five
 * selectable option rows, a content container and a loading bar. Changes come in through
 * setViewModel or through LiveData observers that reach onFieldChange, and each change only sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits,
 * re-reads just the LiveData whose bit, the view model bit or the full-rebind bit is set,
 * re-registers observation on them and writes the values into the views. Clicks run the other way:
 * five listeners route through handleClick by numeric id to the view model's click methods. After
 * construction, mDirtyFlags is read and written only under the instance lock.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.setting.SettingNotificationViewModel;
import com.quaretix.views.MidoTextView;

public class FragmentSettingNotificationBindingImpl extends FragmentSettingNotificationBinding implements OnClickListener.ClickListener {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 13 to 19 of the bindings array, so these views are found by id rather
     * than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    /**
     * Each listener wraps this binding with an id from 1 to 5 that handleClick switches on; the
     * number in the field name is not that id (mCallback160 is 1, mCallback164 is 5).
     */
    private final android.view.View.OnClickListener mCallback164;
    private final android.view.View.OnClickListener mCallback160;
    private final android.view.View.OnClickListener mCallback161;
    private final android.view.View.OnClickListener mCallback162;
    private final android.view.View.OnClickListener mCallback163;
    // Bits 0-6 mark the observed LiveData fields, bit 7 the view model, bit 8 a full rebind.
    private long mDirtyFlags;

    static {
        // Slots 13 to 19 match the MidoTextView arguments passed to the superclass constructor
        // below.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.tv_notify_jackpot_default, 14);
        sViewsWithIds.put(R.id.tv_notify_jackpot_above_200M, 15);
        sViewsWithIds.put(R.id.tv_notify_jackpot_above_300M, 16);
        sViewsWithIds.put(R.id.tv_did_you_know, 17);
        sViewsWithIds.put(R.id.tv_notification_on, 18);
        sViewsWithIds.put(R.id.tv_notification_off, 19);
    }

    public FragmentSettingNotificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty slots: 0 to 12 hold the tagged views cast below, 13 to 19 the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentSettingNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed LiveData fields, matching local field ids 0 to 6 in
        // onFieldChange and updateLiveDataRegistration. Each cast depends on the slot order, so a
        // layout change that moves a view breaks these casts.
        super(bindingComponent, root, 7, (ImageView) bindings[11], (ImageView) bindings[9], (ImageView) bindings[5], (ImageView) bindings[7], (ImageView) bindings[3], (LinearLayout) bindings[1], (LinearLayout) bindings[10], (LinearLayout) bindings[8], (LinearLayout) bindings[4], (LinearLayout) bindings[6], (LinearLayout) bindings[2], (ProgressBar) bindings[12], (MidoTextView) bindings[17], (MidoTextView) bindings[19], (MidoTextView) bindings[18], (MidoTextView) bindings[15], (MidoTextView) bindings[16], (MidoTextView) bindings[14], (MidoTextView) bindings[13]);
        // Sets every bit until invalidateAll below narrows the flags to the full-rebind bit.
        this.mDirtyFlags = -1;
        // Binding tags are cleared once mapBindings has used them to find the views.
        this.imgNotificationOff.setTag(null);
        this.imgNotificationOn.setTag(null);
        this.imgNotifyJackpotAbove200M.setTag(null);
        this.imgNotifyJackpotAbove300M.setTag(null);
        this.imgNotifyJackpotDefault.setTag(null);
        this.layContent.setTag(null);
        this.layNotificationOff.setTag(null);
        this.layNotificationOn.setTag(null);
        this.layNotifyJackpotAbove200M.setTag(null);
        this.layNotifyJackpotAbove300M.setTag(null);
        this.layNotifyJackpotDefault.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        this.pbLoading.setTag(null);
        setRootTag(root);
        // The listeners must exist before invalidateAll, because the first executeBindings
        // attaches them when bit 256 is set.
        this.mCallback164 = new OnClickListener(this, 5);
        this.mCallback160 = new OnClickListener(this, 1);
        this.mCallback161 = new OnClickListener(this, 2);
        this.mCallback162 = new OnClickListener(this, 3);
        this.mCallback163 = new OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because every mask in executeBindings
            // includes 256, so one full pass re-reads all seven LiveData and reattaches the click
            // listeners.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, whether from invalidateAll, setViewModel or a LiveData
            // change not yet bound.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int bindingVariableId, Object bindingVariableValue, int size) {
        // The local field id picks which LiveData changed and so which dirty bit to set; an
        // unknown id returns false and schedules nothing.
        switch (bindingVariableId) {
            case 0:
                return onJackpotAbove300MChanged((MutableLiveData<Boolean>) bindingVariableValue, size);
            case 1:
                return onNotificationOnChanged((MutableLiveData<Boolean>) bindingVariableValue, size);
            case 2:
                return onLayContentVisibilityChanged((MutableLiveData<Integer>) bindingVariableValue, size);
            case 3:
                return onJackpotAbove200MChanged((MutableLiveData<Boolean>) bindingVariableValue, size);
            case 4:
                return onJackpotDefaultChanged((MutableLiveData<Boolean>) bindingVariableValue, size);
            case 5:
                return onNotificationOffChanged((MutableLiveData<Boolean>) bindingVariableValue, size);
            case 6:
                return onLoadingChanged((MutableLiveData<Integer>) bindingVariableValue, size);
            default:
                return false;
        }
    }

    private boolean onJackpotAbove300MChanged(MutableLiveData<Boolean> viewEmpty, int fieldId) {
        // The third argument of onFieldChange arrives here as fieldId; only 0 marks the field
        // dirty, any other value returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0 feeds the 300M mask 385 in executeBindings.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onNotificationOnChanged(MutableLiveData<Boolean> viewEmpty, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 (value 2) feeds mask 386, which drives imgNotificationOn.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onLayContentVisibilityChanged(MutableLiveData<Integer> viewEmpty, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 (value 4) feeds mask 388, the layContent visibility.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onJackpotAbove200MChanged(MutableLiveData<Boolean> viewEmpty, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 3 (value 8) feeds mask 392, the 200M option.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onJackpotDefaultChanged(MutableLiveData<Boolean> viewEmpty, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 (value 16) feeds mask 400, the default option.
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onNotificationOffChanged(MutableLiveData<Boolean> viewEmpty, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 5 (value 32) feeds mask 416, which drives imgNotificationOff.
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onLoadingChanged(MutableLiveData<Integer> viewEmpty, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 6 (value 64) feeds mask 448, the pbLoading visibility.
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    @Override
    public void setViewModel(SettingNotificationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 128 is in every field mask, so a new view model re-reads all seven LiveData; bit
            // 256 is not set, so the click listeners are not reattached.
            this.mDirtyFlags |= 128;
        }
        // Uses the same id 1 that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean imgNotifyJackpotAbove300MgetIsSelectedJavaLangObjectNull;
        boolean imgNotificationOnAndroidDatabindingTypesNullEmptyViewIsSelectedJavaLangObjectAndroidDatabindingTypesNull;
        int layContentVisibilityValueExecuteBindingsIOExceptionNull;
        int pbLoadingAndroidDatabindingTypesNullEmptyViewVisibleJavaLangObject;
        boolean imgNotifyJackpotAbove200MSelectedjavaLangObjectAndroidDatabindingTypesNull;
        boolean imgNotifyJackpotDefaultgetIsSelectedJavaLangObjectNull;
        boolean imgDYKOffSelectedjavaLangObjectAndroidDatabindingTypesNull;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits for the next rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        imgNotifyJackpotAbove300MgetIsSelectedJavaLangObjectNull = false;
        imgNotificationOnAndroidDatabindingTypesNullEmptyViewIsSelectedJavaLangObjectAndroidDatabindingTypesNull = false;
        layContentVisibilityValueExecuteBindingsIOExceptionNull = 0;
        pbLoadingAndroidDatabindingTypesNullEmptyViewVisibleJavaLangObject = 0;
        imgNotifyJackpotAbove200MSelectedjavaLangObjectAndroidDatabindingTypesNull = false;
        imgNotifyJackpotDefaultgetIsSelectedJavaLangObjectNull = false;
        imgDYKOffSelectedjavaLangObjectAndroidDatabindingTypesNull = false;
        // 511 is bits 0 to 8; with no bit set, nothing below is read and no guarded view write
        // runs.
        if ((511 & dirtyFlags) != 0) {
            // 385 is 256 + 128 + 1: a full rebind, a new view model or a change to the 300M
            // LiveData. The other masks follow the same pattern with bits 1 to 6.
            if ((dirtyFlags & 385) != 0) {
                SettingNotificationViewModel viewModel = this.mViewModel;
                LiveData<Boolean> observableIsSelected = null;
                if (viewModel != null) {
                    observableIsSelected = viewModel.getImgNotifyJackpotAbove300MSelected();
                }
                // Moves observation for local field 0 to the LiveData just read, so its later
                // changes come back through onFieldChange with id 0.
                updateLiveDataRegistration(0, observableIsSelected);
                Boolean isSelected = observableIsSelected != null ? observableIsSelected.getValue() : null;
                // A missing view model, LiveData or value unboxes to false, so the option shows as
                // not selected.
                imgNotifyJackpotAbove300MgetIsSelectedJavaLangObjectNull = ViewDataBinding.safeUnbox(isSelected);
            }
            if ((dirtyFlags & 386) != 0) {
                SettingNotificationViewModel viewModel2 = this.mViewModel;
                LiveData<Boolean> imgDYKOnSelected = null;
                if (viewModel2 != null) {
                    imgDYKOnSelected = viewModel2.getImgDYKOnSelected();
                }
                updateLiveDataRegistration(1, imgDYKOnSelected);
                Boolean isSel = imgDYKOnSelected != null ? imgDYKOnSelected.getValue() : null;
                imgNotificationOnAndroidDatabindingTypesNullEmptyViewIsSelectedJavaLangObjectAndroidDatabindingTypesNull = ViewDataBinding.safeUnbox(isSel);
            }
            if ((dirtyFlags & 388) != 0) {
                SettingNotificationViewModel viewModel3 = this.mViewModel;
                LiveData<Integer> layContentVisible = null;
                if (viewModel3 != null) {
                    layContentVisible = viewModel3.getLayContentVisible();
                }
                updateLiveDataRegistration(2, layContentVisible);
                Integer vis = layContentVisible != null ? layContentVisible.getValue() : null;
                // A null value unboxes to 0, which is View.VISIBLE, so layContent is shown when
                // nothing has been posted yet.
                layContentVisibilityValueExecuteBindingsIOExceptionNull = ViewDataBinding.safeUnbox(vis);
            }
            if ((dirtyFlags & 392) != 0) {
                SettingNotificationViewModel viewModel4 = this.mViewModel;
                LiveData<Boolean> observableIsSelected2 = null;
                if (viewModel4 != null) {
                    observableIsSelected2 = viewModel4.getImgNotifyJackpotAbove200MSelected();
                }
                updateLiveDataRegistration(3, observableIsSelected2);
                Boolean isSel = observableIsSelected2 != null ? observableIsSelected2.getValue() : null;
                imgNotifyJackpotAbove200MSelectedjavaLangObjectAndroidDatabindingTypesNull = ViewDataBinding.safeUnbox(isSel);
            }
            if ((dirtyFlags & 400) != 0) {
                SettingNotificationViewModel viewModel5 = this.mViewModel;
                LiveData<Boolean> imgDYKOnSelected2 = null;
                if (viewModel5 != null) {
                    imgDYKOnSelected2 = viewModel5.getImgNotifyJackpotDefaultSelected();
                }
                updateLiveDataRegistration(4, imgDYKOnSelected2);
                Boolean isSel = imgDYKOnSelected2 != null ? imgDYKOnSelected2.getValue() : null;
                imgNotifyJackpotDefaultgetIsSelectedJavaLangObjectNull = ViewDataBinding.safeUnbox(isSel);
            }
            if ((dirtyFlags & 416) != 0) {
                SettingNotificationViewModel viewModel6 = this.mViewModel;
                LiveData<Boolean> imgDYKOwerySelected = null;
                if (viewModel6 != null) {
                    imgDYKOwerySelected = viewModel6.getImgDYKOffSelected();
                }
                updateLiveDataRegistration(5, imgDYKOwerySelected);
                Boolean isSel = imgDYKOwerySelected != null ? imgDYKOwerySelected.getValue() : null;
                imgDYKOffSelectedjavaLangObjectAndroidDatabindingTypesNull = ViewDataBinding.safeUnbox(isSel);
            }
            if ((dirtyFlags & 448) != 0) {
                SettingNotificationViewModel viewModel7 = this.mViewModel;
                LiveData<Integer> pbLoadingVisible = null;
                if (viewModel7 != null) {
                    pbLoadingVisible = viewModel7.getPbLoadingVisible();
                }
                updateLiveDataRegistration(6, pbLoadingVisible);
                Integer vis = pbLoadingVisible != null ? pbLoadingVisible.getValue() : null;
                // Same null rule: with no view model set, pbLoading gets 0 and is shown.
                pbLoadingAndroidDatabindingTypesNullEmptyViewVisibleJavaLangObject = ViewDataBinding.safeUnbox(vis);
            }
        }
        // Views are written only for the bits in this pass; a change that set only bit 5 (value
        // 32) touches imgNotificationOff and nothing else, since 32 is in mask 416 but not in 256.
        if ((dirtyFlags & 416) != 0) {
            this.imgNotificationOff.setSelected(imgDYKOffSelectedjavaLangObjectAndroidDatabindingTypesNull);
        }
        if ((dirtyFlags & 386) != 0) {
            this.imgNotificationOn.setSelected(imgNotificationOnAndroidDatabindingTypesNullEmptyViewIsSelectedJavaLangObjectAndroidDatabindingTypesNull);
        }
        if ((dirtyFlags & 392) != 0) {
            this.imgNotifyJackpotAbove200M.setSelected(imgNotifyJackpotAbove200MSelectedjavaLangObjectAndroidDatabindingTypesNull);
        }
        if ((dirtyFlags & 385) != 0) {
            this.imgNotifyJackpotAbove300M.setSelected(imgNotifyJackpotAbove300MgetIsSelectedJavaLangObjectNull);
        }
        if ((dirtyFlags & 400) != 0) {
            this.imgNotifyJackpotDefault.setSelected(imgNotifyJackpotDefaultgetIsSelectedJavaLangObjectNull);
        }
        if ((dirtyFlags & 388) != 0) {
            this.layContent.setVisibility(layContentVisibilityValueExecuteBindingsIOExceptionNull);
        }
        if ((dirtyFlags & 256) != 0) {
            // Listeners never change, so they are set only on a full rebind.
            this.layNotificationOff.setOnClickListener(this.mCallback164);
            this.layNotificationOn.setOnClickListener(this.mCallback163);
            this.layNotifyJackpotAbove200M.setOnClickListener(this.mCallback161);
            this.layNotifyJackpotAbove300M.setOnClickListener(this.mCallback162);
            this.layNotifyJackpotDefault.setOnClickListener(this.mCallback160);
        }
        if ((dirtyFlags & 448) != 0) {
            this.pbLoading.setVisibility(pbLoadingAndroidDatabindingTypesNullEmptyViewVisibleJavaLangObject);
        }
    }

    @Override
    public final void handleClick(int _internalCallbackViewId, View callbackArg_0) {

        switch(_internalCallbackViewId) {
            case 1: {
                SettingNotificationViewModel viewModel = this.mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // Id 1 is mCallback160 on layNotifyJackpotDefault.
                    viewModel.onJackpotDefaultClicked();
                }
                break;
            }
            case 2: {
                SettingNotificationViewModel viewModel = this.mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // Id 2 is mCallback161 on layNotifyJackpotAbove200M.
                    viewModel.onJackpotAbove200MClicked();
                }
                break;
            }
            case 3: {
                SettingNotificationViewModel viewModel = this.mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // Id 3 is mCallback162 on layNotifyJackpotAbove300M.
                    viewModel.onJackpotAbove300MClicked();
                }
                break;
            }
            case 4: {
                SettingNotificationViewModel viewModel = this.mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // Id 4 is mCallback163 on layNotificationOn.
                    viewModel.onDykOnClicked();
                }
                break;
            }
            case 5: {
                SettingNotificationViewModel viewModel = this.mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // Id 5 is mCallback164 on layNotificationOff.
                    viewModel.onDykOffClicked();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((SettingNotificationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
