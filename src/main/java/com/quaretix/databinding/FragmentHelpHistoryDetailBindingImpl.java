/*
 * Keeps the help history detail views in step with a HelpHistoryDetailViewModel through a 37-bit
 * dirty mask. When one of the 35 observed LiveData values changes, onFieldChange routes it by slot
 * index to a handler that raises that value's bit. setViewModel raises bit 35, invalidateAll sets
 * bit 36, and both request a rebind. executeBindings then takes and clears the mask under the
 * lock, fetches and re-registers each LiveData whose own bit, bit 35 or bit 36 is set, and writes
 * only the views tied to those bits. Clicks on the go-to-detail view come back through
 * handleClick, which calls the view model current at that moment.
 */
package com.quaretix.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.setting.HelpHistoryDetailViewModel;
import com.quaretix.views.MidoLinearLayout;
import com.quaretix.views.MidoTextView;

import app.binding.ViewBindingsKt;

/**
 * Binds HelpHistoryDetailViewModel to the help history detail layout. Each of its 35 LiveData
 * values owns one dirty bit, and executeBindings() writes only the views whose bits are raised. The class also
 * receives clicks from the go-to-detail view.
 */
public class FragmentHelpHistoryDetailBindingImpl extends FragmentHelpHistoryDetailBinding implements OnClickListener.ClickListener {

    /**
     * Set to null in the static block, so mapBindings is told there are no included layouts to
     * resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Layout ids of views that get a slot in the bindings array without being bound to any value;
     * filled once in the static block.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root layout, taken from bindings slot 0; the constructor only clears its tag and nothing
     * else in this class touches it afterwards.
     */
    private final MidoLinearLayout mboundView0;
    /**
     * Built in the constructor with this binding and source id 1, and attached to tvGotoDetail
     * only on passes where bit 36 is set.
     */
    private final View.OnClickListener mCallback183;
    // One bit per observed LiveData (0-34), the view model (35) and a full rebind (36)
    private long mDirtyFlags = -1L;

