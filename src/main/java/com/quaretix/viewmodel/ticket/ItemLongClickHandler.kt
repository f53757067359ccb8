/*
 * Function object that passes a long-clicked cluster straight to the view model's
 * onItemLongClicked.
 */
package com.quaretix.viewmodel.ticket

import com.quaretix.api.data.Cluster

internal class ItemLongClickHandler(
	val viewModel: TicketViewModel

) : (Cluster) -> Unit {
	override fun invoke(cluster : Cluster) {
		viewModel.onItemLongClicked(cluster)
	}
}
