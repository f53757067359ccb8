/*
 * Fills six number slots from the winning numbers of a cluster's draw, using the game's regular
 * and special number counts to decide layout. When a game has five or fewer regular numbers, the
 * last drawn value is treated as the special number: it is kept out of the numeric sort and placed
 * in slot six. Slot six and the multiplier line are hidden for games that have neither special
 * numbers nor more than five regular numbers. Sorting uses a comparator that reads only the digits
 * of each string.
 */
package com.quaretix.views.ticket

import android.content.Context
import android.util.AttributeSet

import com.quaretix.R
import com.quaretix.api.data.Cluster
import com.quaretix.api.data.Game
import com.quaretix.databinding.ViewTicketWinningNumberBinding
import com.quaretix.provider.DrawProvider
import com.quaretix.utils.GameUtils
import com.quaretix.views.BaseBindingView

import app.util.ResourceUtils

import java.util.Collections

class TicketWinningNumberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseBindingView<ViewTicketWinningNumberBinding>(context, attrs, defStyle) {
    override fun getLayoutId(): Int {
        return R.layout.view_ticket_winning_number
    }

    fun bindWinningNumbers(cluster: Cluster, game: Game) {
        // When no draw matches the cluster's draw id, the method returns and the views keep their
        // earlier contents.
        val draw = DrawProvider.getDrawById(cluster.drawId) ?: return
        val winningNumbers = draw.arrayWinningNumbers.copyOf().asList()
        val listTemp = ArrayList(winningNumbers)
        // With more than five regular numbers the whole list is sorted. Otherwise the last entry
        // is left out. Example: 23,05,41,12,33,09 with five regular numbers sorts to
        // 05,12,23,33,41, and 09 is appended afterwards.
        val endingIndex = listTemp.size - 1

        //Handle when draw has special winning numbers
        val listNumbers: MutableList<String> = listTemp.subList(
            0, if (game.regularNumbersCount > 5)
                listTemp.size else endingIndex
        ).toMutableList()

        Collections.sort(listNumbers, WinningNumberComparator())

        if (game.regularNumbersCount <= 5) {
            listNumbers.add(listTemp[listTemp.size - 1])
        }

        // Indexes 0 through 5 are read, so the list must hold at least six entries at this point.
        listNumbers.toTypedArray()[0].also { mBinding.tvWinningNumber1.text = it }
        listNumbers.toTypedArray()[1].also { mBinding.tvWinningNumber2.text = it }
        listNumbers.toTypedArray()[2].also { mBinding.tvWinningNumber3.text = it }
        listNumbers.toTypedArray()[3].also { mBinding.tvWinningNumber4.text = it }
        listNumbers.toTypedArray()[4].also { mBinding.tvWinningNumber5.text = it }
        listNumbers.toTypedArray()[5].also { mBinding.tvWinningNumber6.text = it }

        // This is false only when the game has zero special numbers and five or fewer regular
        // ones.
        val hasSpecialNumbers = !(game.specialNumbersCount == 0 &&
            game.regularNumbersCount <= 5)

        if (!hasSpecialNumbers) {
            mBinding.tvWinningNumber6.visibility = GONE
            mBinding.tvDescription.visibility = GONE
        } else {
            // The special slot is styled with the red color and the special background; a game
            // with more than five regular numbers gets the blue regular style.
            val textColor = if (game.regularNumbersCount <= 5)
                R.color.mido_red
            else
                R.color.mido_blue

            val backgroundId = if (game.regularNumbersCount <= 5)
                R.drawable.bg_number_special_winning
            else
                R.drawable.bg_number_regular_winning

            mBinding.tvWinningNumber6.setTextColor(ResourceUtils.getColor(textColor))
            mBinding.tvWinningNumber6.setBackgroundResource(backgroundId)

            val result = draw.result

            // The multiplier line appears only when the draw has a result and the game passes the
            // Powerball/Mega Millions check. For example, a Mega Millions draw with multiplier 3
            // reads "MP x 3", and any other passing game uses "PP".
            if (result != null &&
                GameUtils.isPowerballFlOrMegaMillionsFlGame(game)) {
                val prefix = if (GameUtils.isMegaMillionsGame(game))
                    "MP"
                else
                    "PP"

                mBinding.tvDescription.text = String.format(
                    "%1\$s x %2\$s", prefix, result.betMultiplier
                )
                mBinding.tvDescription.visibility = VISIBLE
            } else {
                mBinding.tvDescription.visibility = GONE
            }

            mBinding.tvWinningNumber6.visibility = VISIBLE
        }
    }

    /**
     * Orders strings by numeric value after removing every non-digit. For example, "07" becomes 7
     * and "PB12" becomes 12. A string with no digits counts as 0, and equal values compare as 0.
     */
    private class WinningNumberComparator : Comparator<String> {
        override fun compare(lhs: String, rhs: String): Int {
            val number1 = parseNumber(
                lhs
            )
            val number2 = parseNumber(
                rhs
            )
            return number1 - number2
        }

        fun parseNumber(input: String): Int {
            val regex = "\\D".toRegex()
            val numberText = input.replace(regex, "")
            if (numberText.isNotEmpty()) {
                return numberText.toInt()
            }
            return 0
        }
    }
}
