/*
 * Mutable record of one subscription's account, game, status, draw counts, dates, location and
 * ticket lines. Every property is a var with a default, so callers fill it field by field after
 * construction. Two helpers answer questions about its contents. Equals, hashCode and toString are
 * written by hand over all thirteen fields, so the class behaves like a value even though it is
 * not a data class.
 */
package com.quaretix.model.subscription

class Subscription {
    var subscriptionId: String? = null
    var accountId: String? = null
    var gameId: String? = null
    var gameName: String? = null
    var gameDisplayName: String? = null
    var status: String? = null
    var ticketsPerDraw = 0
    var numberOfDraw = 0
    var canceledDate: String? = null
    var endDate: String? = null
    var country: String? = null
    var state: String? = null
    var ticketInfos: List<TicketInfo>? = null

    /**
     * Returns true as soon as any ticket line has its bet flag set; a null or empty list yields
     * false.
     */
    fun hasBetTicket(): Boolean {
        if (ticketInfos != null) {
            for (ticket in ticketInfos!!) {
                if (ticket.betTicket) return true
            }
        }
        return false
    }

    /**
     * Both ids must be non-null and non-empty; a blank but non-empty string still passes.
     */
    fun hasGameAndSubscriptionIds(): Boolean {
        return !gameId.isNullOrEmpty() && !subscriptionId.isNullOrEmpty()
    }

    /**
     * Compares every field, including the ticket list element by element, so it stays consistent
     * with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Subscription) return false
        return ticketsPerDraw == other.ticketsPerDraw &&
                numberOfDraw == other.numberOfDraw && subscriptionId == other.subscriptionId &&
                accountId == other.accountId && gameId == other.gameId && gameName == other.gameName &&
                gameDisplayName == other.gameDisplayName && status == other.status &&
                canceledDate == other.canceledDate && endDate == other.endDate &&
                country == other.country && state == other.state && ticketInfos == other.ticketInfos
    }

    /**
     * Null fields add 0, so a fresh instance hashes to 0.
     */
    override fun hashCode(): Int {
        var result = subscriptionId?.hashCode() ?: 0
        result = 31 * result + (accountId?.hashCode() ?: 0)
        result = 31 * result + (gameId?.hashCode() ?: 0)
        result = 31 * result + (gameName?.hashCode() ?: 0)
        result = 31 * result + (gameDisplayName?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + ticketsPerDraw
        result = 31 * result + numberOfDraw
        result = 31 * result + (canceledDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (ticketInfos?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Subscription(subscriptionId=$subscriptionId, accountId=$accountId, gameId=$gameId, " +
                "gameName=$gameName, gameDisplayName=$gameDisplayName, status=$status, " +
                "ticketsPerDraw=$ticketsPerDraw, numberOfDraw=$numberOfDraw, canceledDate=$canceledDate, " +
                "endDate=$endDate, country=$country, state=$state, ticketInfos=$ticketInfos)"
    }
}
