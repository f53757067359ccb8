/*
 * Displays a ticket's win or loss state through data binding and forwards taps on three share
 * icons to a callback. bindData sets the view model and picks the container background from
 * whether the ticket has winnings or a free ticket. onClick turns each icon tap into a
 * single-entry map keyed by "ACTION_KEY", whose value names the tapped icon. Taps are dropped
 * while callback is null.
 */
package com.quaretix.views.ticket

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.quaretix.BR
import com.quaretix.R
import com.quaretix.databinding.ViewTicketWinnerBinding
import com.quaretix.utils.ColorUtils
import com.quaretix.viewmodel.ticket.ItemTicket2ViewModel
import com.quaretix.views.BaseBindingView

import app.api.ResultCallback

class TicketWinnerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseBindingView<ViewTicketWinnerBinding>(
    context,
    attrs,
    defStyle
), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.view_ticket_winner
    }

    var callback: ResultCallback<Map<String, Any>>? = null

    /**
     * executePendingBindings applies the new view model right away rather than on the next frame.
     * A null view model leaves the view unchanged.
     */
    fun bindData(viewModel: ItemTicket2ViewModel?) {
        viewModel?.let {
            mBinding.setVariable(BR.viewModel, it)
            mBinding.executePendingBindings()

            // One color is used for a ticket with winnings or a free ticket, and the other for
            // every remaining ticket.
            val backgroundColor = if (it.hasWinningsOrFreeTicket())
                "#5AA68F"
            else
                "#EF8778"

            mBinding.layContainer.setBackgroundColor(
                ColorUtils.parseColorSafe(backgroundColor)
            )
        }
    }

    /**
     * A click from any view other than these three icons produces no callback.
     */
    override fun onClick(view: View?) {
        if (view == mBinding.imgTwitter) {
            callback?.let {
                val result = "ACTION_KEY" to "ON_UI_TWITTER"
                it.onCallback(mapOf(result))
            }
        } else if (view == mBinding.imgFacebook) {
            callback?.let {
                val result = "ACTION_KEY" to "ON_UI_FACEBOOK"
                it.onCallback(mapOf(result))
            }
        } else if (view == mBinding.imgInstagram) {
            callback?.let {
                val result = "ACTION_KEY" to "ON_UI_INSTAGRAM"
                it.onCallback(mapOf(result))
            }
        }
    }

    init {
        mBinding.imgTwitter.setOnClickListener(this)
        mBinding.imgFacebook.setOnClickListener(this)
        mBinding.imgInstagram.setOnClickListener(this)
    }
}
