/*
 * Holds one screen's colors, text styles and button styles, filled by Gson from the snake_case key
 * on each field or built by the companion factories. Hex color strings are turned into Int colors
 * on first request and kept in per-instance fields, so later calls skip parsing. Optional styles
 * are either returned as nullable or replaced by a fixed default inside their getter, so the
 * header color and wallet balance never come back null. The class is open so a subclass can
 * forward the same twelve values and add its own fields.
 */
package com.quaretix.model.setting

import com.google.gson.annotations.SerializedName
import com.quaretix.utils.ColorUtils

/**
 * mainColor is both kept here and passed to the BaseTheme constructor; every other value lives
 * only in this class.
 */
open class ScreenTheme(
    @SerializedName("background_color")
    private val backgroundColor: String,
    @SerializedName("background_header_color")
    private var backgroundHeaderColor: String?,
    @SerializedName("main_color")
    private val mainColor: String,
    @SerializedName("text_header")
    private val textHeader: TextThemeStyle,
    @SerializedName("text_primary")
    private val textPrimary: TextThemeStyle,
    @SerializedName("text_primary_light")
    private val textPrimaryLight: TextThemeStyle?,
    @SerializedName("text_body")
    private val textBody: TextThemeStyle,
    @SerializedName("text_body_light")
    private val textBodyLight: TextThemeStyle?,
    @SerializedName("text_body_gray")
    private val textBodyGray: TextThemeStyle?,
    @SerializedName("button_primary")
    private val buttonPrimary: ButtonTheme,
    @SerializedName("button_secondary")
    private val buttonSecondary: ButtonTheme,
    @SerializedName("wallet_balance")
    private val walletBalance: TextThemeStyle?,
) : BaseTheme(mainColor) {
    // Parsed colors are cached; 0 means not parsed yet
    private var backgroundColorInt: Int = 0
    private var backgroundHeaderColorInt: Int = 0
    private var mainColorInt: Int = 0

    fun getBackgroundColorInt(): Int {
        // Whenever parseColorSafe returns 0, this guard stays true and the string is parsed again
        // on each later call; the value returned is the same, only the caching is lost.
        if (backgroundColorInt == 0) {
            // There is no fallback here, unlike getMainColorInt: whatever parseColorSafe returns
            // for a bad string becomes the background.
            backgroundColorInt = ColorUtils.parseColorSafe(backgroundColor)
        }
        return backgroundColorInt
    }

    /**
     * A null header color, as createSignIn passes, resolves to "#4F8D9A", the teal that
     * createCompact and createTeal also set.
     */
    fun getBackgroundHeaderColor(): String {
        return backgroundHeaderColor ?: "#4F8D9A"
    }

    fun getBackgroundHeaderColorInt(): Int {
        if (backgroundHeaderColorInt == 0) {
            // Goes through getBackgroundHeaderColor, so a null field is parsed as the "#4F8D9A"
            // default and cached like any other value.
            backgroundHeaderColorInt = ColorUtils.parseColorSafe(getBackgroundHeaderColor())
        }
        return backgroundHeaderColorInt
    }

    /**
     * true selects buttonPrimary and false buttonSecondary, so callers can pick by a flag instead
     * of branching themselves.
     */
    fun getButton(isPrimary: Boolean): ButtonTheme = if (isPrimary) getButtonPrimary() else getButtonSecondary()

    fun getButtonPrimary(): ButtonTheme = buttonPrimary

    fun getButtonSecondary(): ButtonTheme = buttonSecondary

    fun getMainColorInt(): Int {
        if (mainColorInt == 0) {
            // Unlike the background colors, an unparseable mainColor falls back to
            // getMainColorDefault(), which is only called while the cached value is still 0.
            mainColorInt = ColorUtils.parseColorWithFallback(mainColor, getMainColorDefault())
        }
        return mainColorInt
    }

    fun getTextBody(): TextThemeStyle = textBody

    /**
     * The nullable text getters return null as-is when the JSON omits the key or a factory passes
     * null, as createCompact does for all three; callers must supply their own fallback.
     */
    fun getTextBodyGray(): TextThemeStyle? = textBodyGray

    fun getTextBodyLight(): TextThemeStyle? = textBodyLight

    fun getTextHeader(): TextThemeStyle = textHeader

    fun getTextPrimary(): TextThemeStyle = textPrimary

    fun getTextPrimaryLight(): TextThemeStyle? = textPrimaryLight

    /**
     * Unlike the other optional styles, a missing wallet balance is filled in, so createCompact,
     * createOrange and createWhite, which pass null, get the same style the other factories set
     * explicitly.
     */
    fun getWalletBalance(): TextThemeStyle {
        return walletBalance ?: TextThemeStyle.getTheDarkHelveticaBoldTheme()
    }

    /**
     * Each factory builds a fresh instance, so its color caches start at 0 and are never shared
     * between calls.
     */
    companion object {
        fun createAlternate(): ScreenTheme {
            return ScreenTheme(
                backgroundColor = "#FF6153",
                backgroundHeaderColor = "#FF6153",
                mainColor = "#FF6153",
                textHeader = TextThemeStyle.getTheWhiteJostBoldTheme5(),
                textPrimary = TextThemeStyle.getTheWhiteHelveticaBoldTheme6(),
                textPrimaryLight = TextThemeStyle.getTheWhiteHelveticaMediumTheme3(),
                textBody = TextThemeStyle.getTheWhiteHelveticaRegularTheme(),
                textBodyLight = TextThemeStyle.getTheWhiteHelveticaMediumTheme3(),
                textBodyGray = TextThemeStyle.getTheGrayHelveticaMediumTheme10(),
                buttonPrimary = ButtonTheme.darkQuinary(),
                buttonSecondary = ButtonTheme.lightQuinary(),
                walletBalance = TextThemeStyle.getTheDarkHelveticaBoldTheme(),
            )
        }

        /**
         * Teal throughout, and the only factory leaving textPrimaryLight, textBodyLight and
         * textBodyGray null, so those getters return null for this theme.
         */
        fun createCompact(): ScreenTheme {
            return ScreenTheme(
                backgroundColor = "#4F8D9A",
                backgroundHeaderColor = "#4F8D9A",
                mainColor = "#4F8D9A",
                textHeader = TextThemeStyle.getTheWhiteJostBoldTheme8(),
                textPrimary = TextThemeStyle.getTheWhiteHelveticaBoldTheme8(),
                textPrimaryLight = null,
                textBody = TextThemeStyle.getTheWhiteHelveticaRegularTheme(),
                textBodyLight = null,
                textBodyGray = null,
                buttonPrimary = ButtonTheme.darkWhiteBorder(),
                buttonSecondary = ButtonTheme.lightOutlinedAlt(),
                walletBalance = null,
            )
        }

        /**
         * Coral for all three colors, like createAlternate, createMuted and createOrange; those
         * differ only in which numbered text styles and buttons they pick.
         */
        fun createCoral(): ScreenTheme {
            return ScreenTheme(
                backgroundColor = "#FF6153",
                backgroundHeaderColor = "#FF6153",
                mainColor = "#FF6153",
                textHeader = TextThemeStyle.getTheWhiteJostBoldTheme(),
                textPrimary = TextThemeStyle.getTheWhiteHelveticaBoldTheme3(),
                textPrimaryLight = TextThemeStyle.getTheWhiteHelveticaMediumTheme(),
                textBody = TextThemeStyle.getTheWhiteHelveticaRegularTheme(),
                textBodyLight = TextThemeStyle.getTheWhiteHelveticaMediumTheme(),
                textBodyGray = TextThemeStyle.getTheGrayHelveticaMediumTheme8(),
                buttonPrimary = ButtonTheme.darkSecondary(),
                buttonSecondary = ButtonTheme.lightSecondary(),
                walletBalance = TextThemeStyle.getTheDarkHelveticaBoldTheme(),
            )
        }

        /**
         * Coral body with a teal "#4F8D9A" header, so getBackgroundColorInt and
         * getBackgroundHeaderColorInt give different colors here, unlike most factories.
         */
        fun createDefault(): ScreenTheme {
            return ScreenTheme(
                backgroundColor = "#FF6153",
                backgroundHeaderColor = "#4F8D9A",
                mainColor = "#FF6153",
                textHeader = TextThemeStyle.getTheWhiteJostBoldTheme9(),
                textPrimary = TextThemeStyle.getTheWhiteHelveticaBoldTheme9(),
                textPrimaryLight = TextThemeStyle.getTheWhiteHelveticaMediumTheme19(),
                textBody = TextThemeStyle.getTheWhiteHelveticaRegularTheme(),
                textBodyLight = TextThemeStyle.getTheWhiteHelveticaMediumTheme19(),
                textBodyGray = TextThemeStyle.getTheGrayHelveticaMediumTheme14(),
                buttonPrimary = ButtonTheme.darkAlt(),
                buttonSecondary = ButtonTheme.lightAlt(),
                walletBalance = TextThemeStyle.getTheDarkHelveticaBoldTheme(),
            )
        }

        fun createMuted(): ScreenTheme {
            return ScreenTheme(
                backgroundColor = "#FF6153",
                backgroundHeaderColor = "#FF6153",
                mainColor = "#FF6153",
                textHeader = TextThemeStyle.getTheWhiteJostBoldTheme7(),
                textPrimary = TextThemeStyle.getTheWhiteHelveticaBoldTheme7(),
                textPrimaryLight = TextThemeStyle.getTheWhiteHelveticaMediumTheme16(),
                textBody = TextThemeStyle.getTheWhiteHelveticaRegularTheme(),
                textBodyLight = TextThemeStyle.getTheWhiteHelveticaMediumTheme16(),
                textBodyGray = TextThemeStyle.getTheGrayHelveticaMediumTheme11(),
                buttonPrimary = ButtonTheme.darkSenary(),
                buttonSecondary = ButtonTheme.lightSenary(),
                walletBalance = TextThemeStyle.getTheDarkHelveticaBoldTheme(),
            )
        }

        /**
         * All three colors are "#FF6153" as in createCoral; walletBalance is left to the getter's
         * default.
         */
        fun createOrange(): ScreenTheme {
            return ScreenTheme(
                backgroundColor = "#FF6153",
                backgroundHeaderColor = "#FF6153",
                mainColor = "#FF6153",
                textHeader = TextThemeStyle.getTheWhiteJostBoldTheme10(),
                textPrimary = TextThemeStyle.getTheWhiteHelveticaBoldTheme10(),
                textPrimaryLight = TextThemeStyle.getTheWhiteHelveticaMediumTheme20(),
                textBody = TextThemeStyle.getTheWhiteHelveticaRegularTheme(),
                textBodyLight = TextThemeStyle.getTheWhiteHelveticaMediumTheme20(),
                textBodyGray = TextThemeStyle.getTheGrayHelveticaMediumTheme15(),
                buttonPrimary = ButtonTheme.darkLightInactive(),
                buttonSecondary = ButtonTheme.grayAlt(),
                walletBalance = null,
            )
        }

        fun createTeal(): ScreenTheme {
            return ScreenTheme(
                backgroundColor = "#4F8D9A",
                backgroundHeaderColor = "#4F8D9A",
                mainColor = "#4F8D9A",
                textHeader = TextThemeStyle.getTheWhiteJostBoldTheme2(),
                textPrimary = TextThemeStyle.getTheWhiteHelveticaBoldTheme5(),
                textPrimaryLight = TextThemeStyle.getTheWhiteHelveticaMediumTheme2(),
                textBody = TextThemeStyle.getTheWhiteHelveticaRegularTheme(),
                textBodyLight = TextThemeStyle.getTheWhiteHelveticaMediumTheme2(),
                textBodyGray = TextThemeStyle.getTheGrayHelveticaMediumTheme9(),
                buttonPrimary = ButtonTheme.darkQuaternary(),
                buttonSecondary = ButtonTheme.lightQuaternary(),
                walletBalance = TextThemeStyle.getTheDarkHelveticaBoldTheme(),
            )
        }

        /**
         * The only ScreenTheme factory on a white background, and so the only one using dark
         * header and primary styles with gray body styles; its header is a separate light gray
         * "#EBEAEB".
         */
        fun createWhite(): ScreenTheme {
            return ScreenTheme(
                backgroundColor = "#FFFFFF",
                backgroundHeaderColor = "#EBEAEB",
                mainColor = "#FFFFFF",
                textHeader = TextThemeStyle.getTheDarkJostBoldTheme5(),
                textPrimary = TextThemeStyle.getTheDarkHelveticaBoldTheme3(),
                textPrimaryLight = TextThemeStyle.getTheDarkHelveticaMediumTheme(),
                textBody = TextThemeStyle.getTheGrayHelveticaRegularTheme2(),
                textBodyLight = TextThemeStyle.getTheGrayHelveticaMediumTheme5(),
                textBodyGray = TextThemeStyle.getTheGrayHelveticaMediumTheme15(),
                buttonPrimary = ButtonTheme.darkFlat(),
                buttonSecondary = ButtonTheme.whiteGray(),
                walletBalance = null,
            )
        }
    }
}
