/*
 * Extends the screen theme with sign-in styles: error and warning text plus normal and error
 * text-field looks, each read from its own JSON key. The twelve shared values go straight to
 * ScreenTheme, whose annotated fields Gson also fills when deserializing this subclass. Every
 * added getter replaces a missing style with the same default createSignIn sets, so none of them
 * returns null.
 */
package com.quaretix.model.setting

import com.google.gson.annotations.SerializedName
import com.quaretix.utils.ColorUtils

/**
 * Parameters without val or var are only forwarded to the superclass and are not fields of this
 * class.
 */
class SignInScreenTheme(
    backgroundColor: String,
    backgroundHeaderColor: String?,
    mainColor: String,
    textHeader: TextThemeStyle,
    textPrimary: TextThemeStyle,
    textPrimaryLight: TextThemeStyle?,
    textBody: TextThemeStyle,
    textBodyLight: TextThemeStyle?,
    textBodyGray: TextThemeStyle?,
    buttonPrimary: ButtonTheme,
    buttonSecondary: ButtonTheme,
    walletBalance: TextThemeStyle?,
    @SerializedName("text_error_red")
    private val textErrorRed: TextThemeStyle?,
    @SerializedName("text_warning_orange")
    private val textWarningOrange: TextThemeStyle?,
    @SerializedName("textfield")
    private val textField: EditTextTheme?,
    @SerializedName("textfield_error")
    private val textFieldError: EditTextTheme?,
) : ScreenTheme(
    backgroundColor, backgroundHeaderColor,
    mainColor, textHeader, textPrimary,
    textPrimaryLight, textBody, textBodyLight,
    textBodyGray, buttonPrimary, buttonSecondary,
    walletBalance,
) {
    companion object {
        /**
         * White background with a coral main color and no header color, so
         * getBackgroundHeaderColor returns the "#4F8D9A" default.
         */
        fun createSignIn(): SignInScreenTheme {
            return SignInScreenTheme(
                backgroundColor = "#FFFFFF",
                backgroundHeaderColor = null,
                mainColor = "#FF6153",
                textHeader = TextThemeStyle.getTheDarkJostBoldTheme6(),
                textPrimary = TextThemeStyle.getTheDarkHelveticaBoldTheme4(),
                textPrimaryLight = TextThemeStyle.getTheDarkHelveticaMediumTheme(),
                textBody = TextThemeStyle.getTheGrayHelveticaRegularTheme4(),
                textBodyLight = TextThemeStyle.getTheGrayHelveticaMediumTheme6(),
                textBodyGray = TextThemeStyle.getTheGrayHelveticaMediumTheme16(),
                buttonPrimary = ButtonTheme.darkPlain(),
                buttonSecondary = ButtonTheme.grayBorderless(),
                walletBalance = TextThemeStyle.getTheDarkHelveticaBoldTheme(),
                textErrorRed = TextThemeStyle.getTheRedHelveticaRegularTheme(),
                textWarningOrange = TextThemeStyle.getTheOrangeHelveticaRegularTheme(),
                textField = EditTextTheme.defaultEditText(),
                textFieldError = EditTextTheme.outlinedEditText(),
            )
        }
    }

    fun getTextErrorRed(): TextThemeStyle {
        return textErrorRed ?: TextThemeStyle.getTheRedHelveticaRegularTheme()
    }

    fun getTextField(): EditTextTheme {
        return textField ?: EditTextTheme.defaultEditText()
    }

    fun getTextFieldError(): EditTextTheme {
        return textFieldError ?: EditTextTheme.outlinedEditText()
    }

    fun getTextWarningOrange(): TextThemeStyle {
        return textWarningOrange ?: TextThemeStyle.getTheOrangeHelveticaRegularTheme()
    }

    /**
     * Reads textWarningOrange's color directly rather than through getTextWarningOrange, so a null
     * style uses the literal "#FFA263" instead of the default style's color. The same literal is
     * the parse fallback, and the color is parsed anew on each call with no cache.
     */
    fun getWarningOrangeColor(): Int {
        val warningOrangeColor = textWarningOrange?.color ?: "#FFA263"
        return ColorUtils.parseColorWithFallback(warningOrangeColor, "#FFA263")
    }
}
