/*
 * Holds final references to a three-tab bar: for each tab a LinearLayout, an ImageView and a
 * MidoTextView, plus two separator views and the FrameLayout container. A subclass locates these
 * twelve views and passes them once through the protected constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ViewTabAutoPickBinding extends ViewDataBinding {

    public final ImageView imgTabAutoPick;

    public final ImageView imgTabFavorite;

    public final ImageView imgTabRecent;

    public final FrameLayout layContainer;

    public final LinearLayout layTabAutoPick;

    public final LinearLayout layTabFavorite;

    public final LinearLayout layTabRecent;

    public final View lineSeparatorTabAuto;

    public final View lineSeparatorTabRecent;

    public final MidoTextView tvTabAutoPick;

    public final MidoTextView tvTabFavorite;

    public final MidoTextView tvTabRecent;

    /**
     * Parameters run alphabetically by name, not by position in the layout, so a caller mapping
     * slots must match each argument to its field name. All twelve are stored unchanged after the
     * base ViewDataBinding is built.
     */
    protected ViewTabAutoPickBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgTabAutoPick, ImageView imgTabFavorite, ImageView imgTabRecent, FrameLayout layContainer, LinearLayout layTabAutoPick,
                                     LinearLayout layTabFavorite, LinearLayout layTabRecent, View lineSeparatorTabAuto, View lineSeparatorTabRecent, MidoTextView tvTabAutoPick, MidoTextView tvTabFavorite, MidoTextView tvTabRecent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgTabAutoPick = imgTabAutoPick;
        this.imgTabFavorite = imgTabFavorite;
        this.imgTabRecent = imgTabRecent;
        this.layContainer = layContainer;
        this.layTabAutoPick = layTabAutoPick;
        this.layTabFavorite = layTabFavorite;
        this.layTabRecent = layTabRecent;
        this.lineSeparatorTabAuto = lineSeparatorTabAuto;
        this.lineSeparatorTabRecent = lineSeparatorTabRecent;
        this.tvTabAutoPick = tvTabAutoPick;
        this.tvTabFavorite = tvTabFavorite;
        this.tvTabRecent = tvTabRecent;
    }
}
