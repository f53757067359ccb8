/*
 * A counterpart of BaseBindingBlurDialog that extends Dialog directly. The constructor sets the
 * window to full screen with no window animations, inflates the layout from getLayoutId, sets it
 * as content, themes the tree as popup_screen, and tints the status bar when a popup theme exists.
 * configureWindow and getLayoutId are called from the constructor, so overrides run before
 * subclass fields are set.
 */
package com.quaretix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.model.setting.PopupTheme;
import com.quaretix.provider.ThemeProvider;

public abstract class BaseBindingDialog<T extends ViewDataBinding> extends Dialog {

  public T mBinding;
  BaseBindingDialog(Activity activity, int style) {
    super(activity, style);
    configureWindow();
    mBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), getLayoutId(), null, false);
    setContentView(mBinding.getRoot());

    applyThemeBackground("popup_screen");

    PopupTheme popupTheme = ThemeProvider.INSTANCE.getPopupTheme(2);
    if (popupTheme != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getWindow() != null) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getWindow().setStatusBarColor(popupTheme.getTransparentArgb());
    }
  }

  /**
   * Public so a subclass can re-theme the tree with another tag; the constructor uses
   * popup_screen.
   */
  public void applyThemeBackground(String tagType) {
    final ThemeProvider themeProvider = ThemeProvider.INSTANCE;
    themeProvider.applyScreenNameRecursively(tagType, (ViewGroup) mBinding.getRoot());
  }

  abstract public int getLayoutId();

  public void configureWindow() {
    if (getWindow() != null) {
      // A value of 0 turns off the window's enter and exit animations.
      getWindow().setWindowAnimations(0);
      getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }
}
