/*
 * Declares the typed views of a dialog with a title, two label-and-value rows, a Guideline, and
 * primary and secondary buttons. A subclass finds the nine views and passes them to the protected
 * constructor. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and keeps each view in a public final field.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class DialogCancelSubBinding extends ViewDataBinding {

    public final MidoButton btPrimary;
    public final MidoButton btSecondary;
    public final Guideline guideLine;
    public final FrameLayout layContainer;
    public final MidoTextView tvGameTitle;
    public final MidoAutoResizeTextView tvGameValue;
    public final MidoTextView tvNumTicketPerDrawTitle;
    public final MidoTextView tvNumTicketPerDrawValue;
    public final MidoTextView tvTitle;
    
    protected DialogCancelSubBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MidoButton btPrimary, MidoButton btSecondary, Guideline guideLine
        , FrameLayout layContainer, MidoTextView tvGameTitle, MidoAutoResizeTextView tvGameValue
        , MidoTextView tvNumTicketPerDrawTitle, MidoTextView tvNumTicketPerDrawValue
        , MidoTextView tvTitle
    ) {
        // The super call comes first, as Java requires. The fields are final, so the views stay
        // fixed for the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.btPrimary = btPrimary;
        this.btSecondary = btSecondary;
        this.guideLine = guideLine;
        this.layContainer = layContainer;
        this.tvGameTitle = tvGameTitle;
        this.tvGameValue = tvGameValue;
        this.tvNumTicketPerDrawTitle = tvNumTicketPerDrawTitle;
        this.tvNumTicketPerDrawValue = tvNumTicketPerDrawValue;
        this.tvTitle = tvTitle;
    }
    
}
