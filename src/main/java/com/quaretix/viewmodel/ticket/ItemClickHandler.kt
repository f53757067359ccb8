/*
 * Function object that forwards a clicked cluster and its four flags, in unchanged order, to the
 * view model's onItemClicked; it fits wherever this five-argument callback type is required.
 */
package com.quaretix.viewmodel.ticket

import com.quaretix.api.data.Cluster

internal class ItemClickHandler(
	val viewModel: TicketViewModel
) : (Cluster, Boolean, Boolean, Boolean, Boolean) -> Unit {

	override fun invoke(
		cluster : Cluster,
		showGiftGroupDetails: Boolean,
		showWinningsDetails: Boolean,
		acceptInvitedGiftGroup: Boolean,
		rejectInvitedGiftGroup: Boolean
	) {
		viewModel.onItemClicked(
			cluster,
			showGiftGroupDetails,
			showWinningsDetails,
			acceptInvitedGiftGroup,
			rejectInvitedGiftGroup
		)
	}
}
