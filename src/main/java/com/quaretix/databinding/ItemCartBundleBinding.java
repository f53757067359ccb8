/*
 * Typed handle for the cart bundle row layout: it keeps one final reference for each view the row
 * code touches, plus the bound CartBundleItemViewModel, and offers static helpers that inflate the
 * row. Inflation goes through ViewDataBinding.inflateInternal with R.layout.item_cart_bundle,
 * which builds the concrete subclass that fills these fields, so callers get this abstract type
 * back without casting.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.cart.CartBundleItemViewModel;
import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoTextView;

/**
 * Subclasses must pass every view to the constructor, because the fields are final and cannot be
 * filled in later; this class binds no data itself and leaves that to the subclass.
 */
public abstract class ItemCartBundleBinding extends ViewDataBinding {
    public final ImageView imgGame;
    public final ImageView imgInfoBet;
    public final ConstraintLayout layBet;
    public final ConstraintLayout layContent;
    public final LinearLayout layGameDate;
    public final View lineSeparator;
    public final SwitchCompat switchBetOption;
    public final MidoTextView tvBet;
    public final MidoTextView tvBetNumber;
    public final MidoTextView tvBetPrice;
    public final MidoTextView tvBundleTitle;
    public final MidoAutoResizeTextView tvBundleValue;
    public final MidoTextView tvDrawDate;
    public final MidoTextView tvTicketNumber;
    public final MidoTextView tvTicketPrice;
    public final MidoTextView tvTotalPrice;
    public final MidoTextView tvTotalPriceBundle;
    public final MidoTextView tvTotalTicket;
    /**
     * Stays null until a subclass assigns it, so any code that reads it must handle the unbound
     * state; ItemCartBundleBindingImpl checks for null before each call on it.
     */
    protected CartBundleItemViewModel mViewModel;

    /**
     * localFieldCount tells the base class how many observable slots to reserve; the view
     * arguments are stored exactly in the order received.
     */
    protected ItemCartBundleBinding(Object bindingComponent, View root, int localFieldCount, ImageView imgGame, ImageView imgInfoBet, ConstraintLayout layBet, ConstraintLayout layContent, LinearLayout layGameDate, View lineSeparator, SwitchCompat switchBetOption, MidoTextView tvBet, MidoTextView tvBetNumber, MidoTextView tvBetPrice, MidoTextView tvBundleTitle, MidoAutoResizeTextView tvBundleValue, MidoTextView tvDrawDate, MidoTextView tvTicketNumber, MidoTextView tvTicketPrice, MidoTextView tvTotalPrice, MidoTextView tvTotalPriceBundle, MidoTextView tvTotalTicket) {
        super(bindingComponent, root, localFieldCount);
        this.imgGame = imgGame;
        this.imgInfoBet = imgInfoBet;
        this.layBet = layBet;
        this.layContent = layContent;
        this.layGameDate = layGameDate;
        this.lineSeparator = lineSeparator;
        this.switchBetOption = switchBetOption;
        this.tvBet = tvBet;
        this.tvBetNumber = tvBetNumber;
        this.tvBetPrice = tvBetPrice;
        this.tvBundleTitle = tvBundleTitle;
        this.tvBundleValue = tvBundleValue;
        this.tvDrawDate = tvDrawDate;
        this.tvTicketNumber = tvTicketNumber;
        this.tvTicketPrice = tvTicketPrice;
        this.tvTotalPrice = tvTotalPrice;
        this.tvTotalPriceBundle = tvTotalPriceBundle;
        this.tvTotalTicket = tvTotalTicket;
    }

    /**
     * Uses DataBindingUtil's default binding component; parent can still supply layout params when
     * attachToParent is false.
     */
    public static ItemCartBundleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on inflateInternal returning the binding made for R.layout.item_cart_bundle,
     * which has to be a subclass of this type; inflate is the non-deprecated route that forwards
     * here.
     */
    @Deprecated
    public static ItemCartBundleBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (ItemCartBundleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_cart_bundle, parent, attachToParent, bindingComponent);
    }
}
