/*
 * Declares the typed view fields and the view model slot for the item_ticket_checked_2 layout,
 * plus static inflate helpers that produce a binding for that layout. The concrete subclass fills
 * the fields from the mapped view tree and writes values into them.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.viewmodel.ticket.ItemTicket2ViewModel;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.ticket.TicketWinnerView;
import com.quaretix.views.ticket.TicketWinningNumberView;

public abstract class ItemTicketChecked2Binding extends ViewDataBinding {
    public final ImageView imgShare;
    public final CardView layCard;
    public final LinearLayout layContainer;
    public final LinearLayout layDraw;
    public final LinearLayout layNumber;
    public final RecyclerView recyclerView;
    public final MidoTextView tvAction;
    public final MidoTextView tvDrawDate;
    public final MidoTextView tvGame;
    public final MidoTextView tvJackpot;
    public final MidoTextView tvMegaPower;
    public final MidoTextView tvMegaPowerNumber;
    public final TicketWinnerView viewWinner;
    public final TicketWinningNumberView viewWinningNumber;
    /**
     * Holds the view model last passed to the subclass's setViewModel and may be null; handleClick
     * and executeBindings read it from here.
     */
    protected ItemTicket2ViewModel mViewModel;

    /**
     * localFieldCount is passed to ViewDataBinding as the number of observable fields the subclass
     * tracks; ItemTicketChecked2BindingImpl passes 0.
     */
    protected ItemTicketChecked2Binding(Object bindingComponent, View view, int localFieldCount, ImageView imgShare, CardView layCard, LinearLayout layContainer, LinearLayout layDraw, LinearLayout layNumber, RecyclerView recyclerView, MidoTextView tvAction, MidoTextView tvDrawDate, MidoTextView tvGame, MidoTextView tvJackpot, MidoTextView tvMegaPower, MidoTextView tvMegaPowerNumber, TicketWinnerView viewWinner, TicketWinningNumberView viewWinningNumber) {
        super(bindingComponent, view, localFieldCount);
        this.imgShare = imgShare;
        this.layCard = layCard;
        this.layContainer = layContainer;
        this.layDraw = layDraw;
        this.layNumber = layNumber;
        this.recyclerView = recyclerView;
        this.tvAction = tvAction;
        this.tvDrawDate = tvDrawDate;
        this.tvGame = tvGame;
        this.tvJackpot = tvJackpot;
        this.tvMegaPower = tvMegaPower;
        this.tvMegaPowerNumber = tvMegaPowerNumber;
        this.viewWinner = viewWinner;
        this.viewWinningNumber = viewWinningNumber;
    }

    /**
     * Delegates to the four-argument form with the app-wide default DataBindingComponent.
     */
    public static ItemTicketChecked2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTicketChecked2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding class registered for
        // item_ticket_checked_2; when attachToRoot is true, the inflated view is added to root.
        return (ItemTicketChecked2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_ticket_checked_2, root, attachToRoot, bindingComponent);
    }
}
