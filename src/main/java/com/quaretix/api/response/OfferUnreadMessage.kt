/*
 * Response exposing the promotional offers count as the unread count.
 */
package com.quaretix.api.response

class OfferUnreadMessage(private val promotionalOffersCount: Int) {
    fun unreadCount(): Int {
        return promotionalOffersCount
    }
}
