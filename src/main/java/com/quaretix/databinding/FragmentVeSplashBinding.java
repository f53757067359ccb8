/*
 * Abstract holder for the splash fragment layout. It keeps references to the container, the
 * progress bar and the text views of one inflated layout, plus a view model slot that a subclass
 * fills. inflate() passes the default binding component to inflateWith(). inflateWith() inflates
 * the layout resource and returns the binding created for it.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

import app.viewmodel.EmptyBaseViewModel;

public abstract class FragmentVeSplashBinding extends ViewDataBinding {

    // Fields
    public final LinearLayout layContainer;
    /**
     * Each view field is final and set once in the constructor, so it refers to a view of the same
     * inflated layout for the binding's whole lifetime.
     */
    public final ProgressBar pbLoading;
    public final MidoTextView tvNumber1;
    public final MidoTextView tvNumber2;
    public final MidoTextView tvNumber3;
    public final MidoTextView tvNumberDescription1;
    public final MidoTextView tvNumberDescription2;
    public final MidoTextView tvNumberDescription3;
    public final MidoTextView tvProTip;
    public final MidoTextView tvTitle;
    /**
     * Written by the subclass's setViewModel(). This class only declares it.
     */
    protected EmptyBaseViewModel mViewModel;

    // Constructor
    protected FragmentVeSplashBinding(
            Object bindingComponent
            , View root
            , int localFieldCount
            , LinearLayout layContainer
            , ProgressBar pbLoading
            , MidoTextView tvNumber1
            , MidoTextView tvNumber2
            , MidoTextView tvNumber3
            , MidoTextView tvNumberDescription1
            , MidoTextView tvNumberDescription2
            , MidoTextView tvNumberDescription3
            , MidoTextView tvProTip
            , MidoTextView tvTitle
    ) {
        // localFieldCount sizes the base class's table of observed fields. The splash
        // implementation passes 0.
        super(bindingComponent, root, localFieldCount);
        this.layContainer = layContainer;
        this.pbLoading = pbLoading;
        this.tvNumber1 = tvNumber1;
        this.tvNumber2 = tvNumber2;
        this.tvNumber3 = tvNumber3;
        this.tvNumberDescription1 = tvNumberDescription1;
        this.tvNumberDescription2 = tvNumberDescription2;
        this.tvNumberDescription3 = tvNumberDescription3;
        this.tvProTip = tvProTip;
        this.tvTitle = tvTitle;
    }

    /**
     * Deprecated. inflate() calls this with the component from DataBindingUtil.getDefaultComponent().
     */
    @Deprecated
    public static FragmentVeSplashBinding inflateWith(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ve_splash, root, attachToRoot, component);
    }

    /**
     * In the subclass, setVariable() with id 1 also routes here.
     */
    public abstract void setViewModel(EmptyBaseViewModel viewModel);

    public static FragmentVeSplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root. With false it is returned
        // unattached, and root only supplies layout parameters.
        return inflateWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
