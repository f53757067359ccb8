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
        // True if any listed placeholder occurs anywhere, matched case-sensitively.
        return content.indexOfAny(placeHolders) != -1
    }

    fun replacePlaceholders(
        origContent: String,
        draw: Draw?
    ): String {
        var mContent = origContent
        val containPlaceholder = mContent.isNotEmpty() && containsPlaceholder(mContent)
        if (containPlaceholder) {

            if (mContent.indexOf("{jackpot_value}") != -1) {
                val drawProvider = if (draw != null) DrawProvider(draw) else null
                // This is a plain string replace, not a regex, so the braces need no escaping;
                // every occurrence is replaced.
                val mContentRegex = "{jackpot_value}"
                // A null draw replaces the placeholder with empty text.
                val mReplacement: String = if (drawProvider != null) drawProvider.getJackpotDisplay() else ""
                mContent = mContent.replace(mContentRegex, mReplacement, false)
            }

            // This runs after the jackpot step, so a jackpot text that contains {game_name} is
            // substituted as well.
            if (mContent.indexOf("{game_name}") != -1) {
                val game = GameProvider.getGameById(draw?.gameId)
                val mContentRegex = "{game_name}"
                // An unknown game gives empty text.
                val mReplacement = game?.gameDisplayName() ?: ""
                mContent = mContent.replace(mContentRegex, mReplacement, false)
            }

            if (mContent.indexOf("{first_name}") != -1) {
                val loginResponse = AndroidApp.getLoginResponse()
                val mContentRegex = "{first_name}"
                // With no login response or first name, the placeholder becomes empty text.
                val mReplacement = loginResponse?.firstName ?: ""
                mContent = mContent.replace(mContentRegex, mReplacement, false)
            }
        }

        return mContent
    }
}
