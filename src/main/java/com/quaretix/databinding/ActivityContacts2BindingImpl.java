/*
 * Binds the contacts screen to a ContactViewModel in both directions. Seven LiveData values drive
 * the permission texts, the search text, the search field's enabled state and three visibilities,
 * while clicks, editor actions and text edits go back to the view model. Each LiveData sits in an
 * observed slot from 0 to 6 that sets one bit of mDirtyFlags; setViewModel sets bit 128 and
 * invalidateAll sets bit 256. These paths only mark bits and request a rebind, and executeBindings
 * later takes the bits under the lock, re-registers the slots that need it and writes only the
 * views whose masks match. Search edits also flow back through EdSearchTextAttrChangedListener
 * into the view model's search text LiveData.
 */
package com.quaretix.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.generated.callback.AfterTextChanged;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.generated.callback.OnEditorActionListener;
import com.quaretix.viewmodel.contact.ContactViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public class ActivityContacts2BindingImpl extends ActivityContacts2Binding implements OnClickListener.ClickListener, AfterTextChanged.AfterTextChangedListener, OnEditorActionListener.EditorActionListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions get slots 9 to 12, after the bound views in
     * slots 0 to 8.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent, 9);
        sViewsWithIds.put(R.id.lay_content, 10);
        sViewsWithIds.put(R.id.lay_search, 11);
        sViewsWithIds.put(R.id.frame_container, 12);
    }

    // 0x1..0x40: observed live data fields, 0x80: view model, 0x100: full rebind
    private long mDirtyFlags;
    /**
     * The FrameLayout in slot 0, which has no public field. In the shown code it is used only to
     * clear its tag.
     */
    private final FrameLayout mboundView0;
    private final View.OnClickListener mCallback61;
    private final TextViewBindingAdapter.AfterTextChanged mCallback62;
    private final TextView.OnEditorActionListener mCallback63;
    private final View.OnClickListener mCallback64;
    private final View.OnClickListener mCallback65;
    private final View.OnClickListener mCallback66;
    /**
     * Inverse listener for the edSearch text, handed to setTextWatcher on the first full rebind.
     */
    private InverseBindingListener edSearchandroidTextAttrChanged;

    // Writes the edited search text back into the view model
    class EdSearchTextAttrChangedListener implements InverseBindingListener {
        EdSearchTextAttrChangedListener() {
        }

        @Override
        public void onChange() {
            String edSearchTextString = TextViewBindingAdapter.getTextString(ActivityContacts2BindingImpl.this.edSearch);
            ContactViewModel viewModel = ActivityContacts2BindingImpl.this.mViewModel;
            // With no view model, or with a view model whose search text LiveData is null, the
            // typed text is not stored anywhere.
            if ((viewModel != null ? 1 : 0) != 0) {
                MutableLiveData<String> edSearchTextValue = viewModel.getEdSearchText();
                if (edSearchTextValue != null) {
                    // setValue notifies slot 3 and sets bit 8, so the next pass writes this same
                    // text back to edSearch.
                    edSearchTextValue.setValue(edSearchTextString);
                }
            }
        }
    }

    public ActivityContacts2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array, covering slots 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityContacts2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed slots, ids 0 to 6, one for each LiveData read in executeBindings().
        super(bindingComponent, root, 7, (MidoButton) bindings[8], (EditText) bindings[2], (FrameLayout) bindings[12], (ImageView) bindings[5], (ImageButton) bindings[1], (ImageView) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[10], (LinearLayout) bindings[6], (LinearLayout) bindings[11], (LinearLayout) bindings[9], (MidoTextView) bindings[7]);
        // Created before invalidateAll() so that the first full rebind can install it on edSearch.
        this.edSearchandroidTextAttrChanged = new EdSearchTextAttrChangedListener();
        this.mDirtyFlags = -1L;
        this.btPermission.setTag(null);
        this.edSearch.setTag(null);
        this.imgAddContact.setTag(null);
        this.imgBack.setTag(null);
        this.imgClear.setTag(null);
        this.layAddContact.setTag(null);
        this.layDenyPermission.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPermission.setTag(null);
        setRootTag(root);
        // Each callback carries a source id from 1 to 6 that comes back to handleClick,
        // handleAfterTextChanged or handleEditorAction. The ids must stay in step with the cases
        // in those methods.
        this.mCallback65 = new OnClickListener(this, 5);
        this.mCallback64 = new OnClickListener(this, 4);
        this.mCallback62 = new AfterTextChanged(this, 2);
        this.mCallback66 = new OnClickListener(this, 6);
        this.mCallback63 = new OnEditorActionListener(this, 3);
        this.mCallback61 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from the moment any bit is set until executeBindings takes the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is the full-rebind bit, and every mask in executeBindings() contains it.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot ids must match those passed to updateLiveDataRegistration in executeBindings(). They are 0
        // permission button text, 1 search enabled, 2 add-contact visibility, 3 search text, 4
        // clear visibility, 5 deny-permission visibility and 6 permission text.
        switch (localFieldId) {
            case 0:
                return onPermissionTextChanged((MutableLiveData) object, fieldId);
            case 1:
                return onEnabledChanged((MutableLiveData) object, fieldId);
            case 2:
                return onAddVisibilityChanged((MutableLiveData) object, fieldId);
            case 3:
                return onSearchTextChanged((MutableLiveData) object, fieldId);
            case 4:
                return onClearVisibilityChanged((MutableLiveData) object, fieldId);
            case 5:
                return onDenyVisibilityChanged((MutableLiveData) object, fieldId);
            case 6:
                return onTitleChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * LiveData changes report fieldId 0. Any other id sets nothing and returns false, so no rebind
     * is requested. The six handlers below follow the same pattern with bits 2, 4, 8, 16, 32 and
     * 64.
     */
    private boolean onPermissionTextChanged(MutableLiveData<String> viewModelPermissionButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(MutableLiveData<Boolean> viewModelEdSearchEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onAddVisibilityChanged(MutableLiveData<Integer> viewModelImgAddContactVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onSearchTextChanged(MutableLiveData<String> viewModelEdSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onClearVisibilityChanged(MutableLiveData<Integer> viewModelImgClearTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onDenyVisibilityChanged(MutableLiveData<Integer> viewModelLayPermissionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(MutableLiveData<String> viewModelPermissionText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ContactViewModel Variable) {
        // May be null. executeBindings() then binds null texts, a disabled search field and visibility 0 for
        // every view.
        this.mViewModel = Variable;
        synchronized (this) {
            // Bit 128 is in every read mask, so the next pass re-registers all seven slots against
            // the new model's LiveData, which replaces the old registrations.
            this.mDirtyFlags |= 128;
        }
        // 1 is the variable id that setVariable routes to this method.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        ContactViewModel viewModel;
        switch (sourceId) {
            case 1:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onBackClicked();
                    return;
                }
                return;
            case 4:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.clearSearchText();
                    return;
                }
                return;
            case 5:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onAddContactClicked();
                    return;
                }
                return;
            case 6:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onPermissionClicked();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean handleEditorAction(int sourceId, TextView view, int actionId, KeyEvent event) {
        ContactViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            return viewModel.onEditorAction(view, actionId, event);
        }
        return false;
    }

    @Override
    public final void handleAfterTextChanged(int sourceId, Editable editable) {
        ContactViewModel viewModel = this.mViewModel;
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.onSearchTextChanged(editable);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String viewModelPermissionButtonTextGet;
        int layDenyPermissionVisibility;
        int viewModelImgClearTextVisibleInt;
        boolean viewModelEdSearchEnableBoolean;
        String viewModelEdSearchTextGet;
        int viewModelImgAddContactVisibleInt;
        String viewModelPermissionTextGet;
        // Taking and clearing the flags under the lock means a change that lands while views are
        // being written gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ContactViewModel viewModel = this.mViewModel;
        // 511 covers every bit. Each read mask is 384 (the view model and full-rebind bits) plus
        // one slot bit: 385 for slot 0, 386, 388, 392, 400, 416, and 448 for slot 6.
        if ((511 & dirtyFlags) != 0) {
            if ((385 & dirtyFlags) != 0) {
                LiveData<String> viewModelPermissionButtonText;
                if (viewModel != null) {
                    viewModelPermissionButtonText = viewModel.getPermissionButtonText();
                } else {
                    viewModelPermissionButtonText = null;
                }
                // Registering slot 0 to the current LiveData routes its later changes to
                // onFieldChange. A null model passes null, which stops observing the slot.
                updateLiveDataRegistration(0, viewModelPermissionButtonText);
                if (viewModelPermissionButtonText != null) {
                    viewModelPermissionButtonTextGet = (String) viewModelPermissionButtonText.getValue();
                } else {
                    viewModelPermissionButtonTextGet = null;
                }
            } else {
                viewModelPermissionButtonTextGet = null;
            }
            if ((386 & dirtyFlags) != 0) {
                LiveData<Boolean> viewModelEdSearchEnable;
                if (viewModel != null) {
                    viewModelEdSearchEnable = viewModel.getEdSearchEnable();
                } else {
                    viewModelEdSearchEnable = null;
                }
                updateLiveDataRegistration(1, viewModelEdSearchEnable);
                // safeUnbox maps a null value to false, so the search field stays disabled until
                // the LiveData holds true.
                viewModelEdSearchEnableBoolean = ViewDataBinding.safeUnbox(viewModelEdSearchEnable != null ? (Boolean) viewModelEdSearchEnable.getValue() : null);
            } else {
                viewModelEdSearchEnableBoolean = false;
            }
            if ((388 & dirtyFlags) != 0) {
                LiveData<Integer> viewModelImgAddContactVisible;
                if (viewModel != null) {
                    viewModelImgAddContactVisible = viewModel.getImgAddContactVisible();
                } else {
                    viewModelImgAddContactVisible = null;
                }
                updateLiveDataRegistration(2, viewModelImgAddContactVisible);
                // A null value unboxes to 0, which is View.VISIBLE, so the add-contact image shows
                // until the view model sets a visibility. The clear and deny-permission slots
                // below behave the same way.
                viewModelImgAddContactVisibleInt = ViewDataBinding.safeUnbox(viewModelImgAddContactVisible != null ? (Integer) viewModelImgAddContactVisible.getValue() : null);
            } else {
                viewModelImgAddContactVisibleInt = 0;
            }
            // Example: an edit that changes only the search text gives dirtyFlags 8. Only mask 392
            // matches, so only slot 3 is read and only the text of edSearch is set, while the
            // other locals keep defaults that no write below uses.
            if ((392 & dirtyFlags) != 0) {
                LiveData<String> viewModelEdSearchText;
                if (viewModel != null) {
                    viewModelEdSearchText = viewModel.getEdSearchText();
                } else {
                    viewModelEdSearchText = null;
                }
                updateLiveDataRegistration(3, viewModelEdSearchText);
                if (viewModelEdSearchText != null) {
                    viewModelEdSearchTextGet = (String) viewModelEdSearchText.getValue();
                } else {
                    viewModelEdSearchTextGet = null;
                }
            } else {
                viewModelEdSearchTextGet = null;
            }
            if ((400 & dirtyFlags) != 0) {
                LiveData<Integer> viewModelImgClearTextVisible;
                if (viewModel != null) {
                    viewModelImgClearTextVisible = viewModel.getImgClearTextVisible();
                } else {
                    viewModelImgClearTextVisible = null;
                }
                updateLiveDataRegistration(4, viewModelImgClearTextVisible);
                viewModelImgClearTextVisibleInt = ViewDataBinding.safeUnbox(viewModelImgClearTextVisible != null ? (Integer) viewModelImgClearTextVisible.getValue() : null);
            } else {
                viewModelImgClearTextVisibleInt = 0;
            }
            if ((416 & dirtyFlags) != 0) {
                LiveData<Integer> viewModelLayPermissionVisible;
                if (viewModel != null) {
                    viewModelLayPermissionVisible = viewModel.getLayPermissionVisible();
                } else {
                    viewModelLayPermissionVisible = null;
                }
                updateLiveDataRegistration(5, viewModelLayPermissionVisible);
                // The deny-permission layout takes its visibility from the view model's
                // permission-visible LiveData.
                layDenyPermissionVisibility = ViewDataBinding.safeUnbox(viewModelLayPermissionVisible != null ? (Integer) viewModelLayPermissionVisible.getValue() : null);
            } else {
                layDenyPermissionVisibility = 0;
            }
            if ((448 & dirtyFlags) != 0) {
                LiveData<String> viewModelPermissionText;
                if (viewModel != null) {
                    viewModelPermissionText = viewModel.getPermissionText();
                } else {
                    viewModelPermissionText = null;
                }
                updateLiveDataRegistration(6, viewModelPermissionText);
                if (viewModelPermissionText != null) {
                    viewModelPermissionTextGet = (String) viewModelPermissionText.getValue();
                } else {
                    viewModelPermissionTextGet = null;
                }
            } else {
                viewModelPermissionTextGet = null;
            }
        } else {
            // With no bit set, none of the writes below run, so these defaults never reach a view.
            viewModelPermissionTextGet = null;
            viewModelPermissionButtonTextGet = null;
            viewModelEdSearchTextGet = null;
            viewModelImgAddContactVisibleInt = 0;
            viewModelEdSearchEnableBoolean = false;
            viewModelImgClearTextVisibleInt = 0;
            layDenyPermissionVisibility = 0;
        }
        if ((385 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.btPermission, viewModelPermissionButtonTextGet);
        }
        // Listeners and the text watcher are installed only on a full rebind, because the
        // callbacks are final. setViewModel alone does not reinstall them.
        if ((256 & dirtyFlags) != 0) {
            this.btPermission.setOnClickListener(this.mCallback66);
            this.edSearch.setOnEditorActionListener(this.mCallback63);
            // The after-text callback and the inverse listener share one watcher. The
            // before-change and on-change slots are left null.
            TextViewBindingAdapter.setTextWatcher(this.edSearch, null, null, this.mCallback62, this.edSearchandroidTextAttrChanged);
            this.imgBack.setOnClickListener(this.mCallback61);
            this.imgClear.setOnClickListener(this.mCallback64);
            this.layAddContact.setOnClickListener(this.mCallback65);
        }
        if ((392 & dirtyFlags) != 0) {
            // When the value equals what the field already shows, TextViewBindingAdapter.setText
            // skips the update, which keeps the edit round trip through the inverse listener from
            // repeating.
            TextViewBindingAdapter.setText(this.edSearch, viewModelEdSearchTextGet);
        }
        if ((386 & dirtyFlags) != 0) {
            this.edSearch.setEnabled(viewModelEdSearchEnableBoolean);
        }
        if ((388 & dirtyFlags) != 0) {
            this.imgAddContact.setVisibility(viewModelImgAddContactVisibleInt);
        }
        if ((400 & dirtyFlags) != 0) {
            this.imgClear.setVisibility(viewModelImgClearTextVisibleInt);
        }
        if ((416 & dirtyFlags) != 0) {
            this.layDenyPermission.setVisibility(layDenyPermissionVisibility);
        }
        if ((448 & dirtyFlags) != 0) {
            // tvPermission shows the permission text from slot 6, separate from the button text in
            // slot 0.
            TextViewBindingAdapter.setText(this.tvPermission, viewModelPermissionTextGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1, the view model, is accepted. Any other id returns false.
        if (1 == variableId) {
            setViewModel((ContactViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
