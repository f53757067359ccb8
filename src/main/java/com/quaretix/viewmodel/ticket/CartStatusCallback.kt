/*
 * Handles an order lookup result: if its cart id is still pending locally, the pending mark is
 * removed and saved, the pending order state is cleared, and the clusters of that order are
 * loaded.
 */
package com.quaretix.viewmodel.ticket

import app.api.ResultCallback
import com.quaretix.api.response.OrderResponse
import com.quaretix.model.CartLocal
import com.quaretix.model.OrderTicketPending
import com.quaretix.provider.CartProvider

class CartStatusCallback(
    private val cartLocal: CartLocal,
    private val viewModel: Ticket2ViewModel,
    private val orderNumber: String
) : ResultCallback<OrderResponse?> {
    override fun onCallback(response: OrderResponse?) {
        // A null response leaves all local state untouched.
        if(response == null) return
        val cartId = response.cartId
        if(cartLocal.hasPendingCartId(cartId)) {
            // Drop the pending cart, then load the clusters of the order
            cartLocal.removePendingCartId(cartId)
            CartProvider.saveCartLocal(cartLocal)
            OrderTicketPending.clearPending()
            val clusterIds = response.clusterIds()
            viewModel.loadClustersForOrder(clusterIds, orderNumber)
        }
    }
}
