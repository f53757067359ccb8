/*
 * Wraps an add-to-cart button in a bound layout and forwards its clicks to an ActionListener set
 * through setAddToCartClickListener; until one is set, clicks do nothing.
 */
package com.quaretix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaretix.R;
import com.quaretix.databinding.ViewAddToCartBinding;

import app.callback.ActionListener;

public class AddToCartView extends BaseBindingView<ViewAddToCartBinding> implements View.OnClickListener {
  private ActionListener mAddToCartClickListener;

  public AddToCartView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AddToCartView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Registered once in the constructor; replacing the listener later needs no re-registration,
    // since onClick reads the field on each tap.
    mBinding.btAddToCart.setOnClickListener(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.view_add_to_cart;
  }

  @Override
  public void onClick(View v) {
    if (mAddToCartClickListener == null) {
      return;
    }

    if (v == mBinding.btAddToCart) {
      mAddToCartClickListener.onAction();
    }
  }

  public void setAddToCartClickListener(ActionListener addToCartClickListener) {
    mAddToCartClickListener = addToCartClickListener;
  }

  public void setTextButton(int resId) {
    // resId is a string resource id.
    mBinding.btAddToCart.setText(resId);
  }
}
