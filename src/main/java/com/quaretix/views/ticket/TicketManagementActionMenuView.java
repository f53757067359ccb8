package com.quaretix.views.ticket;

import android.content.Context;
import android.util.AttributeSet;

import com.quaretix.R;
import com.quaretix.databinding.ViewTicketManagementActionMenuBinding;
import com.quaretix.views.BaseBindingView;

/**
 * The gift and group actions of the ticket management dialog, laid out by its own layout.
 */
public class TicketManagementActionMenuView extends BaseBindingView<ViewTicketManagementActionMenuBinding> {
    public TicketManagementActionMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketManagementActionMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_ticket_management_action_menu;
    }
}
