/*
 * Adds a typed data binding on top of the location flow. onCreate themes the status bar, sets the
 * getLayoutResId layout, binds child 0 of getFrameContent as mBinding and themes its views by
 * getActivityName. A subclass can use mBinding only after super.onCreate returns.
 */
package com.quaretix;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.provider.ThemeProvider;

public abstract class BaseLocationBindingActivity<T extends ViewDataBinding> extends BaseLocationActivity {
    public T mBinding;
    public abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeProvider.INSTANCE.applyStatusBarTheme(getActivity(), getActivityName());
        setContentView(getLayoutResId());
        mBinding = DataBindingUtil.bind(getFrameContent().getChildAt(0));
        applyThemeToBinding(getActivityName());
    }

    public void applyThemeToBinding(String screenName) {
        ThemeProvider.INSTANCE.applyScreenNameRecursively(screenName, (ViewGroup) mBinding.getRoot());
    }
}
