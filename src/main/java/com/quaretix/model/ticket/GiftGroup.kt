/*
 * Value-compared list of ticket ids plus a flag marking gift origin.
 */
package com.quaretix.model.ticket

data class GiftGroup(
    val fromGift: Boolean,
    val ticketIds: List<String>
)
