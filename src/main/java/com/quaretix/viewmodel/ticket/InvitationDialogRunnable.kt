package com.quaretix.viewmodel.ticket

/*
 * Runnable that, when the invitation dialog is to be shown, posts a delayed click on the item at the given position
 */
internal class InvitationDialogRunnable(
	val showInvitationDialog: Boolean,
	val viewModel: TicketViewModel,
	val from: String,
	val position: Int
) : Runnable {
	override fun run() {
		// A false flag posts nothing; otherwise the click runs 200 ms later.
		if (showInvitationDialog) {
			viewModel.handler.postDelayed(
				InvitationPositionRunnable(
					from,
					viewModel,
					position
				),
				200
			)
		}
	}
}
