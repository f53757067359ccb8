package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

/**
 * Section title row of the advance-play list.
 */
public abstract class ItemAdvancePlayTitleBinding extends ViewDataBinding {

    public final MidoTextView tvTitle;

    protected ItemAdvancePlayTitleBinding(Object bindingComponent, View root, int localFieldCount, MidoTextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
    }
}
