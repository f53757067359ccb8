/*
 * Declares typed references to the welcome message dialog's views. There are nine final fields,
 * which a subclass fills once through the protected constructor and callers then read directly.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

public abstract class DialogWelcomeMessageBinding extends ViewDataBinding {
    public final MidoButton btAction;
    public final ImageView clover;
    public final ImageView imgClose;

    public final MidoPopupBackground layBackground;
    public final FrameLayout layContainer;
    public final MidoPopupTransparent layRoot;
    public final MidoTextView tvBody;
    public final MidoTextView tvBottom;
    public final MidoTextView tvTitle;

    /**
     * Each argument is stored in the field at the same position. obj is the binding component, and
     * i goes to ViewDataBinding as its count of observed fields. The three MidoTextViews share a
     * type, so a reordering would swap them with no cast error.
     */
    protected DialogWelcomeMessageBinding(Object obj, View view, int i, MidoButton midoButton, ImageView imageView, ImageView imageView2, MidoPopupBackground midoPopupBackground, FrameLayout frameLayout, MidoPopupTransparent midoPopupTransparent, MidoTextView midoTextView, MidoTextView midoTextView2, MidoTextView midoTextView3) {
        super(obj, view, i);
        this.btAction = midoButton;
        this.clover = imageView;
        this.imgClose = imageView2;
        this.layBackground = midoPopupBackground;
        this.layContainer = frameLayout;
        this.layRoot = midoPopupTransparent;
        this.tvBody = midoTextView;
        this.tvBottom = midoTextView2;
        this.tvTitle = midoTextView3;
    }
}
