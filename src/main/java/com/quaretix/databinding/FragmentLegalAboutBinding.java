/*
 * Binding for the legal/about screen: it holds two views and a LegalAboutViewModel slot that
 * subclasses fill through setViewModel, and its static inflate helpers build the binding from
 * R.layout.fragment_legal_about.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.setting.LegalAboutViewModel;
import com.quaretix.views.MidoTextView;

public abstract class FragmentLegalAboutBinding extends ViewDataBinding {

    public final ImageView imgDog;
    public final MidoTextView tvTitle;
    protected LegalAboutViewModel mViewModel;
    protected FragmentLegalAboutBinding(Object _bindingComponent, View root, int bindingLayout, ImageView imgDog, MidoTextView tvTitle) {
        super(_bindingComponent, root, bindingLayout);
        this.imgDog = imgDog;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(LegalAboutViewModel ViewModel);

    public static FragmentLegalAboutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLegalAboutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns its binding; the conversion to this type
        // is unchecked, so the layout must map to a FragmentLegalAboutBinding subclass.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_legal_about, root, attachToRoot, component);
    }

    public LegalAboutViewModel getViewModel() {
        // Returns null until setViewModel has stored a view model.
        return mViewModel;
    }

}
