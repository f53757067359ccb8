/*
 * Casts its argument to a String-keyed map, passes it to the view model's header handler, and
 * returns Unit.
 */
package com.quaretix.viewmodel.ticket

class HeaderActionCallback(
    private val viewModel: Ticket2ViewModel
) : (Any?) -> Any {
    override fun invoke(data: Any?): Any {
        invokeHeaderActionCallback(data as Map<String, Any>)
        return Unit
    }

    private fun invokeHeaderActionCallback(data: Map<String, Any>) {
        viewModel.handleHeaderAction(data)
    }
}
