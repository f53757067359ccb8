/*
 * Renders one row of a ticket history: five main numbers, an optional sixth number, a winnings
 * label and a bet-ticket marker. Each number string marks a miss with "-". The dash is stripped
 * for display, a single digit is padded with a leading zero, and an entry without a dash is shown
 * selected, except on rows for the current draw. bindTicket first resizes the cells when playPrice
 * is positive, then fills numbers one to five, then hands the sixth number and the winnings label
 * to updateWinningPrice. inflateView only inflates the layout, so callers build the view first and
 * pass it to the constructor.
 */
package app.ui.gameitem;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaretix.R;
import com.quaretix.databinding.ItemTicketFeedHistoryDetailBinding;
import com.quaretix.model.TicketHistory;
import com.quaretix.utils.MidoUtils;
import com.quaretix.viewholder.BaseViewHolder;

public class TicketHistoryDetailHolder extends BaseViewHolder<ItemTicketFeedHistoryDetailBinding> {

    public TicketHistoryDetailHolder(View view, String deviceCode) {
        super(view, deviceCode);
    }

    /**
     * Expects history.numbers to be non-null. With fewer than six entries it clears the sixth
     * number, hides the price and returns before any winnings are read.
     */
    private void updateWinningPrice(TicketHistory history, int grantPrize) {
        final String[] numbers = history.numbers;
        if (numbers.length < 6) {
            mBinding.tvNumberSix.setText("");
            mBinding.tvNumberSix.setSelected(false);
            mBinding.tvWinningPrice.setVisibility(View.INVISIBLE);
            return;
        }

        // Example: "-7" becomes "7", is shown as "07" and is not selected because the raw value
        // starts with "-", while "12" is shown selected. A value of "0" or "-0" hides the sixth
        // cell but keeps its space.
        final String numberSix = numbers[5].replace("-", "");
        final double winningAmount = history.winningAmount;

        if (!numberSix.equals("0")) {
            final String strNumber = numberSix.length() == 1 ? "0" + numberSix : numberSix;
            mBinding.tvNumberSix.setText(strNumber);
            mBinding.tvNumberSix.setSelected(!numbers[5].startsWith("-"));
            mBinding.tvNumberSix.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvNumberSix.setVisibility(View.INVISIBLE);
        }

        // A positive winningAmount takes priority and shows the formatted amount. Only when it is
        // not positive does grantPrize decide whether a free-ticket label may appear.
        if (winningAmount > 0) {
            mBinding.tvWinningPrice.setText(MidoUtils.formatCurrencyOrZero(winningAmount));
            mBinding.tvWinningPrice.setVisibility(View.VISIBLE);
        } else if (grantPrize > 0) {
            boolean showPrice = false;
            int matchedCount = 0;
            // Only indices 0 to 4 are counted, so the sixth number never adds to the match count.
            for (int i = 0; i < numbers.length; i++) {
                if (i < 5) {
                    if (!numbers[i].contains("-")) matchedCount++;
                }
            }

            // Example: {"3","-8","15","-22","-40","-5"} has two undashed main numbers, so
            // matchedCount is 2 and the free-ticket label is shown. With one match, the label is
            // hidden and its text is left unchanged.
            if (matchedCount >= 2) {
                showPrice = true;
                mBinding.tvWinningPrice.setText(R.string.feed_detail_free_ticket);
            }

            mBinding.tvWinningPrice.setVisibility(showPrice ? View.VISIBLE : View.INVISIBLE);
        } else {
            mBinding.tvWinningPrice.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs only when playPrice is positive. Otherwise the sizes, padding and bet-ticket visibility
     * stay as they already are on the view.
     */
    private void applyWinningLayout(boolean betTicket, double playPrice) {
        if (playPrice > 0) {
            int fontSize = 13;
            mBinding.tvNumberOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            mBinding.tvNumberTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            mBinding.tvNumberThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            mBinding.tvNumberFour.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            mBinding.tvNumberFive.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            mBinding.tvNumberSix.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            // Converts 28dp to pixels for a square cell, truncated by the int cast. For example,
            // at density 2.0 this gives 56px, and the 4dp margin gives 8px.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    28, itemView.getResources().getDisplayMetrics());
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    4, itemView.getResources().getDisplayMetrics());
            // One params object holds a height-by-height size with a start margin, and it is
            // applied to all six cells.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height, height);
            params.setMarginStart(margin);
            mBinding.tvNumberOne.setLayoutParams(params);
            mBinding.tvNumberTwo.setLayoutParams(params);
            mBinding.tvNumberThree.setLayoutParams(params);
            mBinding.tvNumberFour.setLayoutParams(params);
            mBinding.tvNumberFive.setLayoutParams(params);
            mBinding.tvNumberSix.setLayoutParams(params);

            margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    4, itemView.getResources().getDisplayMetrics());
            // Only start padding is set on the row. The winning-price label then gets a 24dp start
            // margin, changed in place on its existing params.
            mBinding.layItem.setPadding(margin, 0, 0, 0);
            margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    24, itemView.getResources().getDisplayMetrics());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mBinding.tvWinningPrice.getLayoutParams();
            layoutParams.setMarginStart(margin);
            mBinding.tvBetTicket.setVisibility(betTicket ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static View inflateView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ticket_feed_history_detail, parent, false);
    }

