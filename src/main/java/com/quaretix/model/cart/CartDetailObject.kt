/*
 * Pairs a TicketOrderCart with an integer giving its object type.
 */
package com.quaretix.model.cart

import com.quaretix.model.TicketOrderCart

class CartDetailObject(
    val objectType: Int,
    val objectValue: TicketOrderCart
) {

    companion object
}
