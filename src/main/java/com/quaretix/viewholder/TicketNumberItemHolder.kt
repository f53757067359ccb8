/*
 * Binds one ticket row in a list: a space-separated number string becomes up to six circular
 * number views, plus an optional title above the sixth number and a short text under it. `create`
 * inflates the binding, and `bind` does the rest. `bind` picks one of three states: no numbers
 * hides the row, all-zero numbers shows a pending view, and anything else fills the numbers. After
 * filling the numbers, `bind` sets the selected state, then the margins, then the backgrounds.
 * Only the binding's views hold state. A recycled holder keeps whatever the previous `bind` left,
 * so each branch sets the visibilities it depends on.
 */
package com.quaretix.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.quaretix.R
import com.quaretix.api.data.Game
import com.quaretix.api.data.Ticket
import com.quaretix.databinding.ItemTicketNumber2Binding
import com.quaretix.model.TicketChecked
import com.quaretix.provider.MegaPowerProvider
import com.quaretix.utils.ColorUtils
import com.quaretix.utils.GameUtils
import com.quaretix.utils.Utils
import app.util.NumberUtils.formatCompactNumber
import app.util.NumberUtils.padSingleDigits
import app.util.NumberUtils.parseIntSafe
import app.util.ResourceUtils.getStringFromApp as getString

class TicketNumberItemHolder(private val binding: ItemTicketNumber2Binding, private val parentTag: String): BaseKotlinViewHolder( binding.root, parentTag) {
    companion object {
        fun create(parent: ViewGroup, parentTag: String): TicketNumberItemHolder {
            // The last argument is false so the list, not the inflater, attaches the row to the
            // parent.
            val binding = ItemTicketNumber2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TicketNumberItemHolder(binding, parentTag)
        }
    }

    /**
     * This makes all six number views 32dp squares with 16sp text. It runs only for large tablets,
     * from `updateLayoutMargins`, and nothing here sets the sizes back.
     */
    private fun applyNumberSize() {
        val sizeA = Utils.dpToPx(itemView.resources, 32f)
        binding.tvNumber1.textSize = 16f
        binding.tvNumber2.textSize = 16f
        binding.tvNumber3.textSize = 16f
        binding.tvNumber4.textSize = 16f
        binding.tvNumber5.textSize = 16f
        binding.tvNumber6.textSize = 16f
        binding.tvNumber1.layoutParams.height = sizeA
        binding.tvNumber1.layoutParams.width = sizeA
        binding.tvNumber2.layoutParams.height = sizeA
        binding.tvNumber2.layoutParams.width = sizeA
        binding.tvNumber3.layoutParams.height = sizeA
        binding.tvNumber3.layoutParams.width = sizeA
        binding.tvNumber4.layoutParams.height = sizeA
        binding.tvNumber4.layoutParams.width = sizeA
        binding.tvNumber5.layoutParams.height = sizeA
        binding.tvNumber5.layoutParams.width = sizeA
        binding.tvNumber6.layoutParams.height = sizeA
        binding.tvNumber6.layoutParams.width = sizeA
    }

    /**
     * Null, empty, "0" and "00" all count as no number, so both the unpadded and the two-digit
     * zero are rejected for the sixth slot.
     */
    private fun isEmptyNumber(number: String?): Boolean {
        return number.isNullOrEmpty() || number == "0" || number == "00"
    }

