/*
 * Declares the view references and the view model slot for the legal web page layout, and inflates
 * that layout through the binding library. inflate passes the default component to inflateWith,
 * which asks ViewDataBinding.inflateInternal for R.layout.fragment_legal_web and casts the result.
 * A subclass fills the fields and implements setViewModel.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public abstract class FragmentLegalWebBinding extends ViewDataBinding {

    public static FragmentLegalWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the component from DataBindingUtil.getDefaultComponent().
        return inflateWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated, but still the path that inflate takes; the component may be null.
     */
    @Deprecated
    @NonNull
    public static FragmentLegalWebBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentLegalWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_legal_web, root, attachToRoot, component);
    }

    /**
     * The parameter order is fixed, because the subclass passes its views in exactly this order;
     * reordering them would swap the references.
     */
    protected FragmentLegalWebBinding(@Nullable Object component, @NonNull View root, int localFieldCount
        , @NonNull android.widget.ProgressBar pbLoading
        , @NonNull com.quaretix.views.MidoTextView tvTitle
        , @NonNull android.webkit.WebView webView
        ) {
        super(component, root, localFieldCount);
        this.pbLoading = pbLoading;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }
    @NonNull
    public final android.widget.ProgressBar pbLoading;
    @NonNull
    public final com.quaretix.views.MidoTextView tvTitle;
    @NonNull
    public final android.webkit.WebView webView;
    /**
     * Implementations store the model in mViewModel, which getViewModel returns; null is allowed.
     */
    public abstract void setViewModel(@Nullable com.quaretix.viewmodel.setting.LegalWebViewModel viewModel);
    @Nullable
    public com.quaretix.viewmodel.setting.LegalWebViewModel getViewModel() {
        return mViewModel;
    }
    protected com.quaretix.viewmodel.setting.LegalWebViewModel mViewModel;
}
