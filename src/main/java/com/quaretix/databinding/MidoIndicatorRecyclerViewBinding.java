/*
 * Holds public final references to a dot indicator and a RecyclerView, set once by the subclass
 * constructor.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.views.DotIndicatorView;

public abstract class MidoIndicatorRecyclerViewBinding extends ViewDataBinding {

    public final DotIndicatorView dotIndicatorView;

    public final RecyclerView recyclerView;

    /**
     * obj goes to ViewDataBinding as the binding component, view is the root and i is the count of
     * observed local fields. The two views are stored as given.
     */
    protected MidoIndicatorRecyclerViewBinding(Object obj, View view, int i, DotIndicatorView dotIndicatorView, RecyclerView recyclerView) {
        super(obj, view, i);
        this.dotIndicatorView = dotIndicatorView;
        this.recyclerView = recyclerView;
    }
}
