package com.quaretix.viewmodel.ticket

import com.quaretix.model.ClusterChecked

// Reference to the view model's onClusterChecked()
class UpdateClusterCheckedSupplier(private val receiver: TicketDetail2ViewModel): () -> ClusterChecked? {
    /**
     * Keeps no value of its own; every invoke delegates to the view model again.
     */
    override fun invoke(): ClusterChecked? = receiver.clusterChecked
}
