/*
 * Holds a ticket's number type, its numbers as text, and a bet flag.
 */
package com.quaretix.model.subscription

data class TicketInfo(
    val numberType: String?,
    val numbers: String?,
    val betTicket: Boolean
)
