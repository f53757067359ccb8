/*
 * Declares the public view references of the normal sign-in layout; a subclass fills them from the
 * inflated views and passes its count of observed fields to ViewDataBinding.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;
import com.quaretix.views.MidoViewPager;

public abstract class FragmentSignInNormalBinding extends ViewDataBinding {
    /**
     * Holds a nested binding rather than a view, so callers reach the included layout's views
     * through it.
     */
    public final SignInNormalTopBinding baseLogin;
    public final LinearLayout layIntroduce;
    public final View layKeyboard;
    public final ImageView paw1;
    public final ImageView paw2;
    public final ImageView paw3;
    public final ScrollView scrollView;
    public final LinearLayout topBackground;
    public final MidoTextView tvQuickSteps;
    public final MidoTextView tvSteps;
    public final MidoTextView tvTitleError;
    public final MidoViewPager viewPager;

    /**
     * Stores each reference exactly as passed; _localFieldCount goes to ViewDataBinding, which
     * sizes its observed-field slots from it.
     */
    protected FragmentSignInNormalBinding(Object _bindingComponent, View _root, int _localFieldCount, SignInNormalTopBinding baseLogin, LinearLayout layIntroduce, View layKeyboard, ImageView paw1, ImageView paw2, ImageView paw3, ScrollView scrollView, LinearLayout topBackground, MidoTextView tvQuickSteps, MidoTextView tvSteps, MidoTextView tvTitleError, MidoViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseLogin = baseLogin;
        this.layIntroduce = layIntroduce;
        this.layKeyboard = layKeyboard;
        this.paw1 = paw1;
        this.paw2 = paw2;
        this.paw3 = paw3;
        this.scrollView = scrollView;
        this.topBackground = topBackground;
        this.tvQuickSteps = tvQuickSteps;
        this.tvSteps = tvSteps;
        this.tvTitleError = tvTitleError;
        this.viewPager = viewPager;
    }
}
