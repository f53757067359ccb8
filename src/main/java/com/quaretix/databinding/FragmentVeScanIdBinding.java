/*
 * Gives typed access to the fragment_ve_scan_id layout and the VEScanIDViewModel bound to it. The
 * layout has a scan button, an error container and its message, three numbered steps each with a
 * description, a description line, a secure-notice text and a title. The static inflate methods
 * inflate the layout and return it as this type. Views are kept in final fields set once by the
 * constructor. A subclass supplies setViewModel and maintains mViewModel for getViewModel.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.VEScanIDViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class FragmentVeScanIdBinding extends ViewDataBinding {
  public final MidoButton btScan;

  public final LinearLayout layError;

  public final MidoTextView tvDescription1;

  public final MidoTextView tvError;

  public final MidoTextView tvNumber1;

  public final MidoTextView tvNumber2;

  public final MidoTextView tvNumber3;

  public final MidoTextView tvNumberDescription1;

  public final MidoTextView tvNumberDescription2;

  public final MidoTextView tvNumberDescription3;

  public final MidoTextView tvSecure;

  public final MidoTextView tvTitle;

  /**
   * Null until a subclass's setViewModel assigns it, and returned unchanged by getViewModel.
   */
  protected VEScanIDViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding to size its observer slots. The views are then stored
   * by parameter position, so any caller must pass them in exactly this order.
   */
  protected FragmentVeScanIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btScan, LinearLayout layError, MidoTextView tvDescription1, MidoTextView tvError,
      MidoTextView tvNumber1, MidoTextView tvNumber2, MidoTextView tvNumber3,
      MidoTextView tvNumberDescription1, MidoTextView tvNumberDescription2,
      MidoTextView tvNumberDescription3, MidoTextView tvSecure, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btScan = btScan;
    this.layError = layError;
    this.tvDescription1 = tvDescription1;
    this.tvError = tvError;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvNumber3 = tvNumber3;
    this.tvNumberDescription1 = tvNumberDescription1;
    this.tvNumberDescription2 = tvNumberDescription2;
    this.tvNumberDescription3 = tvNumberDescription3;
    this.tvSecure = tvSecure;
    this.tvTitle = tvTitle;
  }

  /**
   * An implementation is expected to store the view model and request a rebind.
   */
  public abstract void setViewModel(VEScanIDViewModel viewModel);

  public VEScanIDViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentVeScanIdBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component for the four-argument overload.
    return FragmentVeScanIdBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentVeScanIdBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_ve_scan_id through inflateInternal and casts the returned binding
    // to this type.
    return (FragmentVeScanIdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ve_scan_id, root, attachToRoot, component);
  }
}
