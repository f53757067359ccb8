/*
 * Reads the "new_feature_flags" remote config string, parses it on every getFlag call, and returns
 * the flag for one screen key; isCrowdlinker compares a flag value with "crowdlinker".
 */
package com.quaretix.provider

import com.quaretix.model.NewFeatureFlags

/**
 * New feature flags provider
 */
object NewFeatureFlagsProvider {

    fun getFlag(key: String): String? {
        val config = RemoteConfigProvider.getStringConfig("new_feature_flags")
        val flags = NewFeatureFlags.parseFlags(config)
        // Any key other than the five listed gives null.
        return when (key) {
            "signin_screen" -> flags.signInScreen
            "menu_screen" -> flags.menuScreen
            "autoplay_screen" -> flags.autoplayScreen
            "cart_screen" -> flags.cartScreen
            "ticket_screen" -> flags.ticketScreen
            else -> null
        }
    }

    fun isCrowdlinker(flag: String?): Boolean {
        return "crowdlinker" == flag
    }
}
