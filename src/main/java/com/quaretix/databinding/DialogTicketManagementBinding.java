/*
 * Declares the view references of the ticket-management dialog layout for a binding subclass to
 * fill. The subclass maps the inflated hierarchy into an array and passes each view to the
 * constructor, which stores it in a public final field. Callers then reach the views directly
 * through these fields instead of looking them up by id. The class adds no bound variables of its
 * own.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.views.MidoButton;
import com.quaretix.views.TicketDetailCheckController;
import com.quaretix.views.WinningFreeTicketView;
import com.quaretix.views.ticket.GroupWinningHeaderView;
import com.quaretix.views.ticket.TicketManagementActionMenuView;
import com.quaretix.views.ticket.TicketManagementGroupSelectionView;
import com.quaretix.views.ticket.WinningNumberView;

public abstract class DialogTicketManagementBinding extends ViewDataBinding {

   public final MidoButton btAction;
   public final Button btCheck;
   public final ImageView imgClose;
   public final ImageView imgShare;
   public final ImageView imgWallet;
   public final FrameLayout layContainer;
   public final FrameLayout layContent;
   public final FrameLayout layControlBottom;
   public final LinearLayout layGroupWinningMember;
   /**
    * In the subclass this is the container that hosts the included loading layout; that layout's
    * own binding is kept separately.
    */
   public final FrameLayout layLoading;
   public final ProgressBar pbLoading;
   public final RecyclerView recyclerView;
   public final TicketManagementActionMenuView viewActionMenu;
   public final TicketManagementGroupSelectionView viewGroupSelection;
   public final GroupWinningHeaderView viewGroupWiningHeader;
   public final TicketDetailCheckController viewTicketCheckController;
   public final WinningFreeTicketView viewWinningFree;
   public final WinningNumberView viewWinningNumber;

   /**
    * Stores each view exactly as received, with no checks. obj and i go straight to the
    * ViewDataBinding constructor, where i is the number of observable fields; the subclass passes
    * 0.
    */
   protected DialogTicketManagementBinding(Object obj, View view, int i
      , MidoButton btAction
      , Button btCheck
      , ImageView imgClose
      , ImageView imgShare
      , ImageView imgWallet
      , FrameLayout layContainer
      , FrameLayout layContent
      , FrameLayout layControlBottom
      , LinearLayout layGroupWinningMember
      , FrameLayout layLoading, ProgressBar pbLoading
      , RecyclerView recyclerView
      , TicketManagementActionMenuView viewActionMenu
      , TicketManagementGroupSelectionView viewGroupSelection
      , GroupWinningHeaderView viewGroupWiningHeader
      , TicketDetailCheckController viewTicketCheckController
      , WinningFreeTicketView viewWinningFree
      , WinningNumberView viewWinningNumber
   ) {
      super(obj, view, i);
      this.btAction = btAction;
      this.btCheck = btCheck;
      this.imgClose = imgClose;
      this.imgShare = imgShare;
      this.imgWallet = imgWallet;
      this.layContainer = layContainer;
      this.layContent = layContent;
      this.layControlBottom = layControlBottom;
      this.layGroupWinningMember = layGroupWinningMember;
      this.layLoading = layLoading;
      this.pbLoading = pbLoading;
      this.recyclerView = recyclerView;
      this.viewActionMenu = viewActionMenu;
      this.viewGroupSelection = viewGroupSelection;
      this.viewGroupWiningHeader = viewGroupWiningHeader;
      this.viewTicketCheckController = viewTicketCheckController;
      this.viewWinningFree = viewWinningFree;
      this.viewWinningNumber = viewWinningNumber;
   }
}
