/*
 * Declares typed fields for the settings help screen's image, list and title views, a slot for a
 * SettingHelpViewModel, and static inflate methods. The three-argument inflate supplies the
 * default DataBindingComponent and delegates to the four-argument form. That form inflates
 * fragment_setting_help through ViewDataBinding.inflateInternal, and the resulting binding stores
 * the views through the protected constructor.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.viewmodel.setting.SettingHelpViewModel;
import com.quaretix.views.MidoTextView;

public abstract class FragmentSettingHelpBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgDog;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MidoTextView tvTitle;

    /**
     * Null until setViewModel is called, so getViewModel may return null.
     */
    protected SettingHelpViewModel mViewModel;

    protected FragmentSettingHelpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgDog
        , RecyclerView recyclerView
        , MidoTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgDog = imgDog;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable SettingHelpViewModel viewModel);

    @Nullable
    public SettingHelpViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSettingHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a null root inflates the view detached, with no parent layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSettingHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting_help, root, attachToRoot, bindingComponent);
    }
}
