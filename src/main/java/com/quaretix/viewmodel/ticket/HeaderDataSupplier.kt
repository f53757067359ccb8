/*
 * Returns the view model's header data map on each call.
 */
package com.quaretix.viewmodel.ticket

class HeaderDataSupplier(private val viewModel: Ticket2ViewModel) : () -> Map<String, Any?> {
    override fun invoke(): Map<String, Any?> {
        return viewModel.headerData()
    }
}
