/*
 * Base for the bindings of the item_cart layout, holding 22 view references and a
 * CartItemViewModel variable. The static inflate methods hand the layout to the data binding
 * runtime, which returns the generated subclass. That subclass fills the view fields through the
 * protected constructor, which stores each argument unchanged.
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
import com.quaretix.viewmodel.cart.CartItemViewModel;
import com.quaretix.views.MidoTextView;

public abstract class ItemCartBinding extends ViewDataBinding
{

    public static ItemCartBinding inflate(LayoutInflater layoutInflater, ViewGroup components, boolean attach)
    {
        // Uses the default DataBindingComponent from DataBindingUtil, so callers need not supply
        // one.
        return inflateWithComponent(layoutInflater, components, attach, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCartBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component)
    {
        // The cast relies on the runtime mapping item_cart to a subclass of this type.
        // attachToRoot decides whether the inflated view is added to root.
        return (ItemCartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_cart, root, attachToRoot, component);
    }

    public final ImageView imgDropdownDraw;
    public final ImageView imgGame;
    public final ImageView imgInfoBet;
    public final ImageView imgInfoDraw;
    public final ConstraintLayout layBet;
    public final ConstraintLayout layContent;
    public final LinearLayout layDropdownDraw;
    public final ConstraintLayout layFutureDraw;
    public final LinearLayout layGameDate;
    /**
     * Typed as a plain View, unlike the other view fields.
     */
    public final View lineSeparator;
    /**
     * A SwitchCompat whose checked state is neither read nor set in this class.
     */
    public final SwitchCompat switchBetOption;
    public final MidoTextView tvBet;
    public final MidoTextView tvBetNumber;
    public final MidoTextView tvBetPrice;
    public final MidoTextView tvDraw;
    public final MidoTextView tvDrawDate;
    public final MidoTextView tvFutureDrawNumber;
    public final MidoTextView tvFutureDrawPrice;
    public final MidoTextView tvTicketNumber;
    public final MidoTextView tvTicketPrice;
    public final MidoTextView tvTotalPrice;
    public final MidoTextView tvTotalTicket;
    /**
     * Not assigned in this class; it is protected so the subclass can set and read it.
     */
    protected CartItemViewModel mViewModel;

    /**
     * Parameters follow the field order. Arguments of the same type in swapped positions would be
     * stored without any error.
     */
    protected ItemCartBinding(Object component, View root, int k, ImageView imgDropdownDraw,
                              ImageView imgGame, ImageView imgInfoBet, ImageView imgInfoDraw,
                              ConstraintLayout layBet, ConstraintLayout layContent,
                              LinearLayout layDropdownDraw, ConstraintLayout layFutureDraw,
                              LinearLayout layGameDate, View lineSeparator, SwitchCompat switchBetOption,
                              MidoTextView tvBet, MidoTextView tvBetNumber, MidoTextView tvBetPrice,
                              MidoTextView tvDraw, MidoTextView tvDrawDate, MidoTextView tvFutureDrawNumber,
                              MidoTextView tvFutureDrawPrice, MidoTextView tvTicketNumber, MidoTextView tvTicketPrice,
                              MidoTextView tvTotalPrice, MidoTextView tvTotalTicket)
    {
        // k is the number of observable fields handed to the base class.
        super(component, root, k);
        this.imgDropdownDraw = imgDropdownDraw;
        this.imgGame = imgGame;
        this.imgInfoBet = imgInfoBet;
        this.imgInfoDraw = imgInfoDraw;
        this.layBet = layBet;
        this.layContent = layContent;
        this.layDropdownDraw = layDropdownDraw;
        this.layFutureDraw = layFutureDraw;
        this.layGameDate = layGameDate;
        this.lineSeparator = lineSeparator;
        this.switchBetOption = switchBetOption;
        this.tvBet = tvBet;
        this.tvBetNumber = tvBetNumber;
        this.tvBetPrice = tvBetPrice;
        this.tvDraw = tvDraw;
        this.tvDrawDate = tvDrawDate;
        this.tvFutureDrawNumber = tvFutureDrawNumber;
        this.tvFutureDrawPrice = tvFutureDrawPrice;
        this.tvTicketNumber = tvTicketNumber;
        this.tvTicketPrice = tvTicketPrice;
        this.tvTotalPrice = tvTotalPrice;
        this.tvTotalTicket = tvTotalTicket;
    }
}
