/*
 * Wires the three LinearLayout rows to a HelpRPViewModel through click callbacks. The constructor
 * maps views from the inflated tree, builds one OnClickListener per row with ids 1 to 3, and calls
 * invalidateAll, whose flag makes the first executeBindings pass attach those listeners.
 * handleClick routes each id to a model method, reading mViewModel at click time and ignoring
 * clicks while it is null. No observable fields are tracked, so onFieldChange always returns
 * false.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.setting.HelpRPViewModel;
import com.quaretix.views.MidoFrameLayout;

public class FragmentHelpResponsiblePlayBindingImpl extends FragmentHelpResponsiblePlayBinding implements OnClickListener.ClickListener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to binding-array slots for views found by id rather than by layout tag; only
   * tv_how_it_work, at slot 4, is listed.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_how_it_work, 4);
  }
  // views
  private final MidoFrameLayout mboundView0;
  // listeners
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback3;
  private final View.OnClickListener mCallback1;

  public FragmentHelpResponsiblePlayBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // mapBindings returns 5 slots: slot 4 comes from sViewsWithIds and the others from the
    // layout's binding tags, matching the indices the private constructor casts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentHelpResponsiblePlayBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (com.quaretix.views.MidoTextView) bindings[4]
        );
    // Clearing the tags removes the binding markers mapBindings read; setRootTag then links the
    // root view back to this binding.
    this.layNeedAdditionalHelp.setTag(null);
    this.laySelfExclusion.setTag(null);
    this.laySetYourLimit.setTag(null);
    this.mboundView0 = (com.quaretix.views.MidoFrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new OnClickListener(this, 2);
    mCallback3 = new OnClickListener(this, 3);
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Also true after setViewModel, even though bit 0x1 drives no view update.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x2 is set, and it is the one executeBindings() checks before attaching the click listeners.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields exist, so every change notification is declined and no rebind is scheduled
    // from here.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void setViewModel(HelpRPViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // executeBindings() never tests 0x1. The click handlers read mViewModel at click time, so a new model
      // takes effect without rewiring listeners.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final void handleClick(int sourceId , android.view.View callbackArg_0) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // Example: a tap on laySelfExclusion reaches mCallback2, so sourceId is 2 and
    // onSelfExclusionClick runs if a model is set.
    switch(sourceId) {
      case 2: {
        // viewModel
        com.quaretix.viewmodel.setting.HelpRPViewModel viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onSelfExclusionClick();
        }
        break;
      }
      case 3: {
        // viewModel
        com.quaretix.viewmodel.setting.HelpRPViewModel viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onNeedAdditionalHelpClick();
        }
        break;
      }
      case 1: {
        // viewModel
        com.quaretix.viewmodel.setting.HelpRPViewModel viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onSetYourLimitClick();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and cleared under the lock so a change arriving during this pass sets bits
      // for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.layNeedAdditionalHelp.setOnClickListener(mCallback3);
      this.laySelfExclusion.setOnClickListener(mCallback2);
      this.laySetYourLimit.setOnClickListener(mCallback1);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 1 is the view model; any other id returns false so the caller knows the variable does not
    // belong to this layout.
    if (1 == variableId) {
      setViewModel((HelpRPViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
