/*
 * Binds the recent/favorite layout to FragmentSubRecentFavoriteBinding. mapBindings fills a
 * ten-slot array, and slot 0 (the root FrameLayout) becomes the public layRootContainer field,
 * unlike the layouts that keep their root privately. After the views are handed up, a rebind is
 * scheduled. Nothing is data-bound, so the rebind only clears the dirty flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.DotIndicatorView;
import com.quaretix.views.autopick.AutoPickTabView;
import com.quaretix.views.autopick.FavoriteDetailView;
import com.quaretix.views.autopick.FavoriteView;
import com.quaretix.views.autopick.NotificationPickAgainView;
import com.quaretix.views.autopick.RecentView;
import com.quaretix.views.subscription.SubAddToCartView;

public class FragmentSubRecentFavoriteBindingImpl extends FragmentSubRecentFavoriteBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Nine ids fill slots 1 to 9, and slot 0 is the root.
        sViewsWithIds.put(R.id.lay_tab_content, 1);
        sViewsWithIds.put(R.id.img_bg_game, 2);
        sViewsWithIds.put(R.id.view_tab, 3);
        sViewsWithIds.put(R.id.view_recent, 4);
        sViewsWithIds.put(R.id.view_favorite, 5);
        sViewsWithIds.put(R.id.view_indicator, 6);
        sViewsWithIds.put(R.id.view_cart_button, 7);
        sViewsWithIds.put(R.id.view_favorite_detail, 8);
        sViewsWithIds.put(R.id.view_notification, 9);
    }

    /**
     * There is no private root field, because the root is stored as layRootContainer in the
     * superclass.
     */
    private long mDirtyFlags;

    public FragmentSubRecentFavoriteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 10 is nine mapped ids plus the root slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentSubRecentFavoriteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as layRootContainer, and the other slots follow the superclass
        // parameters. For example, slot 2 is imgBgGame and slot 3 is viewTab.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (FrameLayout) bindings[0]
                , (LinearLayout) bindings[1]
                , (SubAddToCartView) bindings[7]
                , (FavoriteView) bindings[5]
                , (FavoriteDetailView) bindings[8]
                , (DotIndicatorView) bindings[6]
                , (NotificationPickAgainView) bindings[9]
                , (RecentView) bindings[4]
                , (AutoPickTabView) bindings[3]
        );
        this.mDirtyFlags = -1L;
        // The mapping tag is cleared on layRootContainer, which is the root here, and setRootTag
        // then stores this binding on the root view.
        this.layRootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit under the lock and then requests a rebind.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction or invalidateAll until executeBindings runs.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // The binding has no observable fields, so a change never marks it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no bound expressions to evaluate, so clearing the flag is the whole pass.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }
}
