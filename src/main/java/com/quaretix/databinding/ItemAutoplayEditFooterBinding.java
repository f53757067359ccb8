package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.autoplay.ItemEAPViewModel;

public abstract class ItemAutoplayEditFooterBinding extends ViewDataBinding
{
    public static ItemAutoplayEditFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        return (ItemAutoplayEditFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_autoplay_edit_footer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    protected ItemEAPViewModel mViewModel;

    protected ItemAutoplayEditFooterBinding(Object component, View root, int localFieldCount)
    {
        super(component, root, localFieldCount);
    }
}
