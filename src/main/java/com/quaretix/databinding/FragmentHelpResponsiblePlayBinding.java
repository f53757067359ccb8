/*
 * Declares the abstract binding for the fragment_help_responsible_play layout, holding final
 * references to three LinearLayout rows and a MidoTextView, plus a protected HelpRPViewModel slot
 * that subclasses fill through setViewModel. Callers create it through the static inflate
 * overloads, which both end in ViewDataBinding.inflateInternal with that layout id and cast the
 * result to this type.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.setting.HelpRPViewModel;
import com.quaretix.views.MidoTextView;

public abstract class FragmentHelpResponsiblePlayBinding extends ViewDataBinding {
  public final LinearLayout layNeedAdditionalHelp;

  public final LinearLayout laySelfExclusion;

  public final LinearLayout laySetYourLimit;

  public final MidoTextView tvHowItWork;

  /**
   * Stays null until a subclass's setViewModel stores a model, and getViewModel returns it
   * unchanged.
   */
  protected HelpRPViewModel mViewModel;

  protected FragmentHelpResponsiblePlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layNeedAdditionalHelp, LinearLayout laySelfExclusion,
      LinearLayout laySetYourLimit, MidoTextView tvHowItWork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layNeedAdditionalHelp = layNeedAdditionalHelp;
    this.laySelfExclusion = laySelfExclusion;
    this.laySetYourLimit = laySetYourLimit;
    this.tvHowItWork = tvHowItWork;
  }

  public abstract void setViewModel(HelpRPViewModel viewModel);

  public HelpRPViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentHelpResponsiblePlayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so both overloads share one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpResponsiblePlayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root and attachToRoot follow LayoutInflater rules: with attachToRoot false, root only
    // supplies layout parameters.
    return (FragmentHelpResponsiblePlayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_help_responsible_play, root, attachToRoot, component);
  }
}
