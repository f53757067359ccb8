package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.autoplay.ItemMAPViewModel;

public abstract class ItemAutoplayHeaderBinding extends ViewDataBinding
{
    public static ItemAutoplayHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        return (ItemAutoplayHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_autoplay_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    protected ItemMAPViewModel mViewModel;

    protected ItemAutoplayHeaderBinding(Object component, View root, int localFieldCount)
    {
        super(component, root, localFieldCount);
    }
}
