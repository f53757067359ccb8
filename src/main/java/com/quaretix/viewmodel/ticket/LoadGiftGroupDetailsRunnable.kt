package com.quaretix.viewmodel.ticket

import com.quaretix.model.Event

/*
 * The runnable encapsulates the UI update after the cluster details were loaded for a ticket changed to a gift group
 */
internal class LoadGiftGroupDetailsRunnable(
	val viewModel: TicketViewModel
) : Runnable {
	override fun run() {
		// Signals completion through the generic callback key; no cluster data is sent.
		viewModel.uiObserver.postValue(Event<Map<String, Any>>(mapOf(
			Pair("onGeneralCallback", true)
		)))
	}
}
