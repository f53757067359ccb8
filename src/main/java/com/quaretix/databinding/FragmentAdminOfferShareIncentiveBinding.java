/*
 * Holds typed references to the views of an offer share incentive layout, so callers can reach
 * each view without looking it up by id. The implementing subclass finds the views and passes them
 * to the constructor, which stores each one once in a final field. giftIncentive is a binding for
 * a nested layout rather than a plain view. No variables or expressions are declared, so the class
 * holds view references and nothing more on top of ViewDataBinding.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;
import com.quaretix.views.PrintTicketView;
import com.quaretix.views.TimeIncentiveView;

public abstract class FragmentAdminOfferShareIncentiveBinding extends ViewDataBinding {
    public final ImageView btClose;

    /**
     * A child binding for an included layout, not a view; its own fields reach the views inside
     * that layout, and the subclass watches it for pending changes.
     */
    public final ViewGiftIncentiveBinding giftIncentive;

    public final ImageView icDog;

    public final RelativeLayout itemTicket;

    public final LinearLayout layButton;

    public final LinearLayout layButtonPrint;

    public final LinearLayout layButtonSend;

    public final LinearLayout layNumber;

    public final TimeIncentiveView layTime;

    public final MidoTextView tvDuring;

    public final MidoTextView tvDuring2;

    public final MidoTextView tvNotice;

    public final MidoTextView tvNumber;

    public final MidoTextView tvTicketRemaining;

    public final PrintTicketView viewPrint;

    /**
     * The int i goes to ViewDataBinding as the count of locally observed fields; the subclass
     * passes 1 so the nested giftIncentive binding can be watched. Every other argument is stored
     * as given, in the order the subclass pulls it from its mapped views array.
     */
    protected FragmentAdminOfferShareIncentiveBinding(Object obj, View view, int i, ImageView btClose,
            ViewGiftIncentiveBinding giftIncentive, ImageView icDog, RelativeLayout itemTicket,
            LinearLayout layButton, LinearLayout layButtonPrint, LinearLayout layButtonSend, LinearLayout layNumber,
            TimeIncentiveView layTime, MidoTextView tvDuring, MidoTextView tvDuring2,
            MidoTextView tvNotice, MidoTextView tvNumber, MidoTextView tvTicketRemaining,
            PrintTicketView viewPrint) {
        super(obj, view, i);
        this.btClose = btClose;
        this.giftIncentive = giftIncentive;
        this.icDog = icDog;
        this.itemTicket = itemTicket;
        this.layButton = layButton;
        this.layButtonPrint = layButtonPrint;
        this.layButtonSend = layButtonSend;
        this.layNumber = layNumber;
        this.layTime = layTime;
        this.tvDuring = tvDuring;
        this.tvDuring2 = tvDuring2;
        this.tvNotice = tvNotice;
        this.tvNumber = tvNumber;
        this.tvTicketRemaining = tvTicketRemaining;
        this.viewPrint = viewPrint;
    }
}
