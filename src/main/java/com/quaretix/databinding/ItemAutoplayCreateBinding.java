package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.autoplay.ItemMAPViewModel;

public abstract class ItemAutoplayCreateBinding extends ViewDataBinding
{
    public static ItemAutoplayCreateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        return (ItemAutoplayCreateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_autoplay_create, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    protected ItemMAPViewModel mViewModel;

    protected ItemAutoplayCreateBinding(Object component, View root, int localFieldCount)
    {
        super(component, root, localFieldCount);
    }
}
