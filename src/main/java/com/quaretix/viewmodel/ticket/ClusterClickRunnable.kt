package com.quaretix.viewmodel.ticket

import com.quaretix.api.data.Cluster

/*
 * Runnable that dispatches a click on the item view model of the given cluster
 */
internal class ClusterClickRunnable(
	val viewModel: TicketViewModel,
	val cluster: Cluster
) : Runnable {
	override fun run() {
		val clusterId = cluster.clusterId
		// The item is looked up at run time; a missing item skips the click.
		val ticketItemViewModel = viewModel.findItemViewModel(clusterId)
		if (ticketItemViewModel != null) {
			viewModel.dispatchItemClick(ticketItemViewModel)
		}
	}
}
