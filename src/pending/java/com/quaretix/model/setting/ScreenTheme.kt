package com.quaretix.model.setting

import com.google.gson.annotations.SerializedName
import com.quaretix.utils.ColorUtils

/**
 * Theme for one screen, read from JSON under the serialized names below. Nullable fields may be
 * left out of the payload. Non-null ones have no default here, so every factory has to pass all of
 * them. Colors stay as strings and become ints only when first requested.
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
        // A result of 0 looks the same as "not parsed yet", so a color that parses to 0 is parsed
        // again on every call. If an instance is created without its initializers running, these
        // fields still start at 0, so the check still works.
        if (backgroundColorInt == 0) {
            backgroundColorInt = ColorUtils.parseColorSafe(backgroundColor)
        }
        return backgroundColorInt
    }

    /**
     * A missing header color falls back to "#4F8D9A", the value the compact and teal themes set
     * explicitly. createSignIn passes null and so gets this value.
     */
    fun getBackgroundHeaderColor(): String {
        return backgroundHeaderColor ?: "#4F8D9A"
    }

    /**
     * Goes through the getter rather than the field, so a null header color is never handed to the
     * parser.
     */
    fun getBackgroundHeaderColorInt(): Int {
        if (backgroundHeaderColorInt == 0) {
            backgroundHeaderColorInt = ColorUtils.parseColorSafe(getBackgroundHeaderColor())
        }
        return backgroundHeaderColorInt
    }

    /**
     * true selects the primary button theme, false the secondary one.
     */
    fun getButton(isPrimary: Boolean): ButtonTheme = if (isPrimary) getButtonPrimary() else getButtonSecondary()

    fun getButtonPrimary(): ButtonTheme = buttonPrimary

    fun getButtonSecondary(): ButtonTheme = buttonSecondary

    /**
     * Unlike the background getters, this passes a fallback, getMainColorDefault(), for a main
     * color that cannot be parsed.
     */
    fun getMainColorInt(): Int {
        if (mainColorInt == 0) {
            mainColorInt = ColorUtils.parseColorWithFallback(mainColor, getMainColorDefault())
        }
        return mainColorInt
    }

    fun getTextBody(): TextThemeStyle = textBody

    fun getTextBodyGray(): TextThemeStyle? = textBodyGray

    fun getTextBodyLight(): TextThemeStyle? = textBodyLight

    fun getTextHeader(): TextThemeStyle = textHeader

    fun getTextPrimary(): TextThemeStyle = textPrimary

    fun getTextPrimaryLight(): TextThemeStyle? = textPrimaryLight

    /**
     * Themes that set walletBalance to null (compact, orange, white), or JSON that omits it, all
     * get the shared walletBalance() style, so this never returns null.
     */
    fun getWalletBalance(): TextThemeStyle {
        return walletBalance ?: TextThemeStyle.Companion.walletBalance()
    }

    companion object {
        fun createAlternate(): ScreenTheme {
            return ScreenTheme(
                backgroundColor = "#FF6153",
                backgroundHeaderColor = "#FF6153",
                mainColor = "#FF6153",
                textHeader = TextThemeStyle.Companion.alternateHeader(),
                textPrimary = TextThemeStyle.Companion.alternatePrimary(),
                textPrimaryLight = TextThemeStyle.Companion.alternatePrimaryLight(),
                textBody = TextThemeStyle.Companion.alternateBody(),
                textBodyLight = TextThemeStyle.Companion.alternateBodyLight(),
                textBodyGray = TextThemeStyle.Companion.alternateBodyGray(),
                buttonPrimary = ButtonTheme.Companion.alternatePrimary(),
                buttonSecondary = ButtonTheme.Companion.alternateSecondary(),
                walletBalance = TextThemeStyle.Companion.walletBalance(),
            )
        }

        /**
         * Compact leaves the light and gray text styles null, so their getters return null for
         * this theme and callers must handle that. Only walletBalance gets a fallback.
         */
        fun createCompact(): ScreenTheme {
            return ScreenTheme(
                backgroundColor = "#4F8D9A",
                backgroundHeaderColor = "#4F8D9A",
                mainColor = "#4F8D9A",
                textHeader = TextThemeStyle.Companion.compactHeader(),
                textPrimary = TextThemeStyle.Companion.compactPrimary(),
                textPrimaryLight = null,
                textBody = TextThemeStyle.Companion.compactBody(),
                textBodyLight = null,
                textBodyGray = null,
                buttonPrimary = ButtonTheme.Companion.compactPrimary(),
                buttonSecondary = ButtonTheme.Companion.compactSecondary(),
                walletBalance = null,
            )
        }

        fun createCoral(): ScreenTheme {
            return ScreenTheme(
                backgroundColor = "#FF6153",
                backgroundHeaderColor = "#FF6153",
                mainColor = "#FF6153",
                textHeader = TextThemeStyle.Companion.coralHeader(),
                textPrimary = TextThemeStyle.Companion.coralPrimary(),
                textPrimaryLight = TextThemeStyle.Companion.coralPrimaryLight(),
                textBody = TextThemeStyle.Companion.coralBody(),
                textBodyLight = TextThemeStyle.Companion.coralBodyLight(),
                textBodyGray = TextThemeStyle.Companion.coralBodyGray(),
                buttonPrimary = ButtonTheme.Companion.coralPrimary(),
                buttonSecondary = ButtonTheme.Companion.coralSecondary(),
                walletBalance = TextThemeStyle.Companion.walletBalance(),
            )
        }

        /**
         * The only built-in theme whose header color ("#4F8D9A") differs from a "#FF6153"
         * background. The other "#FF6153" themes use one color for both.
         */
        fun createDefault(): ScreenTheme {
            return ScreenTheme(
                backgroundColor = "#FF6153",
                backgroundHeaderColor = "#4F8D9A",
                mainColor = "#FF6153",
                textHeader = TextThemeStyle.Companion.defaultHeader(),
                textPrimary = TextThemeStyle.Companion.defaultPrimary(),
                textPrimaryLight = TextThemeStyle.Companion.defaultPrimaryLight(),
                textBody = TextThemeStyle.Companion.defaultBody(),
                textBodyLight = TextThemeStyle.Companion.defaultBodyLight(),
                textBodyGray = TextThemeStyle.Companion.defaultBodyGray(),
                buttonPrimary = ButtonTheme.Companion.defaultPrimary(),
                buttonSecondary = ButtonTheme.Companion.defaultSecondary(),
                walletBalance = TextThemeStyle.Companion.walletBalance(),
            )
        }

        fun createMuted(): ScreenTheme {
            return ScreenTheme(
                backgroundColor = "#FF6153",
                backgroundHeaderColor = "#FF6153",
                mainColor = "#FF6153",
                textHeader = TextThemeStyle.Companion.mutedHeader(),
                textPrimary = TextThemeStyle.Companion.mutedPrimary(),
                textPrimaryLight = TextThemeStyle.Companion.mutedPrimaryLight(),
                textBody = TextThemeStyle.Companion.mutedBody(),
                textBodyLight = TextThemeStyle.Companion.mutedBodyLight(),
                textBodyGray = TextThemeStyle.Companion.mutedBodyGray(),
                buttonPrimary = ButtonTheme.Companion.mutedPrimary(),
                buttonSecondary = ButtonTheme.Companion.mutedSecondary(),
                walletBalance = TextThemeStyle.Companion.walletBalance(),
            )
        }

        fun createOrange(): ScreenTheme {
            return ScreenTheme(
                backgroundColor = "#FF6153",
                backgroundHeaderColor = "#FF6153",
                mainColor = "#FF6153",
                textHeader = TextThemeStyle.Companion.orangeHeader(),
                textPrimary = TextThemeStyle.Companion.orangePrimary(),
                textPrimaryLight = TextThemeStyle.Companion.orangePrimaryLight(),
                textBody = TextThemeStyle.Companion.orangeBody(),
                textBodyLight = TextThemeStyle.Companion.orangeBodyLight(),
                textBodyGray = TextThemeStyle.Companion.orangeBodyGray(),
                buttonPrimary = ButtonTheme.Companion.orangePrimary(),
                buttonSecondary = ButtonTheme.Companion.orangeSecondary(),
                walletBalance = null,
            )
        }

        fun createTeal(): ScreenTheme {
            return ScreenTheme(
                backgroundColor = "#4F8D9A",
                backgroundHeaderColor = "#4F8D9A",
                mainColor = "#4F8D9A",
                textHeader = TextThemeStyle.Companion.tealHeader(),
                textPrimary = TextThemeStyle.Companion.tealPrimary(),
                textPrimaryLight = TextThemeStyle.Companion.tealPrimaryLight(),
                textBody = TextThemeStyle.Companion.tealBody(),
                textBodyLight = TextThemeStyle.Companion.tealBodyLight(),
                textBodyGray = TextThemeStyle.Companion.tealBodyGray(),
                buttonPrimary = ButtonTheme.Companion.tealPrimary(),
                buttonSecondary = ButtonTheme.Companion.tealSecondary(),
                walletBalance = TextThemeStyle.Companion.walletBalance(),
            )
        }

        /**
         * Main color equals the "#FFFFFF" background here, and the header uses "#EBEAEB".
         */
        fun createWhite(): ScreenTheme {
            return ScreenTheme(
                backgroundColor = "#FFFFFF",
                backgroundHeaderColor = "#EBEAEB",
                mainColor = "#FFFFFF",
                textHeader = TextThemeStyle.Companion.whiteHeader(),
                textPrimary = TextThemeStyle.Companion.whitePrimary(),
                textPrimaryLight = TextThemeStyle.Companion.whitePrimaryLight(),
                textBody = TextThemeStyle.Companion.whiteBody(),
                textBodyLight = TextThemeStyle.Companion.whiteBodyLight(),
                textBodyGray = TextThemeStyle.Companion.whiteBodyGray(),
                buttonPrimary = ButtonTheme.Companion.whitePrimary(),
                buttonSecondary = ButtonTheme.Companion.whiteSecondary(),
                walletBalance = null,
            )
        }
    }
}
