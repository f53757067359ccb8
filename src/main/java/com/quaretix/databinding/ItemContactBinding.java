/*
 * Declares the views of a contact list item (avatar, edit, e-mail and SMS icons, and a title)
 * along with the ContactItemViewModel they display. The static inflate methods create the
 * item_contact layout and return it cast to this type. The concrete subclass fills the fields and
 * binds the view model to them.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.contact.ContactItemViewModel;
import com.quaretix.views.AvatarCustomView;
import com.quaretix.views.MidoTextView;

public abstract class ItemContactBinding extends ViewDataBinding {
    public final AvatarCustomView imgAvatar;

    public final ImageView imgEdit;

    public final ImageView imgEmail;

    public final ImageView imgSms;

    public final MidoTextView tvTitle;

    /**
     * Set through the subclass's setViewModel and read both when views are bound and when a click
     * arrives; it may be null.
     */
    protected ContactItemViewModel mViewModel;

    protected ItemContactBinding(Object bindingComponent, View root, int localFieldCount
            , AvatarCustomView imgAvatar
            , ImageView imgEdit
            , ImageView imgEmail
            , ImageView imgSms
            , MidoTextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imgAvatar = imgAvatar;
        this.imgEdit = imgEdit;
        this.imgEmail = imgEmail;
        this.imgSms = imgSms;
        this.tvTitle = tvTitle;
    }

    /**
     * Passes DataBindingUtil's default component, so this behaves like inflateWithComponent called
     * with that component.
     */
    public static ItemContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemContactBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ((ItemContactBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_contact, root, attachToRoot, bindingComponent));
    }

}
