/*
 * Binds one ticket-number row to its view model: it fills six number labels and a bet label,
 * switches between a normal and a pending number layout, and shows a selection icon. setViewModel
 * and invalidateAll record what changed in a shared dirty-flag word and request a rebind.
 * executeBindings later takes and clears those flags under the object's lock and writes view-model
 * values into the views. Clicks on the number frame go through one callback that forwards to the
 * view model's selectItem.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.ticket.TicketDetailNumber2ViewModel;
import com.quaretix.views.MidoTextView;

public class ItemTicketDetailNumber2BindingImpl extends ItemTicketDetailNumber2Binding implements OnClickListener.ClickListener
{
    /**
     * No included layouts, so mapBindings finds views only through layout tags and the id table
     * below.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by tag; slots
     * 12 and 13 are filled this way.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created once with source id 1; handleClick ignores the id because this row has a single
     * clickable view.
     */
    private final android.view.View.OnClickListener clickCallback;
    // bit 0: view model changed, bit 1: full rebind requested
    private long mDirtyFlags;
    /**
     * Slot 11 of the bindings array, held only in this class; its visibility follows select mode
     * and its selected state follows the ticket's selection.
     */
    private final ImageView selectionIcon;
    /**
     * Root view from slot 0; its tag is cleared but no values are bound to it.
     */
    private final FrameLayout rootFrame;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quaretix.R.id.lay_container, 12);
        sViewsWithIds.put(com.quaretix.R.id.tv_number_pending, 13);
    }

    public ItemTicketDetailNumber2BindingImpl(DataBindingComponent bindingComponent, View view)
    {
        // Sizes the bindings array at 14 so slots 0 through 13 can hold every mapped view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private ItemTicketDetailNumber2BindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
    {
        // Each view is cast from its slot and passed in the parent's parameter order; a wrong
        // index gives a ClassCastException or binds the wrong view.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[12], (LinearLayout) bindings[2], (FrameLayout) bindings[10], (MidoTextView) bindings[9], (MidoTextView) bindings[3], (MidoTextView) bindings[4], (MidoTextView) bindings[5], (MidoTextView) bindings[6], (MidoTextView) bindings[7], (MidoTextView) bindings[8], (MidoTextView) bindings[13]);
        // Marks everything dirty until invalidateAll at the end of the constructor replaces the
        // value with bit 1 alone.
        this.mDirtyFlags = -1;
        // Clears the binding tags that mapBindings read, for each tag-mapped view.
        this.frameNumber.setTag(null);
        this.layNumber.setTag(null);
        this.layNumberPending.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.selectionIcon = (ImageView) bindings[11];
        this.selectionIcon.setTag(null);
        this.tvMegaPower.setTag(null);
        this.tvNumber1.setTag(null);
        this.tvNumber2.setTag(null);
        this.tvNumber3.setTag(null);
        this.tvNumber4.setTag(null);
        this.tvNumber5.setTag(null);
        this.tvNumber6.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view.
        setRootTag(view);
        this.clickCallback = new OnClickListener(this, 1);
        // Sets bit 1 so the first executeBindings both fills every view and attaches the click
        // callback.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings()
    {
        // Any set bit, including one set after the last pass began, means the views are out of
        // date.
        synchronized (this) {
            boolean hasPending = false;
            if (this.mDirtyFlags != 0) {
                hasPending = true;
            }
            return hasPending;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 0 is dropped; this changes nothing because
            // executeBindings treats bits 0 and 1 alike when re-reading values.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View view)
    {
        // Reads the view model at click time, so a listener attached once still reaches the
        // current model; with no model set the click does nothing.
        TicketDetailNumber2ViewModel ticketDetailNumber2ViewModel = this.mViewModel;
        if (ticketDetailNumber2ViewModel != null ? true : false) {
            ticketDetailNumber2ViewModel.selectItem();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // The constructor registers zero observed fields, so no field change can arrive here to
        // trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1, the view model, is accepted; any other id returns false and changes
        // nothing.
        if (1 == variableId) {
            setViewModel((TicketDetailNumber2ViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(TicketDetailNumber2ViewModel ticketDetailNumber2ViewModel)
    {
        // The field is written before the flag so the pass requested below reads the new model.
        this.mViewModel = ticketDetailNumber2ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        boolean iconSelected;
        boolean numberSelected;
        int megaPowerVisibility;
        int number6Visibility;
        String megaPowerText;
        String number1Text;
        String number2Text;
        String number3Text;
        String number4Text;
        String number5Text;
        String number6Text;
        int numberVisibility;
        int numberPendingVisibility;
        int iconVisibility;
        synchronized (this) {
            // Takes and clears the flags in one locked step, so a setter that runs during this
            // pass sets fresh bits and gets its own later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TicketDetailNumber2ViewModel ticketDetailNumber2ViewModel = this.mViewModel;
        // Either bit 0 or bit 1 means every view-model value is re-read; with neither set no view
        // is touched below.
        long viewModelDirty = dirtyFlags & 3;
        if (viewModelDirty != 0) {
            boolean pending;
            if (ticketDetailNumber2ViewModel != null) {
                iconSelected = ticketDetailNumber2ViewModel.isTicketSelected();
                megaPowerText = ticketDetailNumber2ViewModel.getBetTypeLabel();
                numberSelected = ticketDetailNumber2ViewModel.isInSelectMode();
                number1Text = ticketDetailNumber2ViewModel.getNumber1();
                number3Text = ticketDetailNumber2ViewModel.getNumber3();
                number5Text = ticketDetailNumber2ViewModel.getNumber5();
                number6Text = ticketDetailNumber2ViewModel.getBonusNumber();
                pending = !ticketDetailNumber2ViewModel.matchesNumbers();
                megaPowerVisibility = ticketDetailNumber2ViewModel.getBetVisibility();
                number6Visibility = ticketDetailNumber2ViewModel.getBonusVisibility();
                number2Text = ticketDetailNumber2ViewModel.getNumber2();
                number4Text = ticketDetailNumber2ViewModel.getNumber4();
            } else {
                // With no view model, texts become null, booleans false and both view-model
                // visibilities VISIBLE (0); traced below this shows the number layout, hides the
                // pending layout and hides the icon.
                number4Text = null;
                megaPowerText = null;
                number1Text = null;
                number3Text = null;
                number5Text = null;
                number6Text = null;
                number2Text = null;
                iconSelected = false;
                numberSelected = false;
                pending = false;
                megaPowerVisibility = 0;
                number6Visibility = 0;
            }
            if (viewModelDirty != 0) {
                dirtyFlags |= numberSelected ? 8 : 4;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= pending ? (0x20 | 0x80) : (0x10 | 0x40);
            }
            // Visibility codes are View constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE.
            // matchesNumbers() false makes pending true, giving pending layout 0 and number layout
            // 4, so the hidden number layout keeps its space; true gives 8 and 0.
            numberPendingVisibility = pending ? 0 : 8;
            iconVisibility = numberSelected ? 0 : 8;
            numberVisibility = pending ? 4 : 0;
        } else {
            number2Text = null;
            number4Text = null;
            number5Text = null;
            number6Text = null;
            number1Text = null;
            number3Text = null;
            megaPowerText = null;
            numberVisibility = 0;
            numberSelected = false;
            numberPendingVisibility = 0;
            iconVisibility = 0;
            iconSelected = false;
            megaPowerVisibility = 0;
            number6Visibility = 0;
        }
        // Only a full rebind attaches the listener, so a view-model change alone does not reattach
        // it.
        if ((dirtyFlags & 2) != 0) {
            this.frameNumber.setOnClickListener(this.clickCallback);
        }
        // Both number layouts take the select-mode state as their selected flag, while the icon
        // takes the ticket's own selection.
        if ((dirtyFlags & 3) != 0) {
            this.layNumber.setVisibility(numberVisibility);
            this.layNumber.setSelected(numberSelected);
            this.layNumberPending.setVisibility(numberPendingVisibility);
            this.layNumberPending.setSelected(numberSelected);
            this.selectionIcon.setVisibility(iconVisibility);
            this.selectionIcon.setSelected(iconSelected);
            TextViewBindingAdapter.setText(this.tvMegaPower, megaPowerText);
            this.tvMegaPower.setVisibility(megaPowerVisibility);
            TextViewBindingAdapter.setText(this.tvNumber1, number1Text);
            TextViewBindingAdapter.setText(this.tvNumber2, number2Text);
            TextViewBindingAdapter.setText(this.tvNumber3, number3Text);
            TextViewBindingAdapter.setText(this.tvNumber4, number4Text);
            TextViewBindingAdapter.setText(this.tvNumber5, number5Text);
            TextViewBindingAdapter.setText(this.tvNumber6, number6Text);
            this.tvNumber6.setVisibility(number6Visibility);
        }
    }
}
