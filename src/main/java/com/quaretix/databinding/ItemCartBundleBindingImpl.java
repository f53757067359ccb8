/*
 * Binds a CartBundleItemViewModel to the cart bundle row: sixteen LiveData values drive texts,
 * visibilities and the switch, and four view callbacks send clicks and switch changes back to the
 * view model. Changes are tracked as bits in mDirtyFlags: each LiveData observer, setViewModel and
 * invalidateAll set bits, and executeBindings takes and clears them, then re-reads only the marked
 * values and rewrites only the matching views. A slot's observer is re-registered whenever it is
 * re-read, so replacing the view model moves observation onto the new model's LiveData. The
 * constructor creates the callbacks and ends with invalidateAll, so the first pass binds
 * everything.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.ViewBindingsKt;

import com.quaretix.R;
import com.quaretix.generated.callback.OnCheckedChangeListener;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.cart.CartBundleItemViewModel;
import com.quaretix.viewmodel.cart.CartListItemViewModel;
import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoTextView;

public class ItemCartBundleBindingImpl extends ItemCartBundleBinding implements OnClickListener.ClickListener, OnCheckedChangeListener.CheckedChangeListener {
    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to binding-array indices 17 to 21, the views that have an id but no binding;
     * indices 0 to 16 are the views that get bound.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit n, for n from 0 to 15, means LiveData slot n changed; bit 16 (0x10000) means the view
     * model was replaced, and bit 17 (0x20000) asks for a full refresh that also attaches
     * listeners. It is read and written under this object's lock, because setters and observers
     * write it while executeBindings reads and clears it.
     */
    private long mDirtyFlags;
    /**
     * Each callback carries a source id (1, 2, 3 and 4 in declaration order), which handleClick or
     * handleCheckedChanged switches on; they are created once and attached only in a full-refresh
     * pass.
     */
    private final View.OnClickListener mCallback70;
    private final CompoundButton.OnCheckedChangeListener mCallback71;
    private final View.OnClickListener mCallback72;
    private final View.OnClickListener mCallback73;
    /**
     * Bound views that have no public field: index 0 is the root, 6 shows the slot-4 label, 7 is
     * the image whose click calls onDeleteTicket, and 8 is the text whose click calls
     * onNavigateToCartDetail and which takes the compact-dependent bottom margin.
     */
    private final ConstraintLayout mboundView0;
    private final MidoTextView mboundView6;
    private final ImageView mboundView7;
    private final MidoTextView mboundView8;

    static {
        // Filled once when the class loads; each index must match the position the private
        // constructor reads from the bindings array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.lay_content, 17);
        sparseIntArray.put(R.id.lay_game_date, 18);
        sparseIntArray.put(R.id.img_game, 19);
        sparseIntArray.put(R.id.line_separator, 20);
        sparseIntArray.put(R.id.tv_bundle_title, 21);
    }

    public ItemCartBundleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the inflated tree into a 22-element array (indices 0 to 21), which
        // the private constructor then unpacks by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    /**
     * Handles slot 14 (getBetNumberText). Like every slot handler below, it reacts only to fieldId
     * 0: it sets its own bit (here 0x4000) under the lock and returns true, so the base class
     * schedules a rebind; any other fieldId is ignored and reported as unhandled.
     */
    private boolean onBetNumberTextChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        return true;
    }

    /**
     * Handles slot 3 (getBetNumberVisible) by setting bit 0x8.
     */
    private boolean onBetNumberVisibilityChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Handles slot 10 (getBetOptionChecked) by setting bit 0x400.
     */
    private boolean onBetOptionCheckedChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Handles slot 2 (getBetOptionEnable) by setting bit 0x4.
     */
    private boolean onSwitchEnabledChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Handles slot 1 (getBetOptionText) by setting bit 0x2.
     */
    private boolean onBetTextChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Handles slot 0 (getBetOptionVisible) by setting bit 0x1.
     */
    private boolean onBetVisibilityChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Handles slot 11 (getBetPriceText) by setting bit 0x800.
     */
    private boolean onBetPriceTextChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Handles slot 9 (getBetPriceVisible) by setting bit 0x200.
     */
    private boolean onBetPriceVisibilityChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Handles slot 15 (getBundleNameText) by setting bit 0x8000.
     */
    private boolean onBundleValueTextChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        return true;
    }

    /**
     * Handles slot 12 (getDrawDateText) by setting bit 0x1000.
     */
    private boolean onDrawDateTextChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * Handles slot 4 (getNumberTicketText) by setting bit 0x10; its text goes to the unnamed view
     * 6.
     */
    private boolean onFirstLabelTextChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Handles slot 7 (getTicketNumberText) by setting bit 0x80.
     */
    private boolean onTicketNumberTextChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Handles slot 8 (getTicketPriceText) by setting bit 0x100.
     */
    private boolean onTicketPriceTextChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Handles slot 5 (getTotalNumberText) by setting bit 0x20; its text goes to tvTotalTicket.
     */
    private boolean onTotalTicketTextChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Handles slot 6 (getTotalPriceBundleText) by setting bit 0x40.
     */
    private boolean onTotalPriceBundleTextChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Handles slot 13 (getTotalPriceText) by setting bit 0x2000.
     */
    private boolean onTotalPriceTextChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        return true;
    }

    /**
     * Any set bit counts, so a replaced view model or a requested full refresh is pending just as
     * much as one changed LiveData.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces the flags instead of adding to them: 0x20000 alone is enough, because every mask in
     * executeBindings includes it, so the next pass re-reads all sixteen slots and the compact
     * spacing and also reattaches the listeners.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 131072L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot number that executeBindings passes to updateLiveDataRegistration,
     * so these cases must stay in step with those calls; unknown slots return false.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBetVisibilityChanged((MutableLiveData) object, fieldId);
            case 1:
                return onBetTextChanged((MutableLiveData) object, fieldId);
            case 2:
                return onSwitchEnabledChanged((MutableLiveData) object, fieldId);
            case 3:
                return onBetNumberVisibilityChanged((MutableLiveData) object, fieldId);
            case 4:
                return onFirstLabelTextChanged((MutableLiveData) object, fieldId);
            case 5:
                return onTotalTicketTextChanged((MutableLiveData) object, fieldId);
            case 6:
                return onTotalPriceBundleTextChanged((MutableLiveData) object, fieldId);
            case 7:
                return onTicketNumberTextChanged((MutableLiveData) object, fieldId);
            case 8:
                return onTicketPriceTextChanged((MutableLiveData) object, fieldId);
            case 9:
                return onBetPriceVisibilityChanged((MutableLiveData) object, fieldId);
            case 10:
                return onBetOptionCheckedChanged((MutableLiveData) object, fieldId);
            case 11:
                return onBetPriceTextChanged((MutableLiveData) object, fieldId);
            case 12:
                return onDrawDateTextChanged((MutableLiveData) object, fieldId);
            case 13:
                return onTotalPriceTextChanged((MutableLiveData) object, fieldId);
            case 14:
                return onBetNumberTextChanged((MutableLiveData) object, fieldId);
            case 15:
                return onBundleValueTextChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Accepts only variable id 1, the same id setViewModel reports through notifyPropertyChanged;
     * a non-null object of another type fails the cast with ClassCastException.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            setViewModel((CartBundleItemViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Source ids come from the constructor: 1 is imgInfoBet and calls onBetOptionInfo, 3 is image
     * view 7 and calls onDeleteTicket, 4 is text view 8 and calls onNavigateToCartDetail. Id 2
     * belongs to the switch and, like any other id, does nothing here. With no view model, every
     * click is dropped.
     */
    @Override // com.quaretix.generated.callback.OnClickListener.ClickListener
    public final void handleClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId != 3) {
                if (sourceId == 4) {
                    CartListItemViewModel actionViewModel = this.mViewModel;
                    if (actionViewModel != null) {
                        actionViewModel.onNavigateToCartDetail();
                        return;
                    }
                    return;
                }
                return;
            }
            CartListItemViewModel imageViewModel = this.mViewModel;
            if (imageViewModel != null) {
                imageViewModel.onDeleteTicket();
                return;
            }
            return;
        }
        CartListItemViewModel infoViewModel = this.mViewModel;
        if (infoViewModel != null) {
            infoViewModel.onBetOptionInfo();
        }
    }

    /**
     * Only the switch uses this path, so sourceId is not checked; the view model gets the button
     * itself, and the checked argument goes unused.
     */
    @Override // com.quaretix.generated.callback.OnCheckedChangeListener.CheckedChangeListener
    public final void handleCheckedChanged(int sourceId, CompoundButton compoundButton, boolean checked) {
        CartListItemViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onBetOptionChanged(compoundButton);
        }
    }

    /**
     * The field is written outside the lock, and then bit 0x10000 marks every slot stale;
     * requestRebind schedules executeBindings, which moves all sixteen observers onto the new
     * model's LiveData.
     */
    public void setViewModel(CartBundleItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 65536;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Works in two phases: it first computes a value for each marked slot, then writes only the
     * matching views. A value whose bit is clear keeps its default of 0, false or null, and the
     * write guards below use the same masks, so those defaults are never written by mistake.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a LiveData change that arrives
        // during this pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CartBundleItemViewModel viewModel = this.mViewModel;
        int betVisibility = 0;
        String betText = null;
        int actionSpacing = 0;
        boolean betOptionEnabled = false;
        int betNumberVisibility = 0;
        String firstLabelText = null;
        String totalTicketText = null;
        String totalPriceBundleText = null;
        String ticketNumberText = null;
        String ticketPriceText = null;
        int betPriceVisibility = 0;
        boolean betOptionChecked = false;
        String betPriceText = null;
        String drawDateText = null;
        String totalPriceText = null;
        String betNumberText = null;
        String bundleValueText = null;
        if ((dirtyFlags & 0x3ffffL) != 0L) {
            // Each mask joins one slot bit with 0x30000 (view model replaced or full refresh). For
            // example, after setViewModel the flags are 0x10000, which meets every mask, so all
            // slots are re-read; when only slot 12 fires, the flags are 0x1000, which only 0x31000
            // matches, so only the draw date is re-read and only tvDrawDate is rewritten.
            if ((dirtyFlags & 0x30001L) != 0L) {
                LiveData betVisibilityData = viewModel != null ? viewModel.getBetOptionVisible() : null;
                // Registering here moves the slot-0 observer onto whatever LiveData the current
                // model returns; with a null model, the slot is just left unregistered.
                updateLiveDataRegistration(0, betVisibilityData);
                // safeUnbox turns a missing model or an unset value into 0, which is View.VISIBLE,
                // so layBet is shown by default; the Boolean slots fall back to false in the same
                // way.
                betVisibility = ViewDataBinding.safeUnbox(betVisibilityData != null ? (Integer) betVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30002L) != 0L) {
                LiveData betTextData = viewModel != null ? viewModel.getBetOptionText() : null;
                updateLiveDataRegistration(1, betTextData);
                betText = betTextData != null ? (String) betTextData.getValue() : null;
            }
            if ((dirtyFlags & 0x30000L) != 0L) {
                // isCompact is called directly and not observed, so only bits 16 and 17 recompute
                // it; a later change in compactness reaches view 8 only on the next setViewModel
                // or invalidateAll. A non-compact model yields 24, which is passed to
                // setBottomMarginDp.
                boolean compact = viewModel != null && viewModel.isCompact();
                dirtyFlags |= compact ? 524288L : 262144L;
                // the action text gets no spacing in compact mode
                actionSpacing = compact ? 0 : 24;
            }
            if ((dirtyFlags & 0x30004L) != 0L) {
                LiveData betOptionEnabledData = viewModel != null ? viewModel.getBetOptionEnable() : null;
                updateLiveDataRegistration(2, betOptionEnabledData);
                betOptionEnabled = ViewDataBinding.safeUnbox(betOptionEnabledData != null ? (Boolean) betOptionEnabledData.getValue() : null);
            }
            if ((dirtyFlags & 0x30008L) != 0L) {
                LiveData betNumberVisibilityData = viewModel != null ? viewModel.getBetNumberVisible() : null;
                updateLiveDataRegistration(3, betNumberVisibilityData);
                betNumberVisibility = ViewDataBinding.safeUnbox(betNumberVisibilityData != null ? (Integer) betNumberVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30010L) != 0L) {
                // Slot 4 reads getNumberTicketText for view 6; it is not the ticket-number text,
                // which comes from getTicketNumberText in slot 7 and goes to tvTicketNumber.
                LiveData firstLabelTextData = viewModel != null ? viewModel.getNumberTicketText() : null;
                updateLiveDataRegistration(4, firstLabelTextData);
                firstLabelText = firstLabelTextData != null ? (String) firstLabelTextData.getValue() : null;
            }
            if ((dirtyFlags & 0x30020L) != 0L) {
                LiveData totalTicketTextData = viewModel != null ? viewModel.getTotalNumberText() : null;
                updateLiveDataRegistration(5, totalTicketTextData);
                totalTicketText = totalTicketTextData != null ? (String) totalTicketTextData.getValue() : null;
            }
            if ((dirtyFlags & 0x30040L) != 0L) {
                LiveData totalPriceBundleTextData = viewModel != null ? viewModel.getTotalPriceBundleText() : null;
                updateLiveDataRegistration(6, totalPriceBundleTextData);
                totalPriceBundleText = totalPriceBundleTextData != null ? (String) totalPriceBundleTextData.getValue() : null;
            }
            if ((dirtyFlags & 0x30080L) != 0L) {
                LiveData ticketNumberTextData = viewModel != null ? viewModel.getTicketNumberText() : null;
                updateLiveDataRegistration(7, ticketNumberTextData);
                ticketNumberText = ticketNumberTextData != null ? (String) ticketNumberTextData.getValue() : null;
            }
            if ((dirtyFlags & 0x30100L) != 0L) {
                LiveData ticketPriceTextData = viewModel != null ? viewModel.getTicketPriceText() : null;
                updateLiveDataRegistration(8, ticketPriceTextData);
                ticketPriceText = ticketPriceTextData != null ? (String) ticketPriceTextData.getValue() : null;
            }
            if ((dirtyFlags & 0x30200L) != 0L) {
                LiveData betPriceVisibilityData = viewModel != null ? viewModel.getBetPriceVisible() : null;
                updateLiveDataRegistration(9, betPriceVisibilityData);
                betPriceVisibility = ViewDataBinding.safeUnbox(betPriceVisibilityData != null ? (Integer) betPriceVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30400L) != 0L) {
                LiveData betOptionCheckedData = viewModel != null ? viewModel.getBetOptionChecked() : null;
                updateLiveDataRegistration(10, betOptionCheckedData);
                betOptionChecked = ViewDataBinding.safeUnbox(betOptionCheckedData != null ? (Boolean) betOptionCheckedData.getValue() : null);
            }
            if ((dirtyFlags & 0x30800L) != 0L) {
                LiveData betPriceTextData = viewModel != null ? viewModel.getBetPriceText() : null;
                updateLiveDataRegistration(11, betPriceTextData);
                betPriceText = betPriceTextData != null ? (String) betPriceTextData.getValue() : null;
            }
            if ((dirtyFlags & 0x31000L) != 0L) {
                LiveData drawDateTextData = viewModel != null ? viewModel.getDrawDateText() : null;
                updateLiveDataRegistration(12, drawDateTextData);
                drawDateText = drawDateTextData != null ? (String) drawDateTextData.getValue() : null;
            }
            if ((dirtyFlags & 0x32000L) != 0L) {
                LiveData totalPriceTextData = viewModel != null ? viewModel.getTotalPriceText() : null;
                updateLiveDataRegistration(13, totalPriceTextData);
                totalPriceText = totalPriceTextData != null ? (String) totalPriceTextData.getValue() : null;
            }
            if ((dirtyFlags & 0x34000L) != 0L) {
                LiveData betNumberTextData = viewModel != null ? viewModel.getBetNumberText() : null;
                updateLiveDataRegistration(14, betNumberTextData);
                betNumberText = betNumberTextData != null ? (String) betNumberTextData.getValue() : null;
            }
            if ((dirtyFlags & 0x38000L) != 0L) {
                // getBundleNameText fills tvBundleValue; tvBundleTitle has no binding.
                LiveData bundleValueTextData = viewModel != null ? viewModel.getBundleNameText() : null;
                updateLiveDataRegistration(15, bundleValueTextData);
                bundleValueText = bundleValueTextData != null ? (String) bundleValueTextData.getValue() : null;
            }
        }
        // Only the full-refresh bit attaches listeners, so they are set at construction and on
        // each invalidateAll but not when the view model changes. The switch gets no inverse
        // listener, so binding never writes its checked state back into the LiveData.
        if ((dirtyFlags & 0x20000L) != 0L) {
            this.imgInfoBet.setOnClickListener(this.mCallback70);
            this.mboundView7.setOnClickListener(this.mCallback72);
            this.mboundView8.setOnClickListener(this.mCallback73);
            CompoundButtonBindingAdapter.setListeners(this.switchBetOption, this.mCallback71, null);
        }
        // Visibility values go straight to setVisibility, so these LiveData should hold View
        // visibility constants such as VISIBLE (0) or GONE.
        if ((dirtyFlags & 0x30001L) != 0L) {
            this.layBet.setVisibility(betVisibility);
        }
        if ((dirtyFlags & 0x30010L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView6, firstLabelText);
        }
        if ((dirtyFlags & 0x30000L) != 0L) {
            ViewBindingsKt.setBottomMarginDp(this.mboundView8, actionSpacing);
        }
        // On the first pass, the switch listener is already attached, so a true value that changes
        // the switch's state makes setChecked call onBetOptionChanged during binding.
        if ((dirtyFlags & 0x30400L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.switchBetOption, betOptionChecked);
        }
        if ((dirtyFlags & 0x30004L) != 0L) {
            this.switchBetOption.setEnabled(betOptionEnabled);
        }
        if ((dirtyFlags & 0x30002L) != 0L) {
            TextViewBindingAdapter.setText(this.tvBet, betText);
        }
        // The text and visibility of tvBetNumber come from separate slots (14 and 3), so each
        // updates without the other.
        if ((dirtyFlags & 0x34000L) != 0L) {
            TextViewBindingAdapter.setText(this.tvBetNumber, betNumberText);
        }
        if ((dirtyFlags & 0x30008L) != 0L) {
            this.tvBetNumber.setVisibility(betNumberVisibility);
        }
        if ((dirtyFlags & 0x30800L) != 0L) {
            TextViewBindingAdapter.setText(this.tvBetPrice, betPriceText);
        }
        if ((dirtyFlags & 0x30200L) != 0L) {
            this.tvBetPrice.setVisibility(betPriceVisibility);
        }
        if ((dirtyFlags & 0x38000L) != 0L) {
            TextViewBindingAdapter.setText(this.tvBundleValue, bundleValueText);
        }
        if ((dirtyFlags & 0x31000L) != 0L) {
            TextViewBindingAdapter.setText(this.tvDrawDate, drawDateText);
        }
        if ((dirtyFlags & 0x30080L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTicketNumber, ticketNumberText);
        }
        if ((dirtyFlags & 0x30100L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTicketPrice, ticketPriceText);
        }
        if ((dirtyFlags & 0x32000L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTotalPrice, totalPriceText);
        }
        if ((dirtyFlags & 0x30040L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTotalPriceBundle, totalPriceBundleText);
        }
        if ((dirtyFlags & 0x30020L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTotalTicket, totalTicketText);
        }
    }

    /**
     * The positional arguments must match the layout's binding order; for example, array index 19
     * is imgGame and index 2 is imgInfoBet. The 16 passed up is the number of observed LiveData
     * slots.
     */
    private ItemCartBundleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16, (ImageView) bindings[19], (ImageView) bindings[2], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[17], (LinearLayout) bindings[18], (View) bindings[20], (SwitchCompat) bindings[4], (MidoTextView) bindings[3], (MidoTextView) bindings[12], (MidoTextView) bindings[13], (MidoTextView) bindings[21], (MidoAutoResizeTextView) bindings[9], (MidoTextView) bindings[5], (MidoTextView) bindings[10], (MidoTextView) bindings[11], (MidoTextView) bindings[15], (MidoTextView) bindings[16], (MidoTextView) bindings[14]);
        // -1 marks every bit dirty until invalidateAll, at the end, narrows the flags to the
        // full-refresh bit.
        this.mDirtyFlags = -1L;
        // Clearing the tags of the bound views removes the markers mapBindings used to find them;
        // setRootTag then tags the root with this binding.
        this.imgInfoBet.setTag(null);
        this.layBet.setTag(null);
        ConstraintLayout boundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0 = boundView0;
        boundView0.setTag(null);
        MidoTextView boundView6 = (MidoTextView) bindings[6];
        this.mboundView6 = boundView6;
        boundView6.setTag(null);
        ImageView boundView7 = (ImageView) bindings[7];
        this.mboundView7 = boundView7;
        boundView7.setTag(null);
        MidoTextView boundView8 = (MidoTextView) bindings[8];
        this.mboundView8 = boundView8;
        boundView8.setTag(null);
        this.switchBetOption.setTag(null);
        this.tvBet.setTag(null);
        this.tvBetNumber.setTag(null);
        this.tvBetPrice.setTag(null);
        this.tvBundleValue.setTag(null);
        this.tvDrawDate.setTag(null);
        this.tvTicketNumber.setTag(null);
        this.tvTicketPrice.setTag(null);
        this.tvTotalPrice.setTag(null);
        this.tvTotalPriceBundle.setTag(null);
        this.tvTotalTicket.setTag(null);
        setRootTag(root);
        // The source ids given here (1 to 4) are the ones handleClick and handleCheckedChanged
        // dispatch on; the callbacks must exist before the first pass, which attaches them.
        this.mCallback70 = new OnClickListener(this, 1);
        this.mCallback71 = new OnCheckedChangeListener(this, 2);
        this.mCallback72 = new OnClickListener(this, 3);
        this.mCallback73 = new OnClickListener(this, 4);
        // Requests the first pass; nothing is shown until executeBindings runs, and until a view
        // model is set every slot binds its default.
        invalidateAll();
    }
}
