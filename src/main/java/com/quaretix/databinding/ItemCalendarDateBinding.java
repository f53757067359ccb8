/*
 * Exposes five views of a calendar date item as public final fields: two layouts, their text views
 * and an icon. The root view is not among them. The constructor passes its first three arguments
 * to ViewDataBinding and stores the rest unchanged.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemCalendarDateBinding extends ViewDataBinding
{
    // Objects.
    public final ImageView imgIcon;
    public final LinearLayout layDateMonth;
    public final LinearLayout layDateWeek;
    public final MidoTextView tvDateMonth;
    public final MidoTextView tvDateWeek;

    // Constructor.
    protected ItemCalendarDateBinding(Object component, View root, int k, ImageView imgIcon,
                                      LinearLayout layDateMonth, LinearLayout layDateWeek,
                                      MidoTextView tvDateMonth, MidoTextView tvDateWeek)
    {
        // k is the number of observable fields the base class tracks.
        super(component, root, k);
        this.imgIcon = imgIcon;
        this.layDateMonth = layDateMonth;
        this.layDateWeek = layDateWeek;
        this.tvDateMonth = tvDateMonth;
        this.tvDateWeek = tvDateWeek;
    }
}
