/*
 * Shows the fixed added-to-cart layout and adds no behaviour beyond naming the layout that
 * BaseBindingView inflates and themes in its constructor.
 */
package com.quaretix.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaretix.R;

import com.quaretix.databinding.ViewAddedToCartBinding;

public class AddedToCartView extends BaseBindingView<ViewAddedToCartBinding> {
  public AddedToCartView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AddedToCartView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int getLayoutId() {
    return R.layout.view_added_to_cart;
  }
}
