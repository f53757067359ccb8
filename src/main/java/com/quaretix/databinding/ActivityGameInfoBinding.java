/*
 * Holds typed references to four views of one layout: a back ImageButton, a RecyclerView, a
 * MidoTextView and a MidoConstraintLayout, each set once through the protected constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.views.MidoConstraintLayout;
import com.quaretix.views.MidoTextView;

public abstract class ActivityGameInfoBinding extends ViewDataBinding {
    public final ImageButton btToolbarBack;
    public final RecyclerView lvInfo;
    public final MidoTextView titleGameInfo;
    public final MidoConstraintLayout toolbar;

    /**
     * Arguments follow the field declaration order, which differs from the slot order the concrete
     * class uses.
     */
    protected ActivityGameInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton btToolbarBack, RecyclerView lvInfo, MidoTextView titleGameInfo,
            MidoConstraintLayout toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btToolbarBack = btToolbarBack;
        this.lvInfo = lvInfo;
        this.titleGameInfo = titleGameInfo;
        this.toolbar = toolbar;
    }
}
