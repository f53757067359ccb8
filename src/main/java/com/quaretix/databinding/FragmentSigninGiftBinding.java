/*
 * Holds typed handles for all sixteen views in the fragment_signin_gift layout plus a
 * SignInGiftViewModel slot, and inflates that layout into a binding. A subclass passes the views
 * to the constructor in parameter order and implements setViewModel. This class only reads
 * mViewModel, through getViewModel.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quaretix.R;
import com.quaretix.viewmodel.signin.SignInGiftViewModel;
import com.quaretix.views.AvatarView;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoLinearLayout;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.VerticalTextView;

public abstract class FragmentSigninGiftBinding extends ViewDataBinding {

    public final MidoButton btAction;
    public final AvatarView imgAvatar;
    public final ImageView imgDog;
    public final FrameLayout layAvatar;
    public final CardView layCard;
    public final MidoLinearLayout layContainer;
    public final LinearLayout layDraw;
    public final TabLayout layIndicator;
    public final View layKeyboard;
    public final ScrollView scrollView;
    public final MidoTextView tvDrawDate;
    public final MidoTextView tvGame;
    public final MidoTextView tvJackpot;
    public final MidoTextView tvMegaPower;
    public final VerticalTextView tvMidoLotto;
    public final ViewPager2 viewPager;
    /**
     * Never written in this class, so it stays null until a subclass stores a value.
     */
    protected SignInGiftViewModel mViewModel;

    protected FragmentSigninGiftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MidoButton btAction
        , AvatarView imgAvatar
        , ImageView imgDog
        , FrameLayout layAvatar
        , CardView layCard
        , MidoLinearLayout layContainer
        , LinearLayout layDraw
        , TabLayout layIndicator
        , View layKeyboard
        , ScrollView scrollView
        , MidoTextView tvDrawDate
        , MidoTextView tvGame
        , MidoTextView tvJackpot
        , MidoTextView tvMegaPower
        , VerticalTextView tvMidoLotto
        , ViewPager2 viewPager
        ) {
        // The base class receives _localFieldCount, the number of observable fields a subclass
        // will watch, before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btAction = btAction;
        this.imgAvatar = imgAvatar;
        this.imgDog = imgDog;
        this.layAvatar = layAvatar;
        this.layCard = layCard;
        this.layContainer = layContainer;
        this.layDraw = layDraw;
        this.layIndicator = layIndicator;
        this.layKeyboard = layKeyboard;
        this.scrollView = scrollView;
        this.tvDrawDate = tvDrawDate;
        this.tvGame = tvGame;
        this.tvJackpot = tvJackpot;
        this.tvMegaPower = tvMegaPower;
        this.tvMidoLotto = tvMidoLotto;
        this.viewPager = viewPager;
    }

    /**
     * The subclass decides how a new view model is stored and which views it refreshes.
     */
    public abstract void setViewModel(SignInGiftViewModel viewModel);
    public SignInGiftViewModel getViewModel() {
        return mViewModel;
    }
    public static FragmentSigninGiftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSigninGiftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates fragment_signin_gift through inflateInternal, and the cast succeeds only when
        // that layout maps to this binding type. attachToRoot decides whether the inflated view is
        // added to root.
        return (FragmentSigninGiftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_signin_gift, root, attachToRoot, bindingComponent);
    }

}
