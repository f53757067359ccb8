/*
 * Declares the typed view handles and the view model slot for the fragment_signin layout, and
 * inflates that layout into a binding. Subclasses pass the view references through the constructor
 * and implement setViewModel, while getViewModel only reads mViewModel.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quaretix.R;
import com.quaretix.viewmodel.signin.SignInNormalViewModel;
import com.quaretix.views.MidoLinearLayout;

public abstract class FragmentSigninBinding extends ViewDataBinding {

    public final ImageView imgDog;
    public final MidoLinearLayout layContainer;
    public final TabLayout layIndicator;
    public final View layKeyboard;
    public final ScrollView scrollView;
    public final ViewPager2 viewPager;
    /**
     * This class never writes the field, so it stays null until a subclass stores a view model.
     * getViewModel returns it unchanged.
     */
    protected SignInNormalViewModel mViewModel;

    protected FragmentSigninBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgDog
        , MidoLinearLayout layContainer
        , TabLayout layIndicator
        , View layKeyboard
        , ScrollView scrollView
        , ViewPager2 viewPager
        ) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgDog = imgDog;
        this.layContainer = layContainer;
        this.layIndicator = layIndicator;
        this.layKeyboard = layKeyboard;
        this.scrollView = scrollView;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(SignInNormalViewModel viewModel);
    public SignInNormalViewModel getViewModel() {
        return mViewModel;
    }
    public static FragmentSigninBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component from DataBindingUtil, so callers need not supply
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSigninBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates fragment_signin and returns its binding, and the cast holds
        // only if that layout maps to this type. When attachToRoot is true, the inflated view is
        // added to root.
        return (FragmentSigninBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_signin, root, attachToRoot, bindingComponent);
    }

}
