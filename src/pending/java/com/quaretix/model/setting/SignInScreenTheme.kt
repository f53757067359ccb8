package com.quaretix.model.setting

import com.google.gson.annotations.SerializedName
import com.quaretix.utils.ColorUtils

/**
 * The first twelve parameters go straight to ScreenTheme, which carries their serialized names.
 * Only the four fields below are added by this class.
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
        fun createSignIn(): SignInScreenTheme {
            return SignInScreenTheme(
                backgroundColor = "#FFFFFF",
                backgroundHeaderColor = null,
                mainColor = "#FF6153",
                textHeader = TextThemeStyle.Companion.signInHeader(),
                textPrimary = TextThemeStyle.Companion.signInPrimary(),
                textPrimaryLight = TextThemeStyle.Companion.signInPrimaryLight(),
                textBody = TextThemeStyle.Companion.signInBody(),
                textBodyLight = TextThemeStyle.Companion.signInBodyLight(),
                textBodyGray = TextThemeStyle.Companion.signInBodyGray(),
                buttonPrimary = ButtonTheme.Companion.signInPrimary(),
                buttonSecondary = ButtonTheme.Companion.signInSecondary(),
                walletBalance = TextThemeStyle.Companion.walletBalance(),
                textErrorRed = TextThemeStyle.Companion.errorRed(),
                textWarningOrange = TextThemeStyle.Companion.warningOrange(),
                textField = EditTextTheme.Companion.createDefault(),
                textFieldError = EditTextTheme.Companion.createError(),
            )
        }
    }

    /**
     * Each of these getters substitutes the factory default when the JSON lacks the key, so
     * callers never receive null.
     */
    fun getTextErrorRed(): TextThemeStyle {
        return textErrorRed ?: TextThemeStyle.Companion.errorRed()
    }

    fun getTextField(): EditTextTheme {
        return textField ?: EditTextTheme.Companion.createDefault()
    }

    fun getTextFieldError(): EditTextTheme {
        return textFieldError ?: EditTextTheme.Companion.createError()
    }

    fun getTextWarningOrange(): TextThemeStyle {
        return textWarningOrange ?: TextThemeStyle.Companion.warningOrange()
    }

    /**
     * Parsed on every call, not cached. The color string comes from textWarningOrange only when
     * that field is set. When it is null, "#FFA263" is used directly, not the color of
     * warningOrange(). "#FFA263" also replaces a string that fails to parse.
     */
    fun getWarningOrangeColor(): Int {
        val warningOrangeColor = textWarningOrange?.getColor() ?: "#FFA263"
        return ColorUtils.parseColorWithFallback(warningOrangeColor, "#FFA263")
    }
}
