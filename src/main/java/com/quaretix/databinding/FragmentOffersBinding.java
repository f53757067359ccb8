/*
 * Declares the view references and the view model slot for the offers layout, and inflates it
 * through the binding library. inflate hands the default component to inflateWith, which loads
 * R.layout.fragment_offers via ViewDataBinding.inflateInternal and casts the result. A subclass
 * supplies the views and implements setViewModel, storing the model in mViewModel for
 * getViewModel.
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

public abstract class FragmentOffersBinding extends ViewDataBinding {

    public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component from DataBindingUtil.getDefaultComponent().
        return inflateWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated, yet still the call that inflate makes; the component may be null.
     */
    @Deprecated
    @NonNull
    public static FragmentOffersBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentOffersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_offers, root, attachToRoot, component);
    }

    /**
     * The parameters are in alphabetical order of the fields, and a subclass must pass its views
     * in the same order. The two MidoTextViews share a type, so swapping them would not fail.
     */
    protected FragmentOffersBinding(@Nullable Object component, @NonNull View root, int localFieldCount
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout layContainer
        , @NonNull androidx.recyclerview.widget.RecyclerView recyclerView
        , @NonNull com.quaretix.views.MidoSwipeRefreshLayout swipeRefreshLayout
        , @NonNull com.quaretix.views.MidoTextView tvEmpty
        , @NonNull com.quaretix.views.MidoTextView tvTitle
        ) {
        super(component, root, localFieldCount);
        this.layContainer = layContainer;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvEmpty = tvEmpty;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.quaretix.views.MidoSwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final com.quaretix.views.MidoTextView tvEmpty;
    @NonNull
    public final com.quaretix.views.MidoTextView tvTitle;
    /**
     * The model passed here is what getViewModel returns; the annotation allows null.
     */
    public abstract void setViewModel(@Nullable com.quaretix.viewmodel.offer.OffersViewModel viewModel);
    @Nullable
    public com.quaretix.viewmodel.offer.OffersViewModel getViewModel() {
        return mViewModel;
    }
    protected com.quaretix.viewmodel.offer.OffersViewModel mViewModel;
}
