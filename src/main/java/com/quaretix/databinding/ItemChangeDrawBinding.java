/*
 * Holds the single title view of a change-draw item layout as a public final field, set once by
 * the subclass constructor.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemChangeDrawBinding extends ViewDataBinding {
    public final MidoTextView tvTitle;

    protected ItemChangeDrawBinding(Object bindingComponent, View root, int localFieldCount, MidoTextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
    }

}
