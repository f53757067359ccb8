/*
 * Binds a ticket header row to its view model through data binding, and create() inflates that row
 * for a parent list.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaretix.BR
import com.quaretix.databinding.ItemTicketHeaderBinding
import com.quaretix.viewmodel.ticket.ItemTicketHeaderViewModel

class TicketHeaderHolder(private val binding: ItemTicketHeaderBinding, private val parentTag: String)
    : BaseKotlinViewHolder(binding.root, parentTag) {

    /**
     * A null model leaves the previous binding unchanged. Executing pending bindings applies the
     * values before the row is drawn.
     */
    fun bind(model: ItemTicketHeaderViewModel?) {
        model?.let {
            binding.setVariable(BR.viewModel, it)
            binding.executePendingBindings()
        }
    }

    companion object {
        fun create(parent: ViewGroup, parentTag: String): TicketHeaderHolder {
            val rowLayout = ItemTicketHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TicketHeaderHolder(rowLayout, parentTag)
        }
    }
}
