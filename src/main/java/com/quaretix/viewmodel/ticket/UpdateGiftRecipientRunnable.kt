package com.quaretix.viewmodel.ticket

import com.quaretix.model.Event

/*
 * This is a runnable that reports the completed update of a gift with a new recipient
 */
internal class UpdateGiftRecipientRunnable(
	val viewModel: TicketViewModel
) : Runnable {
	override fun run() {
		// Both flags travel in one event so the UI sees them together.
		viewModel.uiObserver.postValue(Event<Map<String, Any>>(mapOf(
			Pair("updateGiftWithNewRecipient", true),
			Pair("onComplete", true)
		)))
	}
}
