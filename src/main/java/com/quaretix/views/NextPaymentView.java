/*
 * Shows the total price of the cart orders it is given and forwards taps on its button to one
 * registered listener; the constructor wires the bound button to this view's onClick.
 */
package com.quaretix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.quaretix.R;
import com.quaretix.api.data.Game;
import com.quaretix.constant.AdvanceType;
import com.quaretix.databinding.ViewNextPaymentBinding;
import com.quaretix.model.TicketOrderCart;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.utils.MidoUtils;

import java.util.List;

public class NextPaymentView extends BaseBindingView<ViewNextPaymentBinding> implements View.OnClickListener {

    public NextPaymentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NextPaymentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding.btNextPayment.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_next_payment;
    }

    /**
     * Each order that has a ticket and a known game priced above 0 adds advance times the ticket
     * price, plus advance times betPrice for a bet ticket; other orders add nothing. Example:
     * advance 3, ticketPrice 2 and betPrice 1 on a bet ticket give 3 * 2 + 3 * 1 = 9. The list
     * must not be null.
     */
    public void updateTotalPrice(List<TicketOrderCart> draftPicksFind) {
        double totalPrice = 0;
        for (TicketOrderCart ticketOrder : draftPicksFind) {
            if (ticketOrder.ticket != null) {
                int advance = AdvanceType.parseAdvanceType(ticketOrder.advanceType);
                Game game = MemCache.getInstance(getContext()).getGame(ticketOrder.gameId);
                if (game != null && game.ticketPrice > 0) {
                    totalPrice += advance * game.ticketPrice;
                    if (ticketOrder.ticket.betTicket) {
                        totalPrice += advance * game.betPrice;
                    }
                }
            }
        }
        mBinding.tvTotalPrice.setText(MidoUtils.formatCurrencyOrZero(totalPrice));
    }

    public Button getNextPaymentButton() {
        return mBinding.btNextPayment;
    }

    private NextPaymentClickListener mNextPaymentClickListener;

    public void setNextPaymentClickListener(NextPaymentClickListener nextPaymentClickListener) {
        this.mNextPaymentClickListener = nextPaymentClickListener;
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped until a listener is set; passing null to the setter removes it again.
        if (mNextPaymentClickListener == null) {
            return;
        }
        if (v == mBinding.btNextPayment) {
            mNextPaymentClickListener.onNextPaymentClick();
        }
    }

    public interface NextPaymentClickListener {
        void onNextPaymentClick();
    }
}
