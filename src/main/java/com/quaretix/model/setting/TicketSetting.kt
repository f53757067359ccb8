/*
 * Ticket settings expose a referral button, falling back to a built-in button when the JSON omits
 * it.
 */
package com.quaretix.model.setting

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TicketSetting : Serializable {
    @SerializedName("referral_button")
    private var referralButton: ReferralButton? = null
    fun getReferralButton(): ReferralButton {
        return referralButton ?: defaultReferralButton
    }

    companion object {

        /**
         * This is a custom getter, so each access constructs a new ReferralButton rather than
         * sharing one instance.
         */
        @JvmStatic
        val defaultReferralButton: ReferralButton
            get() = ReferralButton(
                false,
                "Give $10, Get $10",
                "#323132",
                "#A6EA40",
                "#323132",
                ActionButton.createOpenShareIncentive()
            )
    }
}
