/*
 * Extends the base screen theme with colors, text styles and text-field themes for the age
 * verification screen. Parameters without val are only forwarded to ScreenTheme, while the extra
 * ones are stored as nullable fields read from JSON. Each getter returns the stored value or a
 * default, and create passes those same defaults. A deserialized theme with missing keys therefore
 * resolves like the factory one.
 */
package com.quaretix.model.setting

import com.google.gson.annotations.SerializedName
import com.quaretix.utils.ColorUtils

class VEScreenTheme(
    backgroundColor: String,
    backgroundHeaderColor: String?,
    mainColor: String,
    textBody: TextThemeStyle,
    textBodyGray: TextThemeStyle,
    textBodyLight: TextThemeStyle,
    textHeader: TextThemeStyle,
    textPrimary: TextThemeStyle,
    textPrimaryLight: TextThemeStyle,
    buttonPrimary: ButtonTheme,
    buttonSecondary: ButtonTheme,
    walletBalance: TextThemeStyle,
    @SerializedName("background_error_color") private val backgroundErrorColor: String?,
    @SerializedName("connecting_background_color") private val connectingBackgroundColor: String?,
    @SerializedName("background_color_light_blue") private val backgroundColorLightBlue: String?,
    @SerializedName("background_success_color") private val backgroundSuccessColor: String?,
    @SerializedName("text_body_light_medium") private val textBodyLightMedium: TextThemeStyle?,
    @SerializedName("text_body_blue") private val textBodyBlue: TextThemeStyle?,
    @SerializedName("text_error_red") private val textErrorRed: TextThemeStyle?,
    @SerializedName("textfield") private val textField: EditTextTheme?,
    @SerializedName("textfield_error") private val textFieldError: EditTextTheme?
) : ScreenTheme(
    backgroundColor,
    backgroundHeaderColor,
    mainColor,
    textBody,
    textBodyGray,
    textBodyLight,
    textHeader,
    textPrimary,
    textPrimaryLight,
    buttonPrimary,
    buttonSecondary,
    walletBalance
) {
    /**
     * These fallback strings equal the values create passes. For example, JSON without
     * background_error_color yields the same string as a factory-built theme.
     */
    fun getBackgroundErrorColor(): String = backgroundErrorColor ?: "#F5DBD7"

    fun getBackgroundSuccessColor(): String = backgroundSuccessColor ?: "#BDE967"

    fun getConnectingBackgroundColor(): String = connectingBackgroundColor ?: "#323132"

    /**
     * Parses the connecting color to an int through ColorUtils.parseColorWithFallback, supplying
     * the same string as the null fallback. With no JSON value, the parsed input and the fallback
     * are therefore identical.
     */
    val connectingBackgroundColorValue: Int
        get() = ColorUtils.parseColorWithFallback(getConnectingBackgroundColor(), "#323132")

    /**
     * The text style and text-field getters call the same TextThemeStyle and EditTextTheme
     * factories that create uses for these slots, so fallback and factory output line up.
     */
    fun getTextBodyBlue(): TextThemeStyle = textBodyBlue ?: TextThemeStyle.getTheTealHelveticaRegularTheme()

    fun getTextBodyLightMedium(): TextThemeStyle = textBodyLightMedium ?: TextThemeStyle.getTheWhiteJostMediumTheme()

    fun getTextErrorRed(): TextThemeStyle = textErrorRed ?: TextThemeStyle.getTheCoralHelveticaRegularTheme3()

    fun getTextField(): EditTextTheme = textField ?: EditTextTheme.defaultEditText()

    fun getTextFieldError(): EditTextTheme = textFieldError ?: EditTextTheme.outlinedEditText()
    companion object {
        // The first twelve arguments fill the ScreenTheme parameters in order, and the header
        // background is null here.
        fun create(): VEScreenTheme {
            return VEScreenTheme(
                "#FFFFFF",
                null,
                "#FF6153",
                TextThemeStyle.getTheWhiteJostBoldTheme3(),
                TextThemeStyle.getTheDarkJostBoldTheme7(),
                TextThemeStyle.getTheWhiteHelveticaBoldTheme11(),
                TextThemeStyle.getTheDarkHelveticaRegularTheme(),
                TextThemeStyle.getTheWhiteHelveticaRegularTheme2(),
                TextThemeStyle.getTheAshHelveticaRegularTheme(),
                ButtonTheme.darkPlainAlt(),
                ButtonTheme.grayPlain(),
                TextThemeStyle.getTheDarkHelveticaBoldTheme11(),
                "#F5DBD7",
                "#323132",
                "#6DABB7",
                "#BDE967",
                TextThemeStyle.getTheWhiteJostMediumTheme(),
                TextThemeStyle.getTheTealHelveticaRegularTheme(),
                TextThemeStyle.getTheCoralHelveticaRegularTheme3(),
                EditTextTheme.defaultEditText(),
                EditTextTheme.outlinedEditText()
            )
        }
    }
}
