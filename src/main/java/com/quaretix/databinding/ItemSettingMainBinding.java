/*
 * Declares the settings-row binding. It holds the item container and the ItemSettingViewModel
 * reference that a subclass fills, and its static inflate methods create the row from
 * R.layout.item_setting_main.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.setting.ItemSettingViewModel;

public abstract class ItemSettingMainBinding extends ViewDataBinding {
  public final LinearLayout layItem;

  /**
   * This class never sets it, so it stays null until a subclass stores a view model.
   */
  protected ItemSettingViewModel mViewModel;

  protected ItemSettingMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layItem = layItem;
  }

  public static ItemSettingMainBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingMainBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_setting_main, root, attachToRoot, component);
  }
}
