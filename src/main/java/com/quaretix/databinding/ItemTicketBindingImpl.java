/*
 * Binds one ticket list item to an ItemTicketViewModel. Calls to setViewModel, invalidateAll, or a
 * change to the view model's expanded LiveData set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits, reads the view model once, and writes only the
 * view groups whose bits were set. Clicks on six views all go to handleClick, which passes them to
 * the current view model by source id. Reads and writes of mDirtyFlags are done under the instance
 * lock.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.api.data.Cluster;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.ticket.ItemTicketViewModel;
import com.quaretix.views.AvatarView;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.VerticalTextView;
import com.quaretix.views.ticket.TicketTimerView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.binding.ViewBindingsKt;

public class ItemTicketBindingImpl extends ItemTicketBinding implements OnClickListener.ClickListener {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have an id but no binding expression to their slot in the array
     * that mapBindings fills; slots 20 to 25 are handed to the base class by index.
     */
    private static final SparseIntArray sViewsWithIds;
    // bit 0: isExpand live data, bit 1: view model, bit 2: invalidate all
    private long mDirtyFlags;
    /**
     * These views have binding expressions but no id, so they are reached only through the slots
     * mapBindings filled for them (10, 16, 17, 18, 7 and 8).
     */
    private final MidoTextView mboundView10;
    private final ImageView mboundView16;
    private final ImageView mboundView17;
    private final CircleImageView mboundView18;
    private final LinearLayout mboundView7;
    private final View mboundView8;
    /**
     * There is one listener per clickable view, each carrying a source id from 1 to 6 that
     * handleClick switches on; all are created once in the constructor and attached only on a full
     * invalidate.
     */
    private final View.OnClickListener mCallback120;
    private final View.OnClickListener mCallback117;
    private final View.OnClickListener mCallback121;
    private final View.OnClickListener mCallback118;
    private final View.OnClickListener mCallback122;
    private final View.OnClickListener mCallback119;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_mido_lotto, 20);
        sViewsWithIds.put(R.id.lay_draw, 21);
        sViewsWithIds.put(R.id.lay_number_container, 22);
        sViewsWithIds.put(R.id.lay_number, 23);
        sViewsWithIds.put(R.id.lay_frame_banner, 24);
        sViewsWithIds.put(R.id.bannerGiftTicket, 25);
    }

    /**
     * Collects all 26 slots (indices 0 to 25) of the inflated tree and passes the array to the
     * private constructor.
     */
    public ItemTicketBindingImpl(DataBindingComponent dataBindingComponent, View rootView) {
        this(dataBindingComponent, rootView, ViewDataBinding.mapBindings(dataBindingComponent, rootView, 26, sIncludes, sViewsWithIds));
    }

    private ItemTicketBindingImpl(DataBindingComponent dataBindingComponent,
            View rootView, Object[] objectsArray) {
        // The 1 is the number of observed local fields: only the expanded LiveData, which uses
        // local field id 0 in onFieldChange and in updateLiveDataRegistration.
        super(dataBindingComponent, rootView, 1, (View) objectsArray[25], (MidoButton) objectsArray[19],
                (AvatarView) objectsArray[15], (ImageView) objectsArray[12], (FrameLayout) objectsArray[11],
                (CardView) objectsArray[1], (LinearLayout) objectsArray[0], (LinearLayout) objectsArray[21],
                (FrameLayout) objectsArray[24], (LinearLayout) objectsArray[23], (FrameLayout) objectsArray[22],
                (LinearLayout) objectsArray[9], (MidoTextView) objectsArray[13], (MidoTextView) objectsArray[5],
                (MidoTextView) objectsArray[2], (MidoTextView) objectsArray[4], (MidoTextView) objectsArray[3],
                (VerticalTextView) objectsArray[20],   (MidoTextView) objectsArray[6],
                (TicketTimerView) objectsArray[14]);
        mDirtyFlags = -1L;
        // Clears the tag of every mapped view once the view is held in a field.
        btAction.setTag(null);
        imgAvatar.setTag(null);
        imgBannerGift.setTag(null);
        layBanner.setTag(null);
        layCard.setTag(null);
        layContainer.setTag(null);
        layOwner.setTag(null);
        mboundView10 = (MidoTextView) objectsArray[10];
        mboundView10.setTag(null);
        mboundView16 = (ImageView) objectsArray[16];
        mboundView16.setTag(null);
        mboundView17 = (ImageView) objectsArray[17];
        mboundView17.setTag(null);
        mboundView18 = (CircleImageView) objectsArray[18];
        mboundView18.setTag(null);
        mboundView7 = (LinearLayout) objectsArray[7];
        mboundView7.setTag(null);
        mboundView8 = (View) objectsArray[8];
        mboundView8.setTag(null);
        tvBannerLabel.setTag(null);
        tvDrawDate.setTag(null);
        tvGame.setTag(null);
        tvJackpot.setTag(null);
        tvMegaPower.setTag(null);
        tvTotalPicked.setTag(null);
        viewTimer.setTag(null);
        // Marks the root view so this binding can later be looked up from it.
        setRootTag(rootView);
        // Source ids are 1 for the card, 2 for the avatar, 3 for mboundView16, 4 for mboundView17,
        // 5 for mboundView18 and 6 for the action button, as wired in executeBindings.
        mCallback120 = new OnClickListener(this, 4);
        mCallback117 = new OnClickListener(this, 1);
        mCallback121 = new OnClickListener(this, 5);
        mCallback118 = new OnClickListener(this, 2);
        mCallback122 = new OnClickListener(this, 6);
        mCallback119 = new OnClickListener(this, 3);
        // Replaces the all-ones start value with the invalidate-all bit alone and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is still set, that is, between a marker and the next
        // executeBindings.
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
            // This assigns rather than ORs: bit 2 alone makes executeBindings redo every view,
            // because both of its masks (7 and 6) include it.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only local field 0, the expanded LiveData, is observed; any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onLiveDataChanged(
                (MutableLiveData<Boolean>) obj, fieldId);
    }

    /**
     * Field id 0 means the LiveData value changed; setting bit 0 and returning true leads to a
     * rebind that refreshes only the owner and timer visibility.
     */
    private boolean onLiveDataChanged(MutableLiveData<Boolean> isExpand, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // 1 is the binding variable id of the view model; any other id returns false so the caller
        // knows it was not handled here.
        if (1 != variableId) {
            return false;
        }
        setViewModel((ItemTicketViewModel) obj);
        return true;
    }

    /**
     * Setting bit 1 makes the next executeBindings re-read every view model value and re-register
     * the expanded LiveData; notifyPropertyChanged(1) tells property listeners of this binding
     * that the view model changed.
     */
    public void setViewModel(ItemTicketViewModel itemTicketViewModel) {
        mViewModel = itemTicketViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // The view model is read at click time, so a click before setViewModel, or after it is set
        // to null, does nothing. Both the card (1) and the action button (6) toggle the item.
        ItemTicketViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull;
        switch (sourceId) {
            default:
                break;
            case 1:
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onItemToggle();
                }
                break;
            case 2:
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.notifyItemClick();
                }
                break;
            case 3:
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.notifyItemSelect();
                }
                break;
            case 4:
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.notifyItemOption();
                }
                break;
            case 5:
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.notifyItemDetails();
                }
                break;
            case 6:
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onItemToggle();
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags under the lock, so a marker set while views are being
            // written is kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemTicketViewModel viewModel = this.mViewModel;
        String prizeTxt = null;
        int numbersVisibility = 0;
        int megaPowerVisibility;
        int bannerVisibility;
        int ownerVisibility;
        int timerVisibility;
        int dividerVisibility;
        int totalPickedVisibility;
        int bannerGiftVisibility;
        int optionsVisibility;
        Cluster cluster;
        String bannerLabel;
        float actionAlpha;
        String gameTimeTicket;
        int totalPickedBottomMargin;
        String totalItem;
        String numberStr;
        String ownerSale;
        boolean actionEnabled;
        String maxPrize;
        String gameName;

        // Mask 7 matches any of the expanded LiveData, view model or full invalidate bits.
        if ((dirtyFlags & 7L) != 0L) {
            // View model values are re-read only when the view model was replaced or everything is
            // invalid; a change to expanded alone skips this.
            if ((dirtyFlags & 6L) != 0L) {
                boolean megaPowerVisible;
                boolean bannerVisible;
                boolean dividerVisible;
                boolean bannerGiftVisible;
                boolean optionsVisible;
                boolean numbersVisible;
                boolean actionDisabled;
                // With a null view model all texts become null and every boolean false, so the
                // flag-driven views are hidden (8). The total-picked view keeps visibility 0, the
                // button alpha is 0, and, since actionDisabled is false, the button is enabled.
                if (viewModel != null) {
                    ownerSale = viewModel.getOwnerLabel();
                    megaPowerVisible = viewModel.isGameActive();
                    totalPickedVisibility = viewModel.getVisibilityFlag();
                    bannerVisible = viewModel.isGiftTicket();
                    dividerVisible = viewModel.hasBetTicket();
                    bannerGiftVisible = viewModel.getHasBannerGiftTicket();
                    optionsVisible = viewModel.isClusterStateThree();
                    maxPrize = viewModel.getJackpotText();
                    numbersVisible = !viewModel.isExpandHidden();
                    cluster = viewModel.getCluster();
                    prizeTxt = viewModel.getActionLabel();
                    bannerLabel = viewModel.getBannerGiftText();
                    actionAlpha = viewModel.getOverlayAlpha();
                    actionDisabled = viewModel.isOverlayEnabled();
                    gameTimeTicket = viewModel.getMultiplierLabel();
                    gameName = viewModel.getGameNameUpper();
                    totalPickedBottomMargin = viewModel.getRewardPadding();
                    totalItem = viewModel.getTicketCountLabel();
                    numberStr = viewModel.getFirstTicketDate();
                } else {
                    ownerSale = null;
                    maxPrize = null;
                    cluster = null;
                    prizeTxt = null;
                    bannerLabel = null;
                    gameTimeTicket = null;
                    gameName = null;
                    totalItem = null;
                    numberStr = null;
                    megaPowerVisible = false;
                    totalPickedVisibility = 0;
                    bannerVisible = false;
                    dividerVisible = false;
                    bannerGiftVisible = false;
                    optionsVisible = false;
                    numbersVisible = false;
                    actionAlpha = 0.0F;
                    actionDisabled = false;
                    totalPickedBottomMargin = 0;
                }

                if (megaPowerVisible) {
                    dirtyFlags |= 262144L;
                } else {
                    dirtyFlags |= 131072L;
                }

                if (bannerVisible) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }

                if (dividerVisible) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }

                if (bannerGiftVisible) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }

                if (optionsVisible) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }

                if (numbersVisible) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }

                // 0 and 8 are View.VISIBLE and View.GONE; for example, isGameActive true gives
                // tvMegaPower visibility 0, and false gives 8.
                megaPowerVisibility = megaPowerVisible ? 0 : 8;
                bannerVisibility = bannerVisible ? 0 : 8;
                dividerVisibility = dividerVisible ? 0 : 8;
                bannerGiftVisibility = bannerGiftVisible ? 0 : 8;
                optionsVisibility = optionsVisible ? 0 : 8;
                numbersVisibility = numbersVisible ? 0 : 8;
                // isOverlayEnabled is inverted here: a true value disables the action button.
                actionEnabled = !actionDisabled;
            } else {
                // These values are never written to views, because the block that applies them
                // checks the same mask 6.
                ownerSale = null;
                maxPrize = null;
                cluster = null;
                prizeTxt = null;
                bannerLabel = null;
                gameTimeTicket = null;
                gameName = null;
                totalItem = null;
                numberStr = null;
                megaPowerVisibility = 0;
                bannerVisibility = 0;
                dividerVisibility = 0;
                totalPickedVisibility = 0;
                bannerGiftVisibility = 0;
                optionsVisibility = 0;
                numbersVisibility = 0;
                actionEnabled = false;
                actionAlpha = 0.0F;
                totalPickedBottomMargin = 0;
            }

            LiveData isExpand;
            // The LiveData is fetched on every pass through mask 7, so the registration at local
            // id 0 always follows whatever LiveData the current view model returns.
            if (viewModel != null) {
                isExpand = viewModel.getExpanded();
            } else {
                isExpand = null;
            }
            updateLiveDataRegistration(0, isExpand);
            // A null LiveData or a null value unboxes to false, so the item is shown collapsed.
            boolean expanded = ViewDataBinding.safeUnbox(isExpand != null ? (Boolean) isExpand.getValue() : null);
            if (expanded) {
                dirtyFlags |= 0x100L | 65536L;
            } else {
                dirtyFlags |= 0x80L | 32768L;
            }
            // Owner and timer visibility are opposites: expanded true gives owner 0 and timer 8,
            // and false gives owner 8 and timer 0.
            ownerVisibility = expanded ? 0 : 8;
            timerVisibility = expanded ? 8 : 0;
        } else {
            cluster = null;
            ownerSale = null;
            totalItem = null;
            gameTimeTicket = null;
            maxPrize = null;
            gameName = null;
            numberStr = null;
            bannerLabel = null;
            actionEnabled = false;
            bannerVisibility = 0;
            bannerGiftVisibility = 0;
            dividerVisibility = 0;
            optionsVisibility = 0;
            actionAlpha = 0.0F;
            megaPowerVisibility = 0;
            totalPickedVisibility = 0;
            totalPickedBottomMargin = 0;
            ownerVisibility = 0;
            timerVisibility = 0;
        }

        // Runs only for view model or full invalidate changes. The avatar is loaded from the
        // cluster through loadClusterAvatar, and the total-picked bottom margin is set through
        // setBottomMarginDp.
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(btAction, prizeTxt);
            btAction.setEnabled(actionEnabled);
            ViewBindingsKt.loadClusterAvatar(imgAvatar, cluster);
            imgBannerGift.setVisibility(bannerGiftVisibility);
            layBanner.setVisibility(bannerVisibility);
            TextViewBindingAdapter.setText(mboundView10, ownerSale);
            mboundView17.setVisibility(optionsVisibility);
            mboundView18.setVisibility(optionsVisibility);
            mboundView7.setVisibility(numbersVisibility);
            mboundView8.setVisibility(dividerVisibility);
            TextViewBindingAdapter.setText(tvBannerLabel, bannerLabel);
            TextViewBindingAdapter.setText(tvDrawDate, numberStr);
            TextViewBindingAdapter.setText(tvGame, gameName);
            TextViewBindingAdapter.setText(tvJackpot, maxPrize);
            TextViewBindingAdapter.setText(tvMegaPower, gameTimeTicket);
            tvMegaPower.setVisibility(megaPowerVisibility);
            TextViewBindingAdapter.setText(tvTotalPicked, totalItem);
            tvTotalPicked.setVisibility(totalPickedVisibility);
            ViewBindingsKt.setBottomMarginDp(tvTotalPicked, totalPickedBottomMargin);
            // View.setAlpha exists only from API 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                btAction.setAlpha(actionAlpha);
            }
        }

        // The listeners never change, so they are attached only on a full invalidate, such as the
        // one the constructor requests.
        if ((dirtyFlags & 4L) != 0L) {
            btAction.setOnClickListener(mCallback122);
            imgAvatar.setOnClickListener(mCallback118);
            layCard.setOnClickListener(mCallback117);
            mboundView16.setOnClickListener(mCallback119);
            mboundView17.setOnClickListener(mCallback120);
            mboundView18.setOnClickListener(mCallback121);
        }

        // Runs on every pass that touched any bit, including a change to expanded alone.
        if ((dirtyFlags & 7L) != 0L) {
            layOwner.setVisibility(ownerVisibility);
            viewTimer.setVisibility(timerVisibility);
        }
    }
}
