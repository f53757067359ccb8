package com.quaretix.viewmodel.ticket

import com.quaretix.api.data.Cluster

class ItemClickedCallback(
    private val viewModel: Ticket2ViewModel
) : (Any?, Any?) -> Any {
    override fun invoke(o1: Any?, o2: Any?): Any {
        // Expects a Cluster then a map; casts throw on null or other types.
        invokeItemClicked(o1 as Cluster, o2 as Map<String, Any>)
        return Unit
    }

    private fun invokeItemClicked(cluster: Cluster, data: Map<String, Any>) {
        viewModel.handleClusterAction(cluster, data)
    }
}
