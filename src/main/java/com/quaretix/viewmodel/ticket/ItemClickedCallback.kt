/*
 * Adapts an untyped two-argument click callback: casts to a Cluster and a String-keyed map,
 * forwards both to the view model, returns Unit.
 */
package com.quaretix.viewmodel.ticket

import com.quaretix.api.data.Cluster

class ItemClickedCallback(
    private val viewModel: Ticket2ViewModel
) : (Any?, Any?) -> Any {
    override fun invoke(cluster: Any?, data: Any?): Any {
        invokeItemClicked(cluster as Cluster, data as Map<String, Any>)
        return Unit
    }

    private fun invokeItemClicked(cluster: Cluster, data: Map<String, Any>) {
        viewModel.handleClusterAction(cluster, data)
    }
}
