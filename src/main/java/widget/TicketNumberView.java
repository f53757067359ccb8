package widget;

import android.content.Context;
import android.view.View;

import com.quaretix.R;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Ticket;
import com.quaretix.databinding.ItemTicketNumberBinding;
import com.quaretix.utils.GameUtils;
import com.quaretix.views.BaseBindingView;

import app.util.NumberUtils;

/**
 * One number row of a ticket card: five or six balls (one-digit numbers padded to two), the
 * game's special-ball label and, for a bet ticket where the add-on is supported, its code. A
 * ticket whose numbers are all zero or unreadable shows the pending text instead of balls.
 */
public class TicketNumberView extends BaseBindingView<ItemTicketNumberBinding> {
    public TicketNumberView(Context context) {
        super(context, null);
    }

    private static String pad(String number) {
        return number.length() == 1 ? "0" + number : number;
    }

    public void bind(Ticket ticket, Game game, boolean isMegaSupported, boolean isHighlight) {
        String[] numbers = ticket.numbers == null ? new String[0] : ticket.numbers.trim().split(" ");
        boolean pending = numbers.length < 5;
        if (!pending) {
            pending = true;
            for (String number : numbers) {
                if (NumberUtils.parseIntSafe(number) > 0) {
                    pending = false;
                    break;
                }
            }
        }
        mBinding.tvNumberPending.setVisibility(pending ? View.VISIBLE : View.GONE);
        View[] balls = {mBinding.tvNumber1, mBinding.tvNumber2, mBinding.tvNumber3, mBinding.tvNumber4, mBinding.tvNumber5};
        for (View ball : balls) {
            ball.setVisibility(pending ? View.GONE : View.VISIBLE);
        }
        boolean hasSixth = !pending && numbers.length == 6;
        mBinding.tvNumber6.setVisibility(hasSixth ? View.VISIBLE : View.GONE);
        mBinding.tvMegaPowerTitle.setVisibility(hasSixth && game.specialNumbersCount > 0 ? View.VISIBLE : View.GONE);
        if (!pending) {
            mBinding.tvNumber1.setText(pad(numbers[0]));
            mBinding.tvNumber2.setText(pad(numbers[1]));
            mBinding.tvNumber3.setText(pad(numbers[2]));
            mBinding.tvNumber4.setText(pad(numbers[3]));
            mBinding.tvNumber5.setText(pad(numbers[4]));
            if (hasSixth) {
                mBinding.tvNumber6.setText(pad(numbers[5]));
                mBinding.tvMegaPowerTitle.setText(GameUtils.isMegaMillionsGame(game) || GameUtils.isSuperLottoPlusGame(game)
                        ? R.string.ticket_mega : R.string.ticket_power);
            }
        }

        // The add-on code: MP for Mega Millions, PP for Powerball, EP for Lotto Texas.
        String code = "";
        if (!pending && isMegaSupported && ticket.betTicket && GameUtils.hasBetPrice(game)) {
            code = GameUtils.isMegaMillionsGame(game) ? "MP" : GameUtils.isPowerballGame(game) ? "PP"
                    : GameUtils.isLottoTexasGame(game) ? "EP" : "";
        }
        mBinding.tvMegaPower.setText(code);
        mBinding.tvMegaPower.setVisibility(code.isEmpty() ? View.GONE : View.VISIBLE);

        // The highlighted row (the card's first ticket) draws its balls in their selected state.
        mBinding.layContainer.setSelected(isHighlight);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ticket_number;
    }
}
