/*
 * Binds an ItemTicket2ViewModel to the item_ticket_2 views. It finds the views once, then on each
 * rebind copies the model's texts, visibilities and bottom spacing into them, and routes clicks
 * back to the model. The work is driven by mDirtyFlags: setViewModel and invalidateAll set it
 * under the object's lock, and executeBindings reads and clears it, so several changes before one
 * pass collapse into a single update. Three click listeners share handleClick, which picks the
 * model method from the listener's id.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.ticket.ItemTicket2ViewModel;
import com.quaretix.views.MidoTextView;

import app.binding.ViewBindingsKt;

/**
 * Concrete binding that writes the view model into the views and receives all click callbacks
 * through ClickListener.handleClick.
 */
public class ItemTicket2BindingImpl extends ItemTicket2Binding implements OnClickListener.ClickListener {

  /**
   * The layout has no included sub-bindings, so mapBindings fills slots only from this layout's
   * own views.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps ids to slots 13 to 19 of the bindings array for views found by id alone. Slots 0 to 12
   * hold the views that carry binding expressions, which are found by their binding tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {

    sViewsWithIds.put(R.id.lay_draw, 13);

    sViewsWithIds.put(R.id.lay_number_container, 14);

    sViewsWithIds.put(R.id.lay_number, 15);

    sViewsWithIds.put(R.id.recycler_view, 16);

    sViewsWithIds.put(R.id.lay_frame_banner, 17);

    sViewsWithIds.put(R.id.bannerGiftTicket, 18);

    sViewsWithIds.put(R.id.view_timer, 19);

  }

  /**
   * Pending-work bits guarded by synchronized(this). Bit 0x1 means a new view model, and bit 0x2
   * means a full rebind that includes the listeners. The value starts at -1 so the binding reports
   * pending work even before the constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  /**
   * Text view in slot 11 that shows the owner text. The base class does not expose it, so only
   * this class holds it.
   */
  private final MidoTextView mboundView11;

  /**
   * Listener for tvTotalPicked, built with id 2.
   */
  private final android.view.View.OnClickListener mCallback114;

  /**
   * Listener for imgShare, built with id 3.
   */
  private final android.view.View.OnClickListener mCallback115;

  /**
   * Listener for the whole card, built with id 1.
   */
  private final android.view.View.OnClickListener mCallback113;

