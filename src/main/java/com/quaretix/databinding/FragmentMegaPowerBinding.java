/*
 * Holds typed references to the views of a layout with four selectable options and a loading
 * indicator, and has no bound variables. Each option has a LinearLayout, an ImageView and a
 * MidoTextView field named with a shared suffix: default, megaplier, power play and megaplier
 * power play. layContent and pbLoading sit outside those groups. The subclass resolves the views
 * and hands them to the constructor, which only stores them.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMegaPowerBinding extends ViewDataBinding {
    /**
     * There is no setter or variable, so anything these views show has to be set through the
     * public fields.
     */
    @NonNull
    public final android.widget.ImageView imgDefaultOption;
    @NonNull
    public final android.widget.ImageView imgMegaplierOption;
    @NonNull
    public final android.widget.ImageView imgMegaplierPowerPlayOption;
    @NonNull
    public final android.widget.ImageView imgPowerPlayOption;
    @NonNull
    public final android.widget.LinearLayout layContent;
    @NonNull
    public final android.widget.LinearLayout layDefaultOption;
    @NonNull
    public final android.widget.LinearLayout layMegaplierOption;
    @NonNull
    public final android.widget.LinearLayout layMegaplierPowerPlayOption;
    @NonNull
    public final android.widget.LinearLayout layPowerPlayOption;
    @NonNull
    public final android.widget.ProgressBar pbLoading;
    @NonNull
    public final com.quaretix.views.MidoTextView tvDefaultOption;
    @NonNull
    public final com.quaretix.views.MidoTextView tvMegaplierOption;
    @NonNull
    public final com.quaretix.views.MidoTextView tvMegaplierPowerPlayOption;
    @NonNull
    public final com.quaretix.views.MidoTextView tvPowerPlayOption;
    /**
     * The parameters run in the same order as the fields, alphabetical by name. The subclass casts
     * its bindings array to match this order, so a swapped argument of the same type would attach
     * a field to the wrong view.
     */
    protected FragmentMegaPowerBinding(@Nullable Object component, @NonNull View root, int localFieldCount
        , @NonNull android.widget.ImageView imgDefaultOption
        , @NonNull android.widget.ImageView imgMegaplierOption
        , @NonNull android.widget.ImageView imgMegaplierPowerPlayOption
        , @NonNull android.widget.ImageView imgPowerPlayOption
        , @NonNull android.widget.LinearLayout layContent
        , @NonNull android.widget.LinearLayout layDefaultOption
        , @NonNull android.widget.LinearLayout layMegaplierOption
        , @NonNull android.widget.LinearLayout layMegaplierPowerPlayOption
        , @NonNull android.widget.LinearLayout layPowerPlayOption
        , @NonNull android.widget.ProgressBar pbLoading
        , @NonNull com.quaretix.views.MidoTextView tvDefaultOption
        , @NonNull com.quaretix.views.MidoTextView tvMegaplierOption
        , @NonNull com.quaretix.views.MidoTextView tvMegaplierPowerPlayOption
        , @NonNull com.quaretix.views.MidoTextView tvPowerPlayOption
        ) {
        // localFieldCount is the number of observables the subclass tracks; here the subclass
        // passes 0.
        super(component, root, localFieldCount);
        this.imgDefaultOption = imgDefaultOption;
        this.imgMegaplierOption = imgMegaplierOption;
        this.imgMegaplierPowerPlayOption = imgMegaplierPowerPlayOption;
        this.imgPowerPlayOption = imgPowerPlayOption;
        this.layContent = layContent;
        this.layDefaultOption = layDefaultOption;
        this.layMegaplierOption = layMegaplierOption;
        this.layMegaplierPowerPlayOption = layMegaplierPowerPlayOption;
        this.layPowerPlayOption = layPowerPlayOption;
        this.pbLoading = pbLoading;
        this.tvDefaultOption = tvDefaultOption;
        this.tvMegaplierOption = tvMegaplierOption;
        this.tvMegaplierPowerPlayOption = tvMegaplierPowerPlayOption;
        this.tvPowerPlayOption = tvPowerPlayOption;
    }
}
