/*
 * Holds typed references to the main settings screen's views: an avatar view, a list, name and
 * wallet texts, and a slot for the view model. A subclass supplies setViewModel and the binding
 * work. The static inflate methods build an instance from R.layout.fragment_setting_main.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.viewmodel.setting.SettingMainViewModel;
import com.quaretix.views.AvatarCustomView;
import com.quaretix.views.MidoTextView;

public abstract class FragmentSettingMainBinding extends ViewDataBinding {
  public final AvatarCustomView imgAvatar;

  public final RecyclerView recyclerView;

  public final MidoTextView tvName;

  public final MidoTextView tvWallet;

  protected SettingMainViewModel mViewModel;

  /**
   * The views arrive already cast from the subclass's slot array. _localFieldCount tells the base
   * class how many observable fields it tracks.
   */
  protected FragmentSettingMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarCustomView imgAvatar, RecyclerView recyclerView, MidoTextView tvName,
      MidoTextView tvWallet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
    this.tvWallet = tvWallet;
  }

  public abstract void setViewModel(SettingMainViewModel viewModel);

  /**
   * This returns whatever an implementation last stored in mViewModel, or null before any model is
   * set.
   */
  public SettingMainViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentSettingMainBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component when the caller provides none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingMainBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting_main, root, attachToRoot, component);
  }
}
