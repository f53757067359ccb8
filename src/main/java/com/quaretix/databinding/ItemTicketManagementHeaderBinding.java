/*
 * Holds typed references to the views of the ticket list header layout, stored once by the
 * subclass constructor as public final fields for callers to read and change directly.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemTicketManagementHeaderBinding extends ViewDataBinding {

    public final ImageView imgIconAll;

    public final ImageView imgIconGame;

    public final ImageView imgIconOverAll;

    public final FrameLayout layIconAll;

    /**
     * Inner layout filled from slot 1 by ItemTicketManagementHeaderBindingImpl, unlike layTop,
     * which is the root.
     */
    public final LinearLayout layItem;

    public final LinearLayout layTextIconAll;

    /**
     * Filled by ItemTicketManagementHeaderBindingImpl with slot 0, the binding's root view.
     */
    public final LinearLayout layTop;

    public final MidoTextView tvAll;

    public final MidoTextView tvDate;

    public final MidoTextView tvJackpotValue;

    public final MidoTextView tvMegaPowerOption;

    public final MidoTextView tvPower;

    /**
     * Stores each view argument as given. The parameters run in alphabetical order of field name,
     * and ItemTicketManagementHeaderBindingImpl passes its mapped slots in exactly that order, so
     * adding a parameter means changing that call to match.
     */
    protected ItemTicketManagementHeaderBinding(Object obj, View view, int i, ImageView imgIconAll, ImageView imgIconGame, ImageView imgIconOverAll, FrameLayout layIconAll, LinearLayout layItem, LinearLayout layTextIconAll, LinearLayout layTop, MidoTextView tvAll, MidoTextView tvDate, MidoTextView tvJackpotValue, MidoTextView tvMegaPowerOption, MidoTextView tvPower) {
        super(obj, view, i);
        this.imgIconAll = imgIconAll;
        this.imgIconGame = imgIconGame;
        this.imgIconOverAll = imgIconOverAll;
        this.layIconAll = layIconAll;
        this.layItem = layItem;
        this.layTextIconAll = layTextIconAll;
        this.layTop = layTop;
        this.tvAll = tvAll;
        this.tvDate = tvDate;
        this.tvJackpotValue = tvJackpotValue;
        this.tvMegaPowerOption = tvMegaPowerOption;
        this.tvPower = tvPower;
    }
}
