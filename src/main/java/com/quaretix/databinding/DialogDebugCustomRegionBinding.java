/*
 * Declares three TextInputEditText references for a debug region dialog; the constructor stores
 * the views passed in by the concrete binding, and as final fields they never change after that.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class DialogDebugCustomRegionBinding extends ViewDataBinding {
    public final TextInputEditText edAccuracy;
    public final TextInputEditText edLatlng;
    public final TextInputEditText edNameRegion;

    protected DialogDebugCustomRegionBinding(Object bindingComponent, View root, int localFieldCount
        , TextInputEditText edAccuracy
        , TextInputEditText edLatlng
        , TextInputEditText edNameRegion
    ) {
        super(bindingComponent, root, localFieldCount);
        this.edAccuracy = edAccuracy;
        this.edLatlng = edLatlng;
        this.edNameRegion = edNameRegion;
    }
}
