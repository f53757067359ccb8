/*
 * Keeps the four option icons' selected state and the permanent row's visibility in step with five
 * LiveData values from a HelpSEViewModel, and forwards clicks on the four rows and the submit
 * button to it. Each LiveData has a local field slot; when one changes, onFieldChange sets that
 * slot's dirty bit and the base class schedules executeBindings, which re-reads only the values
 * whose masks hit a set bit. setViewModel sets bit 0x20 so every value is re-read and every
 * registration moves to the new model. Click callbacks read mViewModel at click time and do
 * nothing while it is null.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.setting.HelpSEViewModel;
import com.quaretix.views.MidoLinearLayout;

public class FragmentHelpSelfExclusionBindingImpl extends FragmentHelpSelfExclusionBinding implements OnClickListener.ClickListener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * tv_value_* sit at indices 10 to 13 by id. They are never tag-reset and receive no bound values
   * in executeBindings().
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_value_30, 10);
    sViewsWithIds.put(R.id.tv_value_60, 11);
    sViewsWithIds.put(R.id.tv_value_90, 12);
    sViewsWithIds.put(R.id.tv_value_permanent, 13);
  }
  // views
  private final MidoLinearLayout mboundView0;
  // listeners
  private final View.OnClickListener mCallback4;
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback5;
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback3;

  public FragmentHelpSelfExclusionBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // The 14-slot array holds mboundView0 at 0 and the thirteen public views at 1 to 13, in the
    // positions the private constructor casts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FragmentHelpSelfExclusionBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
    // There are 5 observed LiveData slots. The slot numbers used with updateLiveDataRegistration in executeBindings() (0 value90, 1
    // value30, 2 valuePermanent, 3 value60, 4 visibility) must match the cases in onFieldChange.
    super(bindingComponent, root, 5
        , (com.quaretix.views.MidoButton) bindings[9]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (com.quaretix.views.MidoTextView) bindings[10]
        , (com.quaretix.views.MidoTextView) bindings[11]
        , (com.quaretix.views.MidoTextView) bindings[12]
        , (com.quaretix.views.MidoTextView) bindings[13]
        );
    // Clearing the tags drops the binding markers mapBindings read; setRootTag then links the root
    // view to this binding.
    this.btSubmit.setTag(null);
    this.imgIcon30.setTag(null);
    this.imgIcon60.setTag(null);
    this.imgIcon90.setTag(null);
    this.imgIconPermanent.setTag(null);
    this.lay30.setTag(null);
    this.lay60.setTag(null);
    this.lay90.setTag(null);
    this.layPermanent.setTag(null);
    this.mboundView0 = (com.quaretix.views.MidoLinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new OnClickListener(this, 4);
    mCallback2 = new OnClickListener(this, 2);
    mCallback5 = new OnClickListener(this, 5);
    mCallback1 = new OnClickListener(this, 1);
    mCallback3 = new OnClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true from invalidateAll or setViewModel until executeBindings clears the flags.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 64 is bit 0x40, which every mask in executeBindings() includes, so this forces all reads and attaches
        // the listeners.
        mDirtyFlags = 64;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot number is the first argument given to updateLiveDataRegistration; an unknown slot
    // returns false so no rebind follows.
    switch (localFieldId) {
      case 0 :
        // This unchecked cast relies on slot 0 only ever being given the value90 LiveData in executeBindings().
        return onChangeViewModelValue90((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelValue30((MutableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelValuePermanent((MutableLiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelValue60((MutableLiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelVisibility((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 is the whole-object change a LiveData update reports; returning true asks the base
   * class for a rebind, and bit 0x1 limits that rebind to value90 and imgIcon90.
   */
  private boolean onChangeViewModelValue90(MutableLiveData<Boolean> ViewModelValue90, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same pattern with bit 0x2, which selects the 0x62 blocks for value30 and imgIcon30.
   */
  private boolean onChangeViewModelValue30(MutableLiveData<Boolean> ViewModelValue30, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x4 selects the 0x64 blocks for valuePermanent and imgIconPermanent.
   */
  private boolean onChangeViewModelValuePermanent(MutableLiveData<Boolean> ViewModelValuePermanent, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x8 selects the 0x68 blocks for value60 and imgIcon60.
   */
  private boolean onChangeViewModelValue60(MutableLiveData<Boolean> ViewModelValue60, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x10 selects the 0x70 blocks, which re-read the visibility value and apply it to
   * layPermanent.
   */
  private boolean onChangeViewModelVisibility(MutableLiveData<Integer> ViewModelVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(HelpSEViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x20 is in every per-value mask (0x61, 0x62, 0x64, 0x68, 0x70), so the next pass
      // re-reads all five LiveData from the new model and moves each registration; it is outside
      // 0x40, so listeners are not reattached.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final void handleClick(int sourceId , android.view.View callbackArg_0) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // Example: a tap on btSubmit reaches mCallback5, so sourceId is 5 and showConfirmDialog runs;
    // with mViewModel null the tap is dropped.
    switch(sourceId) {
      case 4: {
        // viewModel
        com.quaretix.viewmodel.setting.HelpSEViewModel viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.selectDaysPermanent();
        }
        break;
      }
      case 2: {
        // viewModel
        com.quaretix.viewmodel.setting.HelpSEViewModel viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.selectDays60();
        }
        break;
      }
      case 5: {
        // viewModel
        com.quaretix.viewmodel.setting.HelpSEViewModel viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.showConfirmDialog();
        }
        break;
      }
      case 1: {
        // viewModel
        com.quaretix.viewmodel.setting.HelpSEViewModel viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.selectDays30();
        }
        break;
      }
      case 3: {
        // viewModel
        com.quaretix.viewmodel.setting.HelpSEViewModel viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.selectDays90();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock lets changes that arrive during this pass set
      // bits for a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The model is read once after the flags are cleared, and every LiveData below comes from this
    // snapshot.
    com.quaretix.viewmodel.setting.HelpSEViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelValue90 = null;
    // Each value has three locals: the LiveData, its boxed value, and the unboxed primitive the
    // setters use.
    java.lang.Boolean viewModelValue90Get = null;
    boolean viewModelValue90Get1 = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelValue30 = null;
    java.lang.Boolean viewModelValue30Get = null;
    boolean viewModelValue30Get1 = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelValuePermanent = null;
    java.lang.Boolean viewModelValuePermanentGet = null;
    boolean viewModelValuePermanentGet1 = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelValue60 = null;
    java.lang.Boolean viewModelValue60Get = null;
    boolean viewModelValue60Get1 = false;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibility = null;
    java.lang.Integer viewModelVisibilityGet = null;
    int viewModelVisibilityGet1 = 0;

    // 0x7f covers all seven bits; each inner mask is one value's own bit plus 0x20 and 0x40.
    // Example: after only value60 changes the flags are 0x8, so 0x8 & 0x68 is nonzero and just the
    // value60 block and imgIcon60 run.
    if ((dirtyFlags & 0x7fL) != 0) {

      if ((dirtyFlags & 0x61L) != 0) {

          if (viewModel != null) {
            // read viewModel.value90
            viewModelValue90 = viewModel.getDays90Selected();
          }
          // Registering even a null LiveData drops the observer on the previous one, so a replaced
          // or null model stops reporting changes into slot 0.
          updateLiveDataRegistration(0, viewModelValue90);

          if (viewModelValue90 != null) {
            // read viewModel.value90.getValue()
            viewModelValue90Get = viewModelValue90.getValue();
          }

          // read safeUnbox(viewModel.value90.getValue())
          viewModelValue90Get1 = ViewDataBinding.safeUnbox(viewModelValue90Get);
      }
      if ((dirtyFlags & 0x62L) != 0) {

          if (viewModel != null) {
            // read viewModel.value30
            viewModelValue30 = viewModel.getDays30Selected();
          }
          updateLiveDataRegistration(1, viewModelValue30);

          if (viewModelValue30 != null) {
            // read viewModel.value30.getValue()
            viewModelValue30Get = viewModelValue30.getValue();
          }

          // read safeUnbox(viewModel.value30.getValue())
          viewModelValue30Get1 = ViewDataBinding.safeUnbox(viewModelValue30Get);
      }
      if ((dirtyFlags & 0x64L) != 0) {

          if (viewModel != null) {
            // read viewModel.valuePermanent
            viewModelValuePermanent = viewModel.getDaysPermanentSelected();
          }
          updateLiveDataRegistration(2, viewModelValuePermanent);

          if (viewModelValuePermanent != null) {
            // read viewModel.valuePermanent.getValue()
            viewModelValuePermanentGet = viewModelValuePermanent.getValue();
          }

          // read safeUnbox(viewModel.valuePermanent.getValue())
          viewModelValuePermanentGet1 = ViewDataBinding.safeUnbox(viewModelValuePermanentGet);
      }
      if ((dirtyFlags & 0x68L) != 0) {

          if (viewModel != null) {
            // read viewModel.value60
            viewModelValue60 = viewModel.getDays60Selected();
          }
          updateLiveDataRegistration(3, viewModelValue60);

          if (viewModelValue60 != null) {
            // read viewModel.value60.getValue()
            viewModelValue60Get = viewModelValue60.getValue();
          }

          // read safeUnbox(viewModel.value60.getValue())
          viewModelValue60Get1 = ViewDataBinding.safeUnbox(viewModelValue60Get);
      }
      if ((dirtyFlags & 0x70L) != 0) {

          if (viewModel != null) {
            // read viewModel.permanentVisibility
            viewModelVisibility = viewModel.getDaysPermanentVisible();
          }
          updateLiveDataRegistration(4, viewModelVisibility);

          if (viewModelVisibility != null) {
            // read viewModel.permanentVisibility.getValue()
            viewModelVisibilityGet = viewModelVisibility.getValue();
          }

          // read safeUnbox(viewModel.permanentVisibility.getValue())
          viewModelVisibilityGet1 = ViewDataBinding.safeUnbox(viewModelVisibilityGet);
      }
    }
    // Listeners are attached only when bit 0x40 is set, which the constructor sets through invalidateAll().
    if ((dirtyFlags & 0x40L) != 0) {
      this.btSubmit.setOnClickListener(mCallback5);
      this.lay30.setOnClickListener(mCallback1);
      this.lay60.setOnClickListener(mCallback2);
      this.lay90.setOnClickListener(mCallback3);
      this.layPermanent.setOnClickListener(mCallback4);
    }
    // Each setter runs under the same mask as its read block, so the local it uses was filled in
    // this pass and never applies an unread default.
    if ((dirtyFlags & 0x62L) != 0) {
      this.imgIcon30.setSelected(viewModelValue30Get1);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      this.imgIcon60.setSelected(viewModelValue60Get1);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      this.imgIcon90.setSelected(viewModelValue90Get1);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      this.imgIconPermanent.setSelected(viewModelValuePermanentGet1);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      // The int from the model goes to setVisibility unchanged, so it has to be one of View's
      // visibility constants.
      this.layPermanent.setVisibility(viewModelVisibilityGet1);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.value90
      flag 1 (0x2L): viewModel.value30
      flag 2 (0x4L): viewModel.valuePermanent
      flag 3 (0x8L): viewModel.value60
      flag 4 (0x10L): viewModel.permanentVisibility
      flag 5 (0x20L): viewModel
      flag 6 (0x40L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 1 is the view model, the same id setViewModel notifies; other ids return false.
    if (1 == variableId) {
      setViewModel((HelpSEViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
