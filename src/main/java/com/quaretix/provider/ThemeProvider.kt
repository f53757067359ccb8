/*
 * Resolves UI theme pieces (screen themes, popup themes, buttons, text styles and fonts) from a
 * ThemeSetting that is loaded lazily from AppSettingProvider and cached in this singleton. The
 * screen-theme getters fall back to built-in defaults, so they never return null; the element-id
 * and screen-name lookups return null when nothing matches. Element ids 2, 3 and 4 route to the
 * general, notification and promo-code popup sections, while screen lookups go by screen name. The
 * apply methods push resolved colors and typefaces onto status bars and EditTexts.
 * refreshThemeSetting must be called after the stored settings change, because the cache is
 * otherwise never replaced.
 */
package com.quaretix.provider

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText

import androidx.core.view.get

import app.callback.StringResultListener
import com.quaretix.constant.FontName
import com.quaretix.model.setting.ActivityScreenTheme
import com.quaretix.model.setting.ButtonTheme
import com.quaretix.model.setting.EditTextTheme
import com.quaretix.model.setting.GameScreenTheme
import com.quaretix.model.setting.MidoFont
import com.quaretix.model.setting.PopupTheme
import com.quaretix.model.setting.ScreenTheme
import com.quaretix.model.setting.SignInScreenTheme
import com.quaretix.model.setting.TextThemeStyle
import com.quaretix.model.setting.ThemeSetting
import com.quaretix.model.setting.VEScreenTheme
import com.quaretix.utils.ALog
import com.quaretix.utils.ColorUtils
import com.quaretix.utils.GsonUtils

object ThemeProvider {
    private val TAG = ThemeProvider::class.java.simpleName

    /**
     * Cached settings; stays null until the first getThemeSetting or refreshThemeSetting call
     * finds something.
     */
    private var themeSetting: ThemeSetting? = null

    /**
     * A null result from AppSettingProvider is not cached, so every later call asks
     * AppSettingProvider again until it returns a value.
     */
    private fun getThemeSetting(): ThemeSetting? {
        if (themeSetting == null) {
            themeSetting = AppSettingProvider.getThemeSetting()
        }
        return themeSetting
    }

    /**
     * Returns the configured activity-screen theme, or a fresh default when either the settings or
     * that section are missing.
     */
    fun getActivityScreenTheme(): ActivityScreenTheme {
        val setting = getThemeSetting()
        if (setting != null) {
            val screenTheme = setting.getActivityScreen()
            if (screenTheme != null) {
                return screenTheme
            }
        }
        return ActivityScreenTheme.createDefault()
    }

    /**
     * Reads the age-verification section and falls back to VEScreenTheme.create() when it is
     * absent.
     */
    fun getVEScreenTheme(): VEScreenTheme {
        val setting = getThemeSetting()
        if (setting != null) {
            val screenTheme = setting.getAgeVerificationScreen()
            if (screenTheme != null) {
                return screenTheme
            }
        }
        return VEScreenTheme.create()
    }

