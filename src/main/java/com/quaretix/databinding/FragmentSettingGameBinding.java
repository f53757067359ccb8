/*
 * Declares the typed view fields and the view-model slot for the game-settings screen, along with
 * the static inflate entry points that build it. The three-argument inflate supplies the default
 * DataBindingComponent and delegates to the four-argument form. That form passes
 * fragment_setting_game to ViewDataBinding.inflateInternal. The concrete binding for that layout
 * fills the fields through the protected constructor and implements setViewModel.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.viewmodel.setting.SettingGameViewModel;
import com.quaretix.views.MidoTextView;

public abstract class FragmentSettingGameBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final SwitchCompat swMegaplier;

    @NonNull
    public final SwitchCompat swPowerplay;

    @NonNull
    public final MidoTextView tvTitle;

    /**
     * Stays null until setViewModel runs, and getViewModel returns it unchecked, so callers must
     * handle null.
     */
    protected SettingGameViewModel mViewModel;

    protected FragmentSettingGameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , AppCompatSeekBar seekBar
        , SwitchCompat swMegaplier
        , SwitchCompat swPowerplay
        , MidoTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
        this.swMegaplier = swMegaplier;
        this.swPowerplay = swPowerplay;
        this.tvTitle = tvTitle;
    }

    /**
     * The implementation stores the model in mViewModel and schedules a rebind so the views
     * reflect it.
     */
    public abstract void setViewModel(@Nullable SettingGameViewModel viewModel);

    @Nullable
    public SettingGameViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSettingGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSettingGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal is generic, so its result is returned as this binding type without an
        // explicit cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting_game, root, attachToRoot, bindingComponent);
    }
}
