/*
 * Base for full-screen dialogs whose content comes from a data-binding layout: the constructor
 * inflates the subclass's layout into mBinding, sets it as the content view, then applies the
 * popup_screen theme to the subclass's root view.
 */
package com.quaretix.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.provider.ThemeProvider;

public abstract class BaseBindingPopup<T extends ViewDataBinding> extends Dialog {
    public T mBinding;

    public BaseBindingPopup(Context context) {
        this(context, R.style.TransparentDialog);
    }

    public void applyTheme(String screenName) {
        ThemeProvider.INSTANCE.applyScreenNameRecursively(screenName, (ViewGroup) getRootView());
    }

    public BaseBindingPopup(Context context, int style) {
        super(context, style);
        // This runs before any subclass field is set, so a subclass's getLayoutId and getRootView
        // (the latter reached through applyTheme) may rely only on mBinding or constants.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false);
        setContentView(mBinding.getRoot());
        applyTheme("popup_screen");
    }

    public abstract int getLayoutId();

    public abstract View getRootView();
}
