/*
 * Custom binding view that shows a ticket's numbers as up to six labels, or a pending label
 * instead. bind splits the numbers on spaces and checks whether any entry parses above zero. If
 * none does, it shows pending. Otherwise it fills five labels and an optional sixth, and gives the
 * sixth the regular style when the game has no special numbers.
 */
package app.ticket

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.util.NumberUtils
import app.util.ResourceUtils
import com.quaretix.R
import com.quaretix.api.data.Game
import com.quaretix.api.data.Ticket
import com.quaretix.databinding.ItemChooseGroupNumberBinding
import com.quaretix.views.BaseBindingView

class TicketNumbersView constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
 : BaseBindingView<ItemChooseGroupNumberBinding>(context, attrs, defStyle) {

    /**
     * Only one-character strings are padded: "7" becomes "07", while "12" and "" stay as they are.
     */
    private fun padNumber(number: String): String {
        return if (number.length == 1) "0" + number
        else number
    }

    override fun getLayoutId(): Int = R.layout.item_choose_group_number

    /**
     * Returns true for an empty list or when no entry parses above zero: "0 0 0" gives true, "0 5"
     * gives false.
     */
    private fun allNull(numbers: List<String>): Boolean {
        if (numbers.isNotEmpty()) {
            numbers.forEach { number ->
                if (NumberUtils.parseIntSafe(number) > 0) {
                    return false
                }
            }
        }
        return true
    }

    fun bind(game: Game, ticket: Ticket) {
        // The split is on single spaces, so consecutive spaces produce empty entries.
        val numbers = ticket.numbers.split(" ")

        // no number above zero: show pending
        if (allNull(numbers)) {
            mBinding.layNumber.visibility = View.INVISIBLE
            mBinding.tvNumberPending.visibility = View.VISIBLE
            return
        }

        // With fewer than five entries every label is cleared, yet the number layout is still made
        // visible below.
        if (numbers.size >= 5) {
            mBinding.tvNumber1.text = padNumber(numbers[0])
            mBinding.tvNumber2.text = padNumber(numbers[1])
            mBinding.tvNumber3.text = padNumber(numbers[2])
            mBinding.tvNumber4.text = padNumber(numbers[3])
            mBinding.tvNumber5.text = padNumber(numbers[4])

            // Only exactly six entries show the sixth label, so seven or more show the first five
            // and hide the sixth.
            if (numbers.size == 6) {
                mBinding.tvNumber6.text = padNumber(numbers[5])
                mBinding.tvNumber6.visibility = View.VISIBLE

                // the sixth number gets the regular style when the game has no special numbers
                if (game.specialNumbersCount == 0) {
                    mBinding.tvNumber6.setTextColor(ResourceUtils.getColor(R.color.mido_blue))
                    mBinding.tvNumber6.setBackgroundResource(R.drawable.bg_number_regular)
                }

            } else {
                mBinding.tvNumber6.text = ""
                mBinding.tvNumber6.visibility = View.GONE
            }
        } else {
            mBinding.tvNumber1.text = ""
            mBinding.tvNumber2.text = ""
            mBinding.tvNumber3.text = ""
            mBinding.tvNumber4.text = ""
            mBinding.tvNumber5.text = ""
            mBinding.tvNumber6.text = ""
        }

        // Both visibilities are reset because an earlier pending bind may have left the number
        // layout invisible.
        mBinding.tvNumberPending.visibility = View.GONE
        mBinding.layNumber.visibility = View.VISIBLE
    }
}
