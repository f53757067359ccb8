package com.quaretix.viewmodel.ticket

import com.quaretix.model.TicketManagement

// Reference to the view model's onSelectTicket(TicketManagement)
class UpdateTicketSelectCallback(private val receiver: TicketDetail2ViewModel): (TicketManagement) -> Unit {
    override fun invoke(p0: TicketManagement) {
        selectTicket(p0)
    }

    @JvmName("selectTicket")
    fun selectTicket(p0: TicketManagement) = receiver.toggleSelection(p0)
}
