/*
 * Base RecyclerView holder that data-binds its item view and then themes it for the given screen
 * name. The theming runs inside this constructor, so it happens before any subclass constructor
 * body. applyTheme reaches the root through mBinding and casts it to ViewGroup.
 */
package com.quaretix.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.provider.ThemeProvider;

public abstract class BaseViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public T mBinding;

    public BaseViewHolder(View itemView, String screenName) {
        super(itemView);
        mBinding = DataBindingUtil.bind(itemView);
        applyTheme(screenName);
    }

    public void applyTheme(String screenName) {
        ThemeProvider.INSTANCE.applyScreenNameRecursively(screenName, (ViewGroup) getRootView());
    }

    public View getRootView() {
        return mBinding.getRoot();
    }
}
