/*
 * Gives typed access to the fragment_ve_failure layout, meaning its scan button, description text
 * and auto-resizing title, together with the bound VEFailureViewModel. Instances come from the
 * static inflate methods. A subclass implements setViewModel, and getViewModel returns whatever
 * that subclass has stored.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.VEFailureViewModel;
import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class FragmentVeFailureBinding extends ViewDataBinding {
  public final MidoButton btScan;

  public final MidoTextView tvDescription;

  public final MidoAutoResizeTextView tvTitle;

  /**
   * This stays null until a subclass's setViewModel assigns it, and getViewModel returns it
   * unchanged.
   */
  protected VEFailureViewModel mViewModel;

  /**
   * The view arguments are assigned to the final fields in the order btScan, tvDescription,
   * tvTitle.
   */
  protected FragmentVeFailureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btScan, MidoTextView tvDescription, MidoAutoResizeTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btScan = btScan;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(VEFailureViewModel viewModel);

  public VEFailureViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentVeFailureBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload using the default binding component from
    // DataBindingUtil.
    return FragmentVeFailureBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentVeFailureBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_ve_failure through ViewDataBinding.inflateInternal and casts the
    // result to this binding type.
    return (FragmentVeFailureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ve_failure, root, attachToRoot, component);
  }
}
