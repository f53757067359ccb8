/*
 * A cart bar that totals the price and ticket count of the cart entries it is given, and passes
 * taps on its button to a listener. updateCart looks up each entry's game in MemCache, multiplies
 * the prices by the entry's advance count, shows the formatted total and count, and records
 * whether the cart is non-empty. Callers read isCanVisible to decide whether to show the bar.
 */
package com.quaretix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaretix.R;
import com.quaretix.api.data.Game;
import com.quaretix.constant.AdvanceType;
import com.quaretix.databinding.ViewGoToCartBinding;
import com.quaretix.model.TicketOrderCart;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.utils.MidoUtils;

import java.util.List;

public class GoToCartView extends BaseBindingView<ViewGoToCartBinding> implements View.OnClickListener {

    private GoToCartClickListener mGoToCartClickListener;
    private boolean mCanVisible;

    public GoToCartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoToCartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding.layButtonGoToCart.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_go_to_cart;
    }

    /**
     * For each entry with a ticket, the advance type gives a count n, and the price adds
     * ticketPrice*n, plus betPrice*n for bet tickets. For example, ticketPrice 2.0, betPrice 1.0,
     * n=3 with a bet adds 9.0 and 3 tickets.
     */
    public void updateCart(List<TicketOrderCart> cartList) {
        double totalPrice = 0.f;
        int numberTicket = 0;

        for (TicketOrderCart ticketOrderCart : cartList) {
            if (ticketOrderCart.ticket != null) {
                int nAdvanceOrder = AdvanceType.parseAdvanceType(ticketOrderCart.advanceType);
                Game game = MemCache.getInstance(getContext()).getGame(ticketOrderCart.gameId);

                // An entry whose game is missing, or whose ticket price is not positive, adds
                // nothing to the price but still adds n to the ticket count.
                if (game != null && game.ticketPrice > 0) {
                    totalPrice += (game.ticketPrice * nAdvanceOrder);

                    if (ticketOrderCart.ticket.betTicket) {
                        totalPrice += (game.betPrice * nAdvanceOrder);
                    }
                }
                numberTicket += nAdvanceOrder;
            }

        }

        mBinding.tvTotalPrice.setText(MidoUtils.formatCurrencyOrZero(totalPrice));
        // The decision uses the list size, not the ticket count: a non-empty list whose entries
        // have no ticket still sets mCanVisible with a count of 0.
        if (cartList.size() == 0) {
            mBinding.tvNumberTicket.setText("");
            mCanVisible = false;
        } else {
            mBinding.tvNumberTicket.setText(String.valueOf(numberTicket));
            mCanVisible = true;
        }
    }

    public boolean isCanVisible() {
        return mCanVisible;
    }

    public View getButtonGoToCart() {
        return mBinding.layButtonGoToCart;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is set.
        if (mGoToCartClickListener == null) {
            return;
        }

        if (v == mBinding.layButtonGoToCart) {
            mGoToCartClickListener.onGoToCartClick();
        }
    }

    public void setGoToCartClickListener(GoToCartClickListener listener) {
        mGoToCartClickListener = listener;
    }

    public interface GoToCartClickListener {
        void onGoToCartClick();
    }
}
