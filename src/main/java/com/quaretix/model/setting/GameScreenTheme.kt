/*
 * Extends ScreenTheme with a game item section. Every constructor argument except the last goes
 * straight to ScreenTheme. Only storedGameItem is kept here, under the game_item key, and gameItem
 * replaces a null value with GameItemTheme's default.
 */
package com.quaretix.model.setting

import com.google.gson.annotations.SerializedName

class GameScreenTheme(
    backgroundColor: String,
    backgroundHeaderColor: String?,
    mainColor: String,
    textHeader: TextThemeStyle,
    textPrimary: TextThemeStyle,
    textPrimaryLight: TextThemeStyle?,
    textBody: TextThemeStyle,
    textBodyGray: TextThemeStyle?,
    textBodyLight: TextThemeStyle?,
    buttonPrimary: ButtonTheme,
    buttonSecondary: ButtonTheme,
    walletBalance: TextThemeStyle?,
    @SerializedName("game_item")
    private var storedGameItem: GameItemTheme?
) : ScreenTheme(
    backgroundColor,
    backgroundHeaderColor,
    mainColor,
    textHeader,
    textPrimary,
    textPrimaryLight,
    textBody,
    textBodyGray,
    textBodyLight,
    buttonPrimary,
    buttonSecondary,
    walletBalance
) {
    /**
     * The getter is not cached: while storedGameItem is null, every read builds a new default
     * GameItemTheme.
     */
    val gameItem get() = storedGameItem ?: GameItemTheme.defaultGameItem()

    companion object GameScreenThemePresets {
        // Arguments follow ScreenTheme's parameter order. backgroundHeaderColor is left null, and
        // the two buttons come from ButtonTheme's dark and light tertiary presets.
        fun defaultGameScreen(): GameScreenTheme {
            return GameScreenTheme(
                "#FFFFFF",
                null,
                "#FF6153",
                TextThemeStyle.getTheWhiteJostBoldTheme6(),
                TextThemeStyle.getTheDarkHelveticaBoldTheme2(),
                TextThemeStyle.getTheWhiteHelveticaBoldTheme4(),
                TextThemeStyle.getTheGrayHelveticaMediumTheme7(),
                TextThemeStyle.getTheWhiteHelveticaMediumTheme17(),
                TextThemeStyle.getTheGrayHelveticaMediumTheme3(),
                ButtonTheme.ButtonThemePresets.darkTertiary(),
                ButtonTheme.ButtonThemePresets.lightTertiary(),
                TextThemeStyle.getTheDarkHelveticaBoldTheme11(),
                GameItemTheme.defaultGameItem()
            )
        }
    }
}
