/*
 * Holds the view references of the history-detail layout as public final fields, set once through
 * the constructor and read by callers with no further lookups. No variable or view model is
 * declared, so the class carries views only. FragmentHistoryDetailBindingImpl passes them in from
 * its bindings array.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.views.MidoTextView;

/**
 * Subclasses must pass each view in the constructor's parameter order; two swapped arguments of
 * the same type would leave fields pointing at the wrong views without any error.
 */
public abstract class FragmentHistoryDetailBinding extends ViewDataBinding {

    public final ImageView imgIconGame;
    public final LinearLayout layMegaPowerNumber;
    public final LinearLayout layNumber;
    public final LinearLayout layTicketsPlayers;
    public final LinearLayout layWinningFreeTicket;
    public final LinearLayout layWinningNumber;
    public final LinearLayout layWinningShare;
    public final LinearLayout layWonFreeTicket;
    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    public final View lineSeparatorWinningNumber;
    public final ProgressBar pbLoading;
    public final RecyclerView recyclerView;
    public final MidoTextView tvDate;
    public final MidoTextView tvDayMonth;
    public final MidoTextView tvDayWeek;
    public final MidoTextView tvFreeTicketForGroup;
    public final MidoTextView tvGameName;
    public final MidoTextView tvGotoDetail;
    public final MidoTextView tvJackpotValue;
    public final MidoTextView tvNumberMegaPower;
    public final MidoTextView tvOwnershipTitle;
    public final MidoTextView tvOwnershipValue;
    public final MidoTextView tvQuantityPlayer;
    public final MidoTextView tvQuantityTicket;
    public final MidoTextView tvTitleMegaPower;
    public final MidoTextView tvTotal;
    public final MidoTextView tvTotalValue;
    public final MidoTextView tvWinningCollected;
    public final MidoTextView tvWinningNumberFive;
    public final MidoTextView tvWinningNumberFour;
    public final MidoTextView tvWinningNumberOne;
    public final MidoTextView tvWinningNumberSix;
    public final MidoTextView tvWinningNumberThree;
    public final MidoTextView tvWinningNumberTwo;
    public final MidoTextView tvWinningShareTitle;
    public final MidoTextView tvWinningsShareValue;
    public final MidoTextView tvWonFreeTicket;
    public final MidoTextView tvYourMegaPower;
    /**
     * Parameters follow the alphabetical order of the field names, not layout order, which is why
     * the subclass passes bindings indices out of sequence.
     */
    protected FragmentHistoryDetailBinding(Object _bindingComponent, View root, int bindingLayout, ImageView imgIconGame, LinearLayout layMegaPowerNumber, LinearLayout layNumber, LinearLayout layTicketsPlayers, LinearLayout layWinningFreeTicket, LinearLayout layWinningNumber, LinearLayout layWinningShare, LinearLayout layWonFreeTicket, View lineSeparatorWinningNumber, ProgressBar pbLoading, RecyclerView recyclerView, MidoTextView tvDate, MidoTextView tvDayMonth, MidoTextView tvDayWeek, MidoTextView tvFreeTicketForGroup, MidoTextView tvGameName, MidoTextView tvGotoDetail, MidoTextView tvJackpotValue, MidoTextView tvNumberMegaPower, MidoTextView tvOwnershipTitle, MidoTextView tvOwnershipValue, MidoTextView tvQuantityPlayer, MidoTextView tvQuantityTicket, MidoTextView tvTitleMegaPower, MidoTextView tvTotal, MidoTextView tvTotalValue, MidoTextView tvWinningCollected, MidoTextView tvWinningNumberFive, MidoTextView tvWinningNumberFour, MidoTextView tvWinningNumberOne, MidoTextView tvWinningNumberSix, MidoTextView tvWinningNumberThree, MidoTextView tvWinningNumberTwo, MidoTextView tvWinningShareTitle, MidoTextView tvWinningsShareValue, MidoTextView tvWonFreeTicket, MidoTextView tvYourMegaPower) {
        // The int goes unchanged to ViewDataBinding's constructor;
        // FragmentHistoryDetailBindingImpl passes 0, as it observes no fields.
        super(_bindingComponent, root, bindingLayout);
        // These assignments only store references; the views are already inflated and mapped when
        // they arrive.
        this.imgIconGame = imgIconGame;
        this.layMegaPowerNumber = layMegaPowerNumber;
        this.layNumber = layNumber;
        this.layTicketsPlayers = layTicketsPlayers;
        this.layWinningFreeTicket = layWinningFreeTicket;
        this.layWinningNumber = layWinningNumber;
        this.layWinningShare = layWinningShare;
        this.layWonFreeTicket = layWonFreeTicket;
        this.lineSeparatorWinningNumber = lineSeparatorWinningNumber;
        this.pbLoading = pbLoading;
        this.recyclerView = recyclerView;
        this.tvDate = tvDate;
        this.tvDayMonth = tvDayMonth;
        this.tvDayWeek = tvDayWeek;
        this.tvFreeTicketForGroup = tvFreeTicketForGroup;
        this.tvGameName = tvGameName;
        this.tvGotoDetail = tvGotoDetail;
        this.tvJackpotValue = tvJackpotValue;
        this.tvNumberMegaPower = tvNumberMegaPower;
        this.tvOwnershipTitle = tvOwnershipTitle;
        this.tvOwnershipValue = tvOwnershipValue;
        this.tvQuantityPlayer = tvQuantityPlayer;
        this.tvQuantityTicket = tvQuantityTicket;
        this.tvTitleMegaPower = tvTitleMegaPower;
        this.tvTotal = tvTotal;
        this.tvTotalValue = tvTotalValue;
        this.tvWinningCollected = tvWinningCollected;
        this.tvWinningNumberFive = tvWinningNumberFive;
        this.tvWinningNumberFour = tvWinningNumberFour;
        this.tvWinningNumberOne = tvWinningNumberOne;
        this.tvWinningNumberSix = tvWinningNumberSix;
        this.tvWinningNumberThree = tvWinningNumberThree;
        this.tvWinningNumberTwo = tvWinningNumberTwo;
        this.tvWinningShareTitle = tvWinningShareTitle;
        this.tvWinningsShareValue = tvWinningsShareValue;
        this.tvWonFreeTicket = tvWonFreeTicket;
        this.tvYourMegaPower = tvYourMegaPower;
    }
}
