/*
 * Exposes the help "my data" screen's arrow image, status switch, delete text and title, together
 * with the HelpMyDataViewModel that the layout reads. inflate loads the fragment_help_my_data
 * layout through the data binding library and casts the result to this type. The view model stays
 * null until a subclass stores one through setViewModel, and getViewModel returns the one stored
 * last.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.setting.HelpMyDataViewModel;
import com.quaretix.views.MidoTextView;

public abstract class FragmentHelpMyDataBinding extends ViewDataBinding {
  public final ImageView imgUpDown;

  /**
   * Typed as SwitchCompat so callers can read or set its checked state without a cast.
   */
  public final SwitchCompat switchStatus;

  public final MidoTextView tvDelete;

  public final MidoTextView tvTitle;

  protected HelpMyDataViewModel mViewModel;

  protected FragmentHelpMyDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgUpDown, SwitchCompat switchStatus, MidoTextView tvDelete, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgUpDown = imgUpDown;
    this.switchStatus = switchStatus;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(HelpMyDataViewModel viewModel);

  public HelpMyDataViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentHelpMyDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, if one has been set, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpMyDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentHelpMyDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_help_my_data, root, attachToRoot, component);
  }
}
