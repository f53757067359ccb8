/*
 * Binds one ticket-number detail row to its view model: six number labels with per-number match
 * markers and not-matched highlighting, a result multiplier label with an optional background, a
 * winnings label, a progress bar, a pending label and a clickable icon area. setViewModel and
 * invalidateAll set bits in a shared dirty-flag word and request a rebind. executeBindings takes
 * and clears that word under lock, reads every value when bit 0 or 1 was set, and writes them to
 * the views. Several views derive from one boolean, so imgIcon and imgIconOver, and the pending
 * label and number layout, switch together.
 */
package com.quaretix.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.ticket.TicketDetailNumberViewModel;
import com.quaretix.views.MidoTextView;

public class ItemTicketDetailNumberBindingImpl extends ItemTicketDetailNumberBinding implements OnClickListener.ClickListener {
    /**
     * No included layouts; views are found through layout tags plus the id table below.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-mapped views fill slots 23 through 28: the content layout and the first five number
     * frames, none of which receive bound values.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Attached only to layIcon; its source id 1 is not read by handleClick.
     */
    private final android.view.View.OnClickListener clickCallback;
    // bit 0: view model changed, bit 1: full rebind requested
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quaretix.R.id.lay_content, 23);
        sViewsWithIds.put(com.quaretix.R.id.lay_number_1, 24);
        sViewsWithIds.put(com.quaretix.R.id.lay_number_2, 25);
        sViewsWithIds.put(com.quaretix.R.id.lay_number_3, 26);
        sViewsWithIds.put(com.quaretix.R.id.lay_number_4, 27);
        sViewsWithIds.put(com.quaretix.R.id.lay_number_5, 28);
    }

    public ItemTicketDetailNumberBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 29 slots cover tag-mapped views 0 to 22 and id-mapped views 23 to 28.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 29, sIncludes, sViewsWithIds));
    }

    private ItemTicketDetailNumberBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are cast into the parent's parameter order; layNumber6 comes from tagged slot 12
        // while layNumber1 to 5 come from the id table, and only layNumber6 has a bound value.
        super(bindingComponent, view, 0, (ImageView) bindings[20], (ImageView) bindings[21], (ImageView) bindings[3], (ImageView) bindings[5], (ImageView) bindings[7], (ImageView) bindings[9], (ImageView) bindings[11], (ImageView) bindings[14], (FrameLayout) bindings[0], (ConstraintLayout) bindings[23], (FrameLayout) bindings[19], (FrameLayout) bindings[16], (LinearLayout) bindings[1], (FrameLayout) bindings[24], (FrameLayout) bindings[25], (FrameLayout) bindings[26], (FrameLayout) bindings[27], (FrameLayout) bindings[28], (FrameLayout) bindings[12], (ProgressBar) bindings[18], (MidoTextView) bindings[17], (MidoTextView) bindings[2], (MidoTextView) bindings[4], (MidoTextView) bindings[6], (MidoTextView) bindings[8], (MidoTextView) bindings[10], (MidoTextView) bindings[13], (MidoTextView) bindings[15], (MidoTextView) bindings[22]);
        // All bits set at first, then replaced by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1;
        // Only tag-mapped views are cleared; the id-mapped ones carry no binding tag.
        this.imgIcon.setTag(null);
        this.imgIconOver.setTag(null);
        this.imgNumber1.setTag(null);
        this.imgNumber2.setTag(null);
        this.imgNumber3.setTag(null);
        this.imgNumber4.setTag(null);
        this.imgNumber5.setTag(null);
        this.imgNumber6.setTag(null);
        this.layContainer.setTag(null);
        this.layIcon.setTag(null);
        this.layMegaPower.setTag(null);
        this.layNumber.setTag(null);
        this.layNumber6.setTag(null);
        this.pbProgress.setTag(null);
        this.tvMegaPower.setTag(null);
        this.tvNumber1.setTag(null);
        this.tvNumber2.setTag(null);
        this.tvNumber3.setTag(null);
        this.tvNumber4.setTag(null);
        this.tvNumber5.setTag(null);
        this.tvNumber6.setTag(null);
        this.tvNumberPending.setTag(null);
        this.tvPriceCollection.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view.
        setRootTag(view);
        this.clickCallback = new OnClickListener(this, 1);
        // Bit 1 makes the first pass fill every view and attach the click callback.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, meaning a change has not yet reached the views.
        synchronized (this) {
            boolean hasPending = false;
            if (this.mDirtyFlags != 0) {
                hasPending = true;
            }
            return hasPending;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops a pending bit 0, which changes nothing because the bind pass treats
            // bits 0 and 1 alike.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // Reads the view model when clicked, so the listener attached once follows later
        // setViewModel calls; a null model makes the click do nothing.
        TicketDetailNumberViewModel ticketDetailNumberViewModel = this.mViewModel;
        if (ticketDetailNumberViewModel != null ? true : false) {
            ticketDetailNumberViewModel.selectItem();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered, so no field change can arrive here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1, the view model, is accepted; other ids return false and leave state
        // unchanged.
        if (1 == variableId) {
            setViewModel((TicketDetailNumberViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(TicketDetailNumberViewModel ticketDetailNumberViewModel) {
        // Stored before flagging so the pass requested below reads this model.
        this.mViewModel = ticketDetailNumberViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int iconVisibility;
        int iconOverVisibility;
        int number1ImageVisibility;
        int number2ImageVisibility;
        int number3ImageVisibility;
        int number4ImageVisibility;
        int number5ImageVisibility;
        int number6ImageVisibility;
        int layIconVisibility;
        int megaPowerVisibility;
        int numberVisibility;
        int number6Visibility;
        int progressVisibility;
        int numberPendingVisibility;
        int priceCollectionVisibility;
        Drawable drawable;
        String megaPowerText;
        String number1Text;
        String number2Text;
        String number3Text;
        String number4Text;
        String number5Text;
        String number6Text;
        String priceCollectionText;
        boolean number1Selected;
        boolean number2Selected;
        boolean number3Selected;
        boolean number4Selected;
        boolean number5Selected;
        boolean number6Selected;
        synchronized (this) {
            // Takes and clears the flags in one locked step; a setter called during this pass sets
            // new bits and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TicketDetailNumberViewModel ticketDetailNumberViewModel = this.mViewModel;
        // Either bit forces a full re-read; with neither set the view writes below are skipped.
        long viewModelDirty = dirtyFlags & 3;
        if (viewModelDirty != 0) {
            boolean number3ImageVisible;
            boolean progressVisible;
            boolean iconOverVisible;
            boolean priceCollectionVisible;
            boolean number4ImageVisible;
            boolean iconVisible;
            boolean number1ImageVisible;
            boolean number5ImageVisible;
            boolean number2ImageVisible;
            boolean number6ImageVisible;
            boolean pending;
            boolean powerMega;
            if (ticketDetailNumberViewModel != null) {
                number3ImageVisible = ticketDetailNumberViewModel.isNumber3Matched();
                progressVisible = ticketDetailNumberViewModel.isClusterType3();
                iconOverVisible = ticketDetailNumberViewModel.isTicketSelected();
                // isNumberNotMatched takes a zero-based position, so index 0 drives tvNumber1 and
                // index 5 drives tvNumber6.
                number1Selected = ticketDetailNumberViewModel.isNumberNotMatched(0);
                priceCollectionVisible = ticketDetailNumberViewModel.isWinningClusterType();
                number2Selected = ticketDetailNumberViewModel.isNumberNotMatched(1);
                number3Text = ticketDetailNumberViewModel.getNumber3();
                number6Text = ticketDetailNumberViewModel.getBonusNumber();
                number4ImageVisible = ticketDetailNumberViewModel.isNumber4Matched();
                iconVisible = ticketDetailNumberViewModel.isFixedClusterType();
                number3Selected = ticketDetailNumberViewModel.isNumberNotMatched(2);
                number4Selected = ticketDetailNumberViewModel.isNumberNotMatched(3);
                number1ImageVisible = ticketDetailNumberViewModel.isNumber1Matched();
                number6Visibility = ticketDetailNumberViewModel.getBonusVisibility();
                number2Text = ticketDetailNumberViewModel.getNumber2();
                number5Selected = ticketDetailNumberViewModel.isNumberNotMatched(4);
                priceCollectionText = ticketDetailNumberViewModel.getWinningText();
                megaPowerText = ticketDetailNumberViewModel.getResultMultiplierText();
                number5ImageVisible = ticketDetailNumberViewModel.isNumber5Matched();
                number6Selected = ticketDetailNumberViewModel.isNumberNotMatched(5);
                number2ImageVisible = ticketDetailNumberViewModel.isNumber2Matched();
                number1Text = ticketDetailNumberViewModel.getNumber1();
                number5Text = ticketDetailNumberViewModel.getNumber5();
                // The sixth marker follows isBonusMatched rather than a numbered match query.
                number6ImageVisible = ticketDetailNumberViewModel.isBonusMatched();
                // pending is the negation of matchesNumbers() and drives both the pending label
                // and the number layout.
                pending = !ticketDetailNumberViewModel.matchesNumbers();
                megaPowerVisibility = ticketDetailNumberViewModel.getMegaPowerVisibility();
                number4Text = ticketDetailNumberViewModel.getNumber4();
                // hasResult decides only whether the multiplier label gets its background
                // drawable.
                powerMega = ticketDetailNumberViewModel.hasResult();
            } else {
                // With no view model every flag is false, texts are null and the two view-model
                // visibilities are VISIBLE (0); traced below, imgIcon, the number layout,
                // layMegaPower and layNumber6 show, every marker, imgIconOver, layIcon, the
                // progress bar and the winnings label are GONE, and the pending label is
                // INVISIBLE.
                powerMega = false;
                number4Selected = false;
                number1ImageVisible = false;
                number2Selected = false;
                number3Selected = false;
                number6Selected = false;
                number3ImageVisible = false;
                progressVisible = false;
                iconOverVisible = false;
                number1Selected = false;
                priceCollectionVisible = false;
                number3Text = null;
                number6Text = null;
                number4ImageVisible = false;
                iconVisible = false;
                number6Visibility = 0;
                number2Text = null;
                number5Selected = false;
                priceCollectionText = null;
                megaPowerText = null;
                number5ImageVisible = false;
                number2ImageVisible = false;
                number1Text = null;
                number5Text = null;
                number6ImageVisible = false;
                pending = false;
                megaPowerVisibility = 0;
                number4Text = null;
            }
            if (viewModelDirty != 0) {
                dirtyFlags |= number3ImageVisible ? 2048 : 1024;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= progressVisible ? 2097152 : 1048576;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= iconOverVisible ? (0x200 | 32768) : (0x100 | 16384);
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= priceCollectionVisible ? 128 : 64;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= number4ImageVisible ? 33554432 : 16777216;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= iconVisible ? 8 : 4;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= number1ImageVisible ? 524288 : 262144;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= number5ImageVisible ? 134217728 : 67108864;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= number2ImageVisible ? 131072 : 65536;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= number6ImageVisible ? 8192 : 4096;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= pending ? (0x800000 | 536870912) : (0x400000 | 268435456);
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= powerMega ? 32 : 16;
            }
            // View visibility codes: 0 VISIBLE, 4 INVISIBLE, 8 GONE; a true flag maps to 0 and
            // false to 8 except where noted.
            number3ImageVisibility = number3ImageVisible ? 0 : 8;
            progressVisibility = progressVisible ? 0 : 8;
            // Inverted against imgIconOver: isTicketSelected() true gives imgIcon 8 and
            // imgIconOver 0, false gives 0 and 8.
            iconVisibility = iconOverVisible ? 8 : 0;
            iconOverVisibility = iconOverVisible ? 0 : 8;
            priceCollectionVisibility = priceCollectionVisible ? 0 : 8;
            number4ImageVisibility = number4ImageVisible ? 0 : 8;
            layIconVisibility = iconVisible ? 0 : 8;
            number1ImageVisibility = number1ImageVisible ? 0 : 8;
            number5ImageVisibility = number5ImageVisible ? 0 : 8;
            number2ImageVisibility = number2ImageVisible ? 0 : 8;
            number6ImageVisibility = number6ImageVisible ? 0 : 8;
            // Pending uses INVISIBLE (4) rather than GONE so the hidden view keeps its space;
            // pending true gives pending label 0 and number layout 4, false gives 4 and 0.
            numberPendingVisibility = pending ? 0 : 4;
            numberVisibility = pending ? 4 : 0;
            // Resolved from tvMegaPower's context on each pass; without a result the background is
            // set to null, clearing a drawable set by an earlier pass.
            drawable = powerMega ? AppCompatResources.getDrawable(this.tvMegaPower.getContext(), com.quaretix.R.drawable.bg_number_power_mega) : null;
        } else {
            // Placeholders; the view writes below run only when a flag bit was set.
            number6Visibility = 0;
            numberVisibility = 0;
            megaPowerVisibility = 0;
            layIconVisibility = 0;
            number6ImageVisibility = 0;
            number5ImageVisibility = 0;
            number4ImageVisibility = 0;
            progressVisibility = 0;
            number3ImageVisibility = 0;
            number1ImageVisibility = 0;
            number2ImageVisibility = 0;
            iconVisibility = 0;
            iconOverVisibility = 0;
            priceCollectionText = null;
            number6Text = null;
            number5Text = null;
            number4Text = null;
            number3Text = null;
            number2Text = null;
            number1Text = null;
            drawable = null;
            megaPowerText = null;
            number1Selected = false;
            number2Selected = false;
            number3Selected = false;
            number4Selected = false;
            number5Selected = false;
            number6Selected = false;
            numberPendingVisibility = 0;
            priceCollectionVisibility = 0;
        }
        // Each label gets its text and then its selected state, both from the same set of
        // view-model reads above.
        if ((dirtyFlags & 3) != 0) {
            this.imgIcon.setVisibility(iconVisibility);
            this.imgIconOver.setVisibility(iconOverVisibility);
            this.imgNumber1.setVisibility(number1ImageVisibility);
            this.imgNumber2.setVisibility(number2ImageVisibility);
            this.imgNumber3.setVisibility(number3ImageVisibility);
            this.imgNumber4.setVisibility(number4ImageVisibility);
            this.imgNumber5.setVisibility(number5ImageVisibility);
            this.imgNumber6.setVisibility(number6ImageVisibility);
            this.layIcon.setVisibility(layIconVisibility);
            this.layMegaPower.setVisibility(megaPowerVisibility);
            this.layNumber.setVisibility(numberVisibility);
            this.layNumber6.setVisibility(number6Visibility);
            this.pbProgress.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(this.tvMegaPower, megaPowerText);
            ViewBindingAdapter.setBackground(this.tvMegaPower, drawable);
            TextViewBindingAdapter.setText(this.tvNumber1, number1Text);
            this.tvNumber1.setSelected(number1Selected);
            TextViewBindingAdapter.setText(this.tvNumber2, number2Text);
            this.tvNumber2.setSelected(number2Selected);
            TextViewBindingAdapter.setText(this.tvNumber3, number3Text);
            this.tvNumber3.setSelected(number3Selected);
            TextViewBindingAdapter.setText(this.tvNumber4, number4Text);
            this.tvNumber4.setSelected(number4Selected);
            TextViewBindingAdapter.setText(this.tvNumber5, number5Text);
            this.tvNumber5.setSelected(number5Selected);
            TextViewBindingAdapter.setText(this.tvNumber6, number6Text);
            this.tvNumber6.setSelected(number6Selected);
            this.tvNumberPending.setVisibility(numberPendingVisibility);
            TextViewBindingAdapter.setText(this.tvPriceCollection, priceCollectionText);
            this.tvPriceCollection.setVisibility(priceCollectionVisibility);
        }
        // Only a full rebind attaches the listener; later view models are still reached because
        // handleClick reads mViewModel at click time.
        if ((dirtyFlags & 2) != 0) {
            this.layIcon.setOnClickListener(this.clickCallback);
        }
    }
}
