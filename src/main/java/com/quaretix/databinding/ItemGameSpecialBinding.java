/*
 * Abstract binding for the special game tile. It holds the icon and the WheelItemView root, and
 * its static factories inflate item_game_special.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.WheelItemView;

public abstract class ItemGameSpecialBinding extends ViewDataBinding {
    public final ImageView imgIcon;
    public final WheelItemView layoutItemGame;

    protected ItemGameSpecialBinding(Object obj, View view, int i, ImageView imgIcon, WheelItemView layoutItemGame) {
        super(obj, view, i);
        this.imgIcon = imgIcon;
        this.layoutItemGame = layoutItemGame;
    }

    @Deprecated
    public static ItemGameSpecialBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (ItemGameSpecialBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_special, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * Same as inflateWithComponent, using the default binding component.
     */
    public static ItemGameSpecialBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
