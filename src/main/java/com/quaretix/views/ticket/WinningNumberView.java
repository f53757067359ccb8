/*
 * Shows a draw's winning numbers on a ticket screen and animates matches. showWinningNumbers loads
 * the draw from MemCache, sorts the regular numbers, and fills five regular views and one special
 * view. It also shows a bet multiplier row for games with a bet price. The ordered numbers are
 * kept in mWinningNumbers, which highlightWinningNumber later matches against to pulse one view,
 * so showWinningNumbers must succeed first or highlighting returns false. showGroupWinnings swaps
 * the number row for a group total text, which animateGroupWinnings pulses.
 */
package com.quaretix.views.ticket;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.quaretix.AndroidApp;
import com.quaretix.R;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.databinding.ViewWinningNumberBinding;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.StringUtils;
import com.quaretix.views.BaseBindingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WinningNumberView extends BaseBindingView<ViewWinningNumberBinding> {

    /**
     * Sorted regular numbers followed by the draw's last, special number; null until
     * showWinningNumbers finds a cached draw.
     */
    private String[] mWinningNumbers;

    public WinningNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WinningNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_winning_number;
    }

    /**
     * Scales the view on both axes at once through ten keyframes over 1000 ms: three rises from 1
     * to 1.5, ending back at normal size.
     */
    private void pulseView(View view) {
        AnimatorSet animatorSet = new AnimatorSet();

        float[] floatList = {1f, 1.2f, 1.5f, 1f, 1.2f, 1.5f, 1f, 1.2f, 1.5f, 1f};
        ObjectAnimator pulseAnimationX = ObjectAnimator.ofFloat(view, View.SCALE_X, floatList);
        pulseAnimationX.setDuration(1000);

        ObjectAnimator pulseAnimationY = ObjectAnimator.ofFloat(view, View.SCALE_Y, floatList);
        pulseAnimationY.setDuration(1000);

        animatorSet.playTogether(pulseAnimationX, pulseAnimationY);
        animatorSet.start();
    }

    /**
     * Returns true when wn matches a stored number, and false when nothing has been shown yet or
     * nothing matches. A winOrder below the last index scans only the regular entries; any other
     * winOrder compares only the final special entry.
     */
    public boolean highlightWinningNumber(String wn, int winOrder) {
        if(mWinningNumbers != null) {
            if(winOrder < mWinningNumbers.length - 1) {
                for(int j = 0; j < mWinningNumbers.length - 1; j++) {
                    String currentWin = mWinningNumbers[j];
                    // Single-digit entries get a leading zero so they compare with two-digit
                    // input: stored "7" becomes "07" and matches wn "07" but not "7".
                    if(currentWin.length() == 1) {
                        currentWin = "0" + currentWin;
                    }

                    if(currentWin.equals((wn))) {
                        switch (j) {
                            case 0:
                                pulseView(mBinding.tvWinningNumberRegularOne);
                                return true;

                            case 1:
                                pulseView(mBinding.tvWiningNumberRegularTwo);
                                return true;

                            case 2:
                                pulseView(mBinding.tvWinningNumberRegularThree);
                                return true;

                            case 3:
                                pulseView(mBinding.tvWinningNumberRegularFour);
                                return true;

                            case 4:
                                pulseView(mBinding.tvWinningNumberRegularFive);
                                return true;

                            // Indexes past the fifth regular view have no view to pulse, but still
                            // count as a match.
                            default:
                                return true;
                        }
                    }
                }
            }
            else {
                String currentWin = mWinningNumbers[mWinningNumbers.length - 1];
                if(currentWin.length() == 1) {
                    currentWin = "0" + currentWin;
                }

                if(currentWin.equals(wn)) {
                    pulseView(mBinding.tvWinningNumberSpecial);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Reads indexes 0 to 5, so the draw needs at least six numbers; with none, subList(0, -1)
     * throws. When the draw is not cached, nothing changes and earlier numbers stay in
     * mWinningNumbers.
     */
    public void showWinningNumbers(Cluster subCluster) {
        MemCache memCache = MemCache.getInstance(getContext());
        Draw draw = memCache.getDraw(subCluster.getDrawId());
        if(draw != null) {
            String[] winningNumbers = draw.getArrayWinningNumbers();
            List<String> w = new ArrayList<>(Arrays.asList(winningNumbers));
            // subW is a live view of w without its last entry, so sorting it reorders only the
            // regular numbers and leaves the special one in place.
            List<String> subW = w.subList(0, w.size() - 1);

            // Orders by digits alone: ["12","3","40","7","25","9"] sorts its first five to 3, 7,
            // 12, 25, 40, then "9" is appended as the special.
            Collections.sort(subW, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return numericValue(o1) - numericValue(o2);
                }

                int numericValue(String input) {
                    //str = "1a2b3" -> str = "123"
                    String tmp = input.replaceAll("\\D","");

                    //if no digits remain ("", "abc") the value is 0
                    return tmp.isEmpty() ? 0 : Integer.parseInt(tmp);
                }
            });

            // Adding through the sub-list inserts into w just before its own last slot; only subW
            // is copied, giving the sorted regulars and then the special.
            subW.add(w.get(w.size() - 1));
            mWinningNumbers = subW.toArray(new String[]{});
            mBinding.tvWinningNumberRegularOne.setText(mWinningNumbers[0]);
            mBinding.tvWiningNumberRegularTwo.setText(mWinningNumbers[1]);
            mBinding.tvWinningNumberRegularThree.setText(mWinningNumbers[2]);
            mBinding.tvWinningNumberRegularFour.setText(mWinningNumbers[3]);
            mBinding.tvWinningNumberRegularFive.setText(mWinningNumbers[4]);
            mBinding.tvWinningNumberSpecial.setText(mWinningNumbers[5]);

            // Fantasy 5 draws hide the special view, though its text is still filled from the
            // sixth entry.
            int viSpecial = GameUtils.isFantasy5Name(draw.gameName)? View.GONE : View.VISIBLE;
            mBinding.tvWinningNumberSpecial.setVisibility(viSpecial);


            Game game = MemCache.getInstance(AndroidApp.getInstance()).getGame(draw.gameId);
            // The multiplier row appears only when the game has a bet price and the draw carries a
            // result. Its title is Power Play for games GameUtils.isPowerballFlGame accepts and
            // Megaplier for the rest.
            if(GameUtils.hasBetPrice(game) && draw.result != null) {

                String title = "";
                if(GameUtils.isPowerballFlGame(game)) {
                    title = getResources().getString(R.string.power_play);
                }
                else {
                    title = getResources().getString(R.string.megaplier);
                }

                mBinding.tvTitleMegaPower.setText(title);
                mBinding.tvNumberBetMultiplier.setText(String.valueOf(draw.result.betMultiplier));
                mBinding.tvTitleMegaPower.setVisibility(View.VISIBLE);
                mBinding.tvNumberBetMultiplier.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the number row and shows a combined total. For example, amount 1500 with 2 free
     * tickets gives "$", the comma-formatted amount, the "and" string, then "2" and the plural
     * ticket string. With both values zero the text is empty.
     */
    public void showGroupWinnings(double groupWinningAmount, int groupWinningFreeTickets) {
        mBinding.layNumber.setVisibility(View.GONE);
        mBinding.tvTotalWinningGroup.setVisibility(View.VISIBLE);
        mBinding.tvTitleWinningNumber.setText(R.string.group_winnings);

        /* final str */
        String groupWinningStr = "";
        String amountWinStr = "";
        if (groupWinningAmount > 0) {
            amountWinStr = "$" + StringUtils.formatWithCommas(groupWinningAmount);
        }

        String freeTicketStr = "";
        if(groupWinningFreeTickets > 0) {
            int ticketStringId = R.string.dialog_ticket_management_free_ticket;
            if(groupWinningFreeTickets > 1) {
                ticketStringId = R.string.dialog_ticket_management_free_tickets;
            }

            // The joining word is added only when an amount precedes the ticket count.
            if(groupWinningAmount > 0) {
                freeTicketStr += " " +  getContext().getString(R.string.and) + " ";
            }

            freeTicketStr += groupWinningFreeTickets + " " + getContext().getString(ticketStringId);
            amountWinStr += freeTicketStr;

            // The text size switches to the header dimension only when free tickets are listed; an
            // amount alone keeps the layout's size.
            mBinding.tvTotalWinningGroup.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.dialog_management_text_size_winning_header_title));
        }

        groupWinningStr = amountWinStr;

        mBinding.tvTotalWinningGroup.setText(groupWinningStr);
    }

    /**
     * Runs the same 1000 ms pulse as pulseView on the group total. The listener is attached before
     * start, so it receives every callback.
     */
    public void animateGroupWinnings(Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();

        float[] floatList = {1f, 1.2f, 1.5f, 1f, 1.2f, 1.5f, 1f, 1.2f, 1.5f, 1f};
        ObjectAnimator pulseAnimationX = ObjectAnimator.ofFloat(mBinding.tvTotalWinningGroup, View.SCALE_X, floatList);
        pulseAnimationX.setDuration(1000);

        ObjectAnimator pulseAnimationY = ObjectAnimator.ofFloat(mBinding.tvTotalWinningGroup, View.SCALE_Y, floatList);
        pulseAnimationY.setDuration(1000);

        animatorSet.playTogether(pulseAnimationX, pulseAnimationY);
        if(listener != null) {
            animatorSet.addListener(listener);
        }

        animatorSet.start();
    }
}
