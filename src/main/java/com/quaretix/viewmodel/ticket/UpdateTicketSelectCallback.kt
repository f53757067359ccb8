/*
 * Wraps the detail view model's selection toggle as a function value; calling it and calling
 * selectTicket both reach toggleSelection.
 */
package com.quaretix.viewmodel.ticket

import com.quaretix.model.TicketManagement

// Reference to the view model's toggleSelection(TicketManagement)
class UpdateTicketSelectCallback(private val receiver: TicketDetail2ViewModel): (TicketManagement) -> Unit {
    override fun invoke(ticketManagement: TicketManagement) {
        selectTicket(ticketManagement)
    }

    @JvmName("selectTicket")
    fun selectTicket(ticketManagement: TicketManagement) = receiver.toggleSelection(ticketManagement)
}
