/*
 * Base for the bindings of the item_autoplay_manage layout. It holds the ItemMAPViewModel variable
 * and offers static inflation through the data binding runtime.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.autoplay.ItemMAPViewModel;

public abstract class ItemAutoplayManageBinding extends ViewDataBinding
{

    public static ItemAutoplayManageBinding inflate(LayoutInflater layoutInflater, ViewGroup components, boolean attach)
    {
        // Uses the default DataBindingComponent from DataBindingUtil, so callers need not supply
        // one.
        return inflateWithComponent(layoutInflater, components, attach, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAutoplayManageBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component)
    {
        // The cast relies on the runtime mapping item_autoplay_manage to a subclass of this type.
        return (ItemAutoplayManageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_autoplay_manage, root, attachToRoot, component);
    }

    /**
     * Protected so the generated subclass can assign it in setViewModel and read it while binding
     * and on clicks.
     */
    protected ItemMAPViewModel mViewModel;

    protected ItemAutoplayManageBinding(Object component, View root, int k)
    {
        super(component, root, k);
    }

}
