/*
 * Holds direct references to twenty views of an inflated layout so callers can reach them without
 * id lookups. A subclass finds the views and passes them all into the protected constructor, which
 * stores each one in a public final field. Nothing here reads or changes the views afterwards, and
 * because the fields are final the set of referenced views is fixed once the binding is built.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.BottomNavigationBarView;
import com.quaretix.views.BuyMoreView;
import com.quaretix.views.IncentiveGiveTicketView;
import com.quaretix.views.MainTopBarTitle;
import com.quaretix.views.MidoCheckoutButton;
import com.quaretix.views.MidoRelativeLayout;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.MidoViewPager;
import com.quaretix.views.TicketReadyView;
import com.quaretix.views.ToolbarWallet;

/**
 * Abstract: it declares the view fields and the constructor that fills them. Finding the views and
 * running bindings is left to a subclass such as ActivityHomeBindingImpl.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
   public final MidoCheckoutButton btCheckout;
   public final ImageView bulletinboardReturnButton;
   public final FrameLayout buyMoreBottom;
   /**
    * Typed as plain View rather than a widget class, so a caller that needs type-specific methods
    * has to cast it.
    */
   public final View imageButtonHomeMenu;
   public final ImageView imgNetworkStatus;
   public final LinearLayout layBottom;
   public final RelativeLayout layBulletinBoard;
   public final LinearLayout layBulletinCart;
   public final BottomNavigationBarView layTabNavigationBottom;
   public final LinearLayout layTop;
   public final RelativeLayout layoutContainer;
   public final MidoTextView textViewBulletinBoard;
   public final ToolbarWallet toolbarWallet;
   public final MidoRelativeLayout topBarContainer;
   public final MainTopBarTitle topBarTitle;
   public final BuyMoreView viewBuyMore;
   public final View viewGradient;
   public final IncentiveGiveTicketView viewIncentive;
   public final MidoViewPager viewPager;
   public final TicketReadyView viewTicketReady;

   /**
    * The twenty view arguments arrive in the same order as the fields are declared, and the
    * subclass must keep that order. Several neighbouring parameters share a type (three
    * LinearLayouts, two RelativeLayouts, two ImageViews), so a swapped pair would still compile
    * but would wire the wrong field.
    */
   protected ActivityHomeBinding(
      Object object, View view, int i, MidoCheckoutButton btCheckout, ImageView bulletinboardReturnButton, FrameLayout buyMoreBottom, View imageButtonHomeMenu, ImageView imgNetworkStatus, LinearLayout layBottom, RelativeLayout layBulletinBoard, LinearLayout layBulletinCart, BottomNavigationBarView layTabNavigationBottom, LinearLayout layTop, RelativeLayout layoutContainer, MidoTextView textViewBulletinBoard, ToolbarWallet toolbarWallet, MidoRelativeLayout topBarContainer, MainTopBarTitle topBarTitle, BuyMoreView viewBuyMore, View viewGradient, IncentiveGiveTicketView viewIncentive, MidoViewPager viewPager, TicketReadyView viewTicketReady
   ) {
      // Passes the binding component, root view and integer i unchanged to ViewDataBinding; the
      // view fields are stored only after the base is set up.
      super(object, view, i);
      this.btCheckout = btCheckout;
      this.bulletinboardReturnButton = bulletinboardReturnButton;
      this.buyMoreBottom = buyMoreBottom;
      this.imageButtonHomeMenu = imageButtonHomeMenu;
      this.imgNetworkStatus = imgNetworkStatus;
      this.layBottom = layBottom;
      this.layBulletinBoard = layBulletinBoard;
      this.layBulletinCart = layBulletinCart;
      this.layTabNavigationBottom = layTabNavigationBottom;
      this.layTop = layTop;
      this.layoutContainer = layoutContainer;
      this.textViewBulletinBoard = textViewBulletinBoard;
      this.toolbarWallet = toolbarWallet;
      this.topBarContainer = topBarContainer;
      this.topBarTitle = topBarTitle;
      this.viewBuyMore = viewBuyMore;
      this.viewGradient = viewGradient;
      this.viewIncentive = viewIncentive;
      this.viewPager = viewPager;
      this.viewTicketReady = viewTicketReady;
   }
}
