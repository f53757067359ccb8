/*
 * Declares the typed view handles and the view-model slot for one ticket-number detail row, plus
 * the static entry points that inflate it. Inflation goes through the data-binding runtime with
 * this row's layout, which builds the concrete subclass. That subclass fills every handle once
 * through this constructor and writes mViewModel from its setter before binding values into the
 * views.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.ticket.TicketDetailNumberViewModel;
import com.quaretix.views.MidoTextView;

public abstract class ItemTicketDetailNumberBinding extends ViewDataBinding
{
    /**
     * Shown and hidden opposite to imgIconOver by the ticket's selection state: visible when the
     * ticket is not selected.
     */
    public final ImageView imgIcon;
    public final ImageView imgIconOver;
    /**
     * Match markers for the six numbers; each is shown only when its number matched, the sixth
     * following the bonus match.
     */
    public final ImageView imgNumber1;
    public final ImageView imgNumber2;
    public final ImageView imgNumber3;
    public final ImageView imgNumber4;
    public final ImageView imgNumber5;
    public final ImageView imgNumber6;
    public final FrameLayout layContainer;
    public final ConstraintLayout layContent;
    /**
     * The only view that receives the row's click callback.
     */
    public final FrameLayout layIcon;
    public final FrameLayout layMegaPower;
    public final LinearLayout layNumber;
    public final FrameLayout layNumber1;
    public final FrameLayout layNumber2;
    public final FrameLayout layNumber3;
    public final FrameLayout layNumber4;
    public final FrameLayout layNumber5;
    public final FrameLayout layNumber6;
    public final ProgressBar pbProgress;
    public final MidoTextView tvMegaPower;
    /**
     * Each label is marked selected when its number, by zero-based position, did not match.
     */
    public final MidoTextView tvNumber1;
    public final MidoTextView tvNumber2;
    public final MidoTextView tvNumber3;
    public final MidoTextView tvNumber4;
    public final MidoTextView tvNumber5;
    public final MidoTextView tvNumber6;
    public final MidoTextView tvNumberPending;
    public final MidoTextView tvPriceCollection;
    /**
     * Null until a view model is set; while null the concrete binding treats every value as null
     * or false.
     */
    protected TicketDetailNumberViewModel mViewModel;

    public static ItemTicketDetailNumberBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Delegates with the process-wide default binding component.
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, defaultComponent);
    }

    @Deprecated
    public static ItemTicketDetailNumberBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // The runtime inflates the row layout and returns the binding it creates; the cast holds
        // only while that layout produces a subclass of this type.
        return (ItemTicketDetailNumberBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_ticket_detail_number, viewGroup, attachToParent, bindingComponent);
    }

    protected ItemTicketDetailNumberBinding(Object bindingComponent, View view, int localIndex, ImageView imgIcon, ImageView imgIconOver, ImageView imgNumber1, ImageView imgNumber2, ImageView imgNumber3, ImageView imgNumber4, ImageView imgNumber5, ImageView imgNumber6, FrameLayout layContainer, ConstraintLayout layContent, FrameLayout layIcon, FrameLayout layMegaPower, LinearLayout layNumber, FrameLayout layNumber1, FrameLayout layNumber2, FrameLayout layNumber3, FrameLayout layNumber4, FrameLayout layNumber5, FrameLayout layNumber6, ProgressBar pbProgress, MidoTextView tvMegaPower, MidoTextView tvNumber1, MidoTextView tvNumber2, MidoTextView tvNumber3, MidoTextView tvNumber4, MidoTextView tvNumber5, MidoTextView tvNumber6, MidoTextView tvNumberPending, MidoTextView tvPriceCollection) {
        // localIndex is the number of observable fields the binding tracks; the concrete subclass
        // passes 0.
        super(bindingComponent, view, localIndex);
        // Plain assignment in parameter order; most parameters share a type, so passing views out
        // of order still compiles and binds the wrong view.
        this.imgIcon = imgIcon;
        this.imgIconOver = imgIconOver;
        this.imgNumber1 = imgNumber1;
        this.imgNumber2 = imgNumber2;
        this.imgNumber3 = imgNumber3;
        this.imgNumber4 = imgNumber4;
        this.imgNumber5 = imgNumber5;
        this.imgNumber6 = imgNumber6;
        this.layContainer = layContainer;
        this.layContent = layContent;
        this.layIcon = layIcon;
        this.layMegaPower = layMegaPower;
        this.layNumber = layNumber;
        this.layNumber1 = layNumber1;
        this.layNumber2 = layNumber2;
        this.layNumber3 = layNumber3;
        this.layNumber4 = layNumber4;
        this.layNumber5 = layNumber5;
        this.layNumber6 = layNumber6;
        this.pbProgress = pbProgress;
        this.tvMegaPower = tvMegaPower;
        this.tvNumber1 = tvNumber1;
        this.tvNumber2 = tvNumber2;
        this.tvNumber3 = tvNumber3;
        this.tvNumber4 = tvNumber4;
        this.tvNumber5 = tvNumber5;
        this.tvNumber6 = tvNumber6;
        this.tvNumberPending = tvNumberPending;
        this.tvPriceCollection = tvPriceCollection;
    }
}