    /**
     * This returns true for a null or empty array, or when no entry parses above zero. For
     * example, "0 0 0 0 0 0" gives true and "0 0 7" gives false. `bind` uses true to mean the draw
     * numbers are still pending.
     */
    private fun allNumbersNonPositive(numberArray: Array<String>?): Boolean {
        if (!numberArray.isNullOrEmpty()) {
            for (n in numberArray) {
                val numberN = parseIntSafe(n)
                if (numberN > 0) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * The first five views always get the regular background. The sixth view's background and text
     * colour depend on the game. With no special numbers and more than five regular numbers (for
     * example 0 special and 6 regular), the sixth is a regular ball in the second colour. In every
     * other case it gets the special background and the first colour. Each
     * `parseColorWithFallback` call passes the same value twice.
     */
    private fun updateNumberBackgrounds(game: Game) {
        //set background for regular numbers
        binding.tvNumber1.setBackgroundResource(R.drawable.bg_number_regular_check)
        binding.tvNumber2.setBackgroundResource(R.drawable.bg_number_regular_check)
        binding.tvNumber3.setBackgroundResource(R.drawable.bg_number_regular_check)
        binding.tvNumber4.setBackgroundResource(R.drawable.bg_number_regular_check)
        binding.tvNumber5.setBackgroundResource(R.drawable.bg_number_regular_check)

        //set background for special number
        var color = ColorUtils.parseColorWithFallback("#e30f57", "#e30f57")
        var bgPowerResId = R.drawable.bg_number_regular_check
        if (game.specialNumbersCount == 0 && game.regularNumbersCount > 5) {
            color = ColorUtils.parseColorWithFallback("#4F8D9A", "#4F8D9A")
        } else {
            bgPowerResId = R.drawable.bg_number_special_check
        }

        binding.tvNumber6.setTextColor(color)
        binding.tvNumber6.setBackgroundResource(bgPowerResId)
    }

    /**
     * `mSpace` is the start margin of the whole number row, `mLeft` is the gap before numbers two
     * to five, and `sLeft` is the start margin of the title above the sixth view. The sixth
     * number's own margin is not changed here. For example, with 0 special numbers, 5 regular
     * numbers and a check result, the values are `mSpace` 28 and `mLeft` 20. `isHasAnyPrize`
     * receives `showMegaPower` from `bind`.
     */
    private fun updateLayoutMargins(game: Game, ticketChecked: TicketChecked?, isHasAnyPrize: Boolean, isLargeTab: Boolean, isLargeTab2: Boolean) {
        var mLeft = 16f
        var sLeft = 20f
        var mSpace = 16f
        if (ticketChecked != null) {
            mSpace = 16f
        } else {
            mSpace = 32f
        }

        if (game.specialNumbersCount == 0) {
            if (game.regularNumbersCount <= 5) {
                mSpace = if (ticketChecked != null) 28f else 44f
                mLeft = 20f
            } else if (game.regularNumbersCount > 5) {
                mLeft = if (isHasAnyPrize) 12f else 16f
            }
        } else {
            mLeft = 12f
        }

        val displayMetrics = itemView.resources.displayMetrics
        // The large-tablet adjustments are exclusive. A tall screen (at least 2560px high) adds 4
        // to `mLeft` and 8 to `mSpace`. `isLargeTab` without `isLargeTab2` adds 4 to `mLeft`. Both
        // flags add 8 to `mLeft`.
        if (displayMetrics.heightPixels >= 2560 && isLargeTab) {
            mLeft += 4f
            mSpace += 8f
        } else if (isLargeTab && !isLargeTab2) {
            mLeft += 4f
        } else if (isLargeTab) {
            mLeft += 4f
            mLeft += 4f
        }

        // Each layout params object is assigned back to its view so that the view requests a new
        // layout with the changed margin.
        var lp: ConstraintLayout.LayoutParams = binding.layNumber.layoutParams as ConstraintLayout.LayoutParams
        lp.marginStart = Utils.dpToPx(itemView.resources, mSpace)
        binding.layNumber.layoutParams = lp
        val marginStart = Utils.dpToPx(itemView.resources, mLeft)

        lp = binding.tvNumber2.layoutParams as ConstraintLayout.LayoutParams
        lp.marginStart = marginStart
        binding.tvNumber2.layoutParams = lp
        lp = binding.tvNumber3.layoutParams as ConstraintLayout.LayoutParams
        lp.marginStart = marginStart
        binding.tvNumber3.layoutParams = lp
        lp = binding.tvNumber4.layoutParams as ConstraintLayout.LayoutParams
        lp.marginStart = marginStart
        binding.tvNumber4.layoutParams = lp
        lp = binding.tvNumber5.layoutParams as ConstraintLayout.LayoutParams
        lp.marginStart = marginStart
        binding.tvNumber5.layoutParams = lp
        if (isLargeTab) {
            applyNumberSize()
        }

        // When the sixth ball is drawn as a regular ball, its title lines up using the same gap as
        // the regular numbers, not the fixed 20dp.
        if (game.specialNumbersCount == 0 && game.regularNumbersCount > 5) {
            sLeft = mLeft
        }

        lp = binding.tvMegaPowerTitle.layoutParams as ConstraintLayout.LayoutParams
        lp.marginStart = Utils.dpToPx(itemView.resources, sLeft)
        binding.tvMegaPowerTitle.layoutParams = lp
    }

    /**
     * Each view's selected flag follows `isNumberMatched` for its own position. A null check
     * result clears all six, so highlights do not carry over when a holder is reused.
     */
    private fun updateSelectedState(ticketChecked: TicketChecked?) {
        val isSelectFirst = ticketChecked?.isNumberMatched(0) ?: false
        val isSelectSecond = ticketChecked?.isNumberMatched(1) ?: false
        val isSelectThird = ticketChecked?.isNumberMatched(2) ?: false
        val isSelectFour = ticketChecked?.isNumberMatched(3) ?: false
        val isSelectFive = ticketChecked?.isNumberMatched(4) ?: false
        val isSelectSix = ticketChecked?.isNumberMatched(5) ?: false

        binding.tvNumber1.isSelected = isSelectFirst
        binding.tvNumber2.isSelected = isSelectSecond
        binding.tvNumber3.isSelected = isSelectThird
        binding.tvNumber4.isSelected = isSelectFour
        binding.tvNumber5.isSelected = isSelectFive
        binding.tvNumber6.isSelected = isSelectSix
    }

    /**
     * A code is produced only when the game has a bet price and the ticket is a bet ticket. Games
     * not matched by any branch give an empty string.
     */
    private fun getTicketTypeCode(game: Game, ticket: Ticket): String {
        var s = ""
        if (GameUtils.hasBetPrice(game) && ticket.betTicket) {
            if (GameUtils.isMegaMillionsGame(game)) {
                s = "MP"
            } else if (GameUtils.isPowerballGame(game)) {
                s = "PP"
            } else if (GameUtils.isLottoTexasGame(game)) {
                s = "EP"
            }
        }
        return s
    }

    /**
     * Without a check result, this returns the ticket type code. With a prize flag and provider
     * support, it returns a dollar amount if there are winnings, "almost" if any number matched,
     * or nothing. Otherwise it needs at least one match. Then it returns the amount if positive,
     * or "almost", which becomes the free-ticket text only for Fantasy 5 with exactly 2 matches.
     */
    private fun getPrizeText(game: Game, ticket: Ticket, isHasAnyPrize: Boolean, ticketChecked: TicketChecked?): String {
        if (ticketChecked == null) {
            return getTicketTypeCode(game, ticket)
        }

        val winningAmount = ticket.winningAmount
        var prizeS = ""
        var strAlmost: String

        if (isHasAnyPrize && MegaPowerProvider.isSupported()) {
            if (winningAmount > 0.0) {
                prizeS = "$" + formatCompactNumber(winningAmount)
            } else if (ticketChecked.numberMatched > 0) {
                prizeS = getString(R.string.tda_almost)
            }
        } else if (ticketChecked.numberMatched > 0) {
            if (winningAmount > 0.0) {
                prizeS = "$" + formatCompactNumber(winningAmount)
            } else {
                strAlmost = getString(R.string.tda_almost)
                if (GameUtils.isFantasy5Game(game) && ticketChecked.numberMatched == 2) {
                    strAlmost = getString(R.string.dialog_ticket_management_free_ticket)
                }
                prizeS = strAlmost
            }
        }
        return prizeS
    }

    /**
     * Games without special numbers get no label. Two named games get the "mega" label, and all
     * others get the "power" label.
     */
    private fun getPowerLabel(game: Game): String {
        if (game.specialNumbersCount == 0) {
            return ""
        }
        return if (GameUtils.isMegaMillionsGame(game) || GameUtils.isSuperLottoPlusGame(game)) {
            getString(R.string.ticket_mega)
        } else {
            getString(R.string.ticket_power)
        }
    }

    fun bind(ticket: Ticket, game: Game, showMegaPower: Boolean, showMegaPowerTitle: Boolean, isLargeTab7: Boolean, isLargeTab10: Boolean, ticketChecked: TicketChecked?) {
        // For an empty number string, the row, the prize text, the pending view and the top spacer
        // are all hidden. The sixth number and its title keep whatever state they had.
        if (TextUtils.isEmpty(ticket.numbers)) {
            binding.layNumber.visibility = View.GONE
            binding.tvMegaPower.visibility = View.GONE
            binding.tvNumberPending.visibility = View.GONE
            binding.viewSpaceTop.visibility = View.GONE
            return
        }

        // This splits on single spaces, so two spaces in a row produce an empty entry.
        val numberArray = ticket.numbers.split(" ".toRegex()).toTypedArray()
        if (allNumbersNonPositive(numberArray)) {
            //show pending here
            binding.viewSpaceTop.visibility = View.VISIBLE
            binding.layNumber.visibility = View.GONE
            binding.tvMegaPower.visibility = View.GONE
            binding.tvNumberPending.visibility = View.VISIBLE
            return
        }

        // This reads the first five padded entries by index, whatever the game's number counts.
        val numbers = padSingleDigits(numberArray)
        binding.tvNumber1.text = numbers[0]
        binding.tvNumber2.text = numbers[1]
        binding.tvNumber3.text = numbers[2]
        binding.tvNumber4.text = numbers[3]
        binding.tvNumber5.text = numbers[4]

        // A sixth number is shown only when there are exactly six entries and the sixth is not
        // empty.
        if (numbers.size == 6 && !isEmptyNumber(numbers[5])) {
            // ticket has a special number
            binding.tvNumber6.text = numbers[5]
            binding.tvNumber6.visibility = View.VISIBLE
            // The title's height is 1dp when a power label is set and 10dp when the title is
            // blank.
            var withBall = 10f
            if (showMegaPowerTitle && game.specialNumbersCount > 0) {
                withBall = 1.0f
                binding.tvMegaPowerTitle.text = getPowerLabel(game)
            } else {
                binding.tvMegaPowerTitle.text = ""
            }
            var lp = binding.tvMegaPowerTitle.layoutParams as ConstraintLayout.LayoutParams
            lp.height = Utils.dpToPx(itemView.resources, withBall)
            binding.tvMegaPowerTitle.layoutParams = lp
            binding.tvMegaPowerTitle.visibility = View.VISIBLE

            // Without a check result, `showMegaPower` chooses between showing the ticket type code
            // and `INVISIBLE`. `INVISIBLE` keeps the text's space in the layout. The `true` passed
            // on the next path has no effect, because a null check result returns before that flag
            // is read.
            if (ticketChecked == null) {
                if (showMegaPower) {
                    val prizeS = getPrizeText(game, ticket, true, null)
                    binding.tvMegaPower.text = prizeS
                    binding.tvMegaPower.visibility = View.VISIBLE
                } else {
                    binding.tvMegaPower.visibility = View.INVISIBLE
                }
            } else {
                binding.tvMegaPower.text = getPrizeText(game, ticket, showMegaPower, ticketChecked)
                binding.tvMegaPower.visibility = View.VISIBLE
            }

            binding.viewSpaceTop.visibility = View.GONE
        } else {
            binding.tvNumber6.text = ""
            binding.tvNumber6.visibility = View.GONE
            binding.tvMegaPowerTitle.visibility = View.GONE
            binding.viewSpaceTop.visibility = View.VISIBLE
            if (ticketChecked == null) {
                binding.tvMegaPower.visibility = View.GONE
            } else {
                binding.tvMegaPower.text = getPrizeText(game, ticket, showMegaPower, ticketChecked)
                binding.tvMegaPower.visibility = View.VISIBLE
            }
        }

        binding.layNumber.visibility = View.VISIBLE
        // The pending view is set to `INVISIBLE` rather than `GONE` here, so it keeps its space in
        // the layout.
        binding.tvNumberPending.visibility = View.INVISIBLE
        // These three updates run on every bind that fills numbers. This resets highlights,
        // margins and backgrounds that a recycled holder may carry from an earlier ticket.
        updateSelectedState(ticketChecked)
        updateLayoutMargins(game, ticketChecked, showMegaPower, isLargeTab7, isLargeTab10)
        updateNumberBackgrounds(game)
    }
}
