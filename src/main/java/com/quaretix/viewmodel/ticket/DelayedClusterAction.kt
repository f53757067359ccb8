/*
 * When run, schedules a ClusterItemAction for the cluster on the view model's handler one second
 * later.
 */
package com.quaretix.viewmodel.ticket

import com.quaretix.api.data.Cluster

class DelayedClusterAction(
    private val viewModel: Ticket2ViewModel,
    private val cluster: Cluster
) : Runnable {
    override fun run() {
        viewModel.handler.postDelayed(ClusterItemAction(viewModel, cluster), 1000L)
    }
}
