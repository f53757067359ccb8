/*
 * Holds final references to a navigation layout's back button, its MidoLinearLayout container and
 * a title view, supplied once by a subclass through the protected constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoLinearLayout;
import com.quaretix.views.MidoTextView;

public abstract class ViewSubNavBarBinding extends ViewDataBinding {

    public final ImageButton btBack;

    public final MidoLinearLayout layNavigationBar;

    public final MidoTextView tvTitle;

    /**
     * The base ViewDataBinding is set up before the three views are stored.
     */
    protected ViewSubNavBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton btBack, MidoLinearLayout layNavigationBar, MidoTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btBack = btBack;
        this.layNavigationBar = layNavigationBar;
        this.tvTitle = tvTitle;
    }
}
