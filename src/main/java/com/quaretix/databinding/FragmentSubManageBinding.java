/*
 * Exposes the content container and the two order views of the subscription-management layout as
 * final fields. FragmentSubManageBindingImpl fills them through the constructor below.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.subscription.SubManageActiveOrderView;
import com.quaretix.views.subscription.SubManageAddOrderView;

public abstract class FragmentSubManageBinding extends ViewDataBinding {
    public final LinearLayout layContent;
    public final SubManageActiveOrderView viewActiveOrder;
    public final SubManageAddOrderView viewAddOrder;

    protected FragmentSubManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout layContent, SubManageActiveOrderView viewActiveOrder,
            SubManageAddOrderView viewAddOrder) {
        // The field count is passed on so the base class can size its tracking of observable
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.layContent = layContent;
        this.viewActiveOrder = viewActiveOrder;
        this.viewAddOrder = viewAddOrder;
    }
}
