/*
 * Persists a check-ticket speed in device preferences, stored one higher than the speed callers
 * see, and derives a reversed scale from that speed.
 */
package com.quaretix.constant

import com.quaretix.AndroidApp
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences

object CheckTicketSpeed {
    val ticketSpeed: Int
        get() {
            val speed =
                MidoDeviceSharedPreferences.getInt(AndroidApp.getInstance(), "CHECK_TICKET_SPEED")
            // A stored 5 reads as 4, and a stored value of 0 or less reads as the default 2.
            return if (speed > 0) {
                speed - 1
            } else 2
        }

    fun setTicketSpeed(value: Int) {
        // Stored as value + 1, capped at 8; negative results fall back to 3
        val speed = value + 1
        MidoDeviceSharedPreferences.putInt(
            AndroidApp.getInstance(), "CHECK_TICKET_SPEED",
            if (speed < 0) 3 else if (speed == 0) 1 else if (speed > 8) 8 else speed)
    }

    val reverseTicketSpeed: Int
        get() {
            val mTicketSpeed = ticketSpeed
            // Speed 0 gives 9, and speed 7 gives 2.
            val mReverseTicketSpeed = 8 - mTicketSpeed
            return mReverseTicketSpeed + 1
        }
}
