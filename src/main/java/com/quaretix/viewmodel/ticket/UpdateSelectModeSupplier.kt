package com.quaretix.viewmodel.ticket

// Reference to the view model's onSelectMode()
class UpdateSelectModeSupplier(private val receiver: TicketDetail2ViewModel): () -> Boolean {
    /**
     * Nothing is cached; each invoke asks the view model through its static helper.
     */
    override fun invoke(): Boolean = receiver.isSelectModeActive()
}
