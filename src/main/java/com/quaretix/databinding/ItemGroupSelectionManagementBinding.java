/*
 * Abstract holder for a group selection management row: an icon, the row container, a separator
 * held as a plain View, and a description text, each stored as the subclass passes it.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemGroupSelectionManagementBinding extends ViewDataBinding {
    public final ImageView imgIcon;
    public final LinearLayout layItem;
    public final View lineSeparator;
    public final MidoTextView tvDescription;

    protected ItemGroupSelectionManagementBinding(Object obj, View view, int i, ImageView imgIcon, LinearLayout layItem, View lineSeparator, MidoTextView tvDescription) {
        super(obj, view, i);
        this.imgIcon = imgIcon;
        this.layItem = layItem;
        this.lineSeparator = lineSeparator;
        this.tvDescription = tvDescription;
    }
}
