/*
 * Abstract holder for the twelve views of a number-picking layout: two lists, a swipe-refresh
 * layout, buttons and layouts for adding to the cart or going on, total and ticket-count text
 * views, and an added-to-cart view. The subclass finds each one and passes it in through the
 * constructor, which stores it in a final public field for the screen's code to use directly.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaretix.views.AddedToCartView;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoButtonLinearLayout;
import com.quaretix.views.MidoTextView;

public abstract class FragmentPickNumbersBinding extends ViewDataBinding {
  public final MidoButton btAddToCart;

  public final MidoButton btBuyAnotherTicket;

  public final FrameLayout layAddToCart;

  public final MidoButtonLinearLayout layButtonGoToCart;

  public final LinearLayout layBuyGoTo;

  public final LinearLayout layTotal;

  public final RecyclerView rvNumbers;

  public final RecyclerView rvPickedNumber;

  /**
   * Typed as the library SwipeRefreshLayout, so the cast in the subclass must match that class or
   * a subclass of it.
   */
  public final SwipeRefreshLayout swipeRefreshLayout;

  public final MidoTextView tvNumberTicket;

  public final MidoTextView tvTotalPrice;

  public final AddedToCartView viewAddedToCart;

  /**
   * The twelve view parameters come in alphabetical order by field name, so the subclass must pass
   * its slots in that order and not in layout order. _localFieldCount is passed unchanged to
   * ViewDataBinding.
   */
  protected FragmentPickNumbersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btAddToCart, MidoButton btBuyAnotherTicket, FrameLayout layAddToCart,
      MidoButtonLinearLayout layButtonGoToCart, LinearLayout layBuyGoTo, LinearLayout layTotal,
      RecyclerView rvNumbers, RecyclerView rvPickedNumber, SwipeRefreshLayout swipeRefreshLayout,
      MidoTextView tvNumberTicket, MidoTextView tvTotalPrice, AddedToCartView viewAddedToCart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAddToCart = btAddToCart;
    this.btBuyAnotherTicket = btBuyAnotherTicket;
    this.layAddToCart = layAddToCart;
    this.layButtonGoToCart = layButtonGoToCart;
    this.layBuyGoTo = layBuyGoTo;
    this.layTotal = layTotal;
    this.rvNumbers = rvNumbers;
    this.rvPickedNumber = rvPickedNumber;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNumberTicket = tvNumberTicket;
    this.tvTotalPrice = tvTotalPrice;
    this.viewAddedToCart = viewAddedToCart;
  }
}
