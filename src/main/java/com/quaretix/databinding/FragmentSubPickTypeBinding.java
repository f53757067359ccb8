/*
 * Offers typed access to the views of the pick-type layout: a title, two selectable LinearLayouts,
 * each with a label, and a dot indicator. The inflate methods create the layout and cast the
 * result. FragmentSubPickTypeBindingImpl fills the final fields in its constructor.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.DotIndicatorView;
import com.quaretix.views.MidoTextView;

public abstract class FragmentSubPickTypeBinding extends ViewDataBinding {
    public final LinearLayout layMePick;
    public final LinearLayout layRecentFavorite;
    public final MidoTextView tvLetMePick;
    public final MidoTextView tvLetRecFav;
    public final MidoTextView tvTitle;
    public final DotIndicatorView viewIndicator;

    protected FragmentSubPickTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout layMePick, LinearLayout layRecentFavorite, MidoTextView tvLetMePick,
            MidoTextView tvLetRecFav, MidoTextView tvTitle, DotIndicatorView viewIndicator) {
        // The base class receives the local field count so it can set up tracking for that many
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.layMePick = layMePick;
        this.layRecentFavorite = layRecentFavorite;
        this.tvLetMePick = tvLetMePick;
        this.tvLetRecFav = tvLetRecFav;
        this.tvTitle = tvTitle;
        this.viewIndicator = viewIndicator;
    }

    public static FragmentSubPickTypeBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, using the default component that
        // DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated form takes an Object component and passes it through to inflateInternal.
     */
    @Deprecated
    public static FragmentSubPickTypeBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The returned object is the binding registered for fragment_sub_pick_type, and the cast
        // to this type depends on that registration. With attachToRoot false the new view is not
        // added to root, and root only supplies layout parameters.
        return ((FragmentSubPickTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sub_pick_type, root, attachToRoot, component));
    }
}
