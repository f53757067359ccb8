/*
 * Lists TicketManagement entries as ticket-number rows and switches every row between a checkable
 * and a plain holder according to parentVM.isCheckable(). Each bind looks up the row's view model
 * through parentVM by the entry's ticket id, so the view models stay owned by parentVM. After the
 * mode changes, refresh() makes RecyclerView ask for view types again and rebuild rows in the new
 * mode.
 */
package com.quaretix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaretix.model.TicketManagement
import com.quaretix.viewholder.TicketDetailNumber2Holder
import com.quaretix.viewholder.TicketDetailNumberCheckHolder
import com.quaretix.viewmodel.ticket.TicketDetail2ViewModel

class TicketDetail2Adapter(
    private val parentVM: TicketDetail2ViewModel,
    private val objects: ArrayList<TicketManagement>,
    private val parentTag: String
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun getTicketManagementAt(position: Int): TicketManagement {
        // Throws IndexOutOfBoundsException for a position outside objects.
        return objects[position]
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The type ignores position: every row takes the mode that parentVM reports at the moment
        // of the query.
        return if (parentVM.isCheckable()) VIEW_TYPE_CHECKABLE else VIEW_TYPE_PLAIN
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type follows isCheckable(), so holders are only reused within the same mode.
        return if (viewType == VIEW_TYPE_CHECKABLE) {
            TicketDetailNumberCheckHolder.createHolder(parent, parentTag)
        } else {
            TicketDetailNumber2Holder.create(parent, parentTag)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class, not the view type, picks the bind call; both branches look up the
        // same view model by ticket id.
        if (holder is TicketDetailNumberCheckHolder) {
            val ticketManagement: TicketManagement = getTicketManagementAt(position)
            val vm = parentVM.findViewModelByTicketId(ticketManagement.ticket.ticketId)
            holder.bindModel(vm)
        } else if (holder is TicketDetailNumber2Holder) {
            val ticketManagement: TicketManagement = getTicketManagementAt(position)
            val vm = parentVM.findViewModelByTicketId(ticketManagement.ticket.ticketId)
            holder.bind(vm)
        }
    }

    private companion object {
        const val VIEW_TYPE_PLAIN = 0
        const val VIEW_TYPE_CHECKABLE = 1
    }
}
