/*
 * Answers CartWalkThroughDialog's callbacks from the fragment: it supplies step views and the
 * adapter's orders. On dismiss it removes the blank row, refreshes the adapter after a delay and
 * runs the wallet check.
 */
package com.quaretix.fragments;

import android.view.View;

import com.quaretix.BaseActivity;
import com.quaretix.dialog.CartWalkThroughDialog;
import com.quaretix.model.GroupTicketOrder;

import java.util.List;

class WalkThroughListener implements CartWalkThroughDialog.CartWalkThroughCallback
{
    final OrderCartFragment fragment;
    final BaseActivity activity;
    WalkThroughListener(OrderCartFragment fragment, BaseActivity activity)
    {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public View getViewAt(int clickIndex)
    {
        return fragment.getAdvanceItemView(clickIndex);
    }

    @Override
    public List<GroupTicketOrder> getTicketOrders()
    {
        if (fragment.mOrderCartAPAdapter != null)
            return fragment.mOrderCartAPAdapter.getObjects();
        return null;
    }

    @Override
    public void dismiss()
    {
        // The blank row is removed at once and the refresh waits 350 ms. The wallet check runs
        // even without an adapter, and in that case it returns early.
        if (fragment.mOrderCartAPAdapter != null)
        {
            fragment.mOrderCartAPAdapter.removeBlankItem();
            fragment.postDelayed(350, this::refreshAdapter);
        }
        fragment.checkWalletBalance(activity);
    }

    private void refreshAdapter()
    {
        fragment.mOrderCartAPAdapter.refresh();
    }
}
