/*
 * Declares typed references to the eleven views of a dialog built around a ViewPager2 with a
 * TabLayout indicator, plus a SwitchCompat, text views, a primary MidoButton and an ImageView. A
 * subclass supplies the views to the protected constructor, which forwards the binding component,
 * root and local field count to ViewDataBinding and stores each view in a public final field.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class DialogCartWalkThroughBinding extends ViewDataBinding {

    public final MidoButton btPrimary;
    public final ImageView imgClose;
    public final FrameLayout layAdvancePlay;
    public final FrameLayout layContainer;
    public final TabLayout layIndicator;
    public final LinearLayout layMegaPower;
    public final FrameLayout layWalkThrough;
    public final SwitchCompat switchMegaPowerOption;
    public final MidoTextView tvChangeDraw;
    public final MidoTextView tvMegaPowerOption;
    public final ViewPager2 viewPager;
    
    protected DialogCartWalkThroughBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MidoButton btPrimary, ImageView imgClose, FrameLayout layAdvancePlay
        , FrameLayout layContainer, TabLayout layIndicator, LinearLayout layMegaPower
        , FrameLayout layWalkThrough, SwitchCompat switchMegaPowerOption
        , MidoTextView tvChangeDraw, MidoTextView tvMegaPowerOption, ViewPager2 viewPager
    ) {
        // Java requires the super call first. After it, each view is assigned once to a final
        // field, so callers read a fixed reference and no lookup happens later.
        super(_bindingComponent, _root, _localFieldCount);
        this.btPrimary = btPrimary;
        this.imgClose = imgClose;
        this.layAdvancePlay = layAdvancePlay;
        this.layContainer = layContainer;
        this.layIndicator = layIndicator;
        this.layMegaPower = layMegaPower;
        this.layWalkThrough = layWalkThrough;
        this.switchMegaPowerOption = switchMegaPowerOption;
        this.tvChangeDraw = tvChangeDraw;
        this.tvMegaPowerOption = tvMegaPowerOption;
        this.viewPager = viewPager;
    }
    
}
