/*
 * A ready-ticket panel whose only behavior is to forward taps on its action button to a listener
 * the host supplies.
 */
package com.quaretix.views

import android.content.Context
import android.util.AttributeSet
import com.quaretix.R
import com.quaretix.databinding.ViewTicketReadyBinding

class TicketReadyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    BaseBindingView<ViewTicketReadyBinding>(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int = R.layout.view_ticket_ready

    /**
     * Replaces any earlier listener on the action button.
     */
    fun setActionClickListener(onClickListener: OnClickListener) {
        mBinding.btAction.setOnClickListener(onClickListener)
    }
}
