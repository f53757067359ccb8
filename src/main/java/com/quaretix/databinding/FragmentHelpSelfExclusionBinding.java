/*
 * Declares the abstract binding for the fragment_help_self_exclusion layout, holding final
 * references to a submit MidoButton, four option rows each with an ImageView icon and a
 * MidoTextView value, and a protected HelpSEViewModel slot. Concrete subclasses supply
 * setViewModel and bind these views. The static inflate overloads build the binding through
 * ViewDataBinding.inflateInternal with that layout id, using either the default or a given
 * component, and cast it to this type.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.setting.HelpSEViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class FragmentHelpSelfExclusionBinding extends ViewDataBinding {
  public final MidoButton btSubmit;

  /**
   * The four icons are the views whose selected state FragmentHelpSelfExclusionBindingImpl drives
   * from the model's Boolean values.
   */
  public final ImageView imgIcon30;

  public final ImageView imgIcon60;

  public final ImageView imgIcon90;

  public final ImageView imgIconPermanent;

  /**
   * Each row is a click target; in the subclass lay30, lay60, lay90 and layPermanent each call one
   * model selection method.
   */
  public final LinearLayout lay30;

  public final LinearLayout lay60;

  public final LinearLayout lay90;

  public final LinearLayout layPermanent;

  /**
   * These value views are only held here; the subclass binds no data to them.
   */
  public final MidoTextView tvValue30;

  public final MidoTextView tvValue60;

  public final MidoTextView tvValue90;

  public final MidoTextView tvValuePermanent;

  protected HelpSEViewModel mViewModel;

  protected FragmentHelpSelfExclusionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MidoButton btSubmit, ImageView imgIcon30, ImageView imgIcon60,
      ImageView imgIcon90, ImageView imgIconPermanent, LinearLayout lay30, LinearLayout lay60,
      LinearLayout lay90, LinearLayout layPermanent, MidoTextView tvValue30, MidoTextView tvValue60,
      MidoTextView tvValue90, MidoTextView tvValuePermanent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSubmit = btSubmit;
    this.imgIcon30 = imgIcon30;
    this.imgIcon60 = imgIcon60;
    this.imgIcon90 = imgIcon90;
    this.imgIconPermanent = imgIconPermanent;
    this.lay30 = lay30;
    this.lay60 = lay60;
    this.lay90 = lay90;
    this.layPermanent = layPermanent;
    this.tvValue30 = tvValue30;
    this.tvValue60 = tvValue60;
    this.tvValue90 = tvValue90;
    this.tvValuePermanent = tvValuePermanent;
  }

  public abstract void setViewModel(HelpSEViewModel viewModel);

  /**
   * Returns null until setViewModel has stored a model.
   */
  public HelpSEViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentHelpSelfExclusionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The three-argument form fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpSelfExclusionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentHelpSelfExclusionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_help_self_exclusion, root, attachToRoot, component);
  }
}
