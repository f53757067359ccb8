/*
 * Holds typed references to the notification settings screen: five image and layout pairs with
 * matching text views for two on/off choices and three jackpot choices, plus a content layout, a
 * progress bar, a hint text, a title and the view model slot. The subclass passes every view in
 * through one constructor and supplies setViewModel. The static inflate methods create the binding
 * from R.layout.fragment_setting_notification.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.setting.SettingNotificationViewModel;
import com.quaretix.views.MidoTextView;

public abstract class FragmentSettingNotificationBinding extends ViewDataBinding {
  /**
   * The img, lay and tv fields that share a suffix, such as NotificationOff, belong to the same
   * option row, and each suffix appears once per group.
   */
  public final ImageView imgNotificationOff;

  public final ImageView imgNotificationOn;

  public final ImageView imgNotifyJackpotAbove200M;

  public final ImageView imgNotifyJackpotAbove300M;

  public final ImageView imgNotifyJackpotDefault;

  public final LinearLayout layContent;

  public final LinearLayout layNotificationOff;

  public final LinearLayout layNotificationOn;

  public final LinearLayout layNotifyJackpotAbove200M;

  public final LinearLayout layNotifyJackpotAbove300M;

  public final LinearLayout layNotifyJackpotDefault;

  public final ProgressBar pbLoading;

  public final MidoTextView tvDidYouKnow;

  public final MidoTextView tvNotificationOff;

  public final MidoTextView tvNotificationOn;

  public final MidoTextView tvNotifyJackpotAbove200M;

  public final MidoTextView tvNotifyJackpotAbove300M;

  public final MidoTextView tvNotifyJackpotDefault;

  public final MidoTextView tvTitle;

  protected SettingNotificationViewModel mViewModel;

  /**
   * The nineteen views must arrive in the same order as the fields. Most parameters share a type
   * with their neighbours, so a swapped argument would still compile and bind the wrong view.
   */
  protected FragmentSettingNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgNotificationOff, ImageView imgNotificationOn,
      ImageView imgNotifyJackpotAbove200M, ImageView imgNotifyJackpotAbove300M,
      ImageView imgNotifyJackpotDefault, LinearLayout layContent, LinearLayout layNotificationOff,
      LinearLayout layNotificationOn, LinearLayout layNotifyJackpotAbove200M,
      LinearLayout layNotifyJackpotAbove300M, LinearLayout layNotifyJackpotDefault,
      ProgressBar pbLoading, MidoTextView tvDidYouKnow, MidoTextView tvNotificationOff,
      MidoTextView tvNotificationOn, MidoTextView tvNotifyJackpotAbove200M,
      MidoTextView tvNotifyJackpotAbove300M, MidoTextView tvNotifyJackpotDefault,
      MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNotificationOff = imgNotificationOff;
    this.imgNotificationOn = imgNotificationOn;
    this.imgNotifyJackpotAbove200M = imgNotifyJackpotAbove200M;
    this.imgNotifyJackpotAbove300M = imgNotifyJackpotAbove300M;
    this.imgNotifyJackpotDefault = imgNotifyJackpotDefault;
    this.layContent = layContent;
    this.layNotificationOff = layNotificationOff;
    this.layNotificationOn = layNotificationOn;
    this.layNotifyJackpotAbove200M = layNotifyJackpotAbove200M;
    this.layNotifyJackpotAbove300M = layNotifyJackpotAbove300M;
    this.layNotifyJackpotDefault = layNotifyJackpotDefault;
    this.pbLoading = pbLoading;
    this.tvDidYouKnow = tvDidYouKnow;
    this.tvNotificationOff = tvNotificationOff;
    this.tvNotificationOn = tvNotificationOn;
    this.tvNotifyJackpotAbove200M = tvNotifyJackpotAbove200M;
    this.tvNotifyJackpotAbove300M = tvNotifyJackpotAbove300M;
    this.tvNotifyJackpotDefault = tvNotifyJackpotDefault;
    this.tvTitle = tvTitle;
  }

  /**
   * getViewModel reads mViewModel, so an implementation must assign that field here or
   * getViewModel keeps returning null.
   */
  public abstract void setViewModel(SettingNotificationViewModel viewModel);

  public SettingNotificationViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentSettingNotificationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingNotificationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the notification layout under root, attaching it only when
    // attachToRoot is true, and returns the binding typed as this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting_notification, root, attachToRoot, component);
  }
}
