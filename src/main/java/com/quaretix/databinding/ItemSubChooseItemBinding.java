/*
 * Abstract binding for the item_sub_choose_item layout that exposes its seven views as public
 * fields and declares no variable or view model. inflate and inflateWithComponent inflate that
 * layout and return the result cast to this type.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public abstract class ItemSubChooseItemBinding extends ViewDataBinding {

    public final FrameLayout frameBackground;

    public final ImageView imgIcon;

    public final FrameLayout layItem;

    public final FrameLayout layQuickPick;

    public final MidoTextView tvDescription;

    public final MidoTextView tvTitle;

    public final MidoTextView tvType;


    /**
     * _localFieldCount tells ViewDataBinding how many observed fields to expect; the subclass
     * passes 0.
     */
    protected ItemSubChooseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameBackground, ImageView imgIcon, FrameLayout layItem, FrameLayout layQuickPick, MidoTextView tvDescription, MidoTextView tvTitle, MidoTextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameBackground = frameBackground;
        this.imgIcon = imgIcon;
        this.layItem = layItem;
        this.layQuickPick = layQuickPick;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
    }


    /**
     * root may be null when attachToRoot is false.
     */
    public static ItemSubChooseItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ItemSubChooseItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only because item_sub_choose_item is bound to this class.
        return (ItemSubChooseItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_sub_choose_item, root, attachToRoot, component);
    }
}
