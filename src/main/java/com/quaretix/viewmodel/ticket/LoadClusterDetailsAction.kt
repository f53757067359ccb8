/*
 * Posts a single onGeneralCallback event to the view model's UI observer when run.
 */
package com.quaretix.viewmodel.ticket

import com.quaretix.model.Event

class LoadClusterDetailsAction(
    private val viewModel: Ticket2ViewModel
) : Runnable {
    override fun run() {
        viewModel.uiObserver.postValue(Event(mapOf(
            "onGeneralCallback" to true
        )))
    }
}
