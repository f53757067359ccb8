/*
 * Mutable pair of a cluster id and its free-ticket count, which starts at zero.
 */
package com.quaretix.model

class FreeTicketObject {
    var clusterId: String? = null
    var totalFreeTickets: Int = 0
}
