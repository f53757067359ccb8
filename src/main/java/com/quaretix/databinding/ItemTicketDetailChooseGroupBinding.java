/*
 * Gives typed access to the title text view of the item_ticket_detail_choose_group layout, and
 * provides static helpers that inflate that layout into this binding type.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoAutoResizeTextView;

public abstract class ItemTicketDetailChooseGroupBinding extends ViewDataBinding {
    public final MidoAutoResizeTextView tvTitle;

    protected ItemTicketDetailChooseGroupBinding(Object bindingComponent, View view, int localFieldCount, MidoAutoResizeTextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.tvTitle = tvTitle;
    }

    /**
     * Delegates to the four-argument form with the app-wide default DataBindingComponent.
     */
    public static ItemTicketDetailChooseGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTicketDetailChooseGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding registered for
        // item_ticket_detail_choose_group; when attachToRoot is false, the caller must add the
        // view itself.
        return (ItemTicketDetailChooseGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_ticket_detail_choose_group, root, attachToRoot, bindingComponent);
    }
}
