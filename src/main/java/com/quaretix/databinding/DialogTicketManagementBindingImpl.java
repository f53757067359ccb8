/*
 * Fills the ticket-management dialog binding. It maps 19 views and hosts an included
 * loading-layout binding, but binds no variables and observes no values. Its dirty-flag handling
 * exists only to keep the included binding refreshed: invalidation and execution are passed
 * straight to it. Every view is reached by id from sViewsWithIds, except the root in slot 0 and
 * the include host in slot 1.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.TicketDetailCheckController;
import com.quaretix.views.WinningFreeTicketView;
import com.quaretix.views.ticket.GroupWinningHeaderView;
import com.quaretix.views.ticket.TicketManagementActionMenuView;
import com.quaretix.views.ticket.TicketManagementGroupSelectionView;
import com.quaretix.views.ticket.WinningNumberView;

public class DialogTicketManagementBindingImpl extends DialogTicketManagementBinding {
   /**
    * Its 19 slots must match the array size given to mapBindings.
    */
   private static final IncludedLayouts sIncludes = new IncludedLayouts(19);
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * The value -1 marks the binding dirty until the constructor's invalidateAll replaces it with
    * 1.
    */
   private long mDirtyFlags = -1;
   /**
    * Binding of the included loading layout, placed in slot 2 of the bindings array.
    */
   private final DialogLoadingBinding mboundView1;

   public DialogTicketManagementBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root,
            mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      return this.mboundView1.hasPendingBindings();
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1;
      }
      this.mboundView1.invalidateAll();
      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int i, Object localFieldId, int fieldId) {
      return false;
   }

   static {
      // The view in slot 1 hosts dialog_loading, and its binding goes to slot 2.
      sIncludes.setIncludes(1, new String[]{"dialog_loading"}, new int[]{2}, new int[]{R.layout.dialog_loading});
      // Slots 3 to 18 are views reached by id.
      sViewsWithIds.put(R.id.lay_content, 3);
      sViewsWithIds.put(R.id.recycler_view, 4);
      sViewsWithIds.put(R.id.view_winning_number, 5);
      sViewsWithIds.put(R.id.view_group_wining_header, 6);
      sViewsWithIds.put(R.id.img_close, 7);
      sViewsWithIds.put(R.id.img_wallet, 8);
      sViewsWithIds.put(R.id.view_action_menu, 9);
      sViewsWithIds.put(R.id.view_group_selection, 10);
      sViewsWithIds.put(R.id.lay_control_bottom, 11);
      sViewsWithIds.put(R.id.view_ticket_check_controller, 12);
      sViewsWithIds.put(R.id.bt_action, 13);
      sViewsWithIds.put(R.id.bt_check, 14);
      sViewsWithIds.put(R.id.img_share, 15);
      sViewsWithIds.put(R.id.lay_group_winning_member, 16);
      sViewsWithIds.put(R.id.view_winning_free, 17);
      sViewsWithIds.put(R.id.pb_loading, 18);
   }

   /**
    * Slot 0 is the root container and slot 1 the loading host. These are the only views whose
    * binding tags are cleared below.
    */
   private DialogTicketManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            ,(MidoButton) bindings[13]
            ,(Button) bindings[14]
            ,(ImageView) bindings[7]
            ,(ImageView) bindings[15]
            ,(ImageView) bindings[8]
            ,(FrameLayout) bindings[0]
            ,(FrameLayout) bindings[3]
            ,(FrameLayout) bindings[11]
            ,(LinearLayout) bindings[16]
            ,(FrameLayout) bindings[1]
            ,(ProgressBar) bindings[18]
            ,(RecyclerView) bindings[4]
            ,(TicketManagementActionMenuView) bindings[9]
            ,(TicketManagementGroupSelectionView) bindings[10]
            ,(GroupWinningHeaderView) bindings[6]
            ,(TicketDetailCheckController) bindings[12]
            ,(WinningFreeTicketView) bindings[17]
            ,(WinningNumberView) bindings[5]
      );
      this.layContainer.setTag(null);
      this.layLoading.setTag(null);
      this.mboundView1 = (DialogLoadingBinding) bindings[2];
      // Registers the included binding as a child so it is managed along with this one.
      setContainedBinding(this.mboundView1);
      setRootTag(root);
      invalidateAll();
   }

   /**
    * Has no expressions of its own, so it only clears the flag and runs the included binding's
    * pending updates.
    */
   @Override
   protected void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0;
      }
      executeBindingsOn(this.mboundView1);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }
}
