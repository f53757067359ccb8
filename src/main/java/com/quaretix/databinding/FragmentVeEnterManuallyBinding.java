/*
 * Gives typed access to the views of the fragment_ve_enter_manually layout and to the
 * VEEnterManuallyViewModel bound to them. The views are a scan button, five text inputs, a set of
 * error labels, a loading container and an error container. The static inflate methods inflate the
 * layout and return the binding as this type. The constructor stores each view once, in final
 * fields. A concrete subclass implements setViewModel and is expected to keep mViewModel current,
 * which getViewModel then returns.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.VEEnterManuallyViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class FragmentVeEnterManuallyBinding extends ViewDataBinding {
  public final MidoButton btScan;

  public final EditText edAddress;

  public final EditText edCity;

  public final EditText edFirstName;

  public final EditText edLastName;

  public final EditText edZipcode;

  public final LinearLayout layError;

  public final FrameLayout layLoading;

  public final MidoTextView tvDateOfBirth;

  public final MidoTextView tvError;

  public final MidoTextView tvErrorAddress;

  public final MidoTextView tvErrorBirthday;

  public final MidoTextView tvErrorCity;

  public final MidoTextView tvErrorFirstName;

  public final MidoTextView tvErrorLastName;

  public final MidoTextView tvErrorState;

  public final MidoTextView tvErrorZipcode;

  public final MidoTextView tvSecure;

  public final MidoTextView tvState;

  public final MidoTextView tvTitle;

  /**
   * Subclasses write this field in setViewModel, so getViewModel returns null until a view model
   * has been set.
   */
  protected VEEnterManuallyViewModel mViewModel;

  /**
   * The super call passes _localFieldCount, which sets how many observable slots ViewDataBinding
   * keeps for this binding. Each view argument is then copied into the final field of the same
   * name, so callers must supply the views in this parameter order.
   */
  protected FragmentVeEnterManuallyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MidoButton btScan, EditText edAddress, EditText edCity,
      EditText edFirstName, EditText edLastName, EditText edZipcode, LinearLayout layError,
      FrameLayout layLoading, MidoTextView tvDateOfBirth, MidoTextView tvError,
      MidoTextView tvErrorAddress, MidoTextView tvErrorBirthday, MidoTextView tvErrorCity,
      MidoTextView tvErrorFirstName, MidoTextView tvErrorLastName, MidoTextView tvErrorState,
      MidoTextView tvErrorZipcode, MidoTextView tvSecure, MidoTextView tvState,
      MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btScan = btScan;
    this.edAddress = edAddress;
    this.edCity = edCity;
    this.edFirstName = edFirstName;
    this.edLastName = edLastName;
    this.edZipcode = edZipcode;
    this.layError = layError;
    this.layLoading = layLoading;
    this.tvDateOfBirth = tvDateOfBirth;
    this.tvError = tvError;
    this.tvErrorAddress = tvErrorAddress;
    this.tvErrorBirthday = tvErrorBirthday;
    this.tvErrorCity = tvErrorCity;
    this.tvErrorFirstName = tvErrorFirstName;
    this.tvErrorLastName = tvErrorLastName;
    this.tvErrorState = tvErrorState;
    this.tvErrorZipcode = tvErrorZipcode;
    this.tvSecure = tvSecure;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the view model in mViewModel and schedule a rebind so the layout
   * reflects it.
   */
  public abstract void setViewModel(VEEnterManuallyViewModel viewModel);

  public VEEnterManuallyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the binding component returned by DataBindingUtil.getDefaultComponent(). root and
   * attachToRoot keep their usual LayoutInflater meaning: root supplies layout params, and
   * attachToRoot decides whether the new view is added to root.
   */
  public static FragmentVeEnterManuallyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return FragmentVeEnterManuallyBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentVeEnterManuallyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.fragment_ve_enter_manually with the given component, and
    // the resulting ViewDataBinding is cast to this type.
    return (FragmentVeEnterManuallyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ve_enter_manually, root, attachToRoot, component);
  }
}
