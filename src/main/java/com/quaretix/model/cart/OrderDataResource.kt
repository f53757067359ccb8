/*
 * Mutable holder for an order resource, misc data, order summaries and a chosen-ticket count;
 * fields start as null or zero.
 */
package com.quaretix.model.cart

import com.quaretix.api.data.MiscData
import com.quaretix.api.data.OrderSummary
import com.quaretix.api.request.resources.OrderResource

class OrderDataResource {
    var orderResource: OrderResource? = null
    var miscData: MiscData? = null
    var orderSummaries: ArrayList<OrderSummary>? = null
    var numberTicketChoosen: Int = 0
}
