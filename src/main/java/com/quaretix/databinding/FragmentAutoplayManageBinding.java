/*
 * Holds the views and model for the autoplay management screen's binding: one final RecyclerView
 * reference and the ManageAPViewModel. setViewModel is left to a subclass, which schedules the
 * rebind. Both inflate overloads end in inflateInternal with the fragment_autoplay_manage layout,
 * and the result is cast to this type.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.viewmodel.autoplay.ManageAPViewModel;

public abstract class FragmentAutoplayManageBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected ManageAPViewModel mViewModel;

    protected FragmentAutoplayManageBinding(Object bindingComponent, View v, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, v, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static FragmentAutoplayManageBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAutoplayManageBinding inflate(LayoutInflater layoutInflater, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return (FragmentAutoplayManageBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_autoplay_manage, parent, attachToParent, bindingComponent);
    }

    public ManageAPViewModel getViewModel() {
        // Null until setViewModel is first called.
        return this.mViewModel;
    }

    /**
     * Implementations store the model and request a rebind so the description follows it.
     */
    public abstract void setViewModel(ManageAPViewModel manageAPViewModel);
}
