/*
 * Holds the text styles for a game item's month and play-now labels. Gson fills the nullable
 * backing fields, and each public getter substitutes a companion preset when its field is null.
 */
package com.quaretix.model.setting

import com.google.gson.annotations.SerializedName

class GameItemTheme (
    @SerializedName("month")
    private val monthOrNull: TextThemeStyle?,
    @SerializedName("play_now")
    private val playNowOrNull: TextThemeStyle?
) : BaseTheme("#FF6153") {

    val month: TextThemeStyle
        get() = monthOrNull ?: GameItemThemePresets.defaultMonthStyle()

    val playNow: TextThemeStyle
        get() = playNowOrNull ?: GameItemThemePresets.defaultPlayNowStyle()

    companion object GameItemThemePresets {
        fun defaultGameItem(): GameItemTheme {
            return GameItemTheme(
                defaultMonthStyle(),
                defaultPlayNowStyle()
            )
        }

        // Both default styles use white bold HelveticaNeue, and each call builds a new
        // TextThemeStyle.
        fun defaultMonthStyle(): TextThemeStyle {
            return TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "bold"))
        }

        fun defaultPlayNowStyle(): TextThemeStyle {
            return TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "bold"))
        }
    }
}
