/*
 * Declares the public view fields and the CartDetailItemViewModel variable for one cart detail
 * row, and leaves the actual binding to a subclass. The protected constructor sets each final
 * field once from views that have already been located, so callers can reach the delete image and
 * number texts as soon as inflation returns. The two inflate methods build the binding from
 * R.layout.item_cart_detail, and the three-argument form supplies the default binding component.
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
import com.quaretix.viewmodel.cart.CartDetailItemViewModel;
import com.quaretix.views.MidoTextView;

public abstract class ItemCartDetailBinding extends ViewDataBinding {
  public final ImageView imgDelete;

  public final LinearLayout layNumber;

  public final MidoTextView tvRegNumber1;

  public final MidoTextView tvRegNumber2;

  public final MidoTextView tvRegNumber3;

  public final MidoTextView tvRegNumber4;

  public final MidoTextView tvRegNumber5;

  public final MidoTextView tvRegNumber6;

  public final MidoTextView tvSpecNumber;

  public final MidoTextView tvTitle;

  /**
   * Stays null until a model is set. Subclass code has to check it before calling into the model.
   */
  protected CartDetailItemViewModel mViewModel;

  protected ItemCartDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDelete, LinearLayout layNumber, MidoTextView tvRegNumber1,
      MidoTextView tvRegNumber2, MidoTextView tvRegNumber3, MidoTextView tvRegNumber4,
      MidoTextView tvRegNumber5, MidoTextView tvRegNumber6, MidoTextView tvSpecNumber,
      MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDelete = imgDelete;
    this.layNumber = layNumber;
    this.tvRegNumber1 = tvRegNumber1;
    this.tvRegNumber2 = tvRegNumber2;
    this.tvRegNumber3 = tvRegNumber3;
    this.tvRegNumber4 = tvRegNumber4;
    this.tvRegNumber5 = tvRegNumber5;
    this.tvRegNumber6 = tvRegNumber6;
    this.tvSpecNumber = tvSpecNumber;
    this.tvTitle = tvTitle;
  }

  /**
   * When attachToRoot is true, the inflated row is added to root, following LayoutInflater rules.
   */
  public static ItemCartDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload for callers that pass their own binding component. The three-argument form
   * delegates here.
   */
  @Deprecated
  public static ItemCartDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_cart_detail, root, attachToRoot, component);
  }
}
