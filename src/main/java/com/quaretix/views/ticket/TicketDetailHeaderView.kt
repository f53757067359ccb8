/*
 * Binds a ticket detail header to its view model and loads the avatar for that view model's
 * cluster into the header image.
 */
package com.quaretix.views.ticket

import android.content.Context
import android.util.AttributeSet

import com.quaretix.R
import com.quaretix.databinding.ItemTicketDetailHeaderBinding
import com.quaretix.viewmodel.ticket.TicketDetailHeaderViewModel
import com.quaretix.views.BaseBindingView

import app.binding.loadClusterAvatar

class TicketDetailHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseBindingView<ItemTicketDetailHeaderBinding>(context, attrs, defStyle)  {
    override fun getLayoutId(): Int {
        return R.layout.item_ticket_detail_header
    }

    /**
     * A null view model is ignored, so the view keeps whatever it last showed. The avatar is
     * reloaded on every non-null call.
     */
    fun bindData(viewModel: TicketDetailHeaderViewModel?) {
        viewModel?.let {
            mBinding.setViewModel(viewModel)
            val avatar = mBinding.imgAvatar
            avatar.loadClusterAvatar(it.getCluster())
        }
    }
}
