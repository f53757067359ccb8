/*
 * Binds the main settings view model to its layout: avatar visibility and image, the name and
 * wallet texts, and a wallet click that calls openWallet. Changes enter two ways. setViewModel
 * marks the whole model dirty, and the three observed LiveData fields set their own bit through
 * onFieldChange. Each path leads to a rebind. executeBindings snapshots and clears the bits under
 * the lock, reads only the values whose bits are set, re-registers the LiveData it reads, then
 * updates the views.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.setting.SettingMainViewModel;
import com.quaretix.views.AvatarCustomView;
import com.quaretix.views.MidoLinearLayout;
import com.quaretix.views.MidoTextView;

import app.binding.ViewBindingsKt;

public class FragmentSettingMainBindingImpl extends FragmentSettingMainBinding implements com.quaretix.generated.callback.OnClickListener.ClickListener {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only recycler_view is listed by id, in slot 4. Slots 0 to 3 (root, avatar, name, wallet) are
    // filled by mapBindings without an id entry here, hence 5 slots.
    sViewsWithIds.put(R.id.recycler_view, 4);
  }
  // views
  private final MidoLinearLayout mboundView0;
  // listeners
  private final View.OnClickListener mCallback182;

  public FragmentSettingMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentSettingMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields, one per observed LiveData: index 0 is avatar visibility, 1 is wallet
    // text and 2 is full name, matching onFieldChange's cases.
    super(bindingComponent, root, 3
        , (AvatarCustomView) bindings[1]
        , (RecyclerView) bindings[4]
        , (MidoTextView) bindings[2]
        , (MidoTextView) bindings[3]
        );
    this.imgAvatar.setTag(null);
    this.mboundView0 = (MidoLinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvName.setTag(null);
    this.tvWallet.setTag(null);
    setRootTag(root);
    // listeners
    mCallback182 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x10 is part of every mask tested in executeBindings (0x18, 0x19, 0x1a, 0x1c, 0x10).
        // Setting it alone therefore rebinds every view and reattaches the click listener.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // localFieldId matches the index given to updateLiveDataRegistration, and the unchecked
        // casts depend on that pairing.
        return onViewModelVisibilityChanged((MutableLiveData<Integer>) object, fieldId);
      case 1 :
        return onViewModelWalletChanged((MutableLiveData<String>) object, fieldId);
      case 2 :
        return onViewModelNameChanged((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelVisibilityChanged(MutableLiveData<Integer> ViewModelVisibility, int fieldId) {
    // fieldId 0 means the LiveData value itself changed. Bit 0x1 lies only in mask 0x19, so just
    // the avatar visibility is redone.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onViewModelWalletChanged(MutableLiveData<String> ViewModelWallet, int fieldId) {
    // Bit 0x2 lies only in mask 0x1a, so a wallet change refreshes tvWallet's text alone.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onViewModelNameChanged(MutableLiveData<String> ViewModelName, int fieldId) {
    // Bit 0x4 lies only in mask 0x1c, so only the full name is re-read for tvName.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(SettingMainViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    // Bit 0x8 is in all four value masks, so a new model refreshes everything read from it.
    // notifyPropertyChanged(1) reports variable 1 as changed.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and then zeroing under the lock means a change arriving mid-pass sets a fresh bit
    // and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MutableLiveData<Integer> viewModelVisibility = null;
    java.lang.Integer viewModelVisibilityGet = null;
    java.lang.String viewModelGetProfilePictureUrl = null;
    MutableLiveData<String> viewModelWallet = null;
    java.lang.String viewModelWalletGet = null;
    java.lang.String viewModelNameGet = null;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelVisibility = 0;
    java.lang.String viewModelGetId = null;
    MutableLiveData<String> viewModelName = null;
    // The model is read once into a local, so the whole pass uses one model even if setViewModel
    // runs meanwhile.
    com.quaretix.viewmodel.setting.SettingMainViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x1fL) != 0) {


      // The profile URL and avatar name come from plain getters, not LiveData. They refresh only
      // on a new model (0x8) or a full invalidate (0x10).
      if ((dirtyFlags & 0x18L) != 0) {
            if (viewModel != null) {
              // read viewModel.getProfileUrl()
              viewModelGetProfilePictureUrl = viewModel.getProfileUrl();
              // read viewModel.getAvatarName()
              viewModelGetId = viewModel.getAvatarName();
            }
      }
      if ((dirtyFlags & 0x19L) != 0) {


            if (viewModel != null) {
              // read viewModel.getAvatarView()
              viewModelVisibility = viewModel.getAvatarView();
            }
            // Registering even a null LiveData replaces whatever slot 0 watched before, so an
            // earlier model's field stops triggering rebinds.
            updateLiveDataRegistration(0, viewModelVisibility);


            if (viewModelVisibility != null) {
              // read viewModel.getAvatarView().getValue()
              viewModelVisibilityGet = viewModelVisibility.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getAvatarView().getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelVisibility = ViewDataBinding.safeUnbox(viewModelVisibilityGet);
      }
      if ((dirtyFlags & 0x1aL) != 0) {


            if (viewModel != null) {
              // read viewModel.getWalletBalanceText()
              viewModelWallet = viewModel.getWalletBalanceText();
            }
            updateLiveDataRegistration(1, viewModelWallet);


            if (viewModelWallet != null) {
              // read viewModel.getWalletBalanceText().getValue()
              viewModelWalletGet = viewModelWallet.getValue();
            }
      }
      if ((dirtyFlags & 0x1cL) != 0) {


            if (viewModel != null) {
              // read viewModel.getFullNameText()
              viewModelName = viewModel.getFullNameText();
            }
            updateLiveDataRegistration(2, viewModelName);


            if (viewModelName != null) {
              // read viewModel.getFullNameText().getValue()
              viewModelNameGet = viewModelName.getValue();
            }
      }
    }
    if ((dirtyFlags & 0x19L) != 0) {
      this.imgAvatar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelVisibility);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // On a full invalidate with no model set, this still runs, with a null URL and a null name.
      ViewBindingsKt.loadAvatarWithShadow(this.imgAvatar, viewModelGetProfilePictureUrl, viewModelGetId, true);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelNameGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWallet, viewModelWalletGet);
    }
    // Bit 0x10 is set by invalidateAll, which the constructor calls, so the listener is attached
    // on the first pass and after each full invalidate.
    if ((dirtyFlags & 0x10L) != 0) {
      this.tvWallet.setOnClickListener(mCallback182);
    }
  }
  // callback impls
  @Override
  public final void handleClick(int callbackArg_0, android.view.View callbackArg_1) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    com.quaretix.viewmodel.setting.SettingMainViewModel viewModel = mViewModel;



    // A click before any model is set, or after it is set to null, does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



      viewModel.openWallet();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.visibility
      flag 1 (0x2L): viewModel.wallet
      flag 2 (0x4L): viewModel.name
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 1 is the view model. Other ids return false, so the caller knows nothing was
    // bound.
    if (1 == variableId) {
      setViewModel((SettingMainViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
