/*
 * Holds typed references to the ticket number row's views, stored once by the subclass constructor
 * as public final fields that callers set directly.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemTicketNumberBinding extends ViewDataBinding {

    /**
     * Filled from slot 2 by ItemTicketNumberBindingImpl. The root is a separate FrameLayout with
     * no public field here.
     */
    public final LinearLayout layContainer;

    public final MidoTextView tvMegaPower;

    public final MidoTextView tvMegaPowerTitle;

    public final MidoTextView tvNumber1;

    public final MidoTextView tvNumber2;

    public final MidoTextView tvNumber3;

    public final MidoTextView tvNumber4;

    public final MidoTextView tvNumber5;

    public final MidoTextView tvNumber6;

    public final MidoTextView tvNumberPending;

    /**
     * obj goes to ViewDataBinding as the binding component, view is the root and i is the number
     * of observed local fields. The view parameters run in alphabetical order of field name, and
     * the subclass passes its slots in that order.
     */
    protected ItemTicketNumberBinding(Object obj, View view, int i, LinearLayout layContainer, MidoTextView tvMegaPower, MidoTextView tvMegaPowerTitle, MidoTextView tvNumber1, MidoTextView tvNumber2, MidoTextView tvNumber3, MidoTextView tvNumber4, MidoTextView tvNumber5, MidoTextView tvNumber6, MidoTextView tvNumberPending) {
        super(obj, view, i);
        this.layContainer = layContainer;
        this.tvMegaPower = tvMegaPower;
        this.tvMegaPowerTitle = tvMegaPowerTitle;
        this.tvNumber1 = tvNumber1;
        this.tvNumber2 = tvNumber2;
        this.tvNumber3 = tvNumber3;
        this.tvNumber4 = tvNumber4;
        this.tvNumber5 = tvNumber5;
        this.tvNumber6 = tvNumber6;
        this.tvNumberPending = tvNumberPending;
    }
}
