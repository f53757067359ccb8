/*
 * Base for blurred, animated dialogs whose content is a data-binding layout. The constructor
 * inflates the layout from getLayoutId, sets it as content, applies the popup_screen theme to the
 * whole view tree, and tints the status bar when a popup theme exists. getLayoutId runs inside
 * this constructor, before subclass fields are initialized, so overrides must not depend on those
 * fields. mBinding is already set when subclass constructor bodies run.
 */
package com.quaretix.dialog;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.model.setting.PopupTheme;
import com.quaretix.provider.ThemeProvider;

public abstract class BaseBindingBlurDialog<T extends ViewDataBinding> extends BaseBlurAnimationDialog {
  /**
   * Assigned once in the constructor; subclasses read their views from it.
   */
  public T mBinding;

  BaseBindingBlurDialog(Activity activity, int style) {
    super(activity, style);
    mBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), getLayoutId(), null, false);
    setContentView(mBinding.getRoot());
    final ThemeProvider themeProvider = ThemeProvider.INSTANCE;
    themeProvider.applyScreenNameRecursively("popup_screen", (ViewGroup) mBinding.getRoot());

    final PopupTheme popupTheme = themeProvider.getPopupTheme(2);
    // Status bar coloring needs API 21 and a window; without a theme the system color stays.
    if (popupTheme != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getWindow() != null) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getWindow().setStatusBarColor(popupTheme.getTransparentArgb());
    }
  }

  /**
   * Stretches the window to full width and height.
   */
  public void fitWindowToScreen() {
    if (getWindow() != null) {
      getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }

  /**
   * Like the constructor's tint but with the faded color; callers choose when to switch.
   */
  public void applyStatusBarTheme() {
    final PopupTheme popupTheme = ThemeProvider.INSTANCE.getPopupTheme(2);
    if (popupTheme != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getWindow() != null) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getWindow().setStatusBarColor(popupTheme.getTransparentArgbFaded());
    }
  }

  abstract public int getLayoutId();

}
