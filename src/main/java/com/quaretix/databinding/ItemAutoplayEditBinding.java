package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.autoplay.ItemEAPViewModel;
import com.quaretix.views.MidoTextView;

public abstract class ItemAutoplayEditBinding extends ViewDataBinding
{
    public final MidoTextView tvRegNumber1;
    public final MidoTextView tvRegNumber2;
    public final MidoTextView tvRegNumber3;
    public final MidoTextView tvRegNumber4;
    public final MidoTextView tvRegNumber5;
    public final MidoTextView tvSpecNumber;

    public static ItemAutoplayEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        return (ItemAutoplayEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_autoplay_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    protected ItemEAPViewModel mViewModel;

    protected ItemAutoplayEditBinding(Object component, View root, int localFieldCount, MidoTextView tvRegNumber1,
            MidoTextView tvRegNumber2, MidoTextView tvRegNumber3, MidoTextView tvRegNumber4, MidoTextView tvRegNumber5,
            MidoTextView tvSpecNumber)
    {
        super(component, root, localFieldCount);
        this.tvRegNumber1 = tvRegNumber1;
        this.tvRegNumber2 = tvRegNumber2;
        this.tvRegNumber3 = tvRegNumber3;
        this.tvRegNumber4 = tvRegNumber4;
        this.tvRegNumber5 = tvRegNumber5;
        this.tvSpecNumber = tvSpecNumber;
    }
}
