/*
 * Exposes the views of a number-group item as public final fields: a LinearLayout, six numbered
 * text views and a separate pending text view. The subclass constructor assigns each field once,
 * and this class only stores the references.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemChooseGroupNumberBinding extends ViewDataBinding {
    public final LinearLayout layNumber;

    public final MidoTextView tvNumber1;

    public final MidoTextView tvNumber2;

    public final MidoTextView tvNumber3;

    public final MidoTextView tvNumber4;

    public final MidoTextView tvNumber5;

    public final MidoTextView tvNumber6;

    public final MidoTextView tvNumberPending;

    /**
     * Arguments are stored one per field in declaration order, and the subclass passes bindings
     * slots 1 through 8 in that same order.
     */
    protected ItemChooseGroupNumberBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout layNumber
            , MidoTextView tvNumber1
            , MidoTextView tvNumber2
            , MidoTextView tvNumber3
            , MidoTextView tvNumber4
            , MidoTextView tvNumber5
            , MidoTextView tvNumber6
            , MidoTextView tvNumberPending
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layNumber = layNumber;
        this.tvNumber1 = tvNumber1;
        this.tvNumber2 = tvNumber2;
        this.tvNumber3 = tvNumber3;
        this.tvNumber4 = tvNumber4;
        this.tvNumber5 = tvNumber5;
        this.tvNumber6 = tvNumber6;
        this.tvNumberPending = tvNumberPending;
    }

}
