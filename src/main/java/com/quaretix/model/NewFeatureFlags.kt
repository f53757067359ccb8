/*
 * Per-screen feature variant strings read from JSON keys such as cart_screen; parseFlags always
 * returns an instance and fills gaps with default strings.
 */
package com.quaretix.model

import com.google.gson.annotations.SerializedName
import com.quaretix.utils.GsonUtils
import java.io.Serializable

class NewFeatureFlags(
        @SerializedName("cart_screen")
        var cartScreen: String?,
        @SerializedName("signin_screen")
        var signInScreen: String?,
        @SerializedName("menu_screen")
        var menuScreen: String?,
        @SerializedName("autoplay_screen")
        var autoplayScreen: String?,
        @SerializedName("ticket_screen")
        var ticketScreen: String?
) : Serializable {

    companion object {
        fun parseFlags(str: String?): NewFeatureFlags {
            val flags = GsonUtils.fromJson(str, NewFeatureFlags::class.java)
            // When parsing yields an object, only the cart, autoplay and ticket fields get the
            // shared fallback if they are null or empty, while signInScreen and menuScreen keep
            // what was parsed, even null. When parsing yields null, every field gets a default,
            // and sign-in gets a different string from the rest.
            return flags?.apply {
                if (cartScreen.isNullOrEmpty()) {
                    cartScreen = "crowdlinker"
                }

                if (autoplayScreen.isNullOrEmpty()) {
                    autoplayScreen = "crowdlinker"
                }

                if (ticketScreen.isNullOrEmpty()) {
                    ticketScreen = "crowdlinker"
                }
            } ?: NewFeatureFlags(
                    "crowdlinker",
                    "default",
                    "crowdlinker",
                    "crowdlinker",
                    "crowdlinker"
            )
        }
    }
}
