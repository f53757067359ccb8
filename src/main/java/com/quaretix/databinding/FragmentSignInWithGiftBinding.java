/*
 * Declares the public view references of the gift sign-in layout, including the nested binding of
 * an included gift-ticket layout. A subclass supplies the views and its count of observed fields
 * to ViewDataBinding.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;
import com.quaretix.views.MidoViewPager;

public abstract class FragmentSignInWithGiftBinding extends ViewDataBinding {
    /**
     * A nested binding, so the ticket's own views are reached through it and not directly.
     */
    public final ViewGiftTicketSmallBinding giftTicket;
    public final ImageView icDog;
    public final LinearLayout layContainer;
    public final FrameLayout layGift;
    public final ConstraintLayout layIntroduce;
    public final View layKeyboard;
    public final ConstraintLayout layToolbar;
    public final LinearLayout linearLayout;
    public final ImageView paw1;
    public final ImageView paw2;
    public final ImageView paw3;
    public final ScrollView scrollView;
    public final MidoTextView tvDone;
    public final MidoTextView tvSteps;
    public final MidoTextView tvTitle;
    public final MidoViewPager viewPager;

    /**
     * Assigns each argument to its matching field, and _localFieldCount goes to ViewDataBinding to
     * size its observed-field slots. Callers must pass views in this parameter order: the three
     * ImageView paws and the three MidoTextViews share types, so a swap among them would still
     * compile.
     */
    protected FragmentSignInWithGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewGiftTicketSmallBinding giftTicket, ImageView icDog, LinearLayout layContainer, FrameLayout layGift, ConstraintLayout layIntroduce, View layKeyboard, ConstraintLayout layToolbar, LinearLayout linearLayout, ImageView paw1, ImageView paw2, ImageView paw3, ScrollView scrollView, MidoTextView tvDone, MidoTextView tvSteps, MidoTextView tvTitle, MidoViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.giftTicket = giftTicket;
        this.icDog = icDog;
        this.layContainer = layContainer;
        this.layGift = layGift;
        this.layIntroduce = layIntroduce;
        this.layKeyboard = layKeyboard;
        this.layToolbar = layToolbar;
        this.linearLayout = linearLayout;
        this.paw1 = paw1;
        this.paw2 = paw2;
        this.paw3 = paw3;
        this.scrollView = scrollView;
        this.tvDone = tvDone;
        this.tvSteps = tvSteps;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }
}
