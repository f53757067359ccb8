/*
 * Gives typed access to the fragment_ve_introduce layout, meaning its two buttons, three
 * description texts, a powered-by label and a title, together with the bound VEIntroduceViewModel.
 * Instances are obtained through the static inflate methods, which inflate the layout and return
 * this type. The view fields are final and set once in the constructor. A subclass implements
 * setViewModel and keeps mViewModel, which getViewModel returns.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.VEIntroduceViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class FragmentVeIntroduceBinding extends ViewDataBinding {
  public final MidoButton btEnterManually;

  public final MidoButton btScan;

  public final MidoTextView tvDescription1;

  public final MidoTextView tvDescription2;

  public final MidoTextView tvDescription3;

  public final MidoTextView tvPowered;

  public final MidoTextView tvTitle;

  /**
   * Assigned only by a subclass's setViewModel, and null before that.
   */
  protected VEIntroduceViewModel mViewModel;

  /**
   * Arguments are stored in the order btEnterManually, btScan, tvDescription1 to 3, tvPowered,
   * tvTitle. Any caller must supply the views in that order.
   */
  protected FragmentVeIntroduceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btEnterManually, MidoButton btScan, MidoTextView tvDescription1,
      MidoTextView tvDescription2, MidoTextView tvDescription3, MidoTextView tvPowered,
      MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btEnterManually = btEnterManually;
    this.btScan = btScan;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvDescription3 = tvDescription3;
    this.tvPowered = tvPowered;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(VEIntroduceViewModel viewModel);

  public VEIntroduceViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentVeIntroduceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller does not supply one.
    return FragmentVeIntroduceBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentVeIntroduceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_ve_introduce via inflateInternal and casts the returned binding
    // to this class.
    return (FragmentVeIntroduceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ve_introduce, root, attachToRoot, component);
  }
}
