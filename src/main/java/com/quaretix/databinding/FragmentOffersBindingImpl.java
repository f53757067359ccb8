/*
 * Keeps the views of an offers screen in step with an OffersViewModel through four LiveData
 * values: loading, refreshing, empty-text visibility and title visibility. Each LiveData change,
 * or a new view model, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes
 * and clears those bits and re-reads only the LiveData whose bits are set. It writes the results
 * to the progress bar, the swipe layout and the two text views. A swipe gesture goes through
 * refreshCallback to handleRefresh, which calls the view model.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaretix.R;
import com.quaretix.generated.callback.OnRefreshListener;
import com.quaretix.viewmodel.offer.OffersViewModel;
import com.quaretix.views.MidoSwipeRefreshLayout;
import com.quaretix.views.MidoTextView;

public class FragmentOffersBindingImpl extends FragmentOffersBinding implements OnRefreshListener.RefreshListener {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps view ids to slots in the bindings array that mapBindings fills; slots 0 to 4 are found
    * through the layout's binding tags instead.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      // The recycler view has no binding expression, so it is located by its id alone, into slot
      // 5.
      sViewsWithIds.put(R.id.recycler_view, 5);
   }

   /**
    * Kept here rather than in the base class so executeBindings can set its visibility.
    */
   private final ProgressBar progressBar;
   /**
    * Created once in the constructor and attached to the swipe layout only when a full rebind
    * runs.
    */
   private final SwipeRefreshLayout.OnRefreshListener refreshCallback;
   /**
    * Pending-rebind bits, read and written only while holding the lock on this.
    */
   private long mDirtyFlags;

   public FragmentOffersBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Six slots: slot 0 is the root and slots 1 to 5 hold the child views.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
   }

   private FragmentOffersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 4 is the number of LiveData observer slots, ids 0 to 3, used by
      // updateLiveDataRegistration and onFieldChange.
      super(bindingComponent, root, 4, (ConstraintLayout) bindings[0], (RecyclerView) bindings[5], (MidoSwipeRefreshLayout) bindings[2], (MidoTextView) bindings[4], (MidoTextView) bindings[1]);
      mDirtyFlags = -1;
      // Clears the tags that mapBindings used to find these views.
      layContainer.setTag(null);
      this.progressBar = (ProgressBar) bindings[3];
      progressBar.setTag(null);
      swipeRefreshLayout.setTag(null);
      tvEmpty.setTag(null);
      tvTitle.setTag(null);
      setRootTag(root);
      // The 1 is the id this listener carries; handleRefresh ignores it.
      refreshCallback = new OnRefreshListener(this, 1);
      // Overwrites the -1 above with the single full-rebind bit and schedules the first bind.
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
         // Assigning rather than OR-ing is enough, because 0x20 is part of every mask tested in
         // executeBindings.
         mDirtyFlags = 0x20L;
      }
      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the slot given to updateLiveDataRegistration: 0 loading, 1 refreshing, 2
      // empty, 3 title. Any other slot returns false, so no rebind is requested.
      switch (localFieldId) {
         case 0:
            return onContainerVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
         case 1:
            return onRefreshingChanged((MutableLiveData<Boolean>) object, fieldId);
         case 2:
            return onEmptyChanged((MutableLiveData<Integer>) object, fieldId);
         case 3:
            return onTitleChanged((MutableLiveData<Integer>) object, fieldId);
         default:
            return false;
      }
   }

   private boolean onContainerVisibleChanged(MutableLiveData<Boolean> observable, int fieldId) {
      // fieldId 0 means the whole observed value changed; any other id returns false and sets no
      // bit.
      if (fieldId == 0) {
         synchronized (this) {
            mDirtyFlags |= 0x1L;
         }
         return true;
      }
      return false;
   }

   private boolean onRefreshingChanged(MutableLiveData<Boolean> observable, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            mDirtyFlags |= 0x2L;
         }
         return true;
      }
      return false;
   }

   private boolean onEmptyChanged(MutableLiveData<Integer> observable, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            mDirtyFlags |= 0x4L;
         }
         return true;
      }
      return false;
   }

   private boolean onTitleChanged(MutableLiveData<Integer> observable, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            mDirtyFlags |= 0x8L;
         }
         return true;
      }
      return false;
   }

   @Override
   public final void handleRefresh(int index) {
      OffersViewModel viewModel = mViewModel;
      // With no view model set, a swipe does nothing.
      boolean nullableViewModel = viewModel != null;
      if (nullableViewModel) {
         viewModel.onSwipeRefresh();
      }
   }

   @Override
   public void setViewModel(OffersViewModel viewModel) {
      mViewModel = viewModel;
      synchronized (this) {
         // Bit 0x10 is part of every per-view mask, so a new view model makes all four LiveData be
         // re-read and re-registered.
         mDirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(1);
      super.requestRebind();
   }

   // dirty bits: 0x1 loading, 0x2 refreshing, 0x4 empty text, 0x8 title, 0x10 view model, 0x20 everything
   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // Taking and clearing the bits under one lock means a change that arrives during this
         // pass sets fresh bits and triggers the next pass.
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0;
      }
      OffersViewModel viewModel = mViewModel;
      // These defaults are never written to a view unless the matching block below also ran,
      // because the same mask gates both.
      boolean nullableIsRefreshing = false;
      int titleVisibility = 0;
      int emptyVisibility = 0;
      int progressVisibility = 0;
      if ((dirtyFlags & 0x3fL) != 0) {
         // 0x31 is the loading bit plus the view-model and full bits.
         long loadingFlags = dirtyFlags & 0x31L;
         if (loadingFlags != 0) {
            LiveData observableLoading = viewModel != null ? viewModel.getLoading() : null;
            // Moves observer slot 0 to the current LiveData, or drops it when there is no view
            // model.
            updateLiveDataRegistration(0, observableLoading);
            // A null value unboxes to false, so the progress bar is hidden until loading is true.
            boolean isLoading = ViewDataBinding.safeUnbox(observableLoading != null ? (Boolean) observableLoading.getValue() : null);
            if (loadingFlags != 0) {
               dirtyFlags |= isLoading ? 0x80L : 0x40L;
            }
            progressVisibility = isLoading ? View.VISIBLE : View.GONE;
         }
         if ((dirtyFlags & 0x32L) != 0) {
            LiveData observableRefreshing = viewModel != null ? viewModel.getSwipeRefreshLiveData() : null;
            updateLiveDataRegistration(1, observableRefreshing);
            nullableIsRefreshing = ViewDataBinding.safeUnbox(observableRefreshing != null ? (Boolean) observableRefreshing.getValue() : null);
         }
         if ((dirtyFlags & 0x34L) != 0) {
            LiveData observableEmpty = viewModel != null ? viewModel.getEmptyViewVisible() : null;
            updateLiveDataRegistration(2, observableEmpty);
            // A null value unboxes to 0, which equals View.VISIBLE.
            emptyVisibility = ViewDataBinding.safeUnbox(observableEmpty != null ? (Integer) observableEmpty.getValue() : null);
         }
         if ((dirtyFlags & 0x38L) != 0) {
            LiveData observableTitle = viewModel != null ? viewModel.getTitleVisibleLiveData() : null;
            updateLiveDataRegistration(3, observableTitle);
            titleVisibility = ViewDataBinding.safeUnbox(observableTitle != null ? (Integer) observableTitle.getValue() : null);
         }
      }
      // For example, when only refreshing changed, dirtyFlags is 0x2: 0x2 & 0x31 is 0, so the
      // progress bar is left alone, and 0x2 & 0x32 is nonzero, so only setRefreshing runs.
      if ((dirtyFlags & 0x31L) != 0) progressBar.setVisibility(progressVisibility);
      if ((dirtyFlags & 0x32L) != 0) swipeRefreshLayout.setRefreshing(nullableIsRefreshing);
      // The listener is set only on a full rebind, not on every change.
      if ((dirtyFlags & 0x20L) != 0) swipeRefreshLayout.setOnRefreshListener(refreshCallback);
      if ((dirtyFlags & 0x34L) != 0) tvEmpty.setVisibility(emptyVisibility);
      if ((dirtyFlags & 0x38L) != 0) tvTitle.setVisibility(titleVisibility);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Id 1 is the same id that setViewModel passes to notifyPropertyChanged.
      if (1 == variableId) {
         setViewModel((OffersViewModel) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }
}
