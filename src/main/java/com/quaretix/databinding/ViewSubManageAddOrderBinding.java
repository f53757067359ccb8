/*
 * Holds final references to a layout's RecyclerView and two MidoTextView fields, filled once by a
 * subclass that locates the views.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.views.MidoTextView;

public abstract class ViewSubManageAddOrderBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final MidoTextView tvDescription;

    public final MidoTextView tvTitle;

    /**
     * The base ViewDataBinding receives the component, root and local field count first; the three
     * views are then stored unchanged.
     */
    protected ViewSubManageAddOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, MidoTextView tvDescription, MidoTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }
}
