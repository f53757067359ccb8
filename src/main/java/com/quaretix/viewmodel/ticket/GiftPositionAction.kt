/*
 * Clicks the list item at a given position unless the trigger source marks a reverted gift.
 */
package com.quaretix.viewmodel.ticket

class GiftPositionAction(
    private val from: String,
    private val viewModel: Ticket2ViewModel,
    private val position: Int
) : Runnable {
    override fun run() {
        //skip when triggered by a reverted gift
        if(!from.startsWith("receiveNotif:GIFT_REVERTED")) {
            // The position must be inside clusters, otherwise indexing throws; a missing item view
            // model is skipped.
            val clusterId = viewModel.clusters[position].clusterId
            val itemViewModel: ItemTicket2ViewModel? = viewModel.findItemViewModel(clusterId)
            if (itemViewModel != null) {
                viewModel.handleItemClick(itemViewModel)
            }
        }
    }

}
