/*
 * Binds a contact detail screen to a ContactDetailViewModel. A name text and the Done button's
 * enabled state come from two observed LiveData values, an avatar is loaded from the view model's
 * url and initials, and the back and Done buttons call back into the view model. Changes are kept
 * as bits in mDirtyFlags. LiveData callbacks, setViewModel and invalidateAll only set bits and
 * request a rebind; executeBindings later takes and clears the bits under the lock and writes only
 * the views whose masks match. The constructor ends with invalidateAll so that the first pass
 * wires the click listeners and reads every value.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewBindingsKt;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.contact.ContactDetailViewModel;
import com.quaretix.views.AvatarCustomView;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public class ActivityContactDetail2BindingImpl extends ActivityContactDetail2Binding implements OnClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions get the fixed slots 5 to 7 of the bindings
     * array, after the bound views in slots 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.layoutOverlay, 6);
        sViewsWithIds.put(R.id.bt_close, 7);
    }

    // 1: name text, 2: button enable, 4: view model, 8: full rebind
    private long mDirtyFlags;
    private final View.OnClickListener mCallback175;
    private final View.OnClickListener mCallback176;

    public ActivityContactDetail2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array, one slot for each index from 0 to 7 that the
        // private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityContactDetail2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots: 0 for the name text LiveData and 1 for the button
        // enable LiveData.
        super(bindingComponent, root, 2, (MidoButton) bindings[7], (MidoButton) bindings[4], (AvatarCustomView) bindings[2], (ImageButton) bindings[1], (FrameLayout) bindings[0], (LinearLayout) bindings[6], (RecyclerView) bindings[5], (MidoTextView) bindings[3]);
        // -1 marks every bit dirty until invalidateAll() narrows it to the full-rebind bit.
        mDirtyFlags = -1L;
        // Clears the tag values that mapBindings read to locate these bound views.
        btDone.setTag(null);
        imgAvatar.setTag(null);
        imgBack.setTag(null);
        layContainer.setTag(null);
        tvName.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 come back as sourceId in handleClick, so they must stay in step with
        // its cases.
        mCallback175 = new OnClickListener(this, 1);
        mCallback176 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from the moment a bit is set until the next executeBindings run takes the
            // flags.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 8 is set. Every mask in executeBindings() includes 8, so this re-reads every value and
            // rewires the click listeners.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // These slot numbers must match the ids passed to updateLiveDataRegistration in
                // executeBindings().
                return onNameChanged((MutableLiveData) object, fieldId);
            case 1:
                return onEnabledChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onNameChanged(MutableLiveData<String> viewModelNameText, int fieldId) {
        // LiveData changes arrive with fieldId 0. Any other id sets no bit and returns false, so
        // no rebind is requested; onEnabledChanged below works the same way with bit 2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(MutableLiveData<Boolean> viewModelButtonEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ContactDetailViewModel Variable) {
        // May be null. executeBindings() then binds a null name, a disabled Done button and a null avatar url
        // and initials.
        this.mViewModel = Variable;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        // 1 is the same variable id that setVariable routes to this method.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        boolean viewModelNotNull = false;
        ContactDetailViewModel viewModel;
        // Source 1 is the back button and 2 is the Done button, matching the ids given to the two
        // OnClickListener callbacks. With no view model set, a click does nothing.
        switch (sourceId) {
            case 1:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    viewModel.onBackClicked();
                    return;
                }
                return;
            case 2:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    viewModel.onSaveClicked();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean viewModelButtonEnableBoolean = false;
        String viewModelGetAvatarInitials;
        String viewModelGetUrlAvatar;
        String viewModelNameTextGet;
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being written sets a fresh bit and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ContactDetailViewModel viewModel = this.mViewModel;
        // Each mask joins one change bit with bits 4 and 8: 12 for the avatar, 13 for the name and
        // 14 for the button. If only the name LiveData fires, dirtyFlags is 1, so 13 matches while
        // 12 and 14 do not, and only tvName is rewritten. The null avatar values set here are not
        // used, because the avatar call below also checks 12.
        if ((15 & dirtyFlags) != 0) {
            if ((12 & dirtyFlags) == 0 || viewModel == null) {
                viewModelGetAvatarInitials = null;
            } else {
                viewModelGetAvatarInitials = viewModel.getAvatarInitials();
            }
            if ((12 & dirtyFlags) == 0 || viewModel == null) {
                viewModelGetUrlAvatar = null;
            } else {
                viewModelGetUrlAvatar = viewModel.getUrlAvatar();
            }
            if ((13 & dirtyFlags) != 0) {
                LiveData<String> viewModelNameText;
                if (viewModel != null) {
                    viewModelNameText = viewModel.getNameText();
                } else {
                    viewModelNameText = null;
                }
                // Registering slot 0 to the current LiveData routes its later changes to
                // onFieldChange. A null view model passes null, which stops observing the slot.
                updateLiveDataRegistration(0, viewModelNameText);
                if (viewModelNameText != null) {
                    viewModelNameTextGet = (String) viewModelNameText.getValue();
                } else {
                    viewModelNameTextGet = null;
                }
            } else {
                viewModelNameTextGet = null;
            }
            if ((14 & dirtyFlags) != 0) {
                LiveData<Boolean> viewModelButtonEnable;
                if (viewModel != null) {
                    viewModelButtonEnable = viewModel.getButtonEnable();
                } else {
                    viewModelButtonEnable = null;
                }
                updateLiveDataRegistration(1, viewModelButtonEnable);
                // safeUnbox turns a null value into false, so the button stays disabled until the
                // LiveData holds true.
                viewModelButtonEnableBoolean = ViewDataBinding.safeUnbox(viewModelButtonEnable != null ? (Boolean) viewModelButtonEnable.getValue() : null);
            }
        } else {
            viewModelNameTextGet = null;
            viewModelGetAvatarInitials = null;
            viewModelGetUrlAvatar = null;
        }
        if ((14 & dirtyFlags) != 0) {
            this.btDone.setEnabled(viewModelButtonEnableBoolean);
        }
        // Listeners are wired only on a full rebind, because the callbacks are final and never
        // change.
        if ((8 & dirtyFlags) != 0) {
            this.btDone.setOnClickListener(this.mCallback176);
            this.imgBack.setOnClickListener(this.mCallback175);
        }
        if ((12 & dirtyFlags) != 0) {
            // The url and initials come from plain getters, not from LiveData, so a new avatar
            // shows only after setViewModel or invalidateAll.
            ViewBindingsKt.loadAvatarWithName(this.imgAvatar, viewModelGetUrlAvatar, viewModelGetAvatarInitials);
        }
        if ((13 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvName, viewModelNameTextGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any variable id other than 1 is refused by returning false.
        if (1 == variableId) {
            setViewModel((ContactDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
