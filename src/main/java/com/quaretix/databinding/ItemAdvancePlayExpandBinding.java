/*
 * Abstract holder for an expandable advance-play item row: an icon, the row's LinearLayout and a
 * title text view, each set once in the constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemAdvancePlayExpandBinding extends ViewDataBinding {

    // Fields
    public final ImageView imgIcon;
    public final LinearLayout layItem;
    public final MidoTextView tvTitle;

    // Constructor
    protected ItemAdvancePlayExpandBinding(
            Object bindingComponent
            , View view
            , int localFieldCount
            , ImageView imgIcon
            , LinearLayout layItem
            , MidoTextView tvTitle
    ) {
        // localFieldCount sizes the tracking of observed fields. The implementation passes 0.
        super(bindingComponent, view, localFieldCount);
        this.imgIcon = imgIcon;
        this.layItem = layItem;
        this.tvTitle = tvTitle;
    }
}
