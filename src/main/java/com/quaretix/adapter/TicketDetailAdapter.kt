/*
 * Lists TicketManagement entries as ticket-number rows, all built from one holder type. Each row
 * is bound to the view model that viewModel returns for its ticket id. removeTickets edits the
 * shared objects list in place and posts a removal for each row taken out, while
 * notifyTicketsChanged refreshes a single row chosen by the first id it is given.
 */
package com.quaretix.adapter

import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaretix.api.data.Ticket
import com.quaretix.model.TicketManagement
import com.quaretix.viewholder.TicketDetailNumberHolder
import com.quaretix.viewmodel.ticket.TicketDetailViewModel

class TicketDetailAdapter(
    private val viewModel: TicketDetailViewModel,
    private val objects: MutableList<TicketManagement>,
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
        return TicketDetailNumberHolder.create(parent, parentTag)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TicketDetailNumberHolder) {
            // The ticket is read as nullable, and the lookup then receives a null id.
            val ticket: Ticket? = getTicketManagementAt(position).ticket
            holder.bind(viewModel.findViewModelNumber(ticket?.ticketId))
        }
    }

    public fun removeTickets(selectedIds: List<String>) {
        // itemCount is reread for each id because every removal shortens the list. Example: with
        // [A, B, C] and ids [B, C], B is removed at 1 to leave [A, C], then C is found and removed
        // at 1.
        for (value: String in selectedIds) {
            val n: Int = itemCount

            for (i in  0 until n) {
                val tm: TicketManagement = getTicketManagementAt(i)
                // Entries with an empty ticket id are never matched; each id removes at most its
                // first matching entry.
                if (!TextUtils.isEmpty(tm.ticket.ticketId) && tm.ticket.ticketId == value) {
                    objects.removeAt(i)
                    notifyItemRemoved(i)
                    break
                }
            }
        }
    }

    public fun notifyTicketsChanged(ticketIds: Array<String>) {
        // With no ids the whole list is refreshed.
        if (ticketIds.isEmpty()) {
            refresh()
            return
        }

        var index: Int = 0
        for (tm: TicketManagement in objects) {
            val t: Ticket? = tm.ticket
            // Only ticketIds[0] is used; the first row with that ticket id is refreshed, and the
            // method returns.
            if (t != null && t.ticketId == ticketIds[0]) {
                notifyItemChanged(index)
                return
            }
            index++
        }
        //update header
        if (ticketIds[0] == "HEADER") {
            // Reached only when no row matched, and then only for the id "HEADER", which refreshes
            // position 0.
            notifyItemChanged(0)
        }
    }
}
