/*
 * Abstract holder for the game timer layout: a ConstraintLayout and seven text views, each kept in
 * a final field. The text views are for days, hours, minutes, the day and hour separators, an
 * order cutoff label and a sweepstake label. It declares no variables and no inflate factories.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class GameTimerViewBinding extends ViewDataBinding {

    // Fields
    public final ConstraintLayout layTime;
    public final MidoTextView tvDays;
    public final MidoTextView tvHours;
    public final MidoTextView tvMins;
    public final MidoTextView tvOrderCutoff;
    public final MidoTextView tvSeparatorDays;
    public final MidoTextView tvSeparatorHours;
    public final MidoTextView tvSweepstake;

    // Constructor
    protected GameTimerViewBinding(
            Object bindingComponent
            , View root
            , int sdk
            , ConstraintLayout layTime
            , MidoTextView tvDays
            , MidoTextView tvHours
            , MidoTextView tvMins
            , MidoTextView tvOrderCutoff
            , MidoTextView tvSeparatorDays
            , MidoTextView tvSeparatorHours
            , MidoTextView tvSweepstake
    ) {
        // sdk is passed on as the base class's local field count. The implementation passes 0.
        super(bindingComponent, root, sdk);
        this.layTime = layTime;
        this.tvDays = tvDays;
        this.tvHours = tvHours;
        this.tvMins = tvMins;
        this.tvOrderCutoff = tvOrderCutoff;
        this.tvSeparatorDays = tvSeparatorDays;
        this.tvSeparatorHours = tvSeparatorHours;
        this.tvSweepstake = tvSweepstake;
    }
}
