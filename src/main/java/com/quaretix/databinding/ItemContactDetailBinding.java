/*
 * Declares the views of one contact detail row (a check image, an icon and a content text)
 * together with the CDItemViewModel that feeds them. Static inflate helpers create the
 * item_contact_detail layout and cast the result to this type. The subclass assigns the fields and
 * binds the model.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.contact.CDItemViewModel;
import com.quaretix.views.MidoTextView;

public abstract class ItemContactDetailBinding extends ViewDataBinding {
    public final ImageView imgCheck;

    public final ImageView imgIcon;

    public final MidoTextView tvContent;

    /**
     * Stored by the subclass's setViewModel. It may be null, in which case binding leaves the
     * defaults and clicks do nothing.
     */
    protected CDItemViewModel mViewModel;

    protected ItemContactDetailBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imgCheck
            , ImageView imgIcon
            , MidoTextView tvContent
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imgCheck = imgCheck;
        this.imgIcon = imgIcon;
        this.tvContent = tvContent;
    }

    public static ItemContactDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemContactDetailBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ((ItemContactDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_contact_detail, root, attachToRoot, bindingComponent));
    }

}
