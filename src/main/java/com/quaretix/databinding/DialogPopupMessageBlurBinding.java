/*
 * Holds a final reference to the FrameLayout that contains the blurred popup message, passed in by
 * a subclass through the protected constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DialogPopupMessageBlurBinding extends ViewDataBinding {
    // fields
    public final FrameLayout layContainer;

    protected DialogPopupMessageBlurBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , android.widget.FrameLayout LayContainer
            ) {
        super(bindingComponent, root, localFieldCount);

        this.layContainer = LayContainer;
    }
}
