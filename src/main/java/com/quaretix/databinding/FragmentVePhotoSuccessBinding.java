/*
 * Gives typed access to the fragment_ve_photo_success layout, meaning its primary button, two text
 * lines and title, together with the bound VEPhotoSuccessViewModel. The static inflate methods
 * create instances from the layout. A subclass implements setViewModel, and getViewModel returns
 * the stored view model.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.VEPhotoSuccessViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class FragmentVePhotoSuccessBinding extends ViewDataBinding {
  public final MidoButton btPrimary;

  public final MidoTextView tvText1;

  public final MidoTextView tvText2;

  public final MidoTextView tvTitle;

  /**
   * Holds what a subclass's setViewModel assigned, and is null until then.
   */
  protected VEPhotoSuccessViewModel mViewModel;

  /**
   * The views are stored in the order btPrimary, tvText1, tvText2, tvTitle, matching the parameter
   * order.
   */
  protected FragmentVePhotoSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MidoButton btPrimary, MidoTextView tvText1, MidoTextView tvText2,
      MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPrimary = btPrimary;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(VEPhotoSuccessViewModel viewModel);

  public VEPhotoSuccessViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentVePhotoSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil to the four-argument overload.
    return FragmentVePhotoSuccessBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentVePhotoSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // ViewDataBinding.inflateInternal inflates R.layout.fragment_ve_photo_success, and the result
    // is cast to this type.
    return (FragmentVePhotoSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ve_photo_success, root, attachToRoot, component);
  }
}
