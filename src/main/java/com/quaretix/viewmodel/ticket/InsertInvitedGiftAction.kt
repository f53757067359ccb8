/*
 * Scrolls the list to the gift's cluster by posting a smooth-scroll event with the position found
 * for that cluster id.
 */
package com.quaretix.viewmodel.ticket

import com.quaretix.api.data.Gift
import com.quaretix.model.Event

class InsertInvitedGiftAction(
    private val viewModel: Ticket2ViewModel,
    private val gift: Gift
) : Runnable
{
    override fun run() {
        val clusterId = gift.clusterId
        val position = viewModel.indexOfClusterId(clusterId)
        viewModel.uiObserver.postValue(Event(mapOf(
            "smoothScrollToPositionFromTop" to true,
            "position" to position
        )))
    }
}
