/*
 * Request body holding a nullable, mutable list of ticket infos.
 */
package com.quaretix.api.request.resources

import com.quaretix.model.subscription.TicketInfo

class SubscriptionResource {
    var ticketInfos: List<TicketInfo>? = null
}
