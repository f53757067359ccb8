/*
 * Declares seven view references for a message dialog: three ImageViews, three FrameLayouts and a
 * MidoAutoResizeTextView. The constructor only stores the views handed in by the concrete binding,
 * and because the fields are final each reference is set once and never replaced.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoAutoResizeTextView;

public abstract class DialogDidYouKnowMessageBinding extends ViewDataBinding {
    public final ImageView imgBg;
    public final ImageView imgCheckbox;
    public final ImageView imgClose;
    public final FrameLayout layCheckbox;
    public final FrameLayout layContainer;
    public final FrameLayout layFrame;
    public final MidoAutoResizeTextView tvMessage;

    protected DialogDidYouKnowMessageBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imgBg
        , ImageView imgCheckbox
        , ImageView imgClose
        , FrameLayout layCheckbox
        , FrameLayout layContainer
        , FrameLayout layFrame
        , MidoAutoResizeTextView tvMessage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imgBg = imgBg;
        this.imgCheckbox = imgCheckbox;
        this.imgClose = imgClose;
        this.layCheckbox = layCheckbox;
        this.layContainer = layContainer;
        this.layFrame = layFrame;
        this.tvMessage = tvMessage;
    }
}
