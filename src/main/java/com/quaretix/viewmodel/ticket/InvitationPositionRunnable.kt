package com.quaretix.viewmodel.ticket

/*
 * Runnable that clicks the item at the given position unless the source is a reverted gift notification
 */
internal class InvitationPositionRunnable(
	val from: String,
	val viewModel: TicketViewModel,
	val position: Int
) : Runnable {
	override fun run() {
		// Any source containing the reverted-gift marker skips the click.
		if (!from.contains("receiveNotif:GIFT_REVERTED")) {
			// The position indexes clusters as they stand when this runs.
			val cluster = viewModel.clusters[position]
			val clusterId = cluster.clusterId
			val ticketItemViewModel = viewModel.findItemViewModel(clusterId)
			if (ticketItemViewModel != null) {
				viewModel.dispatchItemClick(ticketItemViewModel)
			}
		}
	}
}