    /**
     * Below Lollipop (API 21) this does nothing. On newer versions the flag is needed for the
     * window to paint the status bar background, or statusBarColor has no visible effect.
     */
    fun setStatusBarColor(activity: Activity, colorInt: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = activity.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = colorInt
        }
    }

    /**
     * Colors the status bar with the named screen's main color. A null name, an unknown screen or
     * a main color of 0 leaves the bar untouched, so a fully transparent color cannot be applied
     * this way.
     */
    fun applyStatusBarTheme(activity: Activity, screenName: String?) {
        ALog.infoObject(TAG, "applyStatusBarTheme::screenName: $screenName")
        if (screenName != null) {
            val screenTheme = getScreenTheme(screenName)
            if (screenTheme != null) {
                val mainColor = screenTheme.getMainColorInt()
                if (mainColor != 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        val window: Window = activity.window
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.statusBarColor = mainColor
                    }
                }
            }
        }
    }

    /**
     * Walks the view tree depth first and hands screenName to every view that implements
     * StringResultListener, starting with the root. A null root is ignored.
     */
    fun applyScreenNameRecursively(screenName: String, view: ViewGroup?) {
        if (view != null) {
            if (view is StringResultListener) {
                val listener = view as StringResultListener
                listener.onStringResult(screenName)
            }

            val childCount = view.childCount
            for (i in 0 until childCount) {
                val child = view[i]
                if (child is StringResultListener) {
                    val listener = child as StringResultListener
                    listener.onStringResult(screenName)
                }

                if (child is ViewGroup) {
                    applyScreenNameRecursively(screenName, child)
                }
            }
        }
    }

    /**
     * Color values that parseColorSafe turns into 0 are skipped, so the EditText keeps its current
     * text or hint color. The typeface is always reassigned, with the existing typeface passed in
     * as the starting point.
     */
    fun applyEditTextTheme(et: EditText, textTheme: EditTextTheme, boldText: Boolean) {
        val colorInt1 = ColorUtils.parseColorSafe(textTheme.text.color)
        if (colorInt1 != 0) {
            et.setTextColor(colorInt1)
        }
        val colorInt2 = ColorUtils.parseColorSafe(textTheme.text.getPlaceholderColor())
        if (colorInt2 != 0) {
            et.setHintTextColor(colorInt2)
        }
        et.typeface = MidoFont.loadTypeface(
            et.context, et.typeface,
            boldText,
            if (boldText) "bold" else "regular",
            textTheme.text.font
        )
    }

    /**
     * Element id 1 is not a popup id, so the style comes from the screen theme's body text, with
     * regular weight and color applied.
     */
    fun applyEditTextStyle(et: EditText, screenName: String) {
        applyTextStyle(et, screenName, 1, TextThemeStyle.getBodyType(), false, false)
    }

    /**
     * When no style matches, the view is left completely unchanged. noColor only suppresses the
     * color; the font is still applied.
     */
    fun applyTextStyle(view: EditText, screenName: String, elementId: Int, textType: String, boldText: Boolean, noColor: Boolean) {
        val style = getTextThemeStyle(elementId, screenName, textType)
        if (style != null) {
            if (!noColor) {
                val colorInt = ColorUtils.parseColorSafe(style.color)
                if (colorInt != 0) {
                    view.setTextColor(colorInt)
                }
            }
            view.typeface = MidoFont.loadTypeface(
                view.context, view.typeface,
                boldText,
                if (boldText) "bold" else "regular",
                style.font
            )
        }
    }

    /**
     * Reads the games section and falls back to GameScreenTheme.defaultGameScreen() when it is
     * missing.
     */
    fun getGameScreenTheme(): GameScreenTheme {
        val setting = getThemeSetting()
        if (setting != null) {
            val screenTheme = setting.getGamesScreen()
            if (screenTheme != null) {
                return screenTheme
            }
        }
        return GameScreenTheme.defaultGameScreen()
    }

    /**
     * Only the primary type selects textPrimary; any other textType, including null, uses
     * textBody. Null is returned when there is no popup, no style, or an unsupported font, so the
     * caller has to apply its own fallback.
     */
    fun getPopupTypeface(context: Context, textType: String?, elementId: Int, defaultTf: Typeface?): Typeface? {
        val popup = getPopupTheme(elementId)
        if (popup != null) {
            val textStyle = if (textType == TextThemeStyle.getPrimaryType()) {
                popup.textPrimary
            }
            else {
                popup.textBody
            }

            if (textStyle != null) {
                val fontStyle = textStyle.font
                if (fontStyle != null && fontStyle.isSupportedFont()) {
                    // The name is force-unwrapped here on the assumption that isSupportedFont()
                    // returned true only when a name is present.
                    return FontName.getTypeface(context, fontStyle.name!!, fontStyle.weight, defaultTf)
                }
            }
        }
        return null
    }

    /**
     * Maps textType onto one of the six screen text styles. An unrecognised type or a missing
     * screen theme yields null instead of defaultTf.
     */
    fun getScreenTypeface(context: Context, screenName: String?, textType: String, defaultTf: Typeface?): Typeface? {
        val screenTheme = getScreenTheme(screenName)
        val textStyle: TextThemeStyle? = when {
            screenTheme == null -> {
                null
            }
            textType == TextThemeStyle.getHeaderType() -> {
                screenTheme.getTextHeader()
            }
            textType == TextThemeStyle.getPrimaryType() -> {
                screenTheme.getTextPrimary()
            }
            textType == TextThemeStyle.getPrimaryLightType() -> {
                screenTheme.getTextPrimaryLight()
            }
            textType == TextThemeStyle.getBodyType() -> {
                screenTheme.getTextBody()
            }
            textType == TextThemeStyle.getBodyLightType() -> {
                screenTheme.getTextBodyLight()
            }
            textType == TextThemeStyle.getBodyGrayType() -> {
                screenTheme.getTextBodyGray()
            }
            else -> {
                null
            }
        }

        if (textStyle != null) {
            val fontStyle = textStyle.font
            if (fontStyle != null && fontStyle.isSupportedFont()) {
                return FontName.getTypeface(context, fontStyle.name!!, fontStyle.weight, defaultTf)
            }
        }
        return null
    }

    /**
     * Reads the sign-in section and falls back to SignInScreenTheme.createSignIn() when it is
     * missing.
     */
    fun getSignInScreenTheme(): SignInScreenTheme {
        val setting = getThemeSetting()
        if (setting != null) {
            val screenTheme = setting.getSignInScreen()
            if (screenTheme != null) {
                return screenTheme
            }
        }
        return SignInScreenTheme.createSignIn()
    }

    // Element ids 2, 3 and 4 select a popup theme; any other id selects the screen theme.
    fun getButtonTheme(elementId: Int, screenName: String?, defaultButton: Boolean): ButtonTheme? {
        // A missing popup section does not fall back to the screen theme. For example, elementId 3
        // with no notification popup drops through to the final return null.
        when (elementId) {
            2 -> {
                val setting = getThemeSetting()
                if (setting != null) {
                    val popup = setting.getPopup()
                    if (popup != null) {
                        return popup.selectButton(defaultButton)
                    }
                }
            }
            3 -> {
                val setting = getThemeSetting()
                if (setting != null) {
                    val popup = setting.getPopupNotification()
                    if (popup != null) {
                        return popup.selectButton(defaultButton)
                    }
                }
            }
            4 -> {
                val setting = getThemeSetting()
                if (setting != null) {
                    val popup = setting.getPopupPromoCode()
                    if (popup != null) {
                        return popup.selectButton(defaultButton)
                    }
                }
            }
            else -> {
                val screenTheme = getScreenTheme(screenName)
                if (screenTheme != null) {
                    return screenTheme.getButton(defaultButton)
                }
            }
        }
        return null
    }

    /**
     * Unlike getButtonTheme, id 2 and every other id except 3 and 4, including screen ids such as
     * 1, resolve to the general popup section.
     */
    fun getPopupTheme(elementId: Int): PopupTheme? {
        var popupTheme: PopupTheme? = null
        when (elementId) {
            3 -> {
                val setting = getThemeSetting()
                if (setting != null) {
                    popupTheme = setting.getPopupNotification()
                }
            }
            4 -> {
                val setting = getThemeSetting()
                if (setting != null) {
                    popupTheme = setting.getPopupPromoCode()
                }
            }
            else -> {
                val setting = getThemeSetting()
                if (setting != null) {
                    popupTheme = setting.getPopup()
                }
            }
        }
        return popupTheme
    }

    /**
     * Returns null when no settings are loaded; matching the name is left to
     * ThemeSetting.getScreenTheme.
     */
    fun getScreenTheme(screenName: String?): ScreenTheme? {
        val setting = getThemeSetting()
        return setting?.getScreenTheme(screenName)
    }

    /**
     * The popup ids support only the primary and body types. For example, elementId 2 with the
     * header type returns null, while the screen branch accepts six types.
     */
    fun getTextThemeStyle(elementId: Int, screenName: String?, textType: String): TextThemeStyle? {
        when (elementId) {
            2 -> {
                val setting = getThemeSetting()
                if (setting != null) {
                    val popup = setting.getPopup()
                    if (popup != null) {
                        return when {
                            textType == TextThemeStyle.getPrimaryType() -> {
                                popup.textPrimary
                            }
                            textType == TextThemeStyle.getBodyType() -> {
                                popup.textBody
                            }
                            else -> {
                                null
                            }
                        }
                    }
                }
            }
            3 -> {
                val setting = getThemeSetting()
                if (setting != null) {
                    val popup = setting.getPopupNotification()
                    if (popup != null) {
                        return when {
                            textType == TextThemeStyle.getPrimaryType() -> {
                                popup.textPrimary
                            }
                            textType == TextThemeStyle.getBodyType() -> {
                                popup.textBody
                            }
                            else -> {
                                null
                            }
                        }
                    }
                }
            }
            4 -> {
                val setting = getThemeSetting()
                if (setting != null) {
                    val popup = setting.getPopupPromoCode()
                    if (popup != null) {
                        return when {
                            textType == TextThemeStyle.getPrimaryType() -> {
                                popup.textPrimary
                            }
                            textType == TextThemeStyle.getBodyType() -> {
                                popup.textBody
                            }
                            else -> {
                                null
                            }
                        }
                    }
                }
            }
            else -> {
                val setting = getThemeSetting()
                if (setting != null) {
                    val screenTheme = setting.getScreenTheme(screenName)
                    if (screenTheme != null) {
                        return when {
                            textType == TextThemeStyle.getHeaderType() -> {
                                screenTheme.getTextHeader()
                            }
                            textType == TextThemeStyle.getPrimaryType() -> {
                                screenTheme.getTextPrimary()
                            }
                            textType == TextThemeStyle.getPrimaryLightType() -> {
                                screenTheme.getTextPrimaryLight()
                            }
                            textType == TextThemeStyle.getBodyType() -> {
                                screenTheme.getTextBody()
                            }
                            textType == TextThemeStyle.getBodyLightType() -> {
                                screenTheme.getTextBodyLight()
                            }
                            textType == TextThemeStyle.getBodyGrayType() -> {
                                screenTheme.getTextBodyGray()
                            }
                            else -> {
                                null
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Replaces the cache unconditionally, even with null. In that case the log call's
     * getThemeSetting() asks AppSettingProvider once more.
     */
    fun refreshThemeSetting() {
        themeSetting = AppSettingProvider.getThemeSetting()
        ALog.infoObject(TAG, "updateThemeSetting: " + GsonUtils.toJsonString(getThemeSetting()))
    }

}
