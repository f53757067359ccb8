package com.quaretix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaretix.model.TicketManagement
import com.quaretix.viewholder.TicketDetailNumber2Holder
import com.quaretix.viewholder.TicketDetailNumberCheckHolder
import com.quaretix.viewmodel.ticket.TicketDetail2ViewModel

/**
 * One row per TicketManagement, with no header or footer offset.
 */
class TicketDetail2Adapter(
    private val parentVM: TicketDetail2ViewModel,
    private val objects: ArrayList<TicketManagement>,
    private val parentTag: String
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun getTicketManagementAt(position: Int): TicketManagement {
        return objects[position]
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // All rows share one view type, so the holder class follows isCheckable() at the moment
        // each holder is created.
        return if (parentVM.isCheckable()) {
            TicketDetailNumberCheckHolder.createHolder(parent, parentTag)
        } else {
            TicketDetailNumber2Holder.create(parent, parentTag)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Bind by holder class, since either kind can be handed back for any position.
        if (holder is TicketDetailNumberCheckHolder) {
            val ticketManagement: TicketManagement = getTicketManagementAt(position)
            // View models are matched by ticket id, not by position.
            val vm = parentVM.findViewModelByTicketId(ticketManagement.ticket.ticketId)
            holder.bindModel(vm)
        } else if (holder is TicketDetailNumber2Holder) {
            val ticketManagement: TicketManagement = getTicketManagementAt(position)
            val vm = parentVM.findViewModelByTicketId(ticketManagement.ticket.ticketId)
            holder.bind(vm)
        }
    }
}
