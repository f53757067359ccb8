/*
 * Gives direct access to the ten views of the recent/favorite pick layout: a background image, the
 * root container, tab content, tab bar, recent and favorite views, a favorite detail view, a dot
 * indicator, a notification view and the cart button. The static inflate methods create the layout
 * and cast the result to this type. FragmentSubRecentFavoriteBindingImpl fills the fields, and it
 * uses the layout root as layRootContainer.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.DotIndicatorView;
import com.quaretix.views.autopick.AutoPickTabView;
import com.quaretix.views.autopick.FavoriteDetailView;
import com.quaretix.views.autopick.FavoriteView;
import com.quaretix.views.autopick.NotificationPickAgainView;
import com.quaretix.views.autopick.RecentView;
import com.quaretix.views.subscription.SubAddToCartView;

public abstract class FragmentSubRecentFavoriteBinding extends ViewDataBinding {
    public final ImageView imgBgGame;
    /**
     * FragmentSubRecentFavoriteBindingImpl passes the root view of the layout here, so this field
     * is also the binding's root.
     */
    public final FrameLayout layRootContainer;
    public final LinearLayout layTabContent;
    public final SubAddToCartView viewCartButton;
    public final FavoriteView viewFavorite;
    public final FavoriteDetailView viewFavoriteDetail;
    public final DotIndicatorView viewIndicator;
    public final NotificationPickAgainView viewNotification;
    public final RecentView viewRecent;
    public final AutoPickTabView viewTab;

    protected FragmentSubRecentFavoriteBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView imgBgGame, FrameLayout layRootContainer,
            LinearLayout layTabContent, SubAddToCartView viewCartButton,
            FavoriteView viewFavorite, FavoriteDetailView viewFavoriteDetail,
            DotIndicatorView viewIndicator, NotificationPickAgainView viewNotification,
            RecentView viewRecent, AutoPickTabView viewTab) {
        // The local field count is passed to the base class so it can size its tracking of
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBgGame = imgBgGame;
        this.layRootContainer = layRootContainer;
        this.layTabContent = layTabContent;
        this.viewCartButton = viewCartButton;
        this.viewFavorite = viewFavorite;
        this.viewFavoriteDetail = viewFavoriteDetail;
        this.viewIndicator = viewIndicator;
        this.viewNotification = viewNotification;
        this.viewRecent = viewRecent;
        this.viewTab = viewTab;
    }

    public static FragmentSubRecentFavoriteBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil in place of an explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated overload passes its Object component unchanged to inflateInternal.
     */
    @Deprecated
    public static FragmentSubRecentFavoriteBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // This inflates fragment_sub_recent_favorite and casts the binding registered for it,
        // which only works while that layout maps to a subclass of this type. When attachToRoot is
        // false the view stays detached, and root only supplies layout parameters.
        return ((FragmentSubRecentFavoriteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sub_recent_favorite, root, attachToRoot, component));
    }
}
