/*
 * Holds typed references to the help screen's widgets, filled once by a subclass through the
 * protected constructor. The subclass passes the root first to ViewDataBinding with a local field
 * count, then stores every view in its final field. Callers use the fields directly after
 * inflation.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityHelpBinding extends ViewDataBinding {
    public final android.widget.ImageButton btBack;
    public final android.widget.FrameLayout frameContainer;
    public final android.widget.ImageView imageView2;
    public final android.widget.ImageView imageView3;
    public final android.widget.ImageView indicator2;
    public final android.widget.ImageView indicator3;
    public final android.widget.LinearLayout layContactSupport;
    public final android.widget.LinearLayout layHowCanWeImprove;
    public final com.quaretix.views.MidoLinearLayout layNavigationBar;
    /**
     * The subclass passes slot 0 here, the root of the layout.
     */
    public final android.widget.FrameLayout layRootContainer;
    public final android.view.View lineSeparator;
    public final com.quaretix.views.MidoTextView textView2;
    public final com.quaretix.views.MidoTextView textView3;
    public final com.quaretix.views.MidoTextView tvTitle;

    /**
     * Parameters are matched by position, so the subclass's argument order must follow this list.
     * Several parameters share a type, such as four ImageViews and three MidoTextViews, so a wrong
     * order would compile but bind the wrong widgets.
     */
    protected ActivityHelpBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            android.widget.ImageButton btBack,
            android.widget.FrameLayout frameContainer,
            android.widget.ImageView imageView2,
            android.widget.ImageView imageView3,
            android.widget.ImageView indicator2,
            android.widget.ImageView indicator3,
            android.widget.LinearLayout layContactSupport,
            android.widget.LinearLayout layHowCanWeImprove,
            com.quaretix.views.MidoLinearLayout layNavigationBar,
            android.widget.FrameLayout layRootContainer,
            android.view.View lineSeparator,
            com.quaretix.views.MidoTextView textView2,
            com.quaretix.views.MidoTextView textView3,
            com.quaretix.views.MidoTextView tvTitle
    ) {
        // localFieldCount sets the size of the superclass's observed-field table; the subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.btBack = btBack;
        this.frameContainer = frameContainer;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.indicator2 = indicator2;
        this.indicator3 = indicator3;
        this.layContactSupport = layContactSupport;
        this.layHowCanWeImprove = layHowCanWeImprove;
        this.layNavigationBar = layNavigationBar;
        this.layRootContainer = layRootContainer;
        this.lineSeparator = lineSeparator;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.tvTitle = tvTitle;
    }
}
