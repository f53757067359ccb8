/*
 * Fills six number cells from a draw's winning numbers; it clears all of them when fewer than five
 * are available and hides the sixth for games that GameUtils.isFantasy5Name matches.
 */
package com.quaretix.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaretix.R;
import com.quaretix.api.data.Draw;
import com.quaretix.databinding.ViewNumberJackpotBinding;
import com.quaretix.utils.GameUtils;

import app.util.NumberUtils;

public class NumberJackpotView extends BaseBindingView<ViewNumberJackpotBinding> {
    public NumberJackpotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberJackpotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_number_jackpot;
    }

    /**
     * draw must not be null; its valid winning numbers and its game name go to showNumbers.
     */
    public void showDraw(Draw draw) {
        String[] winningList = draw.getValidArrayWinningNumbers();
        showNumbers(winningList, draw.gameName);
    }

    public void showNumbers(String[] winningList, String gameName) {
        // A null list, or one with fewer than five entries, leaves every cell empty rather than
        // showing a partial set.
        if (winningList == null || winningList.length < 5) {
            mBinding.tvNumber1.setText("");
            mBinding.tvNumber2.setText("");
            mBinding.tvNumber3.setText("");
            mBinding.tvNumber4.setText("");
            mBinding.tvNumber5.setText("");
            mBinding.tvNumber6.setText("");
        } else {
            // The list is reordered and reformatted by the NumberUtils helpers before the first
            // five entries fill the cells.
            winningList = NumberUtils.sortNumericStrings(winningList);
            winningList = NumberUtils.padSingleDigits(winningList);
            mBinding.tvNumber1.setText(winningList[0]);
            mBinding.tvNumber2.setText(winningList[1]);
            mBinding.tvNumber3.setText(winningList[2]);
            mBinding.tvNumber4.setText(winningList[3]);
            mBinding.tvNumber5.setText(winningList[4]);

            // For any other game index 5 is read, so the list must hold at least six entries. The
            // sixth cell gets the special border unless GameUtils.isLottoTexasName matches, in
            // which case it gets the regular one.
            if (!GameUtils.isFantasy5Name(gameName)) {
                mBinding.tvNumber6.setText(winningList[5]);
                mBinding.tvNumber6.setVisibility(VISIBLE);
                int backgroundId = R.drawable.border_number_jackpot_special;
                if (GameUtils.isLottoTexasName(gameName)) {
                    backgroundId = R.drawable.border_number_jackpot_regular;
                }
                mBinding.tvNumber6.setBackgroundResource(backgroundId);
            } else {
                mBinding.tvNumber6.setText("");
                mBinding.tvNumber6.setVisibility(GONE);
            }
        }
    }
}
