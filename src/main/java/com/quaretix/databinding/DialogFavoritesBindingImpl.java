/*
 * Binds a dialog to a view model that exposes three LiveData values: btPrimary's text, btPrimary's
 * enabled state and the text of a select-all view. A LiveData change becomes one dirty bit in
 * onFieldChange. Returning true there lets the library schedule executeBindings, which re-reads
 * only the values whose masks match and re-registers each LiveData in its slot. Four click
 * callbacks are attached on the invalidateAll pass and forward to handleClick, which uses the
 * model current at click time. setViewModel sets bit 0x8, which every value mask includes, so a
 * new model refreshes all three values.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.picknumber.FavoritesViewModel;

public class DialogFavoritesBindingImpl extends DialogFavoritesBinding implements OnClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 11 come from these ids. Slots 0 to 4 (layoutRoot, mboundView1, btPrimary,
        // mboundView3, imgClose) are the views cleared with setTag(null) in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_container, 5);
        sViewsWithIds.put(R.id.lay_background, 6);
        sViewsWithIds.put(R.id.tv_header, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.lay_button, 9);
        sViewsWithIds.put(R.id.img_plus, 10);
        sViewsWithIds.put(R.id.tv_secondary, 11);
    }
    // views
    private final com.quaretix.views.MidoTextView mboundView1;
    /**
     * Kept privately because the abstract binding has no field for it. In this class it is used
     * only as the click target that callback id 3 maps to onSecondaryButtonClick.
     */
    private final android.widget.FrameLayout mboundView3;
    /**
     * Callback ids map to handleClick targets as follows: 1 is toggleSelectAll on mboundView1, 2
     * is onPrimaryButtonClick on btPrimary, 3 is onSecondaryButtonClick on mboundView3, and 4 is
     * onCloseClick on imgClose.
     */
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback12;

    public DialogFavoritesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The bindings array has twelve slots: the root, four views without an id entry, and the
        // seven ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogFavoritesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields, matching the three cases in onFieldChange().
        super(bindingComponent, root, 3
            , (com.quaretix.views.MidoButton) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (com.quaretix.views.MidoPopupBackground) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (com.quaretix.views.MidoPopupTransparent) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.quaretix.views.MidoTextView) bindings[7]
            , (com.quaretix.views.MidoTextView) bindings[11]
        );
        this.btPrimary.setTag(null);
        this.imgClose.setTag(null);
        this.layoutRoot.setTag(null);
        this.mboundView1 = (com.quaretix.views.MidoTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        mCallback15 = new OnClickListener(this, 4);
        mCallback13 = new OnClickListener(this, 2);
        mCallback14 = new OnClickListener(this, 3);
        mCallback12 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the listener bit is set, but every value mask in executeBindings() includes 0x10. The first
            // pass therefore also reads all three values.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number executeBindings() passes to updateLiveDataRegistration: 0 is primary text, 1 is select-all
        // text, 2 is enabled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrimaryText((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondaryText((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEnabled((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 0x1 and returns true, which asks for a rebind of btPrimary's text alone.
     * Any other fieldId changes nothing and returns false.
     */
    private boolean onChangeViewModelPrimaryText(MutableLiveData<java.lang.String> ViewModelPrimaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same pattern with bit 0x2, so only mboundView1's text is rebound.
     */
    private boolean onChangeViewModelSecondaryText(MutableLiveData<java.lang.String> ViewModelSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reaches only setEnabled on btPrimary and leaves both texts untouched.
     */
    private boolean onChangeViewModelEnabled(MutableLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FavoritesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 alone matches all three value masks (0x19, 0x1a, 0x1c). The next pass therefore
            // re-reads every LiveData from the new model and moves the registrations to it.
            // Listeners are not reattached, because 0x10 stays clear.
            mDirtyFlags |= 0x8L;
        }
        // Property id 1 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        FavoritesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A null model drops the click. A sourceId outside 1 to 4 falls through the switch
        // untouched.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            switch(sourceId) {
                case 2: {
                    viewModel.onPrimaryButtonClick();
                    break;
                }
                case 3: {
                    viewModel.onSecondaryButtonClick();
                    break;
                }
                case 1: {
                    viewModel.toggleSelectAll();
                    break;
                }
                case 4: {
                    viewModel.onCloseClick();
                    break;
                }
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so bits set by a change during this pass
        // survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String viewModelPrimaryTextGet = null;
        java.lang.String viewModelSecondaryTextGet = null;
        java.lang.Boolean viewModelEnabledGet = null;
        boolean androidDatabindingLibraryViewsDataBindingP = false;
        com.quaretix.viewmodel.picknumber.FavoritesViewModel viewModel = mViewModel;

        // 0x1f is the union of all five bits. For example, after a select-all change the flags are
        // 0x2, so only the 0x1a block runs and only mboundView1 gets new text.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData viewModelPrimaryText = null;
                if (viewModel != null) {
                    // read viewModel.getButtonPrimaryText()
                    viewModelPrimaryText = viewModel.getButtonPrimaryText();
                }
                // Registering in slot 0 routes later changes of this LiveData to onFieldChange
                // case 0. With no model it registers null, so a previous model's LiveData is no
                // longer observed.
                updateLiveDataRegistration(0, viewModelPrimaryText);
                if (viewModelPrimaryText != null) {
                    // read viewModel.getButtonPrimaryText().getValue()
                    viewModelPrimaryTextGet = (java.lang.String) viewModelPrimaryText.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData viewModelSecondaryText = null;
                if (viewModel != null) {
                    // read viewModel.getSelectAllText()
                    viewModelSecondaryText = viewModel.getSelectAllText();
                }
                updateLiveDataRegistration(1, viewModelSecondaryText);
                if (viewModelSecondaryText != null) {
                    // read viewModel.getSelectAllText().getValue()
                    viewModelSecondaryTextGet = (java.lang.String) viewModelSecondaryText.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData viewModelEnabled = null;
                if (viewModel != null) {
                    // read viewModel.getButtonPrimaryEnable()
                    viewModelEnabled = viewModel.getButtonPrimaryEnable();
                }
                updateLiveDataRegistration(2, viewModelEnabled);
                if (viewModelEnabled != null) {
                    // read viewModel.getButtonPrimaryEnable().getValue()
                    viewModelEnabledGet = (java.lang.Boolean) viewModelEnabled.getValue();
                }

                // safeUnbox turns a null Boolean into false, so btPrimary is disabled when there
                // is no model, no LiveData or no value yet.
                androidDatabindingLibraryViewsDataBindingP = ViewDataBinding.safeUnbox(viewModelEnabledGet);
            }
        }
        // The writes below use the same masks as the reads above. Each view is therefore written
        // only in a pass that also computed its value; otherwise the local would still hold null
        // or false.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.btPrimary, viewModelPrimaryTextGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.btPrimary.setEnabled(androidDatabindingLibraryViewsDataBindingP);
        }
        // Bit 0x10 is set only by invalidateAll, so listeners are attached on that pass and kept
        // across later model or value changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.btPrimary.setOnClickListener(mCallback13);
            this.imgClose.setOnClickListener(mCallback15);
            this.mboundView1.setOnClickListener(mCallback12);
            this.mboundView3.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelSecondaryTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.buttonPrimaryText
        flag 1 (0x2L): viewModel.selectAllText
        flag 2 (0x4L): viewModel.buttonPrimaryEnable
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): click listeners
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the only accepted variable; other ids return false.
        if (1 == variableId) {
            setViewModel((FavoritesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
