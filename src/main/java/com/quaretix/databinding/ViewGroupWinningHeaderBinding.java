/*
 * Gives typed access to a group-winning header's image and two text views. A subclass passes them
 * to the protected constructor, which stores them after ViewDataBinding is initialised.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ViewGroupWinningHeaderBinding extends ViewDataBinding {
    public final ImageView imgGroup;
    public final MidoTextView tvGroupName;
    public final MidoTextView tvTotalTicket;

    protected ViewGroupWinningHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgGroup,
                                            MidoTextView tvGroupName, MidoTextView tvTotalTicket) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgGroup = imgGroup;
        this.tvGroupName = tvGroupName;
        this.tvTotalTicket = tvTotalTicket;
    }
}
