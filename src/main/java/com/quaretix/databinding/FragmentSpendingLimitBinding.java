/*
 * Holds typed references to the spending limit screen's six views, which a subclass looks up and
 * passes in once.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class FragmentSpendingLimitBinding extends ViewDataBinding {
  public final MidoButton btApplyLimit;

  public final ProgressBar pbLoading;

  public final ScrollView scrollView;

  public final SeekBar seekBar;

  public final MidoTextView tvDailyValue;

  public final MidoTextView tvWeeklyValue;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because no observable
   * fields are bound.
   */
  protected FragmentSpendingLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btApplyLimit, ProgressBar pbLoading, ScrollView scrollView, SeekBar seekBar,
      MidoTextView tvDailyValue, MidoTextView tvWeeklyValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btApplyLimit = btApplyLimit;
    this.pbLoading = pbLoading;
    this.scrollView = scrollView;
    this.seekBar = seekBar;
    this.tvDailyValue = tvDailyValue;
    this.tvWeeklyValue = tvWeeklyValue;
  }
}
