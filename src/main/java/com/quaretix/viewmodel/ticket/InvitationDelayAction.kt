/*
 * If the invitation dialog flag is set, schedules a GiftPositionAction 200 ms later on the view
 * model's handler; otherwise nothing happens.
 */
package com.quaretix.viewmodel.ticket

class InvitationDelayAction(
    private val showInvitationDialog: Boolean,
    private val viewModel: Ticket2ViewModel,
    private val from: String,
    private val position: Int
) : Runnable {
    override fun run() {
        if(showInvitationDialog)
            viewModel.handler.postDelayed(GiftPositionAction(from, viewModel, position), 200L)
    }
}
