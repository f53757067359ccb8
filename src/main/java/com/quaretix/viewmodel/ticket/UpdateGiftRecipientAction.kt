/*
 * Immediately sets a UI event telling observers the gift has a new recipient and the step is
 * complete.
 */
package com.quaretix.viewmodel.ticket

import com.quaretix.model.Event

class UpdateGiftRecipientAction(
    private val viewModel: Ticket2ViewModel
) : Runnable {
    override fun run() {
        viewModel.uiObserver.setValue(Event(
            mapOf(
            "UPDATE_GIFT_WITH_NEW_RECIPIENT" to true,
            "ON_COMPLETE" to true
        )))
    }
}
