/*
 * Holds final references to a ticket-checking control layout: fast-forward and play/pause
 * ImageViews, a ProgressBar, a SeekBar, a MidoTextView, a spacer view and the LinearLayout
 * container. A subclass finds the seven views and passes them once through the protected
 * constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ViewTicketCheckControllerBinding extends ViewDataBinding {

    public final ImageView btnControlFastForward;

    public final ImageView btnControlPlayPause;

    public final LinearLayout layoutTicketDetailsChecking;

    public final ProgressBar progressBar;

    public final SeekBar seekBarCheckingTickets;

    public final MidoTextView textViewCheckingTickets;

    /**
     * Kept as a plain View, so only View methods apply without a cast.
     */
    public final View viewSpaceTop;

    /**
     * Parameters follow alphabetical field order; after the base ViewDataBinding is built, each
     * view is stored unchanged and can no longer be replaced.
     */
    protected ViewTicketCheckControllerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnControlFastForward, ImageView btnControlPlayPause,
                                               LinearLayout layoutTicketDetailsChecking, ProgressBar progressBar, SeekBar seekBarCheckingTickets, MidoTextView textViewCheckingTickets, View viewSpaceTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnControlFastForward = btnControlFastForward;
        this.btnControlPlayPause = btnControlPlayPause;
        this.layoutTicketDetailsChecking = layoutTicketDetailsChecking;
        this.progressBar = progressBar;
        this.seekBarCheckingTickets = seekBarCheckingTickets;
        this.textViewCheckingTickets = textViewCheckingTickets;
        this.viewSpaceTop = viewSpaceTop;
    }
}
