/*
 * Looks up the list item for a cluster and clicks it through the view model; a missing item is
 * skipped.
 */
package com.quaretix.viewmodel.ticket

import com.quaretix.api.data.Cluster

class ClusterItemAction(
    private val viewModel: Ticket2ViewModel,
    private val cluster: Cluster
) : Runnable {
    override fun run() {
        val model = viewModel.findItemViewModel(cluster.clusterId)
        if (model != null) {
            viewModel.handleItemClick(model)
        }
    }
}
