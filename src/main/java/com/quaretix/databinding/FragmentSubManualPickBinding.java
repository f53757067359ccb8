/*
 * Gives typed access to the six views of the manual number-pick layout: the background image, the
 * two number lists, the swipe-refresh container, the cart button and the dot indicator. The two
 * inflate methods create the layout through ViewDataBinding.inflateInternal and cast the result to
 * this type. FragmentSubManualPickBindingImpl fills the final fields.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaretix.R;
import com.quaretix.views.DotIndicatorView;
import com.quaretix.views.subscription.SubAddToCartView;

public abstract class FragmentSubManualPickBinding extends ViewDataBinding {
    public final ImageView imgBgGame;
    public final RecyclerView rvNumbers;
    public final RecyclerView rvPickedNumber;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final SubAddToCartView viewCartButton;
    public final DotIndicatorView viewIndicator;

    protected FragmentSubManualPickBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgBgGame, RecyclerView rvNumbers, RecyclerView rvPickedNumber,
            SwipeRefreshLayout swipeRefreshLayout, SubAddToCartView viewCartButton,
            DotIndicatorView viewIndicator) {
        // The local field count goes to the base class so it can size its tracking of observable
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBgGame = imgBgGame;
        this.rvNumbers = rvNumbers;
        this.rvPickedNumber = rvPickedNumber;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.viewCartButton = viewCartButton;
        this.viewIndicator = viewIndicator;
    }

    public static FragmentSubManualPickBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Supplies the app-wide default component from DataBindingUtil so callers do not have to
        // pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated overload takes the component as a plain Object and passes it straight
     * through. The three-argument form is the normal entry point.
     */
    @Deprecated
    public static FragmentSubManualPickBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates fragment_sub_manual_pick and returns the binding registered for
        // that layout, so the cast holds only while that layout maps to a subclass of this type.
        // When attachToRoot is false the view is not added to root, and root only supplies layout
        // parameters.
        return ((FragmentSubManualPickBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sub_manual_pick, root, attachToRoot, component));
    }
}