    public FragmentHelpHistoryDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns a 41-slot array (indices 0-40); slots
        // 32-40 come from sViewsWithIds, slot 0 is the root, and the private constructor casts
        // every slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    /**
     * True while any dirty bit is set. The initial -1L keeps this true until invalidateAll() or executeBindings() overwrites
     * it.
     */
    @Override
    public boolean hasPendingBindings() {
        // The lock is the one every writer of mDirtyFlags takes, so this read of a 64-bit field
        // sees a complete, current value rather than a torn or stale one.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Forces a full rebind. Assigning rather than OR-ing leaves only bit 36 set. Every mask in executeBindings()
     * includes bit 36, so the next pass re-reads every LiveData and attaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000000000 is 1L << 36; any pending bits, including view model bit 35, are
            // dropped, which is harmless because the bit 36 pass does everything they would have
            // triggered.
            mDirtyFlags = 0x1000000000L;
        }
        // Asks the library to schedule executeBindings; the flags are already set, so the
        // scheduled pass sees bit 36.
        requestRebind();
    }

    /**
     * Bit 0. Each handler below sets the bit whose number matches its case index in onFieldChange
     * and its registration index in executeBindings(). The three must stay aligned, or a change would refresh
     * the wrong view. Any fieldId other than 0 is reported as no change and sets nothing.
     */
    private boolean onWonFreeTicketVisibilityChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 1 is bit 0; the next pass fetches getLayWonFreeTicketVisible again and sets the
            // visibility of layWonFreeTicket.
            mDirtyFlags |= 1;
            return true;
        }
    }

    private boolean onWinningNumberSixChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 2 is bit 1; the next pass rereads getNumberSixText and writes it into
            // tvWinningNumberSix.
            mDirtyFlags |= 2;
            return true;
        }
    }

    private boolean onTotalValueChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 4 is bit 2; the next pass rereads getWinningFreeTicketText, which is the value shown
            // in tvTotalValue.
            mDirtyFlags |= 4;
            return true;
        }
    }

    private boolean onWinningNumberThreeChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 8 is bit 3; the next pass rereads getNumberThreeText for tvWinningNumberThree.
            mDirtyFlags |= 8;
            return true;
        }
    }

    private boolean onGotoDetailVisibilityChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 16 is bit 4; the next pass rereads getViewDrawDetailsTextVisible and sets
            // tvGotoDetail visibility, leaving its click listener alone.
            mDirtyFlags |= 16;
            return true;
        }
    }

    private boolean onFreeTicketForGroupVisibilityChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 32 is bit 5; drives only the visibility of tvFreeTicketForGroup, while its text has
            // its own bit 29.
            mDirtyFlags |= 32;
            return true;
        }
    }

    private boolean onDayMonthChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 64 is bit 6; drives only the text of tvDayMonth, while its visibility has its own
            // bit 12.
            mDirtyFlags |= 64;
            return true;
        }
    }

    private boolean onQuantityPlayerChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 128 is bit 7; the next pass rereads getQuantityPlayerText for tvQuantityPlayer.
            mDirtyFlags |= 128;
            return true;
        }
    }

    private boolean onOwnershipValueChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 256 is bit 8; the next pass rereads getOwnershipValueText for the text of
            // tvOwnershipValue.
            mDirtyFlags |= 256;
            return true;
        }
    }

    private boolean onWinningNumberVisibilityChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 512 is bit 9; one value sets the visibility of both layWinningNumber and
            // lineSeparatorWinningNumber.
            mDirtyFlags |= 512;
            return true;
        }
    }

    private boolean onDayWeekChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 1024 is bit 10; drives the text of tvDayWeek, while its visibility uses bit 32.
            mDirtyFlags |= 1024;
            return true;
        }
    }

    private boolean onWinningFreeTicketVisibilityChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 2048 is bit 11; the next pass rereads getLayWinningFreeTicketVisible for
            // layWinningFreeTicket.
            mDirtyFlags |= 2048;
            return true;
        }
    }

    private boolean onDayMonthVisibilityChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 4096 is bit 12; sets tvDayMonth visibility only.
            mDirtyFlags |= 4096;
            return true;
        }
    }

    private boolean onWinningsShareValueChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 8192 is bit 13; the next pass rereads getWinningShareValueText for
            // tvWinningsShareValue.
            mDirtyFlags |= 8192;
            return true;
        }
    }

    private boolean onWinningShareVisibilityChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 16384 is bit 14; the next pass rereads getLayWinningShareVisible for
            // layWinningShare.
            mDirtyFlags |= 16384;
            return true;
        }
    }

    private boolean onLoadingVisibilityChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 32768 is bit 15; the next pass rereads getPbVisible for the visibility of pbLoading.
            mDirtyFlags |= 32768;
            return true;
        }
    }

    private boolean onJackpotValueChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 131072 is bit 17, not 16: this handler is declared before the number-four one but
            // serves slot 17, so tvJackpotValue is refreshed from getJackpotText.
            mDirtyFlags |= 131072;
            return true;
        }
    }

    private boolean onWinningNumberFourChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 65536 is bit 16, matching case 16 and registration slot 16 for getNumberFourText and
            // tvWinningNumberFour.
            mDirtyFlags |= 65536;
            return true;
        }
    }

    private boolean onWinningNumberFiveChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 262144 is bit 18; the next pass rereads getNumberFiveText for tvWinningNumberFive.
            mDirtyFlags |= 262144;
            return true;
        }
    }

    private boolean onOwnershipTitleVisibilityChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 2097152 is bit 21; one value sets the visibility of both tvOwnershipTitle and
            // tvOwnershipValue.
            mDirtyFlags |= 2097152;
            return true;
        }
    }

    private boolean onWinningNumberTwoChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 1048576 is bit 20, matching slot 20 for getNumberTwoText and tvWinningNumberTwo.
            mDirtyFlags |= 1048576;
            return true;
        }
    }

    private boolean onWinningShareTitleChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 524288 is bit 19, matching slot 19 for getWinningShareTitleText and
            // tvWinningShareTitle.
            mDirtyFlags |= 524288;
            return true;
        }
    }

    private boolean onTitleChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 4194304 is bit 22; the next pass rereads getTitleText for tvTitle.
            mDirtyFlags |= 4194304;
            return true;
        }
    }

    private boolean onGameNameChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 8388608 is bit 23; the next pass rereads getGameNameText for tvGameName.
            mDirtyFlags |= 8388608;
            return true;
        }
    }

    private boolean onWinningNumberOneChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 16777216 is bit 24; the next pass rereads getNumberOneText for tvWinningNumberOne.
            mDirtyFlags |= 16777216;
            return true;
        }
    }

    private boolean onWonFreeTicketChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 33554432 is bit 25; the next pass rereads getWonFreeTicketText for tvWonFreeTicket.
            mDirtyFlags |= 33554432;
            return true;
        }
    }

    private boolean onQuantityTicketChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 67108864 is bit 26; the next pass rereads getQuantityTicketText for
            // tvQuantityTicket.
            mDirtyFlags |= 67108864;
            return true;
        }
    }

    private boolean onWinningNumberSixVisibilityChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 134217728 is bit 27; sets only the visibility of tvWinningNumberSix, whose text uses
            // bit 1.
            mDirtyFlags |= 134217728;
            return true;
        }
    }

    private boolean onOwnershipTitleChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 268435456 is bit 28; sets the text of tvOwnershipTitle, whose visibility comes from
            // bit 21.
            mDirtyFlags |= 268435456;
            return true;
        }
    }

    private boolean onFreeTicketForGroupTextChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 536870912 is bit 29; sets the text of tvFreeTicketForGroup.
            mDirtyFlags |= 536870912;
            return true;
        }
    }

    private boolean onWinningCollectedChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // 1073741824 is bit 30, the highest bit a plain positive int literal can hold; the
            // next pass rereads getWinningCollectedOnText for tvWinningCollected.
            mDirtyFlags |= 1073741824;
            return true;
        }
    }

    private boolean onTicketsPlayersVisibilityChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // The L suffix matters from here on: an int literal 0x80000000 is negative, and OR-ing
            // it into a long would sign-extend and raise bits 31 through 63. Bit 31 drives the
            // visibility of layTicketsPlayers.
            mDirtyFlags |= 0x80000000L;
            return true;
        }
    }

    private boolean onDayWeekVisibilityChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // Bit 32; sets the visibility of tvDayWeek.
            mDirtyFlags |= 0x100000000L;
            return true;
        }
    }

    private boolean onDateChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // Bit 33; the next pass rereads getWinningCollectedDateText, which is the text shown
            // in tvDate.
            mDirtyFlags |= 0x200000000L;
            return true;
        }
    }

    private boolean onIconGameChanged(MutableLiveData<Drawable> liveData, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            // Bit 34, the last LiveData bit; the next pass rereads getGameIconDrawable for
            // imgIconGame.
            mDirtyFlags |= 0x400000000L;
            return true;
        }
    }

    /**
     * Routes a LiveData change from observer slot index to its handler. The raw casts rely on slot
     * n always holding the LiveData registered under index n in executeBindings(). An index outside 0-34 falls
     * through and returns false.
     */
    @Override
    protected boolean onFieldChange(int index, Object source, int fieldId) {
        boolean ret = false;
        // Cases follow slot numbers, not the order the handlers are declared in; case 16 goes to
        // the number-four handler and case 17 to the jackpot one, each matching its bit.
        switch (index) {
            case 0: {
                ret = onWonFreeTicketVisibilityChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 1: {
                ret = onWinningNumberSixChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 2: {
                ret = onTotalValueChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 3: {
                ret = onWinningNumberThreeChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 4: {
                ret = onGotoDetailVisibilityChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 5: {
                ret = onFreeTicketForGroupVisibilityChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 6: {
                ret = onDayMonthChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 7: {
                ret = onQuantityPlayerChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 8: {
                ret = onOwnershipValueChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 9: {
                ret = onWinningNumberVisibilityChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 10: {
                ret = onDayWeekChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 11: {
                ret = onWinningFreeTicketVisibilityChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 12: {
                ret = onDayMonthVisibilityChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 13: {
                ret = onWinningsShareValueChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 14: {
                ret = onWinningShareVisibilityChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 15: {
                ret = onLoadingVisibilityChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 16: {
                ret = onWinningNumberFourChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 17: {
                ret = onJackpotValueChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 18: {
                ret = onWinningNumberFiveChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 19: {
                ret = onWinningShareTitleChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 20: {
                ret = onWinningNumberTwoChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 21: {
                ret = onOwnershipTitleVisibilityChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 22: {
                ret = onTitleChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 23: {
                ret = onGameNameChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 24: {
                ret = onWinningNumberOneChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 25: {
                ret = onWonFreeTicketChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 26: {
                ret = onQuantityTicketChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 27: {
                ret = onWinningNumberSixVisibilityChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 28: {
                ret = onOwnershipTitleChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 29: {
                ret = onFreeTicketForGroupTextChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 30: {
                ret = onWinningCollectedChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 31: {
                ret = onTicketsPlayersVisibilityChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 32: {
                ret = onDayWeekVisibilityChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 33: {
                ret = onDateChanged((MutableLiveData)source, fieldId);
                break;
            }
            case 34: {
                ret = onIconGameChanged((MutableLiveData)source, fieldId);
                break;
            }
        }
        // The value comes straight from the handler, which is true only when fieldId is 0.
        return ret;
    }

    /**
     * Stores the model before raising bit 35, so a pass that sees the bit reads the new model. Bit
     * 35 is in every mask in executeBindings(), so all 35 LiveData are fetched again from the new model and
     * registered again.
     */
    @Override
    public void setViewModel(HelpHistoryDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800000000L;
        }
        // Id 1 is the same variable id that setVariable accepts, so anyone observing this
        // binding's properties learns that the view model changed.
        notifyPropertyChanged(1);
        // The rebind is requested only after the flag is raised, so the scheduled pass always sees
        // bit 35.
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg) {
        // The model is read when the click happens, not when the listener was attached, so a model
        // swapped in by setViewModel is used even though bit 35 passes never attach the listener
        // again.
        HelpHistoryDetailViewModel viewModel = mViewModel;
        boolean helpHistoryDetailViewModelJava;
        helpHistoryDetailViewModelJava = viewModel != null;
        // With no view model bound, the click is dropped; sourceId is never examined, so every
        // source id leads to the same call.
        if (helpHistoryDetailViewModelJava) {
            viewModel.openDrawDetails();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // These defaults are written to a view only if the matching mask matched, and each write
        // below uses the same mask as its fetch block, so a value skipped in this pass never
        // overwrites a view.
        int wonFreeTicketVisibilityVm = 0, gotoButtonVisibilityVm = 0, freeTicketForGroupVisibility = 0, winningNumberVisibilityVm = 0, winningFreeTicketVisibilityVm = 0, dayMonthVisibilityVm = 0, winningShareVisibilityVm = 0, pbVisibilityVm = 0, ownershipVisibilityVm = 0, winningNumberSixVisibilityVm = 0, ticketsPlayersVisibilityVm = 0, dayWeekVisibilityVm = 0;
        String winningShareTitleVm = null, winningsShareValueVm = null, dayMonthVm = null, dayWeekVm = null, titleVm = null, winningCollectedVm = null, quantityPlayerVm = null, gameNameVm = null, ownershipValueVm = null, winningNumberFourVm = null, winningNumberFiveVm = null, winningNumberOneVm = null, winningNumberTwoVm = null, winningNumberThreeVm = null, winningNumberSixVm = null, totalValueVm = null, jackpotValueVm = null, ownershipTitleVm = null, freeTicketForGroupTextVm = null, quantityTicketVm = null, dateVm = null, wonFreeTicketVm = null;
        Drawable iconGameVm = null;
        // The mask is taken and cleared in one locked step, so a change that arrives while the
        // views are being written raises a new bit for a later pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so every block in this pass fetches from the same model even if
        // setViewModel stores another one meanwhile.
        HelpHistoryDetailViewModel viewModel = mViewModel;
        // 0x1fffffffff covers bits 0 through 36; when none is set the fetches are skipped, and
        // since every view write below also needs one of those bits, nothing is written.
        if ((dirtyFlags & 0x1fffffffffL) != 0) {
            // Every fetch mask is 0x1800000000 (bits 35 and 36) plus the value's own bit, here bit
            // 0, so a new model or a full rebind refetches all 35 values.
            if ((dirtyFlags & 0x1800000001L) != 0) {
                LiveData<Integer> wonFreeTicketVisibility = null;
                // With a null model the LiveData stays null: the slot is registered with null,
                // text values end up null and visibility values unbox to 0.
                if (viewModel != null) {
                    wonFreeTicketVisibility = viewModel.getLayWonFreeTicketVisible();
                }
                // The slot number must equal the case in onFieldChange that calls this value's
                // handler; registering a different LiveData object in the same slot replaces the
                // one watched before.
                updateLiveDataRegistration(0, wonFreeTicketVisibility);
                // safeUnbox turns a null Integer into 0, which equals View.VISIBLE, so a
                // visibility value that is not yet set leaves the view shown.
                wonFreeTicketVisibilityVm = ViewDataBinding.safeUnbox(wonFreeTicketVisibility != null ? wonFreeTicketVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1800000002L) != 0) {
                LiveData<String> winningNumberSixString = null;
                if (viewModel != null) {
                    winningNumberSixString = viewModel.getNumberSixText();
                }
                updateLiveDataRegistration(1, winningNumberSixString);
                winningNumberSixVm = winningNumberSixString != null ? winningNumberSixString.getValue() : null;
            }
            if ((dirtyFlags & 0x1800000004L) != 0) {
                LiveData<String> totalValue = null;
                if (viewModel != null) {
                    // tvTotalValue is filled from getWinningFreeTicketText, under bit 2.
                    totalValue = viewModel.getWinningFreeTicketText();
                }
                updateLiveDataRegistration(2, totalValue);
                totalValueVm = totalValue != null ? totalValue.getValue() : null;
            }
            if ((dirtyFlags & 0x1800000008L) != 0) {
                LiveData<String> winningNumberThreeString = null;
                if (viewModel != null) {
                    winningNumberThreeString = viewModel.getNumberThreeText();
                }
                updateLiveDataRegistration(3, winningNumberThreeString);
                winningNumberThreeVm = winningNumberThreeString != null ? winningNumberThreeString.getValue() : null;
            }
            if ((dirtyFlags & 0x1800000010L) != 0) {
                LiveData<Integer> gotoButtonVisibility = null;
                if (viewModel != null) {
                    gotoButtonVisibility = viewModel.getViewDrawDetailsTextVisible();
                }
                updateLiveDataRegistration(4, gotoButtonVisibility);
                gotoButtonVisibilityVm = ViewDataBinding.safeUnbox(gotoButtonVisibility != null ? gotoButtonVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1800000020L) != 0) {
                LiveData<Integer> freeTicketForGroupVisibilityVisibility = null;
                if (viewModel != null) {
                    freeTicketForGroupVisibilityVisibility = viewModel.getFreeTicketGroupTextVisible();
                }
                updateLiveDataRegistration(5, freeTicketForGroupVisibilityVisibility);
                freeTicketForGroupVisibility = ViewDataBinding.safeUnbox(freeTicketForGroupVisibilityVisibility != null ? freeTicketForGroupVisibilityVisibility.getValue() : null);
            }
            // Worked case: a new day-month value comes in as onFieldChange index 6 and sets 0x40;
            // this mask 0x1800000040 matches, and below only the tvDayMonth text is rewritten,
            // because its visibility mask 0x1800001000 does not match.
            if ((dirtyFlags & 0x1800000040L) != 0) {
                LiveData<String> dayMonthString = null;
                if (viewModel != null) {
                    dayMonthString = viewModel.getDayMonthText();
                }
                updateLiveDataRegistration(6, dayMonthString);
                dayMonthVm = dayMonthString != null ? dayMonthString.getValue() : null;
            }
            if ((dirtyFlags & 0x1800000080L) != 0) {
                LiveData<String> quantityPlayerString = null;
                if (viewModel != null) {
                    quantityPlayerString = viewModel.getQuantityPlayerText();
                }
                updateLiveDataRegistration(7, quantityPlayerString);
                quantityPlayerVm = quantityPlayerString != null ? quantityPlayerString.getValue() : null;
            }
            if ((dirtyFlags & 0x1800000100L) != 0) {
                LiveData<String> ownershipTotalValue = null;
                if (viewModel != null) {
                    ownershipTotalValue = viewModel.getOwnershipValueText();
                }
                updateLiveDataRegistration(8, ownershipTotalValue);
                ownershipValueVm = ownershipTotalValue != null ? ownershipTotalValue.getValue() : null;
            }
            if ((dirtyFlags & 0x1800000200L) != 0) {
                LiveData<Integer> winningNumberVisibility = null;
                if (viewModel != null) {
                    // This value later sets two views, layWinningNumber and
                    // lineSeparatorWinningNumber, under the same mask.
                    winningNumberVisibility = viewModel.getLayNumberWinningVisible();
                }
                updateLiveDataRegistration(9, winningNumberVisibility);
                winningNumberVisibilityVm = ViewDataBinding.safeUnbox(winningNumberVisibility != null ? winningNumberVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1800000400L) != 0) {
                LiveData<String> dayWeekString = null;
                if (viewModel != null) {
                    dayWeekString = viewModel.getDayWeekText();
                }
                updateLiveDataRegistration(10, dayWeekString);
                dayWeekVm = dayWeekString != null ? dayWeekString.getValue() : null;
            }
            if ((dirtyFlags & 0x1800000800L) != 0) {
                LiveData<Integer> winningFreeTicketVisibility = null;
                if (viewModel != null) {
                    winningFreeTicketVisibility = viewModel.getLayWinningFreeTicketVisible();
                }
                updateLiveDataRegistration(11, winningFreeTicketVisibility);
                winningFreeTicketVisibilityVm = ViewDataBinding.safeUnbox(winningFreeTicketVisibility != null ? winningFreeTicketVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1800001000L) != 0) {
                LiveData<Integer> dayMonthVisibility = null;
                if (viewModel != null) {
                    dayMonthVisibility = viewModel.getDayMonthTextVisible();
                }
                updateLiveDataRegistration(12, dayMonthVisibility);
                dayMonthVisibilityVm = ViewDataBinding.safeUnbox(dayMonthVisibility != null ? dayMonthVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1800002000L) != 0) {
                LiveData<String> winningShareValue = null;
                if (viewModel != null) {
                    winningShareValue = viewModel.getWinningShareValueText();
                }
                updateLiveDataRegistration(13, winningShareValue);
                winningsShareValueVm = winningShareValue != null ? winningShareValue.getValue() : null;
            }
            if ((dirtyFlags & 0x1800004000L) != 0) {
                LiveData<Integer> winningShareVisibility = null;
                if (viewModel != null) {
                    winningShareVisibility = viewModel.getLayWinningShareVisible();
                }
                updateLiveDataRegistration(14, winningShareVisibility);
                winningShareVisibilityVm = ViewDataBinding.safeUnbox(winningShareVisibility != null ? winningShareVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1800008000L) != 0) {
                LiveData<Integer> pbVisibility = null;
                if (viewModel != null) {
                    // Controls pbLoading, the only ProgressBar among the bound views.
                    pbVisibility = viewModel.getPbVisible();
                }
                updateLiveDataRegistration(15, pbVisibility);
                pbVisibilityVm = ViewDataBinding.safeUnbox(pbVisibility != null ? pbVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1800010000L) != 0) {
                LiveData<String> winningNumberFourString = null;
                if (viewModel != null) {
                    winningNumberFourString = viewModel.getNumberFourText();
                }
                updateLiveDataRegistration(16, winningNumberFourString);
                winningNumberFourVm = winningNumberFourString != null ? winningNumberFourString.getValue() : null;
            }
            if ((dirtyFlags & 0x1800020000L) != 0) {
                LiveData<String> jackpotValue = null;
                if (viewModel != null) {
                    // Slot 17 holds the jackpot LiveData and slot 16 the number-four one, which
                    // matches the order of the bits in the two handlers.
                    jackpotValue = viewModel.getJackpotText();
                }
                updateLiveDataRegistration(17, jackpotValue);
                jackpotValueVm = jackpotValue != null ? jackpotValue.getValue() : null;
            }
            if ((dirtyFlags & 0x1800040000L) != 0) {
                LiveData<String> winningNumberFiveString = null;
                if (viewModel != null) {
                    winningNumberFiveString = viewModel.getNumberFiveText();
                }
                updateLiveDataRegistration(18, winningNumberFiveString);
                winningNumberFiveVm = winningNumberFiveString != null ? winningNumberFiveString.getValue() : null;
            }
            if ((dirtyFlags & 0x1800080000L) != 0) {
                LiveData<String> winningShareTitle = null;
                if (viewModel != null) {
                    winningShareTitle = viewModel.getWinningShareTitleText();
                }
                updateLiveDataRegistration(19, winningShareTitle);
                winningShareTitleVm = winningShareTitle != null ? winningShareTitle.getValue() : null;
            }
            if ((dirtyFlags & 0x1800100000L) != 0) {
                LiveData<String> winningNumberTwoString = null;
                if (viewModel != null) {
                    winningNumberTwoString = viewModel.getNumberTwoText();
                }
                updateLiveDataRegistration(20, winningNumberTwoString);
                winningNumberTwoVm = winningNumberTwoString != null ? winningNumberTwoString.getValue() : null;
            }
            if ((dirtyFlags & 0x1800200000L) != 0) {
                LiveData<Integer> ownershipTitleVisibility = null;
                if (viewModel != null) {
                    // One visibility value is shared by tvOwnershipTitle and tvOwnershipValue
                    // further down.
                    ownershipTitleVisibility = viewModel.getOwnershipTextVisible();
                }
                updateLiveDataRegistration(21, ownershipTitleVisibility);
                ownershipVisibilityVm = ViewDataBinding.safeUnbox(ownershipTitleVisibility != null ? ownershipTitleVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1800400000L) != 0) {
                LiveData<String> title = null;
                if (viewModel != null) {
                    title = viewModel.getTitleText();
                }
                updateLiveDataRegistration(22, title);
                titleVm = title != null ? title.getValue() : null;
            }
            if ((dirtyFlags & 0x1800800000L) != 0) {
                LiveData<String> gameName = null;
                if (viewModel != null) {
                    gameName = viewModel.getGameNameText();
                }
                updateLiveDataRegistration(23, gameName);
                gameNameVm = gameName != null ? gameName.getValue() : null;
            }
            if ((dirtyFlags & 0x1801000000L) != 0) {
                LiveData<String> winningNumberOneString = null;
                if (viewModel != null) {
                    winningNumberOneString = viewModel.getNumberOneText();
                }
                updateLiveDataRegistration(24, winningNumberOneString);
                winningNumberOneVm = winningNumberOneString != null ? winningNumberOneString.getValue() : null;
            }
            if ((dirtyFlags & 0x1802000000L) != 0) {
                LiveData<String> wonFreeTicket = null;
                if (viewModel != null) {
                    wonFreeTicket = viewModel.getWonFreeTicketText();
                }
                updateLiveDataRegistration(25, wonFreeTicket);
                wonFreeTicketVm = wonFreeTicket != null ? wonFreeTicket.getValue() : null;
            }
            if ((dirtyFlags & 0x1804000000L) != 0) {
                LiveData<String> quantityTicket = null;
                if (viewModel != null) {
                    quantityTicket = viewModel.getQuantityTicketText();
                }
                updateLiveDataRegistration(26, quantityTicket);
                quantityTicketVm = quantityTicket != null ? quantityTicket.getValue() : null;
            }
            if ((dirtyFlags & 0x1808000000L) != 0) {
                LiveData<Integer> winningNumberSixVisibility = null;
                if (viewModel != null) {
                    winningNumberSixVisibility = viewModel.getNumberSixTextVisible();
                }
                updateLiveDataRegistration(27, winningNumberSixVisibility);
                winningNumberSixVisibilityVm = ViewDataBinding.safeUnbox(winningNumberSixVisibility != null ? winningNumberSixVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1810000000L) != 0) {
                LiveData<String> ownershipTitle = null;
                if (viewModel != null) {
                    ownershipTitle = viewModel.getOwnershipTitleText();
                }
                updateLiveDataRegistration(28, ownershipTitle);
                ownershipTitleVm = ownershipTitle != null ? ownershipTitle.getValue() : null;
            }
            if ((dirtyFlags & 0x1820000000L) != 0) {
                LiveData<String> freeTicketForGroupText = null;
                if (viewModel != null) {
                    freeTicketForGroupText = viewModel.getFreeTicketGroupText();
                }
                updateLiveDataRegistration(29, freeTicketForGroupText);
                freeTicketForGroupTextVm = freeTicketForGroupText != null ? freeTicketForGroupText.getValue() : null;
            }
            if ((dirtyFlags & 0x1840000000L) != 0) {
                LiveData<String> winningCollected = null;
                if (viewModel != null) {
                    winningCollected = viewModel.getWinningCollectedOnText();
                }
                updateLiveDataRegistration(30, winningCollected);
                winningCollectedVm = winningCollected != null ? winningCollected.getValue() : null;
            }
            if ((dirtyFlags & 0x1880000000L) != 0) {
                LiveData<Integer> ticketsPlayersVisibility = null;
                if (viewModel != null) {
                    ticketsPlayersVisibility = viewModel.getTicketPlayerVisible();
                }
                updateLiveDataRegistration(31, ticketsPlayersVisibility);
                ticketsPlayersVisibilityVm = ViewDataBinding.safeUnbox(ticketsPlayersVisibility != null ? ticketsPlayersVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1900000000L) != 0) {
                LiveData<Integer> dayWeekVisibility = null;
                if (viewModel != null) {
                    dayWeekVisibility = viewModel.getDayWeekTextVisible();
                }
                updateLiveDataRegistration(32, dayWeekVisibility);
                dayWeekVisibilityVm = ViewDataBinding.safeUnbox(dayWeekVisibility != null ? dayWeekVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1a00000000L) != 0) {
                LiveData<String> date = null;
                if (viewModel != null) {
                    // tvDate takes getWinningCollectedDateText, under bit 33.
                    date = viewModel.getWinningCollectedDateText();
                }
                updateLiveDataRegistration(33, date);
                dateVm = date != null ? date.getValue() : null;
            }
            if ((dirtyFlags & 0x1c00000000L) != 0) {
                LiveData<Drawable> iconGame = null;
                if (viewModel != null) {
                    // The only non-text, non-visibility value; its mask 0x1c00000000 is bit 34
                    // plus bits 35 and 36.
                    iconGame = viewModel.getGameIconDrawable();
                }
                updateLiveDataRegistration(34, iconGame);
                iconGameVm = iconGame != null ? iconGame.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x1c00000000L) != 0) {
            // The drawable goes through the project's ViewBindingsKt.setImageDrawableValue rather
            // than a library adapter, and gets whatever it is handed, null included.
            ViewBindingsKt.setImageDrawableValue(this.imgIconGame, iconGameVm);
        }
        if ((dirtyFlags & 0x1880000000L) != 0) {
            this.layTicketsPlayers.setVisibility(ticketsPlayersVisibilityVm);
        }
        if ((dirtyFlags & 0x1800000800L) != 0) {
            this.layWinningFreeTicket.setVisibility(winningFreeTicketVisibilityVm);
        }
        if ((dirtyFlags & 0x1800000200L) != 0) {
            this.layWinningNumber.setVisibility(winningNumberVisibilityVm);
            // The separator shares the winning-number visibility, so the line and the layout are
            // always shown or hidden together.
            this.lineSeparatorWinningNumber.setVisibility(winningNumberVisibilityVm);
        }
        if ((dirtyFlags & 0x1800004000L) != 0) {
            this.layWinningShare.setVisibility(winningShareVisibilityVm);
        }
        if ((dirtyFlags & 0x1800000001L) != 0) {
            this.layWonFreeTicket.setVisibility(wonFreeTicketVisibilityVm);
        }
        if ((dirtyFlags & 0x1800008000L) != 0) {
            this.pbLoading.setVisibility(pbVisibilityVm);
        }
        if ((dirtyFlags & 0x1a00000000L) != 0) {
            TextViewBindingAdapter.setText(this.tvDate, dateVm);
        }
        if ((dirtyFlags & 0x1800000040L) != 0) {
            TextViewBindingAdapter.setText(this.tvDayMonth, dayMonthVm);
        }
        // Text and visibility of tvDayMonth are separate writes with separate bits, so one can
        // change without touching the other.
        if ((dirtyFlags & 0x1800001000L) != 0) {
            this.tvDayMonth.setVisibility(dayMonthVisibilityVm);
        }
        if ((dirtyFlags & 0x1800000400L) != 0) {
            TextViewBindingAdapter.setText(this.tvDayWeek, dayWeekVm);
        }
        if ((dirtyFlags & 0x1900000000L) != 0) {
            // Visibility of tvDayWeek is bit 32, apart from its text at bit 10.
            this.tvDayWeek.setVisibility(dayWeekVisibilityVm);
        }
        if ((dirtyFlags & 0x1820000000L) != 0) {
            TextViewBindingAdapter.setText(this.tvFreeTicketForGroup, freeTicketForGroupTextVm);
        }
        if ((dirtyFlags & 0x1800000020L) != 0) {
            this.tvFreeTicketForGroup.setVisibility(freeTicketForGroupVisibility);
        }
        if ((dirtyFlags & 0x1800800000L) != 0) {
            TextViewBindingAdapter.setText(this.tvGameName, gameNameVm);
        }
        if ((dirtyFlags & 0x1800000010L) != 0) {
            this.tvGotoDetail.setVisibility(gotoButtonVisibilityVm);
        }
        // Only bit 36 attaches the listener. The constructor's invalidateAll sets that bit for the
        // first pass, and the listener object never changes, so later passes have no reason to
        // attach it again.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            this.tvGotoDetail.setOnClickListener(this.mCallback183);
        }
        if ((dirtyFlags & 0x1800020000L) != 0) {
            TextViewBindingAdapter.setText(this.tvJackpotValue, jackpotValueVm);
        }
        if ((dirtyFlags & 0x1810000000L) != 0) {
            TextViewBindingAdapter.setText(this.tvOwnershipTitle, ownershipTitleVm);
        }
        if ((dirtyFlags & 0x1800200000L) != 0) {
            this.tvOwnershipTitle.setVisibility(ownershipVisibilityVm);
            // Both ownership views use the same value, so the title and the amount appear and
            // disappear together.
            this.tvOwnershipValue.setVisibility(ownershipVisibilityVm);
        }
        if ((dirtyFlags & 0x1800000100L) != 0) {
            TextViewBindingAdapter.setText(this.tvOwnershipValue, ownershipValueVm);
        }
        if ((dirtyFlags & 0x1800000080L) != 0) {
            TextViewBindingAdapter.setText(this.tvQuantityPlayer, quantityPlayerVm);
        }
        if ((dirtyFlags & 0x1804000000L) != 0) {
            TextViewBindingAdapter.setText(this.tvQuantityTicket, quantityTicketVm);
        }
        if ((dirtyFlags & 0x1800400000L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, titleVm);
        }
        if ((dirtyFlags & 0x1800000004L) != 0) {
            TextViewBindingAdapter.setText(this.tvTotalValue, totalValueVm);
        }
        if ((dirtyFlags & 0x1840000000L) != 0) {
            TextViewBindingAdapter.setText(this.tvWinningCollected, winningCollectedVm);
        }
        if ((dirtyFlags & 0x1800040000L) != 0) {
            TextViewBindingAdapter.setText(this.tvWinningNumberFive, winningNumberFiveVm);
        }
        if ((dirtyFlags & 0x1800010000L) != 0) {
            TextViewBindingAdapter.setText(this.tvWinningNumberFour, winningNumberFourVm);
        }
        if ((dirtyFlags & 0x1801000000L) != 0) {
            TextViewBindingAdapter.setText(this.tvWinningNumberOne, winningNumberOneVm);
        }
        if ((dirtyFlags & 0x1800000002L) != 0) {
            TextViewBindingAdapter.setText(this.tvWinningNumberSix, winningNumberSixVm);
        }
        if ((dirtyFlags & 0x1808000000L) != 0) {
            // Bit 27 controls whether the sixth number is visible; its text is written separately
            // under bit 1.
            this.tvWinningNumberSix.setVisibility(winningNumberSixVisibilityVm);
        }
        if ((dirtyFlags & 0x1800000008L) != 0) {
            TextViewBindingAdapter.setText(this.tvWinningNumberThree, winningNumberThreeVm);
        }
        if ((dirtyFlags & 0x1800100000L) != 0) {
            TextViewBindingAdapter.setText(this.tvWinningNumberTwo, winningNumberTwoVm);
        }
        if ((dirtyFlags & 0x1800080000L) != 0) {
            TextViewBindingAdapter.setText(this.tvWinningShareTitle, winningShareTitleVm);
        }
        if ((dirtyFlags & 0x1800002000L) != 0) {
            TextViewBindingAdapter.setText(this.tvWinningsShareValue, winningsShareValueVm);
        }
        if ((dirtyFlags & 0x1802000000L) != 0) {
            TextViewBindingAdapter.setText(this.tvWonFreeTicket, wonFreeTicketVm);
        }
    }

    private FragmentHelpHistoryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 35 is the number of LiveData observer slots the superclass allocates, so it must cover
        // every index from 0 to 34 passed to updateLiveDataRegistration.
        super(bindingComponent, root, 35
                , (ImageView) bindings[33]
                , (ImageView) bindings[4]
                , (FrameLayout) bindings[32]
                , (LinearLayout) bindings[35]
                , (LinearLayout) bindings[34]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[27]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[25]
                , (View) bindings[18]
                , (ProgressBar) bindings[5]
                , (RecyclerView) bindings[39]
                , (MidoTextView) bindings[30]
                , (MidoTextView) bindings[3]
                , (MidoTextView) bindings[2]
                , (MidoTextView) bindings[24]
                , (MidoTextView) bindings[6]
                , (MidoTextView) bindings[31]
                , (MidoTextView) bindings[7]
                , (MidoTextView) bindings[37]
                , (MidoTextView) bindings[20]
                , (MidoTextView) bindings[21]
                , (MidoTextView) bindings[10]
                , (MidoTextView) bindings[9]
                , (MidoTextView) bindings[1]
                , (MidoTextView) bindings[36]
                , (MidoTextView) bindings[40]
                , (MidoTextView) bindings[28]
                , (MidoTextView) bindings[29]
                , (MidoTextView) bindings[16]
                , (MidoTextView) bindings[15]
                , (MidoTextView) bindings[12]
                , (MidoTextView) bindings[17]
                , (MidoTextView) bindings[14]
                , (MidoTextView) bindings[13]
                , (MidoTextView) bindings[22]
                , (MidoTextView) bindings[23]
                , (MidoTextView) bindings[26]
                , (MidoTextView) bindings[38]
        );
        // Clearing the tags removes the binding tags that mapBindings used to find these views, so
        // the views carry no leftover tag.
        this.imgIconGame.setTag(null);
        this.layTicketsPlayers.setTag(null);
        this.layWinningFreeTicket.setTag(null);
        this.layWinningNumber.setTag(null);
        this.layWinningShare.setTag(null);
        this.layWonFreeTicket.setTag(null);
        this.lineSeparatorWinningNumber.setTag(null);
        // Slot 0 is the root, so the cast relies on the layout's outermost view being a
        // MidoLinearLayout.
        this.mboundView0 = (MidoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbLoading.setTag(null);
        this.tvDate.setTag(null);
        this.tvDayMonth.setTag(null);
        this.tvDayWeek.setTag(null);
        this.tvFreeTicketForGroup.setTag(null);
        this.tvGameName.setTag(null);
        this.tvGotoDetail.setTag(null);
        this.tvJackpotValue.setTag(null);
        this.tvOwnershipTitle.setTag(null);
        this.tvOwnershipValue.setTag(null);
        this.tvQuantityPlayer.setTag(null);
        this.tvQuantityTicket.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTotalValue.setTag(null);
        this.tvWinningCollected.setTag(null);
        this.tvWinningNumberFive.setTag(null);
        this.tvWinningNumberFour.setTag(null);
        this.tvWinningNumberOne.setTag(null);
        this.tvWinningNumberSix.setTag(null);
        this.tvWinningNumberThree.setTag(null);
        this.tvWinningNumberTwo.setTag(null);
        this.tvWinningShareTitle.setTag(null);
        this.tvWinningsShareValue.setTag(null);
        this.tvWonFreeTicket.setTag(null);
        // Attaches this binding to the root view, so the binding can be found again from that
        // view.
        setRootTag(root);
        // Created before invalidateAll() so that any pass attaching it under bit 36 has a non-null listener.
        this.mCallback183 = new OnClickListener(this, 1);
        // Replaces the initial -1L with bit 36 alone and requests the first pass, which fetches
        // and registers every value and attaches the click listener.
        invalidateAll();
    }

    static {
        // No included layouts, so mapBindings gets null for them.
        sIncludes = null;
        // Views with an id but no bound value, mapped to bindings slots 32-40. None of them is
        // written by executeBindings().
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_game_container, 32);
        sViewsWithIds.put(R.id.img_arrow_down, 33);
        sViewsWithIds.put(R.id.lay_number, 34);
        sViewsWithIds.put(R.id.lay_mega_power_number, 35);
        sViewsWithIds.put(R.id.tv_title_mega_power, 36);
        sViewsWithIds.put(R.id.tv_number_mega_power, 37);
        sViewsWithIds.put(R.id.tv_your_mega_power, 38);
        sViewsWithIds.put(R.id.recycler_view, 39);
        sViewsWithIds.put(R.id.tv_total, 40);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1, the view model, is known; any other id returns false, which tells
        // the caller the variable was not set.
        boolean variableSet = true;
        if (1 == variableId) {
            // An object of the wrong type fails here with a ClassCastException, while null is
            // accepted and binds every value as null.
            setViewModel((HelpHistoryDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
