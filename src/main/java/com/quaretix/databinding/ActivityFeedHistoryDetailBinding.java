/*
 * Holds direct, typed references to each view of one screen layout, so callers can use the views
 * without looking them up by id. A subclass finds the views and passes them to the single
 * protected constructor. The constructor stores each view in a public final field and passes the
 * root view on to ViewDataBinding. Nothing here observes data or binds values. Whoever owns the
 * binding reads the fields directly.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.views.MidoTextView;

/**
 * Abstract so that a subclass decides how the views are located, while callers depend only on
 * these 40 public fields and the ViewDataBinding methods.
 */
public abstract class ActivityFeedHistoryDetailBinding extends ViewDataBinding {
    /**
     * Every field is final, so it is assigned exactly once in the constructor and cannot be
     * pointed at another view later; a null argument stays null for the life of the binding.
     */
    public final ImageButton btBack;
    public final FrameLayout frameContainer;
    public final ImageView imgIconGame;
    public final LinearLayout layMegaPowerNumber;
    public final LinearLayout layNumber;
    public final LinearLayout layTicketsPlayers;
    public final LinearLayout layWinningFreeTicket;
    public final LinearLayout layWinningNumber;
    public final LinearLayout layWinningShare;
    public final LinearLayout layWonFreeTicket;
    /**
     * Declared as a plain View because that is the type the constructor accepts, so only View
     * methods are available on it without a cast.
     */
    public final View lineSeparatorWinningNumber;
    public final ProgressBar pbLoading;
    public final RecyclerView recyclerView;
    /**
     * The 27 MidoTextView fields start here; their declaration order has to stay in step with the
     * constructor's parameter list below.
     */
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
    public final MidoTextView tvTitle;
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
     * Parameters arrive in the same order as the fields are declared, not in the order the views
     * sit in the layout. Neighbouring parameters often share a type, such as 27 MidoTextView
     * arguments in a row, so swapping two of them still compiles but silently wires one field to
     * the wrong view.
     */
    protected ActivityFeedHistoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton btBack, FrameLayout frameContainer, ImageView imgIconGame,
            LinearLayout layMegaPowerNumber, LinearLayout layNumber,
            LinearLayout layTicketsPlayers, LinearLayout layWinningFreeTicket,
            LinearLayout layWinningNumber, LinearLayout layWinningShare, LinearLayout layWonFreeTicket,
            View lineSeparatorWinningNumber, ProgressBar pbLoading, RecyclerView recyclerView,
            MidoTextView tvDate, MidoTextView tvDayMonth, MidoTextView tvDayWeek,
            MidoTextView tvFreeTicketForGroup, MidoTextView tvGameName, MidoTextView tvGotoDetail,
            MidoTextView tvJackpotValue, MidoTextView tvNumberMegaPower, MidoTextView tvOwnershipTitle,
            MidoTextView tvOwnershipValue, MidoTextView tvQuantityPlayer, MidoTextView tvQuantityTicket,
            MidoTextView tvTitle, MidoTextView tvTitleMegaPower, MidoTextView tvTotal,
            MidoTextView tvTotalValue, MidoTextView tvWinningCollected,
            MidoTextView tvWinningNumberFive, MidoTextView tvWinningNumberFour,
            MidoTextView tvWinningNumberOne, MidoTextView tvWinningNumberSix,
            MidoTextView tvWinningNumberThree, MidoTextView tvWinningNumberTwo,
            MidoTextView tvWinningShareTitle, MidoTextView tvWinningsShareValue,
            MidoTextView tvWonFreeTicket, MidoTextView tvYourMegaPower) {
        // The three leading arguments go to ViewDataBinding before any field is assigned, as Java
        // requires; _localFieldCount is the number of observable fields the base class should
        // track for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.btBack = btBack;
        this.frameContainer = frameContainer;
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
        this.tvTitle = tvTitle;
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
