/*
 * Declares the two CheckBox references of a debug dialog; the constructor stores them as the
 * concrete binding passes them in, and they stay fixed after that.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

public abstract class DialogDebugDrnBinding extends ViewDataBinding {
    public final CheckBox cbDuplicateNumber;
    public final CheckBox cbIgnoreCheckDrn;

    protected DialogDebugDrnBinding(Object bindingComponent, View root, int localFieldCount
        , CheckBox cbDuplicateNumber
        , CheckBox cbIgnoreCheckDrn
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cbDuplicateNumber = cbDuplicateNumber;
        this.cbIgnoreCheckDrn = cbIgnoreCheckDrn;
    }
}
