/*
 * Shows a summary of a subscription order. It loads the game's medium image through GlideProvider
 * and fills in who the order is for, the tickets per draw and the total ticket count. The host may
 * also recolor the container and move the guideline.
 */
package com.quaretix.views.subscription

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.quaretix.R
import com.quaretix.api.data.Game
import com.quaretix.databinding.ViewSubSummaryBinding
import com.quaretix.provider.GlideProvider
import com.quaretix.views.BaseBindingView
import java.util.Locale

class SubSummaryView(context: Context, set: AttributeSet?): BaseBindingView<ViewSubSummaryBinding>(context, set) {

    /**
     * Despite its name, this upper-cases the whole string in Locale.ROOT, so "weekly" becomes
     * "WEEKLY". Strings of length 0 or 1 are returned unchanged, so "a" stays lowercase.
     */
    private fun capitalize(value: String): String {
        var capitalized = value
        if(value.length > 1) {
            capitalized = value.substring(0, 1).uppercase(Locale.ROOT) + value.substring(1).uppercase(
                Locale.ROOT)
        }

        return capitalized
    }

    fun bindData(game: Game, orderFor: String, ticketsPerDraw: Int, drawCount: Int) {
        GlideProvider.loadUrlWithView(this, game.urlMedium, mBinding.imgGame)

        mBinding.tvOrderForValue.text = capitalize(orderFor)
        mBinding.tvNumTicketPerDrawValue.text = "$ticketsPerDraw"
        // The total is tickets per draw times the number of draws. For example, 3 per draw over 4
        // draws shows "12".
        mBinding.tvTotalTicketValue.text = "${ticketsPerDraw * drawCount}"
    }

    fun setBackground(color: Int) {
        mBinding.layContainer.setBackgroundColor(color)
    }

    /**
     * Changes the guideline's existing layout params in place. The cast throws ClassCastException
     * if the params are not ConstraintLayout.LayoutParams.
     */
    fun setGuideLine(guidePercent: Float) {
        val layoutParams = mBinding.guideLine.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.guidePercent = guidePercent
    }

    override fun getLayoutId(): Int {
        return R.layout.view_sub_summary
    }
}
