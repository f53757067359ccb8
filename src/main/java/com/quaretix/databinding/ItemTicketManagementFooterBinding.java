/*
 * Holds typed references to the footer layout's views, stored once by the subclass constructor and
 * exposed as public final fields.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.AvatarView;
import com.quaretix.views.MidoTextView;
import com.pkmmte.view.CircularImageView;

public abstract class ItemTicketManagementFooterBinding extends ViewDataBinding {

    public final AvatarView imgAvatar;

    public final CircularImageView imgGroup;

    public final ImageView imgIcon;

    public final FrameLayout layAvatar;

    public final FrameLayout layItem;

    public final MidoTextView tvGroupFromTo;

    /**
     * obj is passed to ViewDataBinding as the binding component, view is the root and i is the
     * count of observed local fields. The parameters run in alphabetical order of field name, and
     * each view is stored as given.
     */
    protected ItemTicketManagementFooterBinding(Object obj, View view, int i, AvatarView imgAvatar, CircularImageView imgGroup, ImageView imgIcon, FrameLayout layAvatar, FrameLayout layItem, MidoTextView tvGroupFromTo) {
        super(obj, view, i);
        this.imgAvatar = imgAvatar;
        this.imgGroup = imgGroup;
        this.imgIcon = imgIcon;
        this.layAvatar = layAvatar;
        this.layItem = layItem;
        this.tvGroupFromTo = tvGroupFromTo;
    }
}