  public ItemTicket2BindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree once and fills a 20-slot array. The private constructor
    // then casts each slot to its view type.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private ItemTicket2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order here must follow the base constructor's parameter order. A slot of the wrong type
    // fails with a ClassCastException, and one of the same type silently binds the wrong view.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[18]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.FrameLayout) bindings[8]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.FrameLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.FrameLayout) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[16]
        , (com.quaretix.views.MidoTextView) bindings[10]
        , (com.quaretix.views.MidoTextView) bindings[5]
        , (com.quaretix.views.MidoTextView) bindings[2]
        , (com.quaretix.views.MidoTextView) bindings[4]
        , (com.quaretix.views.MidoTextView) bindings[3]
        , (com.quaretix.views.MidoTextView) bindings[7]
        , (com.quaretix.views.MidoButton) bindings[6]
        , (com.quaretix.views.ticket.TicketTimerView) bindings[19]
        );
    // Clears the lookup tag on each view that has bindings, since the reference is now held
    // directly.
    this.imgBannerGift.setTag(null);
    this.imgShare.setTag(null);
    this.layBanner.setTag(null);
    this.layCard.setTag(null);
    this.layContainer.setTag(null);
    this.mboundView11 = (com.quaretix.views.MidoTextView) bindings[11];
    this.mboundView11.setTag(null);
    this.tvBannerLabel.setTag(null);
    this.tvDrawDate.setTag(null);
    this.tvGame.setTag(null);
    this.tvJackpot.setTag(null);
    this.tvMegaPower.setTag(null);
    this.tvMegaPowerNumber.setTag(null);
    this.tvTotalPicked.setTag(null);
    // Stores this binding on the root view so the runtime can find the binding again from the
    // view.
    setRootTag(root);
    // listeners
    mCallback114 = new OnClickListener(this, 2);
    // The ids 2, 3 and 1 given to these listeners are the cases switched on in handleClick.
    // Changing an id here needs the matching case changed too.
    mCallback115 = new OnClickListener(this, 3);
    // The listeners must exist before invalidateAll below, because the first executeBindings pass
    // attaches them.
    mCallback113 = new OnClickListener(this, 1);
    // invalidate all flags
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 1 is accepted, which is the same id setViewModel announces. Any other id
    // returns false and changes nothing. An object of the wrong type under id 1 fails the cast.
    boolean variableSet = true;
    if (1 == variableId) {
      setViewModel((ItemTicket2ViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(ItemTicket2ViewModel ViewModel) {
    // Sets bit 0x1 under the lock so a concurrent executeBindings cannot lose it, then notifies
    // property 1 and schedules a rebind. The views change on that pass, not here. A null model
    // resets the views to the defaults shown in executeBindings.
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any bit remains, that is, between a change and the executeBindings pass that
    // clears it.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns 0x2 rather than ORing it in. This is enough because 0x2 also passes the 0x3 mask,
      // so every value and every listener is rewritten.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed local fields to react to, so this always reports no change. A new
    // model reaches the views only through setViewModel.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears the flags in one locked step. A change arriving during the pass sets
    // fresh bits and gets its own later pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelOwnerText = null;
    boolean viewModelIsSpecialGame = false;
    java.lang.String viewModelJackpotText = null;
    int viewModelExpandedVisibility = 0;
    int viewModelIsGiftBannerVisibleViewVISIBLEViewGONE = 0;
    boolean viewModelIsGiftBannerVisible = false;
    java.lang.String viewModelBannerGiftText = null;
    boolean viewModelIsGroupAllowed = false;
    int viewModelTicketTypeVisibility = 0;
    java.lang.String viewModelSpecialPlayLabel = null;
    java.lang.String viewModelTicketTypeLabel = null;
    java.lang.String viewModelGameNameUpper = null;
    int viewModelSpacingDp = 0;
    int viewModelIsSpecialGameViewVISIBLEViewGONE = 0;
    java.lang.String viewModelPicksText = null;
    int viewModelIsGroupAllowedViewINVISIBLEViewVISIBLE = 0;
    boolean viewModelIsGift = false;
    int viewModelIsGiftViewVISIBLEViewGONE = 0;
    java.lang.String viewModelDrawDateText = null;
    // Reads mViewModel once into a local so the whole pass uses one model even if it is replaced
    // midway.
    com.quaretix.viewmodel.ticket.ItemTicket2ViewModel viewModel = mViewModel;

    // Either bit 0x1 (new model) or bit 0x2 (full rebind) causes every value to be read from the
    // model.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model every local keeps its default: null texts, false flags, spacing 0 and
        // visibility 0, which equals View.VISIBLE.
        if (viewModel != null) {
          // read viewModel.specialGame
          viewModelIsSpecialGame = viewModel.isSpecialGame();
          // read viewModel.ownerText
          viewModelOwnerText = viewModel.getOwnerText();
          // read viewModel.jackpotText
          viewModelJackpotText = viewModel.getJackpotText();
          // read viewModel.expandedVisibility
          viewModelExpandedVisibility = viewModel.getExpandedVisibility();
          // read viewModel.giftBannerVisible
          viewModelIsGiftBannerVisible = viewModel.isGiftBannerVisible();
          // read viewModel.bannerGiftText
          viewModelBannerGiftText = viewModel.getBannerGiftText();
          // read viewModel.groupAllowed
          viewModelIsGroupAllowed = viewModel.isGroupAllowed();
          // read viewModel.ticketTypeVisibility
          viewModelTicketTypeVisibility = viewModel.getTicketTypeVisibility();
          // read viewModel.specialPlayLabel
          viewModelSpecialPlayLabel = viewModel.getSpecialPlayLabel();
          // read viewModel.ticketTypeLabel
          viewModelTicketTypeLabel = viewModel.getTicketTypeLabel();
          // read viewModel.gameNameUpper
          viewModelGameNameUpper = viewModel.getGameNameUpper();
          // read viewModel.spacingDp
          viewModelSpacingDp = viewModel.getSpacingDp();
          // read viewModel.picksText
          viewModelPicksText = viewModel.getPicksText();
          // read viewModel.gift
          viewModelIsGift = viewModel.isGift();
          // read viewModel.drawDateText
          viewModelDrawDateText = viewModel.getDrawDateText();
        }
      if ((dirtyFlags & 0x3L) != 0) {
          if(viewModelIsSpecialGame) {
            dirtyFlags |= 0x200L;
          }
          else {
            dirtyFlags |= 0x100L;
          }
        }
      if ((dirtyFlags & 0x3L) != 0) {
          if(viewModelIsGiftBannerVisible) {
            dirtyFlags |= 0x8L;
          }
          else {
            dirtyFlags |= 0x4L;
          }
        }
      if ((dirtyFlags & 0x3L) != 0) {
          if(viewModelIsGroupAllowed) {
            dirtyFlags |= 0x20L;
          }
          else {
            dirtyFlags |= 0x10L;
          }
        }
      if ((dirtyFlags & 0x3L) != 0) {
          if(viewModelIsGift) {
            dirtyFlags |= 0x80L;
          }
          else {
            dirtyFlags |= 0x40L;
          }
        }
    }

        // read viewModel.isGroupAllowed() ? View.INVISIBLE : View.VISIBLE
        viewModelIsGroupAllowedViewINVISIBLEViewVISIBLE = ((viewModelIsGroupAllowed) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        // read viewModel.isSpecialGame() ? View.VISIBLE : View.GONE
        viewModelIsSpecialGameViewVISIBLEViewGONE = ((viewModelIsSpecialGame) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read viewModel.isGift() ? View.VISIBLE : View.GONE
        viewModelIsGiftViewVISIBLEViewGONE = ((viewModelIsGift) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read viewModel.isGiftBannerVisible() ? View.VISIBLE : View.GONE
        viewModelIsGiftBannerVisibleViewVISIBLEViewGONE = ((viewModelIsGiftBannerVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

    // Worked example with a null model: imgBannerGift, layBanner and tvMegaPower become GONE,
    // while imgShare, tvMegaPowerNumber and tvTotalPicked end up VISIBLE, and every text receives
    // null.
    if ((dirtyFlags & 0x3L) != 0) {

      this.imgBannerGift.setVisibility(viewModelIsGiftViewVISIBLEViewGONE);
      // When group play is allowed, the share icon is hidden with INVISIBLE so it keeps its space.
      // The other flags use GONE.
      this.imgShare.setVisibility(viewModelIsGroupAllowedViewINVISIBLEViewVISIBLE);
      this.layBanner.setVisibility(viewModelIsGiftBannerVisibleViewVISIBLEViewGONE);
      // The owner text goes to the private slot-11 view, not to a public field.
      TextViewBindingAdapter.setText(this.mboundView11, viewModelOwnerText);
      TextViewBindingAdapter.setText(this.tvBannerLabel, viewModelBannerGiftText);
      TextViewBindingAdapter.setText(this.tvDrawDate, viewModelDrawDateText);
      TextViewBindingAdapter.setText(this.tvGame, viewModelGameNameUpper);
      TextViewBindingAdapter.setText(this.tvJackpot, viewModelJackpotText);
      TextViewBindingAdapter.setText(this.tvMegaPower, viewModelSpecialPlayLabel);
      this.tvMegaPower.setVisibility(viewModelIsSpecialGameViewVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.tvMegaPowerNumber, viewModelTicketTypeLabel);
      // These two visibilities come straight from the model, so they must be View visibility
      // constants.
      this.tvMegaPowerNumber.setVisibility(viewModelTicketTypeVisibility);
      TextViewBindingAdapter.setText(this.tvTotalPicked, viewModelPicksText);
      this.tvTotalPicked.setVisibility(viewModelExpandedVisibility);
      // The model's spacing is applied as a bottom margin in dp through a shared binding helper,
      // on the button that shows the picks text.
      ViewBindingsKt.setBottomMarginDp(this.tvTotalPicked, viewModelSpacingDp);
    }
    // Listeners are attached only when bit 0x2 is set, which invalidateAll provides and
    // setViewModel does not. Each click reads mViewModel afresh, so a replaced model is still
    // reached.
    if ((dirtyFlags & 0x2L) != 0) {

      this.imgShare.setOnClickListener(mCallback115);
      // Clicks on the card and on tvTotalPicked both lead to onItemViewClick, and only the share
      // icon leads to onShareClick.
      this.layCard.setOnClickListener(mCallback113);
      this.tvTotalPicked.setOnClickListener(mCallback114);
    }
  }

  @Override
  public final void handleClick(int sourceId, android.view.View callbackArg_0) {
    // The id is the one the OnClickListener was built with. An id without a case does nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quaretix.viewmodel.ticket.ItemTicket2ViewModel viewModel = mViewModel;



        // A click with no model bound is ignored rather than failing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.onItemViewClick();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quaretix.viewmodel.ticket.ItemTicket2ViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          // Same action as case 1, so tapping the picks button behaves like tapping the card.
          viewModel.onItemViewClick();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quaretix.viewmodel.ticket.ItemTicket2ViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          // Reached only from imgShare, whose listener was built with id 3.
          viewModel.onShareClick();
        }
        break;
      }
    }
  }
}
