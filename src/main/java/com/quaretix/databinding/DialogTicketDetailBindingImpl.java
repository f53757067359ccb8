/*
 * Binds the ticket-detail dialog layout to a TicketDetailViewModel. It maps 21 views out of the
 * inflated hierarchy, hosts an included loading-layout binding, and keeps four LiveData values of
 * the view model in step with the action button text and visibility, the loading overlay and the
 * winning-number view. Each LiveData change or new view model sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits under the lock and updates only
 * the views whose bits are set. Clicks on the close icon and the action button return through
 * handleClick and go to the view model.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.ticket.TicketDetailViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.TicketDetailCheckController;
import com.quaretix.views.VerticalTextView;
import com.quaretix.views.WinningFreeTicketView;
import com.quaretix.views.ticket.GroupWinningHeaderView;
import com.quaretix.views.ticket.TicketDetailFooterView;
import com.quaretix.views.ticket.TicketDetailHeaderView;
import com.quaretix.views.ticket.TicketManagementGroupSelectionView;
import com.quaretix.views.ticket.WinningNumberView;

public class DialogTicketDetailBindingImpl extends DialogTicketDetailBinding implements OnClickListener.ClickListener {

   /**
    * Records that the view in slot 3 hosts the dialog_loading layout, whose binding is placed in
    * slot 5 of the bindings array.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   /**
    * Maps view ids to array slots 6 to 20 for views that are reached by id but have no bound
    * expressions.
    */
   private static final SparseIntArray sViewsWithIds;
   /**
    * Click listener with id 1, which handleClick routes to closing the dialog; mCallback26 uses id
    * 2 for the action button.
    */
   private final View.OnClickListener mCallback25;
   private final View.OnClickListener mCallback26;
   /**
    * Bit layout: 1 actionVisible, 2 loading visibility, 4 action text, 8 winning-number
    * visibility, 16 view model replaced, 32 full invalidation. The starting value of -1 marks
    * everything dirty until the constructor's invalidateAll replaces it with 32.
    */
   private long mDirtyFlags = -1L;
   /**
    * Binding of the included loading layout; its pending state, invalidation, lifecycle owner and
    * execution are forwarded from this binding so both refresh together.
    */
   private final DialogLoadingBinding mboundView3;

   /**
    * mapBindings walks the root hierarchy and fills a 21-slot array, using the tables built in the
    * static block.
    */
   public DialogTicketDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root,
            mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
   }

   private DialogTicketDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings ) {
      // The 4 tells the base class how many observable local fields to track, which matches slots
      // 0 to 3 in onFieldChange. The remaining arguments take each view from its array slot.
      super(bindingComponent, root, 4
            ,(MidoButton) bindings[4]
            ,(FrameLayout) bindings[11]
            ,(ImageView) bindings[2]
            ,(ImageView) bindings[15]
            ,(CardView) bindings[7]
            ,(FrameLayout) bindings[6]
            ,(LinearLayout) bindings[8]
            ,(LinearLayout) bindings[18]
            ,(FrameLayout) bindings[3]
            ,(MidoPopupTransparent) bindings[0]
            ,(ProgressBar) bindings[20]
            ,(RecyclerView) bindings[10]
            ,(VerticalTextView) bindings[13]
            ,(TicketDetailCheckController) bindings[17]
            ,(TicketManagementGroupSelectionView) bindings[16]
            ,(GroupWinningHeaderView) bindings[14]
            ,(TicketDetailFooterView) bindings[12]
            ,(TicketDetailHeaderView) bindings[9]
            ,(WinningFreeTicketView) bindings[19]
            ,(WinningNumberView) bindings[1]
      );
      // Clears the tags that marked bound views in the layout, so the views are not found again as
      // binding markers.
      this.btAction.setTag(null);
      this.imgClose.setTag(null);
      this.layLoading.setTag(null);
      this.layMidoPopup.setTag(null);
      this.mboundView3 = (DialogLoadingBinding) bindings[5];
      // Registers the included binding as a child of this one.
      setContainedBinding(this.mboundView3);
      this.viewWinningNumber.setTag(null);
      setRootTag(root);
      // The ids 1 and 2 come back as the type argument of handleClick and select the action there.
      this.mCallback25 = new OnClickListener(this, 1);
      this.mCallback26 = new OnClickListener(this, 2);
      // Sets flag 32, so the first executeBindings reads every LiveData, registers its observers
      // and attaches the click listeners.
      invalidateAll();
   }

   /**
    * A nonzero fieldId means some other property of the value changed and is ignored with false.
    * For 0, bit 1 marks actionVisible to be reread, and true tells the base class to schedule a
    * rebind.
    */
   private boolean onActionVisibilityChanged(MutableLiveData<Integer> liveData, int fieldId) {
      if(fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
         }
         return true;
      }

      return false;
   }

   /**
    * Same pattern as onActionVisibilityChanged, but it marks bit 2 so only the loading overlay is
    * refreshed.
    */
   private boolean onLoadingVisibilityChanged(MutableLiveData<Integer> liveData, int fieldId){
      if (fieldId != 0) {
         return false;
      } else {
         synchronized (this) {
            this.mDirtyFlags |= 2L;
         }

         return true;
      }
   }

   /**
    * Marks bit 8, which covers the winning-number visibility.
    */
   private boolean onNumberVisibilityChanged(MutableLiveData<Boolean> liveData, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized (this) {
            this.mDirtyFlags |= 8L;
         }
         return true;
      }
   }

   /**
    * Marks bit 4, which covers the action button text.
    */
   private boolean onStringChanged(MutableLiveData<String> liveData, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized (this) {
            this.mDirtyFlags |= 4L;
         }
         return true;
      }
   }

   /**
    * Pending while any local flag is set or while the included loading binding still has work.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      if (this.mboundView3.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   /**
    * Overwrites the flags instead of ORing them. This is enough because bit 32 lies inside every
    * mask checked in executeBindings, so every view is refreshed anyway.
    */
   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 32L;
      }
      this.mboundView3.invalidateAll();
      requestRebind();
   }

   /**
    * fieldId is the slot passed to updateLiveDataRegistration: 0 actionVisible, 1
    * layLoadingVisible, 2 actionText, 3 winningNumberVisible. fieldId2 is the property id inside
    * that value.
    */
   @Override
   protected boolean onFieldChange(int fieldId, Object object, int fieldId2) {
      switch (fieldId) {
         case 0:
            return onActionVisibilityChanged((MutableLiveData) object, fieldId2);
         case 1:
            return onLoadingVisibilityChanged((MutableLiveData) object, fieldId2);
         case 2:
            return onStringChanged((MutableLiveData) object, fieldId2);
         case 3:
            return onNumberVisibilityChanged((MutableLiveData) object, fieldId2);
         default:
            return false;
      }
   }

   /**
    * The included binding gets the same owner; without an owner its LiveData observers would not
    * follow the lifecycle.
    */
   @Override
   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      this.mboundView3.setLifecycleOwner(lifecycleOwner);
   }

   /**
    * Bit 16 is in every per-value mask, so the next pass fetches all four LiveData objects from
    * the new model and moves the observers to them. Property id 1 is the same id that setVariable
    * accepts.
    */
   @Override
   public void setViewModel(TicketDetailViewModel viewModel) {
      this.mViewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 16L;
      }
      notifyPropertyChanged(1);
      super.requestRebind();
   }

   /**
    * Type 1 comes from the close icon and calls closeDialog. Type 2 comes from the action button
    * and passes the clicked view to onActionClaimClick. Any other type, or a click before a view
    * model is set, does nothing.
    */
   @Override
   public final void handleClick(int type, View view) {
      boolean isShow = false;
      if (type != 1) {
         if (type == 2) {
            TicketDetailViewModel mViewModel = this.mViewModel;
            if (mViewModel != null) {
               isShow = true;
            }
            if (isShow) {
               mViewModel.onActionClaimClick(view);
               return;
            }
            return;
         }
         return;
      }
      TicketDetailViewModel viewModel = this.mViewModel;
      if (viewModel != null) {
         isShow = true;
      }
      if (isShow) {
         viewModel.closeDialog();
      }
   }

   /**
    * Copies and clears the flags under the lock, so a change that arrives during the pass sets
    * fresh bits and causes another pass. Each mask is the value's own bit plus 16 and 32. For
    * example, 49 = 1|16|32 means action visibility is rebound on a LiveData change, a new model or
    * full invalidation.
    */
   @Override
   protected void executeBindings() {
      long dirtyFlags;
      int winningNumberVisibility;
      String actionText;
      int actionVisibility;
      int loadingVisibility;
      int unboxedActionVisibility;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      TicketDetailViewModel mViewModel = this.mViewModel;
      // 63 is the union of all six bits. When none is set, the values keep their defaults, and no
      // view is touched, because every later mask is a subset of 63.
      if ((63 & dirtyFlags) != 0) {
         if ((49 & dirtyFlags) != 0) {
            LiveData<Integer> actionVisible = mViewModel != null ? mViewModel.getActionVisible() : null;
            // With a null model or getter result, this clears any observer in slot 0. A null value
            // unboxes to 0.
            updateLiveDataRegistration(0, actionVisible);
            unboxedActionVisibility = safeUnbox(actionVisible != null ? actionVisible.getValue() : null);
         } else {
            unboxedActionVisibility = 0;
         }
         if ((50 & dirtyFlags) != 0) {
            LiveData<Integer> layLoadingVisible = mViewModel != null ? mViewModel.getLayLoadingVisible() : null;
            updateLiveDataRegistration(1, layLoadingVisible);
            loadingVisibility = safeUnbox(layLoadingVisible != null ? layLoadingVisible.getValue() : null);
         } else {
            loadingVisibility = 0;
         }
         if ((52 & dirtyFlags) != 0) {
            LiveData<String> actionTextData = mViewModel != null ? mViewModel.getActionText() : null;
            updateLiveDataRegistration(2, actionTextData);
            actionText = actionTextData != null ? actionTextData.getValue() : null;
         } else {
            actionText = null;
         }
         if ((56 & dirtyFlags) != 0) {
            LiveData<Boolean> winningNumberVisible = mViewModel != null ? mViewModel.getWinningNumberVisible() : null;
            updateLiveDataRegistration(3, winningNumberVisible);
            boolean winningNumberShown = safeUnbox(winningNumberVisible != null ? winningNumberVisible.getValue() : null);
            if ((56 & dirtyFlags) != 0) {
               dirtyFlags = winningNumberShown ? 128 | dirtyFlags : 64 | dirtyFlags;
            }
            // true gives 0 (View.VISIBLE) and false gives 4 (View.INVISIBLE). A hidden
            // winning-number view therefore still takes up its layout space.
            winningNumberVisibility = winningNumberShown ? 0 : 4;
            actionVisibility = unboxedActionVisibility;
         } else {
            winningNumberVisibility = 0;
            actionVisibility = unboxedActionVisibility;
         }
      } else {
         winningNumberVisibility = 0;
         actionVisibility = 0;
         loadingVisibility = 0;
         actionText = null;
      }
      if ((52 & dirtyFlags) != 0) {
         TextViewBindingAdapter.setText(this.btAction, actionText);
      }
      if ((49 & dirtyFlags) != 0) {
         this.btAction.setVisibility(actionVisibility);
      }
      // Click listeners are attached only on full invalidation (bit 32), not on each value change.
      if ((32 & dirtyFlags) != 0) {
         this.btAction.setOnClickListener(this.mCallback26);
         this.imgClose.setOnClickListener(this.mCallback25);
      }
      if ((50 & dirtyFlags) != 0) {
         this.layLoading.setVisibility(loadingVisibility);
      }
      if ((56 & dirtyFlags) != 0) {
         this.viewWinningNumber.setVisibility(winningNumberVisibility);
      }
      // Runs the included loading binding's pending updates after this binding's own updates.
      executeBindingsOn(this.mboundView3);
   }

   static {
      // The include table must have the same 21 slots as the mapBindings call.
      sIncludes = new ViewDataBinding.IncludedLayouts(21);
      sIncludes.setIncludes(3, new String[]{"dialog_loading"}, new int[]{5}, new int[]{R.layout.dialog_loading});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.lay_container, 6);
      sViewsWithIds.put(R.id.lay_card, 7);
      sViewsWithIds.put(R.id.lay_content, 8);
      sViewsWithIds.put(R.id.view_ticket_header, 9);
      sViewsWithIds.put(R.id.recycler_view, 10);
      sViewsWithIds.put(R.id.frame_overlay, 11);
      sViewsWithIds.put(R.id.view_ticket_footer, 12);
      sViewsWithIds.put(R.id.tv_mido_lotto, 13);
      sViewsWithIds.put(R.id.view_group_wining_header, 14);
      sViewsWithIds.put(R.id.img_wallet, 15);
      sViewsWithIds.put(R.id.view_group_selection, 16);
      sViewsWithIds.put(R.id.view_check_controller, 17);
      sViewsWithIds.put(R.id.lay_group_winning_member, 18);
      sViewsWithIds.put(R.id.view_winning_free, 19);
      sViewsWithIds.put(R.id.pb_loading, 20);
   }

   /**
    * Only variable id 1, the view model, is recognised. Any other id is rejected with false.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (1 == variableId) {
         setViewModel((TicketDetailViewModel) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }
}