    /**
     * numbers needs at least five entries, or indexing throws ArrayIndexOutOfBoundsException. The
     * layout is adjusted before any text is set.
     */
    public void bindTicket(TicketHistory history, int grantPrize, boolean isCurrentDraw, double playPrice) {
        applyWinningLayout(history.betTicket, playPrice);
        String[] numbers = history.numbers;
        String tempNumber = numbers[0];
        String strNumber = tempNumber.replace("-", "");
        strNumber = strNumber.length() == 1 ? "0" + strNumber : strNumber;
        mBinding.tvNumberOne.setText(strNumber);
        // On a current-draw row, selection is cleared whatever the dash says.
        if (!isCurrentDraw) mBinding.tvNumberOne.setSelected(!tempNumber.contains("-"));
        else mBinding.tvNumberOne.setSelected(false);
        tempNumber = numbers[1];
        strNumber = tempNumber.replace("-", "");
        strNumber = strNumber.length() == 1 ? "0" + strNumber : strNumber;
        mBinding.tvNumberTwo.setText(strNumber);
        if (!isCurrentDraw) mBinding.tvNumberTwo.setSelected(!tempNumber.contains("-"));
        else mBinding.tvNumberTwo.setSelected(false);
        tempNumber = numbers[2];
        strNumber = tempNumber.replace("-", "");
        strNumber = strNumber.length() == 1 ? "0" + strNumber : strNumber;
        mBinding.tvNumberThree.setText(strNumber);
        if (!isCurrentDraw) mBinding.tvNumberThree.setSelected(!tempNumber.contains("-"));
        else mBinding.tvNumberThree.setSelected(false);
        tempNumber = numbers[3];
        strNumber = tempNumber.replace("-", "");
        strNumber = strNumber.length() == 1 ? "0" + strNumber : strNumber;
        mBinding.tvNumberFour.setText(strNumber);
        if (!isCurrentDraw) mBinding.tvNumberFour.setSelected(!tempNumber.contains("-"));
        else mBinding.tvNumberFour.setSelected(false);
        tempNumber = numbers[4];
        strNumber = tempNumber.replace("-", "");
        strNumber = strNumber.length() == 1 ? "0" + strNumber : strNumber;
        mBinding.tvNumberFive.setText(strNumber);
        if (!isCurrentDraw) mBinding.tvNumberFive.setSelected(!tempNumber.contains("-"));
        else mBinding.tvNumberFive.setSelected(false);

        // updateWinningPrice can select the sixth number, so the current-draw clearing has to come
        // after it to take effect.
        updateWinningPrice(history, grantPrize);
        if (isCurrentDraw) mBinding.tvNumberSix.setSelected(false);
    }

    /**
     * Reassigns the same selector drawable to all six number cells and the border drawable to the
     * price label.
     */
    public void resetNumberBackgrounds() {
        mBinding.tvNumberOne.setBackgroundResource(R.drawable.selector_number_history_detail);
        mBinding.tvNumberTwo.setBackgroundResource(R.drawable.selector_number_history_detail);
        mBinding.tvNumberThree.setBackgroundResource(R.drawable.selector_number_history_detail);
        mBinding.tvNumberFour.setBackgroundResource(R.drawable.selector_number_history_detail);
        mBinding.tvNumberFive.setBackgroundResource(R.drawable.selector_number_history_detail);
        mBinding.tvNumberSix.setBackgroundResource(R.drawable.selector_number_history_detail);
        mBinding.tvWinningPrice.setBackgroundResource(R.drawable.border_history_winning_price);
    }
}
