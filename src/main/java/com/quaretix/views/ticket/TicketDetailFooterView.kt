/*
 * Wires a ticket detail footer to its view model through data binding and controls when the action
 * button is shown. bindingData must run first to attach the view model and tint the share icon;
 * setupActionButton later fades the button in once the view model reports that it is ready.
 * actionButton gives callers direct access to that button.
 */
package com.quaretix.views.ticket

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import com.quaretix.R
import com.quaretix.databinding.ItemTicketDetailFooterBinding
import com.quaretix.viewmodel.ticket.TicketDetailFooterViewModel
import com.quaretix.views.BaseBindingView
import com.quaretix.views.MidoButton

class TicketDetailFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseBindingView<ItemTicketDetailFooterBinding>(context, attrs, defStyle) {
    override fun getLayoutId(): Int {
        return R.layout.item_ticket_detail_footer
    }

    /**
     * A null view model leaves the previous binding in place, but the share icon is still tinted
     * white.
     */
    fun bindingData(viewModel: TicketDetailFooterViewModel?, hideActionButton: Boolean) {
        mBinding.imgShare.setColorFilter(Color.WHITE)
        viewModel?.let {
            mBinding.setViewModel(it)
        }
        // The hide is posted 100 ms later instead of being applied now, so it runs after this call
        // returns. When hideActionButton is false, nothing here changes the button's visibility.
        postDelayed({
            if (hideActionButton) {
                mBinding.btAction.visibility = INVISIBLE
            }
        }, 100)
    }

    /**
     * The fade-in runs only when both flags are true; otherwise the button keeps its current
     * visibility.
     */
    fun setupActionButton(viewModel: TicketDetailFooterViewModel?) {
        if (viewModel != null && viewModel.isWaitingLoadAnimation() &&
            viewModel.isScanCompleted()) {
            val button = mBinding.btAction
            viewModel.animateFadeIn(button)
        }
    }

    val actionButton: MidoButton
        get() = mBinding.btAction
}
