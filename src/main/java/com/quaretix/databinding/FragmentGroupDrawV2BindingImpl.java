/*
 * Builds the group draw binding by having mapBindings collect the root and 38 views with ids into
 * a 39-slot array. Each slot is then cast to its view type and passed to the parent constructor in
 * the parent's parameter order. Unlike sibling bindings, it keeps no private root field, because
 * slot 0 becomes the public groupDrawRoot. A rebind has nothing to evaluate, so the lifecycle
 * methods only set, read and clear one dirty flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class FragmentGroupDrawV2BindingImpl extends FragmentGroupDrawV2Binding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each put gives a view id its array slot, numbered from 1 in the order registered; 38 entries
   * plus root slot 0 give the size 39 used below. Adding a view needs a new unique slot here, a
   * larger size and a matching cast in the constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.viewIndicatorBackground, 1);
    sViewsWithIds.put(R.id.imageViewGameLogo, 2);
    sViewsWithIds.put(R.id.textViewGameName, 3);
    sViewsWithIds.put(R.id.textViewJackpotAmount, 4);
    sViewsWithIds.put(R.id.textViewJackpotLabel, 5);
    sViewsWithIds.put(R.id.layoutTicketsPlayers, 6);
    sViewsWithIds.put(R.id.textViewTicketNumberCompleted, 7);
    sViewsWithIds.put(R.id.textViewPlayerNumberCompleted, 8);
    sViewsWithIds.put(R.id.lay_advance_play, 9);
    sViewsWithIds.put(R.id.layoutTicketCount, 10);
    sViewsWithIds.put(R.id.imv_tickets_background, 11);
    sViewsWithIds.put(R.id.textViewTicketCount, 12);
    sViewsWithIds.put(R.id.layoutWinningNumbers, 13);
    sViewsWithIds.put(R.id.textViewWinningNumber1, 14);
    sViewsWithIds.put(R.id.textViewWinningNumber2, 15);
    sViewsWithIds.put(R.id.textViewWinningNumber3, 16);
    sViewsWithIds.put(R.id.textViewWinningNumber4, 17);
    sViewsWithIds.put(R.id.textViewWinningNumber5, 18);
    sViewsWithIds.put(R.id.textViewWinningNumber6, 19);
    sViewsWithIds.put(R.id.layoutContent, 20);
    sViewsWithIds.put(R.id.linearLayoutRowTitles, 21);
    sViewsWithIds.put(R.id.textViewBuyInLabel, 22);
    sViewsWithIds.put(R.id.textViewBuyIn, 23);
    sViewsWithIds.put(R.id.textViewOwnershipDesc, 24);
    sViewsWithIds.put(R.id.textViewJackpotShareDesc, 25);
    sViewsWithIds.put(R.id.viewSubRowTitles, 26);
    sViewsWithIds.put(R.id.recycler_view, 27);
    sViewsWithIds.put(R.id.lay_no_player, 28);
    sViewsWithIds.put(R.id.img_no_player, 29);
    sViewsWithIds.put(R.id.tv_no_player, 30);
    sViewsWithIds.put(R.id.layoutCountdownTimer, 31);
    sViewsWithIds.put(R.id.countdownTimerView, 32);
    sViewsWithIds.put(R.id.countdownTimerViewPlay, 33);
    sViewsWithIds.put(R.id.textViewTimeLeftLabel, 34);
    sViewsWithIds.put(R.id.imageButtonStarCheck, 35);
    sViewsWithIds.put(R.id.layout_progress_bar, 36);
    sViewsWithIds.put(R.id.progress_bar, 37);
    sViewsWithIds.put(R.id.layout_error, 38);
  }

  public FragmentGroupDrawV2BindingImpl(DataBindingComponent bindingComponent, View root) {
    // sIncludes is null, so no included-layout bindings are set up; only the registered ids and
    // the root are filled.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
  }
  private FragmentGroupDrawV2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // As an example of the slot mapping, countdownTimerView, the first parameter, comes from slot
    // 32 because R.id.countdownTimerView was registered with 32, and groupDrawRoot, the third,
    // comes from slot 0.
    super(bindingComponent, root, 0
        , (com.quaretix.views.CountdownTimerView) bindings[32]
        , (com.quaretix.views.CountdownTimerView) bindings[33]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ImageButton) bindings[35]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[29]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[28]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.FrameLayout) bindings[31]
        , (android.widget.ImageView) bindings[38]
        , (android.widget.FrameLayout) bindings[36]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.ProgressBar) bindings[37]
        , (androidx.recyclerview.widget.RecyclerView) bindings[27]
        , (com.quaretix.views.MidoTextView) bindings[23]
        , (com.quaretix.views.MidoTextView) bindings[22]
        , (com.quaretix.views.MidoTextView) bindings[3]
        , (com.quaretix.views.MidoTextView) bindings[4]
        , (com.quaretix.views.MidoTextView) bindings[5]
        , (com.quaretix.views.MidoTextView) bindings[25]
        , (com.quaretix.views.MidoTextView) bindings[24]
        , (com.quaretix.views.MidoTextView) bindings[8]
        , (com.quaretix.views.MidoTextView) bindings[12]
        , (com.quaretix.views.MidoTextView) bindings[7]
        , (com.quaretix.views.MidoTextView) bindings[34]
        , (com.quaretix.views.MidoTextView) bindings[14]
        , (com.quaretix.views.MidoTextView) bindings[15]
        , (com.quaretix.views.MidoTextView) bindings[16]
        , (com.quaretix.views.MidoTextView) bindings[17]
        , (com.quaretix.views.MidoTextView) bindings[18]
        , (com.quaretix.views.MidoTextView) bindings[19]
        , (com.quaretix.views.MidoTextView) bindings[30]
        , (com.quaretix.views.MidoView) bindings[1]
        , (android.view.View) bindings[26]
        );
    // The root already arrived through the parent as groupDrawRoot, so its tag is cleared through
    // that field rather than through a private copy.
    this.groupDrawRoot.setTag(null);
    setRootTag(root);
    // The field initializer has already run after super returned, so this leaves mDirtyFlags at 1
    // with a rebind requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks the binding dirty, and with no variables there is only one flag
        // bit to set.
        mDirtyFlags = 0x1L;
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
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // No observable fields are registered (local field count 0), so no change can trigger a rebind
    // and every id returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // The same lock guards every read and write of mDirtyFlags, so hasPendingBindings on another
    // thread sees either the set value or the cleared one.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every variable id, because the layout declares none.
    return false;
  }
}
