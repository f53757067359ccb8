/*
 * Fills offer text placeholders with values from the draw, its game and the logged-in user.
 * replacePlaceholders first checks whether any known token occurs at all. Then, for each of the
 * three tokens it handles, it replaces every occurrence case-sensitively, using an empty string
 * whenever the source value is missing.
 */
package com.quaretix.constant

import com.quaretix.AndroidApp
import com.quaretix.api.data.Draw
import com.quaretix.provider.DrawProvider
import com.quaretix.provider.GameProvider

object OfferReplaceType {
    private fun containsPlaceholder(content: String): Boolean {
        val placeHolders = listOf(
            "{jackpot_value}",
            "{game_name}",
            "{first_name}",
            "{share_incentive}"
        )
        // indexOfAny returns -1 only when none of the tokens occurs anywhere in the content.
        return content.indexOfAny(placeHolders) != -1
    }

    fun replacePlaceholders(
        origContent: String,
        draw: Draw?
    ): String {
        var content = origContent
        // Empty content skips the scan and is returned as given.
        val containPlaceholder = content.isNotEmpty() && containsPlaceholder(content)
        if (containPlaceholder) {

            if (content.indexOf("{jackpot_value}") != -1) {
                // A null draw gives an empty jackpot, and it also passes a null game id to
                // getGameById below.
                val drawProvider = if (draw != null) DrawProvider(draw) else null
                val placeholder = "{jackpot_value}"
                val replacement: String = if (drawProvider != null) drawProvider.getJackpotDisplay() else ""
                content = content.replace(placeholder, replacement, false)
            }

            if (content.indexOf("{game_name}") != -1) {
                val game = GameProvider.getGameById(draw?.gameId)
                val placeholder = "{game_name}"
                val replacement = game?.gameDisplayName() ?: ""
                content = content.replace(placeholder, replacement, false)
            }

            if (content.indexOf("{first_name}") != -1) {
                // If there is no login response or its firstName is null, the token becomes empty.
                val loginResponse = AndroidApp.getLoginResponse()
                val placeholder = "{first_name}"
                val replacement = loginResponse?.firstName ?: ""
                content = content.replace(placeholder, replacement, false)
            }
        }

        return content
    }
}
