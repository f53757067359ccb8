/*
 * Exposes the two views of a calendar cell item, the root FrameLayout and its title text, as
 * public final fields set once by the constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemCalendarCellBinding extends ViewDataBinding
{
    // Objects.
    public final FrameLayout layItem;
    public final MidoTextView tvTitle;

    // Constructor.
    protected ItemCalendarCellBinding(Object component, View root, int k, FrameLayout layItem, MidoTextView tvTitle)
    {
        super(component, root, k);
        this.layItem = layItem;
        this.tvTitle = tvTitle;
    }
}
