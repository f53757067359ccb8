/*
 * Abstract binding for the item_simple layout that exposes one title text view and the
 * StringItemViewModel it shows; inflate creates it with the default binding component.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.StringItemViewModel;
import com.quaretix.views.MidoTextView;

public abstract class ItemSimpleBinding extends ViewDataBinding {

    /**
     * Set by the subclass's setViewModel and null until a view model is bound.
     */
    protected StringItemViewModel mViewModel;

    public final MidoTextView tvTitle;


    protected ItemSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount, MidoTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }


    /**
     * root may be null when attachToRoot is false.
     */
    public static ItemSimpleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ItemSimpleBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on item_simple being bound to this class. attachToRoot decides whether
        // the inflated view is added to root.
        return (ItemSimpleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_simple, root, attachToRoot, component);
    }
}
