package com.quaretix.viewmodel.ticket

import app.function.ValueSupplier

class HeaderDataSupplier(private val viewModel: Ticket2ViewModel) : ValueSupplier {
    /**
     * Returns the view model's header data fresh on every invocation.
     */
    override fun invoke(): Map<String, Any> {
        return viewModel.onHeaderDataInterface()
    }
}
