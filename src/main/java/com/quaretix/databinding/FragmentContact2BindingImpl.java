/*
 * Binds a ContactListViewModel to the contact list layout: one LiveData drives the swipe spinner,
 * another the loading bar's visibility, and a pull-to-refresh gesture calls back into the model.
 * Changes arrive as bits in mDirtyFlags, set by setViewModel, by LiveData observers via
 * onFieldChange, or by invalidateAll, and each path requests a rebind. executeBindings then
 * snapshots and clears the bits under the lock and updates only the views whose bits are set.
 * handleRefresh is reached through the OnRefreshListener created with id 1, which is attached to
 * swRefresh on a full rebind.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaretix.R;
import com.quaretix.generated.callback.OnRefreshListener;
import com.quaretix.viewmodel.contact.ContactListViewModel;
import com.quaretix.views.MidoSwipeRefreshLayout;
import com.quaretix.views.MidoTextView;

public class FragmentContact2BindingImpl extends FragmentContact2Binding implements OnRefreshListener.RefreshListener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only views without bound values are listed by id; slots 1 and 2 (swipe layout and loading
    // bar) are the bound views, whose tags the constructor clears after mapping.
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.tv_empty, 4);
  }

  // Dirty bits: 1 refreshing, 2 loading visibility, 4 view model, 8 full rebind.
  private long mDirtyFlags = -1L;

  private final FrameLayout rootLayout;

  /**
   * Created once in the constructor; executeBindings attaches it only when bit 8 is set, so it is
   * installed on a full rebind rather than on each value change.
   */
  private final SwipeRefreshLayout.OnRefreshListener refreshCallback;

  public FragmentContact2BindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // 5 slots: the root at 0 plus four views.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentContact2BindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // 2 local fields, matching the LiveData registrations at ids 0 and 1 in executeBindings.
    super(_bindingComponent, _root, 2
        , (ProgressBar) _bindings[2]
        , (RecyclerView) _bindings[3]
        , (MidoSwipeRefreshLayout) _bindings[1]
        , (MidoTextView) _bindings[4]
        );
    this.rootLayout = (FrameLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.pbLoading.setTag(null);
    this.swRefresh.setTag(null);
    setRootTag(_root);
    // The 1 comes back as xiSignalId in handleRefresh, which ignores it because this binding has
    // only one callback.
    this.refreshCallback = new OnRefreshListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only bit 8 is enough: the masks 13 (8|4|1) and 14 (8|4|2) both include it, so a
        // full rebind re-reads both values and reattaches the listener.
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id given to updateLiveDataRegistration: 0 for the refreshing LiveData, 1
    // for the visibility LiveData; other ids report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelRefreshing((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelVisibility((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelRefreshing(MutableLiveData<Boolean> ViewModelRefreshing,
      int fieldId) {
    // LiveData changes arrive with fieldId 0; returning true tells the base class the change
    // matters, and only bit 1 is set so only the spinner is refreshed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelVisibility(MutableLiveData<Integer> ViewModelVisibility,
      int fieldId) {
    // Sets bit 2 only, so executeBindings re-reads visibility without touching the refreshing
    // value.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change arriving while views are updated sets
    // fresh bits for another pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelRefreshingGet = false;
    int viewModelVisibilityGet = 0;
    ContactListViewModel viewModel = mViewModel;
    LiveData<Integer> viewModelVisibility = null;
    LiveData<Boolean> viewModelRefreshing = null;

    // 15 covers all four bits; if none is set, nothing is read from the model.
    if ((dirtyFlags & 15L) != 0) {
      // 13 = 8|4|1. Example: a visibility-only change sets 2, and 2 & 13 = 0, so the refreshing
      // LiveData is neither re-read nor re-registered.
      if ((dirtyFlags & 13L) != 0) {
          if (viewModel != null) {
            viewModelRefreshing = viewModel.getSwRefresh();
          }
          // Runs even when the model is null, so registration id 0 follows the current model's
          // LiveData or none.
          updateLiveDataRegistration(0, viewModelRefreshing);

          // safeUnbox maps a null value to false, so a missing model or unset value stops the
          // spinner.
          viewModelRefreshingGet = ViewDataBinding.safeUnbox(viewModelRefreshing != null ? viewModelRefreshing.getValue() : null);
      }
      if ((dirtyFlags & 14L) != 0) {
          if (viewModel != null) {
            viewModelVisibility = viewModel.getPbLoadingVisible();
          }
          updateLiveDataRegistration(1, viewModelVisibility);

          // A null value unboxes to 0, which is View.VISIBLE, so the loading bar shows until the
          // model supplies a value.
          viewModelVisibilityGet = ViewDataBinding.safeUnbox(viewModelVisibility != null ? viewModelVisibility.getValue() : null);
      }
    }
    if ((dirtyFlags & 14L) != 0) {
      // 14 = 8|4|2, the same mask under which viewModelVisibilityGet was read, so the value is
      // never applied unread.
      this.pbLoading.setVisibility(viewModelVisibilityGet);
    }
    if ((dirtyFlags & 13L) != 0) {
      this.swRefresh.setRefreshing(viewModelRefreshingGet);
    }
    if ((dirtyFlags & 8L) != 0) {
      // Only on a full rebind; the one listener instance then stays attached across later passes.
      this.swRefresh.setOnRefreshListener(this.refreshCallback);
    }
  }

  @Override
  public final void handleRefresh(int xiSignalId) {
    ContactListViewModel vm = this.mViewModel;
    boolean vmJavaLangObjectNull = false;

    // A refresh gesture before any model is set is ignored rather than failing.
    vmJavaLangObjectNull = (vm) != (null);
    if (vmJavaLangObjectNull) {

      vm.notifySwipeRefresh();
    }
  }

  @Override
  public void setViewModel(ContactListViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        // Bit 4 lies in both masks 13 and 14, so replacing the model re-registers and re-reads
        // both LiveData values.
        mDirtyFlags |= 4L;
    }
    // 1 is the same variable id that setVariable accepts.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 1 selects the view model; any other id returns false.
    if (1 == variableId) {
      setViewModel((ContactListViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
