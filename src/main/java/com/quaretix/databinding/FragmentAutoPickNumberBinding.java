/*
 * Holds typed references to the views of an auto pick number layout. These are a root container, a
 * tab content layout, and custom views for the tab bar, auto pick, favorites list and favorite
 * detail, recent picks, a pick-again notification, add-to-cart, go-to-cart and next payment. The
 * constructor stores each view once in a final field, with the views supplied by a subclass.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.AddToCartView;
import com.quaretix.views.GoToCartView;
import com.quaretix.views.NextPaymentView;
import com.quaretix.views.autopick.AutoPickTabView;
import com.quaretix.views.autopick.AutoPickView;
import com.quaretix.views.autopick.FavoriteDetailView;
import com.quaretix.views.autopick.FavoriteView;
import com.quaretix.views.autopick.NotificationPickAgainView;
import com.quaretix.views.autopick.RecentView;

public abstract class FragmentAutoPickNumberBinding extends ViewDataBinding {
    public final FrameLayout layRootContainer;

    public final LinearLayout layTabContent;

    public final AddToCartView viewAddToCart;

    public final AutoPickView viewAutoPick;

    public final FavoriteView viewFavorite;

    public final FavoriteDetailView viewFavoriteDetail;

    public final GoToCartView viewGoToCart;

    public final NextPaymentView viewNextPayment;

    public final NotificationPickAgainView viewNotification;

    public final RecentView viewRecent;

    public final AutoPickTabView viewTab;

    /**
     * Parameters arrive in field order: the frame layout becomes layRootContainer, the linear
     * layout layTabContent, and the custom views follow by field name. i is the count of observed
     * local fields passed to ViewDataBinding.
     */
    protected FragmentAutoPickNumberBinding(Object obj, View view, int i, FrameLayout frameLayout, LinearLayout linearLayout,
            AddToCartView addToCartView, AutoPickView autoPickView, FavoriteView favoriteView,
            FavoriteDetailView favoriteDetailView, GoToCartView goToCartView, NextPaymentView nextPaymentView,
            NotificationPickAgainView notificationPickAgainView, RecentView recentView, AutoPickTabView autoPickTabView) {
        super(obj, view, i);
        this.layRootContainer = frameLayout;
        this.layTabContent = linearLayout;
        this.viewAddToCart = addToCartView;
        this.viewAutoPick = autoPickView;
        this.viewFavorite = favoriteView;
        this.viewFavoriteDetail = favoriteDetailView;
        this.viewGoToCart = goToCartView;
        this.viewNextPayment = nextPaymentView;
        this.viewNotification = notificationPickAgainView;
        this.viewRecent = recentView;
        this.viewTab = autoPickTabView;
    }
}
