/*
 * Declares the typed view fields of the item_ticket_number_2 layout and the static helpers that
 * inflate it into a binding. inflate passes DataBindingUtil's default component to
 * inflateWithComponent. That method inflates R.layout.item_ticket_number_2 through
 * ViewDataBinding.inflateInternal and casts the result to this type. The fields are set once by
 * the subclass constructor and exposed as public final references.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public abstract class ItemTicketNumber2Binding extends ViewDataBinding {

    /**
     * Filled from slot 2 by ItemTicketNumber2BindingImpl. The root is a separate ConstraintLayout
     * that has no public field here.
     */
    public final ConstraintLayout layNumber;

    public final MidoTextView tvMegaPower;

    public final MidoTextView tvMegaPowerTitle;

    public final MidoTextView tvNumber1;

    public final MidoTextView tvNumber2;

    public final MidoTextView tvNumber3;

    public final MidoTextView tvNumber4;

    public final MidoTextView tvNumber5;

    public final MidoTextView tvNumber6;

    public final MidoTextView tvNumberPending;

    public final View viewSpaceTop;

    /**
     * obj is handed to ViewDataBinding as the binding component, view is the root and i is the
     * number of observed local fields. The view parameters run in alphabetical order of field
     * name, and the subclass passes its slots in that same order.
     */
    protected ItemTicketNumber2Binding(Object obj, View view, int i, ConstraintLayout layNumber, MidoTextView tvMegaPower, MidoTextView tvMegaPowerTitle, MidoTextView tvNumber1, MidoTextView tvNumber2, MidoTextView tvNumber3, MidoTextView tvNumber4, MidoTextView tvNumber5, MidoTextView tvNumber6, MidoTextView tvNumberPending, View viewSpaceTop) {
        super(obj, view, i);
        this.layNumber = layNumber;
        this.tvMegaPower = tvMegaPower;
        this.tvMegaPowerTitle = tvMegaPowerTitle;
        this.tvNumber1 = tvNumber1;
        this.tvNumber2 = tvNumber2;
        this.tvNumber3 = tvNumber3;
        this.tvNumber4 = tvNumber4;
        this.tvNumber5 = tvNumber5;
        this.tvNumber6 = tvNumber6;
        this.tvNumberPending = tvNumberPending;
        this.viewSpaceTop = viewSpaceTop;
    }

    /**
     * attachToParent behaves as in LayoutInflater: when true the new root is added to viewGroup.
     * Either way, viewGroup can supply the root's layout parameters.
     */
    public static ItemTicketNumber2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTicketNumber2Binding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast succeeds only while this layout's binding class is this type or a subtype.
        // Otherwise it throws ClassCastException.
        return (ItemTicketNumber2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_ticket_number_2, parent, attachToParent, component);
    }
}
