/*
 * Represents an autoplay entry with a mutable selection flag and optional ticket details.
 */
package com.quaretix.model.autoplay

import com.quaretix.model.subscription.TicketInfo

class AutoplayEditItem(
    val id: String,
    val type: Int,
    var isSelected: Boolean,
    val ticketInfo: TicketInfo?) {
    val isQuickPick: Boolean
        get() {
            // A null ticketInfo makes the comparison unequal, so the result is false.
            return if(ticketInfo?.numberType == "QUICKPICK_API") true else false
        }

    companion object
}
