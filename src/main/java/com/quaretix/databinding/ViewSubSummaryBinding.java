/*
 * Holds final references to the views of a summary layout: a game image, a guideline, a
 * ConstraintLayout container and three pairs of title and value text views. A subclass locates the
 * views and passes all nine in through the protected constructor, after which they cannot be
 * replaced.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ViewSubSummaryBinding extends ViewDataBinding {

    public final Guideline guideLine;

    public final ImageView imgGame;

    public final ConstraintLayout layContainer;

    public final MidoTextView tvNumTicketPerDrawTitle;

    public final MidoTextView tvNumTicketPerDrawValue;

    public final MidoTextView tvOrderForTitle;

    public final MidoTextView tvOrderForValue;

    public final MidoTextView tvTotalTicketTitle;

    public final MidoTextView tvTotalTicketValue;

    /**
     * Arguments follow alphabetical field order rather than layout order, so callers must pass
     * each view in its named position; swapping two MidoTextView arguments would still compile.
     */
    protected ViewSubSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideLine,
            ImageView imgGame, ConstraintLayout layContainer, MidoTextView tvNumTicketPerDrawTitle, MidoTextView tvNumTicketPerDrawValue,
            MidoTextView tvOrderForTitle, MidoTextView tvOrderForValue, MidoTextView tvTotalTicketTitle, MidoTextView tvTotalTicketValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideLine = guideLine;
        this.imgGame = imgGame;
        this.layContainer = layContainer;
        this.tvNumTicketPerDrawTitle = tvNumTicketPerDrawTitle;
        this.tvNumTicketPerDrawValue = tvNumTicketPerDrawValue;
        this.tvOrderForTitle = tvOrderForTitle;
        this.tvOrderForValue = tvOrderForValue;
        this.tvTotalTicketTitle = tvTotalTicketTitle;
        this.tvTotalTicketValue = tvTotalTicketValue;
    }
}
