/*
 * Scrolls the list to the gift's cluster by posting the view model's index for that cluster id,
 * with a smooth-scroll flag, to the UI observer.
 */
package com.quaretix.viewmodel.ticket

import com.quaretix.api.data.Gift
import com.quaretix.model.Event

internal class InsertInvitedGiftClusterRunnable(
	val viewModel: TicketViewModel,
	val gift: Gift
) : Runnable {
	override fun run() {
		val clusterId = gift.clusterId
		val position = viewModel.indexOfClusterId(clusterId)
		viewModel.uiObserver.postValue(Event<Map<String, Any>>(mapOf(
			Pair("smoothScrollToPositionFromTop", true),
			Pair("position", position)
		)))
	}
}
