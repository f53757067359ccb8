/*
 * Declares the abstract binding for the fragment_help_spending_limit layout, holding final
 * references to an apply MidoButton, a ProgressBar, a ScrollView, a SeekBar and two MidoTextView
 * values, plus a protected HelpSLViewModel slot that subclasses set through setViewModel. The
 * static inflate overloads create the binding with ViewDataBinding.inflateInternal for that layout
 * id and cast the result to this type.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.setting.HelpSLViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class FragmentHelpSpendingLimitBinding extends ViewDataBinding {
  public final MidoButton btApplyLimit;

  public final ProgressBar pbLoading;

  public final ScrollView scrollView;

  public final SeekBar seekBar;

  public final MidoTextView tvDailyValue;

  public final MidoTextView tvWeeklyValue;

  protected HelpSLViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots a subclass will register.
   */
  protected FragmentHelpSpendingLimitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MidoButton btApplyLimit, ProgressBar pbLoading, ScrollView scrollView,
      SeekBar seekBar, MidoTextView tvDailyValue, MidoTextView tvWeeklyValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btApplyLimit = btApplyLimit;
    this.pbLoading = pbLoading;
    this.scrollView = scrollView;
    this.seekBar = seekBar;
    this.tvDailyValue = tvDailyValue;
    this.tvWeeklyValue = tvWeeklyValue;
  }

  public abstract void setViewModel(HelpSLViewModel viewModel);

  /**
   * Null until setViewModel stores a model.
   */
  public HelpSLViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentHelpSpendingLimitBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The three-argument form fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpSpendingLimitBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentHelpSpendingLimitBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_help_spending_limit, root, attachToRoot, component);
  }
}
