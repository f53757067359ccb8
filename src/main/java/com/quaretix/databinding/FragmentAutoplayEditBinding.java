/*
 * Holds the views and model for the autoplay edit screen's binding: final references to the list,
 * the status switch and two text views, plus the EditAPViewModel. setViewModel is left to a
 * subclass, which schedules the rebind. Both inflate overloads end in inflateInternal with the
 * fragment_autoplay_edit layout, and the result is cast to this type.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.viewmodel.autoplay.EditAPViewModel;
import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoTextView;

public abstract class FragmentAutoplayEditBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SwitchCompat switchStatus;
    public final MidoAutoResizeTextView tvGameName;
    public final MidoTextView tvStatus;

    protected EditAPViewModel mViewModel;

    protected FragmentAutoplayEditBinding(Object bindingComponent, View v, int localFieldCount, RecyclerView recyclerView, SwitchCompat switchStatus, MidoAutoResizeTextView tvGameName, MidoTextView tvStatus) {
        super(bindingComponent, v, localFieldCount);
        this.recyclerView = recyclerView;
        this.switchStatus = switchStatus;
        this.tvGameName = tvGameName;
        this.tvStatus = tvStatus;
    }

    public static FragmentAutoplayEditBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Delegates to the four-argument overload, passing the default DataBindingComponent held
        // by DataBindingUtil.
        return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAutoplayEditBinding inflate(LayoutInflater layoutInflater, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        // The cast assumes the binding created for fragment_autoplay_edit extends this class.
        return (FragmentAutoplayEditBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_autoplay_edit, parent, attachToParent, bindingComponent);
    }

    public EditAPViewModel getViewModel() {
        // Returns the last model given to setViewModel, or null before one is set.
        return this.mViewModel;
    }

    /**
     * Implementations must store the model and schedule a rebind so the views reflect it.
     */
    public abstract void setViewModel(EditAPViewModel editAPViewModel);
}
