package com.quaretix.viewmodel.ticket

import com.quaretix.api.data.Cluster

/*
 * Runnable that posts a delayed click on the cluster's item through the view model's handler
 */
internal class DelayedClusterClick(
	val viewModel: TicketViewModel,
	val cluster: Cluster
) : Runnable {
	/**
	 * Waits a further 1000 ms, then looks the cluster up by id.
	 */
	override fun run() {
		viewModel.handler.postDelayed(
			ClusterClickRunnable(
				viewModel,
				cluster
			),
			1000
		)
	}
}
