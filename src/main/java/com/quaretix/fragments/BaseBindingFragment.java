/*
 * Base for fragments that keep a data-binding object in mBinding. A subclass assigns it,
 * getContentView returns its root (null until then), and applyTheme hands that root to
 * ThemeProvider.
 */
package com.quaretix.fragments;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.quaretix.provider.ThemeProvider;

public abstract class BaseBindingFragment<T extends ViewDataBinding> extends BaseFragment {
    public T mBinding;
    public String TAG = getClass().getSimpleName();

    @Override
    public View getContentView() {
        return (mBinding!=null)?mBinding.getRoot():null;
    }

    public void applyTheme(String screen) {
        ThemeProvider.INSTANCE.applyScreenNameRecursively(screen, (ViewGroup) getContentView());
    }
}
