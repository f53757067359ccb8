package com.quaretix.viewmodel.ticket

import com.quaretix.api.response.OrderResponse
import com.quaretix.model.CartLocal
import com.quaretix.model.OrderTicketPending
import com.quaretix.provider.CartProvider
import app.api.ResultCallback

internal class CartStatusCallback(
	val cartLocal: CartLocal,
	val viewModel: TicketViewModel,
	val orderNumber: String
) : ResultCallback<OrderResponse?> {
	override fun onCallback(orderResponse: OrderResponse?) {
		// A null response leaves the pending cart untouched.
		if (orderResponse == null) {
			return
		}

		val cartId = orderResponse.cartId
		// Responses for a cart id that is not pending are ignored.
		if (cartLocal.hasPendingCartId(cartId)) {
			// Drop the pending cart, then load the clusters of the order
			cartLocal.removePendingCartId(cartId)
			// Persist the removal before loading the order's clusters.
			CartProvider.saveCartLocal(cartLocal)
			OrderTicketPending.clearPending()

			val clusterIds = orderResponse.clusterIds()
			viewModel.loadClustersForOrder(clusterIds, orderNumber)
		}
	}
}
