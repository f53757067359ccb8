/*
 * On a long click, casts the argument to a Cluster and asks the view model to show its debug info,
 * returning Unit.
 */
package com.quaretix.viewmodel.ticket

import com.quaretix.api.data.Cluster

class ItemLongClickedCallback(private val viewModel: Ticket2ViewModel): (Any?) -> Any {
    override fun invoke(cluster: Any?): Any {
        invokeItemLongClicked(cluster as Cluster)
        return Unit
    }

    private fun invokeItemLongClicked(cluster: Cluster) {
        viewModel.showDebugInfo(cluster)
    }
}
