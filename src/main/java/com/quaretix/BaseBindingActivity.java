/*
 * Base activity that inflates the subclass's getLayoutResId layout and attaches a typed data
 * binding to it. onCreate themes the status bar, sets the content, binds child 0 of
 * getFrameContent as mBinding and themes that root by getActivityName. A subclass can use mBinding
 * only after super.onCreate returns.
 */
package com.quaretix;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.provider.ThemeProvider;

public abstract class BaseBindingActivity<T extends ViewDataBinding> extends BaseAuthenticateActivity {
    public T mBinding;
    public abstract int getLayoutResId();

    public void applyThemeColor(int color) {
        ThemeProvider.INSTANCE.setStatusBarColor(getActivity(), color);
    }

    public void applyTheme(String screenName) {
        ThemeProvider.INSTANCE.applyScreenNameRecursively(screenName, (ViewGroup) mBinding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeProvider.INSTANCE.applyStatusBarTheme(getActivity(), getActivityName());
        setContentView(getLayoutResId());
        mBinding = DataBindingUtil.bind(getFrameContent().getChildAt(0));
        applyTheme(getActivityName());
    }
}
