/*
 * Holds the views and model for the cart screen's binding: final references to the empty-state
 * layout and the list, plus the CartListViewModel. setViewModel is left to a subclass, which
 * schedules the rebind. Both inflate overloads end in inflateInternal with the fragment_cart
 * layout, and the result is cast to this type.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.viewmodel.cart.CartListViewModel;

public abstract class FragmentCartBinding extends ViewDataBinding {
    public final LinearLayout layEmpty;
    public final RecyclerView recyclerView;

    protected CartListViewModel mViewModel;

    protected FragmentCartBinding(Object bindingComponent, View v, int localFieldCount, LinearLayout layEmpty, RecyclerView recyclerView) {
        super(bindingComponent, v, localFieldCount);
        this.layEmpty = layEmpty;
        this.recyclerView = recyclerView;
    }

    public static FragmentCartBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCartBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent,
            Object bindingComponent) {
        return (FragmentCartBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_cart, parent, attachToParent, bindingComponent);
    }

    public CartListViewModel getViewModel() {
        // Null until setViewModel is first called.
        return this.mViewModel;
    }

    /**
     * Implementations store the model and request a rebind so the empty-state visibility follows
     * it.
     */
    public abstract void setViewModel(CartListViewModel cartListViewModel);
}
