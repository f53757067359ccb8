/*
 * Supplies three promotion-code message texts (free tickets, wallet load and referral) read from
 * snake_case JSON keys. Each public getter falls back to an app string resource when its raw value
 * is null or empty.
 */
package com.quaretix.model.promo

import com.google.gson.annotations.SerializedName
import com.quaretix.R
import app.util.ResourceUtils

class MessageText(
     @SerializedName("free_tickets") private val freeTicketsValue: String?,
     @SerializedName("wallet_load") private val walletLoadValue: String?,
     @SerializedName("referral") private val referralValue: String?) {

    val freeTickets: String
        get() { return if(freeTicketsValue.isNullOrEmpty()) ResourceUtils.getStringFromApp(R.string.promotion_code_message_text_free_tickets) else freeTicketsValue }

    val walletLoad: String
        get() { return if(walletLoadValue.isNullOrEmpty()) ResourceUtils.getStringFromApp(R.string.promotion_code_message_text_wallet_load) else walletLoadValue }

    val referral: String
        get() { return if(referralValue.isNullOrEmpty()) ResourceUtils.getStringFromApp(R.string.promotion_code_message_text_referral) else referralValue }

    companion object {
        @JvmStatic
        fun createDefault(): MessageText {
            // Fills every field from the resources, so none of the getters needs its fallback.
            return MessageText(
                ResourceUtils.getStringFromApp(R.string.promotion_code_message_text_free_tickets),
                ResourceUtils.getStringFromApp(R.string.promotion_code_message_text_wallet_load),
                ResourceUtils.getStringFromApp(R.string.promotion_code_message_text_referral)
            )
        }
    }
}
