/*
 * Casts the argument to a cluster id String and returns the view model's checked state for it.
 */
package com.quaretix.viewmodel.ticket

class ClusterCheckedSupplier(
    private val viewModel: Ticket2ViewModel
) : (Any?) -> Any? {
    override fun invoke(clusterId: Any?): Any? {
        return viewModel.getClusterChecked(clusterId as String)
    }
}
