/*
 * Declares the two CheckBox references of a debug wallet dialog; the constructor stores them as
 * passed in by the concrete binding, and being final they stay fixed afterwards.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

public abstract class DialogDebugWalletLoadBinding extends ViewDataBinding {
    public final CheckBox checkboxIsDelete;
    public final CheckBox checkboxIsFirstLoad;

    protected DialogDebugWalletLoadBinding(Object bindingComponent, View root, int localFieldCount
        , CheckBox checkboxIsDelete
        , CheckBox checkboxIsFirstLoad
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkboxIsDelete = checkboxIsDelete;
        this.checkboxIsFirstLoad = checkboxIsFirstLoad;
    }
}
