/*
 * Connects the notification popup views to a NotificationPopupViewModel: the title, button text
 * and description come from the view model's LiveData into three text views, and button and
 * close-icon clicks go back to the view model. Changes arrive through onFieldChange or
 * setViewModel, which OR bits into mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock and updates only the views whose bits were set. The
 * constructor calls invalidateAll so that the first pass fills every text and attaches both click
 * listeners.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.NotificationPopupViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

public class DialogNotificationPopupBindingImpl extends DialogNotificationPopupBinding implements OnClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each listener wraps this binding with a source id, 1 for the primary button and 2 for the
     * close icon, and a click comes back through handleClick with that id.
     */
    private final View.OnClickListener mPrimaryCallback;
    private final View.OnClickListener mCloseCallback;
    // 0x1: title, 0x2: button text, 0x4: description, 0x8: view model, 0x10: full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only these two views are found by resource id; the numbers are their slots in the array
        // that mapBindings fills, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.lay_container, 5);
        sViewsWithIds.put(R.id.lay_background, 6);
    }

    public DialogNotificationPopupBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private boolean onPrimaryTextChanged(MutableLiveData<String> primaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onDescriptionChanged(MutableLiveData<String> description, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(MutableLiveData<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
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
            // Assigns rather than ORs: bit 16 alone is enough, because each mask in
            // executeBindings (25, 26, 28) includes 16, so the pass rereads all three values and
            // reattaches the click listeners.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(NotificationPopupViewModel notificationPopupViewModel) {
        // Bit 8 is in masks 25, 26 and 28, so a new view model, or null, makes the next pass
        // re-register all three LiveData slots against it and reset every text, while the click
        // listeners stay as they are.
        this.mViewModel = notificationPopupViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 match the registrations in executeBindings(): title, button text, description.
        // Anything other than MutableLiveData<String> in these slots fails the cast.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return onPrimaryTextChanged((MutableLiveData<String>) object, fieldId);
            case 2:
                return onDescriptionChanged((MutableLiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        boolean hasViewModel = false;
        if (sourceId != 1) {
            if (sourceId == 2) {
                NotificationPopupViewModel notificationPopupViewModel = this.mViewModel;
                if (notificationPopupViewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    notificationPopupViewModel.emitCloseEvent();
                }
            }
        } else {
            NotificationPopupViewModel notificationPopupViewModel = this.mViewModel;
            if (notificationPopupViewModel != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                notificationPopupViewModel.emitPrimaryEvent();
            }
        }
    }

    @Override
    protected void executeBindings() {
        String titleValue;
        String buttonValue;
        String descriptionValue;
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags in one locked step means a change flagged while the
            // views are being updated is kept for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String primaryValue = null;
        NotificationPopupViewModel notificationPopupViewModel = this.mViewModel;
        if ((31 & dirtyFlags) != 0) {
            descriptionValue = null;
            // 25 is 16 + 8 + 1. Example: only the title LiveData fires, so flags = 1; 1 & 25 is
            // nonzero and the title is read, while 1 & 26 and 1 & 28 are zero, so the button and
            // description registrations and texts are left alone.
            if ((dirtyFlags & 25) != 0) {
                LiveData<String> titleLiveData = notificationPopupViewModel != null ? notificationPopupViewModel.getTitleLiveData() : null;
                // Ties slot 0 to the current title LiveData so its later changes return through
                // onFieldChange with localFieldId 0; with no view model the slot is given null.
                updateLiveDataRegistration(0, titleLiveData);
                if (titleLiveData != null) {
                    titleValue = titleLiveData.getValue();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            if ((dirtyFlags & 26) != 0) {
                LiveData<String> buttonLiveData = notificationPopupViewModel != null ? notificationPopupViewModel.getButtonLiveData() : null;
                updateLiveDataRegistration(1, buttonLiveData);
                if (buttonLiveData != null) {
                    buttonValue = buttonLiveData.getValue();
                } else {
                    buttonValue = null;
                }
            } else {
                buttonValue = null;
            }
            if ((dirtyFlags & 28) != 0) {
                LiveData<String> descriptionLiveData = notificationPopupViewModel != null ? notificationPopupViewModel.getDescriptionLiveData() : null;
                updateLiveDataRegistration(2, descriptionLiveData);
                if (descriptionLiveData != null) {
                    descriptionValue = descriptionLiveData.getValue();
                }
            }
            // The button setText below sits outside this branch and reads this copy; when the
            // branch is skipped no bit of 26 is set either, so nothing is written.
            primaryValue = buttonValue;
        } else {
            descriptionValue = null;
            titleValue = null;
        }
        if ((26 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.btPrimary, primaryValue);
        }
        if ((dirtyFlags & 16) != 0) {
            this.btPrimary.setOnClickListener(this.mPrimaryCallback);
            this.imgClose.setOnClickListener(this.mCloseCallback);
        }
        if ((28 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvDescription, descriptionValue);
        }
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, titleValue);
        }
    }

    private DialogNotificationPopupBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Array slots are 0 root, 1 title, 2 description, 3 primary button, 4 close icon, 5
        // container and 6 background; localFieldCount 3 matches the three LiveData slots used in
        // executeBindings.
        super(bindingComponent, view, 3, (MidoButton) bindings[3], (ImageView) bindings[4], (MidoPopupBackground) bindings[6], (FrameLayout) bindings[5], (MidoPopupTransparent) bindings[0], (MidoTextView) bindings[2], (MidoTextView) bindings[1]);
        this.btPrimary.setTag(null);
        this.imgClose.setTag(null);
        this.layoutRoot.setTag(null);
        this.tvDescription.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(view);
        this.mPrimaryCallback = new OnClickListener(this, 1);
        this.mCloseCallback = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the one notifyPropertyChanged uses for the view model; any other id is
        // ignored and reported with false, and an object that is not a NotificationPopupViewModel
        // fails the cast.
        if (1 == variableId) {
            setViewModel((NotificationPopupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
