/*
 * Binds a checked ticket item to an ItemTicket2ViewModel. setViewModel or invalidateAll set bits
 * in mDirtyFlags and request a rebind; executeBindings then takes the flags, reads the view
 * model's texts and visibility values, and writes them to the views. No observable field is
 * tracked (local field count 0), so new view model values reach the screen only when setViewModel
 * or invalidateAll runs again. The card and the action text both pass clicks through handleClick
 * to the same view model method.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.ticket.ItemTicket2ViewModel;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.ticket.TicketWinnerView;
import com.quaretix.views.ticket.TicketWinningNumberView;

public class ItemTicketChecked2BindingImpl extends ItemTicketChecked2Binding implements OnClickListener.ClickListener {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 10 to 14 hold views that have only an id; executeBindings writes nothing to them, and
     * they are passed to the base class to fill its fields.
     */
    private static final SparseIntArray sViewsWithIds;
    // bit 0: view model, bit 1: invalidate all
    private long mDirtyFlags;
    /**
     * The status text view has no id and is taken from slot 7.
     */
    private final MidoTextView mboundView7;
    /**
     * Source id 1 is attached to the card and 2 to the action text.
     */
    private final View.OnClickListener mCallback94;
    private final View.OnClickListener mCallback95;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_winning_number, 10);
        sViewsWithIds.put(R.id.lay_draw, 11);
        sViewsWithIds.put(R.id.lay_number, 12);
        sViewsWithIds.put(R.id.recycler_view, 13);
        sViewsWithIds.put(R.id.view_winner, 14);
    }

    public ItemTicketChecked2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps 15 slots, indices 0 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ItemTicketChecked2BindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Passes 0 observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (ImageView) bindings[8],
                (CardView) bindings[1], (LinearLayout) bindings[0], (LinearLayout) bindings[11],
                (LinearLayout) bindings[12], (RecyclerView) bindings[13], (MidoTextView) bindings[9],
                (MidoTextView) bindings[5], (MidoTextView) bindings[2], (MidoTextView) bindings[4],
                (MidoTextView) bindings[3], (MidoTextView) bindings[6], (TicketWinnerView) bindings[14],
                (TicketWinningNumberView) bindings[10]);
        mDirtyFlags = -1L;
        imgShare.setTag(null);
        layCard.setTag(null);
        layContainer.setTag(null);
        mboundView7 = (MidoTextView) bindings[7];
        mboundView7.setTag(null);
        tvAction.setTag(null);
        tvDrawDate.setTag(null);
        tvGame.setTag(null);
        tvJackpot.setTag(null);
        tvMegaPower.setTag(null);
        tvMegaPowerNumber.setTag(null);
        setRootTag(root);
        mCallback94 = new OnClickListener(this, 1);
        mCallback95 = new OnClickListener(this, 2);
        // Reduces the all-ones start value to bit 1 alone and schedules the first bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone is enough, since both masks in executeBindings (3 and 2) include it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int i) {
        // Nothing is observed, so no field change ever leads to a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // Only variable id 1, the view model, is accepted; other ids return false.
        if (1 != variableId) {
            return false;
        }
        setViewModel((ItemTicket2ViewModel) obj);
        return true;
    }

    /**
     * Bit 0 makes the next executeBindings re-read every view model value; the click listeners are
     * left as they are.
     */
    public void setViewModel(ItemTicket2ViewModel itemTicket2ViewModel) {
        mViewModel = itemTicket2ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int i, View v) {
        // Both source ids call onItemViewClick, so a tap on the card and a tap on the action text
        // do the same thing; with no view model set, nothing happens.
        ItemTicket2ViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull;
        if (i != 1) {
            if (i == 2) {
                viewModelJavaLangObjectNull = (viewModel != null) ? true : false;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onItemViewClick();
                }
            }
        } else {
            viewModelJavaLangObjectNull = (viewModel != null) ? true : false;
            if (viewModelJavaLangObjectNull) {
                viewModel.onItemViewClick();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags under the lock, so a setViewModel call during binding
            // stays marked for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ItemTicket2ViewModel itemTicket2ViewModel = mViewModel;
        int shareVisibility = 0;
        String statusText = null;
        int megaPowerPlayVisibility;
        String megaPowerNumber;
        String actionText;
        String megaPowerPlayString;
        String gameName;
        int megaPowerNumberVisibility;
        String jackpot;
        String drawDate;
        int actionVisibility;

        // Mask 3 matches a view model change or a full invalidate.
        if ((dirtyFlags & 3L) != 0L) {
            boolean megaPowerVisible;
            if (itemTicket2ViewModel != null) {
                megaPowerVisible = itemTicket2ViewModel.isSpecialGame();
                statusText = itemTicket2ViewModel.getWinnerText();
                jackpot = itemTicket2ViewModel.getJackpotText();
                megaPowerNumber = itemTicket2ViewModel.getTicketTypeLabel();
                shareVisibility = itemTicket2ViewModel.getCollectedVisibility();
                actionText = itemTicket2ViewModel.getWinningsText();
                megaPowerPlayString = itemTicket2ViewModel.getSpecialPlayLabel();
                gameName = itemTicket2ViewModel.getGameNameUpper();
                drawDate = itemTicket2ViewModel.getDrawDateText();
                actionVisibility = itemTicket2ViewModel.getWinningsVisibility();
                megaPowerNumberVisibility = itemTicket2ViewModel.getTicketTypeVisibility();
            } else {
                // With a null view model the texts are null and the share, action and ticket-type
                // visibilities are 0 (visible), while the mega power label is hidden because
                // megaPowerVisible false maps to 8.
                statusText = null;
                jackpot = null;
                megaPowerNumber = null;
                actionText = null;
                megaPowerPlayString = null;
                gameName = null;
                drawDate = null;
                megaPowerNumberVisibility = 0;
                megaPowerVisible = false;
                shareVisibility = 0;
                actionVisibility = 0;
            }

            if (megaPowerVisible) {
                dirtyFlags |= 8L;
            } else {
                dirtyFlags |= 4L;
            }

            // isSpecialGame drives the mega power label: true gives 0 (View.VISIBLE) and false
            // gives 8 (View.GONE). The other visibilities come from the view model as ready int
            // values.
            if (megaPowerVisible) {
                megaPowerPlayVisibility = 0;
            } else {
                megaPowerPlayVisibility = 8;
            }
        } else {
            // These values are never applied, because the block that writes to views checks the
            // same mask 3.
            megaPowerPlayString = null;
            actionText = null;
            drawDate = null;
            gameName = null;
            jackpot = null;
            megaPowerNumber = null;
            actionVisibility = 0;
            megaPowerPlayVisibility = 0;
            megaPowerNumberVisibility = 0;
        }

        // The status text in mboundView7 comes from getWinnerText, and the share icon visibility
        // comes from getCollectedVisibility.
        if ((dirtyFlags & 3L) != 0L) {
            imgShare.setVisibility(shareVisibility);
            TextViewBindingAdapter.setText(mboundView7, statusText);
            TextViewBindingAdapter.setText(tvAction, actionText);
            tvAction.setVisibility(actionVisibility);
            TextViewBindingAdapter.setText(tvDrawDate, drawDate);
            TextViewBindingAdapter.setText(tvGame, gameName);
            TextViewBindingAdapter.setText(tvJackpot, jackpot);
            TextViewBindingAdapter.setText(tvMegaPower, megaPowerPlayString);
            tvMegaPower.setVisibility(megaPowerPlayVisibility);
            TextViewBindingAdapter.setText(tvMegaPowerNumber, megaPowerNumber);
            tvMegaPowerNumber.setVisibility(megaPowerNumberVisibility);
        }

        // The listeners never change, so they are attached only on a full invalidate, such as the
        // one the constructor requests.
        if ((dirtyFlags & 2L) != 0L) {
            layCard.setOnClickListener(mCallback94);
            tvAction.setOnClickListener(mCallback95);
        }
    }
}
