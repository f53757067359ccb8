/*
 * A button that draws its own background from a ButtonTheme. Styled XML attributes fill the flags
 * when the view is created. A theme arrives either through onStringResult, which looks it up with
 * ThemeProvider, or through applyButtonTheme. Theme types 2, 3 and 4 use the alternate builder and
 * all other types use the default one. Both builders put pressed, optional disabled and normal
 * GradientDrawables into a StateListDrawable and then apply the text colour and typeface.
 */
package com.quaretix.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatButton
import app.callback.StringResultListener
import com.quaretix.R
import com.quaretix.constant.FontWeight
import com.quaretix.constant.ThemeColor
import com.quaretix.model.setting.ButtonTheme
import com.quaretix.model.setting.MidoFont
import com.quaretix.model.setting.TextThemeStyle
import com.quaretix.provider.ThemeProvider
import com.quaretix.utils.ColorUtils

class MidoButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0):
    AppCompatButton(context, attrs, defStyle), StringResultListener {

    companion object {
        @JvmStatic
        val SIZE_LARGE = 1
        @JvmStatic
        val SIZE_MEDIUM = 2
        @JvmStatic
        val SIZE_SMALL = 3
        @JvmStatic
        val SIZE_EXTRA_SMALL = 4
        @JvmStatic
        val BORDER_WIDTH_DEFAULT = 1.5f
    }

    /**
     * Always SIZE_LARGE here; the code shown never reads it.
     */
    private var sizeType = SIZE_LARGE
    /**
     * Chooses the builder: 2, 3 or 4 give the alternate one and any other value gives the default.
     * It is also passed to ThemeProvider for the lookup.
     */
    private var themeType = 1
    private var primaryType = false
    private var hasBorder = false
    private var outlineStyle = false
    /**
     * When true, both builders keep the existing background, but the text style is still applied.
     */
    private var defaultType = false
    private var textColorDisable = false
    /**
     * Read only by the default builder, and only when the disabled colour matches the normal
     * colour.
     */
    private var overrideDisableState = false

    private var fontWeight: String? = null

    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(attrs, R.styleable.ButtonThemeStyle)
            // An explicit attribute wins. Without one, a bold typeface from XML makes the button
            // primary.
            if (array.hasValue(6)) primaryType = array.getBoolean(6, false)
            else if (typeface != null && typeface.isBold) primaryType = true

            if (array.hasValue(1)) hasBorder = array.getBoolean(1, false)

            if (array.hasValue(4)) outlineStyle = array.getBoolean(4, false)

            if (array.hasValue(0)) themeType = array.getInt(0, 1)

            if (array.hasValue(3)) defaultType = array.getBoolean(3, false)

            if (array.hasValue(2)) textColorDisable = array.getBoolean(2, false)

            if (array.hasValue(5)) overrideDisableState = array.getBoolean(5, false)

            val fontWeightArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeFontWeight)
            if (fontWeightArray.hasValue(0)) {
                val weightType = fontWeightArray.getInt(0, 2)
                // The weight name is passed to MidoFont.loadTypeface later; with no attribute it
                // stays null.
                fontWeight = FontWeight.getWeightName(weightType)
            }
            // Both arrays are recycled only after every read, because a recycled TypedArray must
            // not be used again.
            array.recycle()
            fontWeightArray.recycle()
        }
    }

    private fun applyDefaultTheme(buttonTheme: ButtonTheme) {
        if (!defaultType) {
            val bgColor = ColorUtils.parseColorSafe(buttonTheme.backgroundColor)
            // A parsed value of 0 counts as no background, so the drawable stays as it is, though
            // the text style below still runs.
            if (bgColor != 0) {
                val cornerRadius = resolveCornerRadius(buttonTheme.cornerRadius)
                val borderWidth = dimenToPixels(buttonTheme.borderWidth)

                val drawable = GradientDrawable()
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.setColor(bgColor)
                drawable.cornerRadius = cornerRadius

                // The pressed colour is the theme colour with alpha set to 0.8. Non-primary
                // buttons on white use a fixed colour instead, and if either result parses to 0
                // the normal colour is used.
                var bgPressedColor = ColorUtils.parseColorSafe(ColorUtils.withAlpha(buttonTheme.backgroundColor, 0.8f))
                if (!primaryType && ThemeColor.isWhite(buttonTheme.backgroundColor)) {
                    bgPressedColor = ColorUtils.parseColorSafe("#EBEAEB")
                }
                val drawablePressed = GradientDrawable()
                drawablePressed.shape = GradientDrawable.RECTANGLE
                if (bgPressedColor != 0) drawablePressed.setColor(bgPressedColor)
                else drawablePressed.setColor(bgColor)
                drawablePressed.cornerRadius = cornerRadius

                // Only primary buttons get a disabled drawable. Other buttons fall through to the
                // normal drawable when disabled.
                var drawableInactive: GradientDrawable? = null
                if (primaryType) {
                    var bgInactiveColor = ColorUtils.parseColorSafe(buttonTheme.backgroundColorInactive)
                    if (bgInactiveColor == 0) bgInactiveColor = ColorUtils.parseColorSafe("#F4F4F4")
                    // If the disabled colour equals the normal colour and overrideDisableState is
                    // set, alpha 0.5 is applied so the two states still look different.
                    if (bgInactiveColor == bgColor && overrideDisableState) {
                        bgInactiveColor = ColorUtils.parseColorSafe(ColorUtils.withAlpha(buttonTheme.backgroundColorInactive, 0.5f))
                    }

                    drawableInactive = GradientDrawable()
                    drawableInactive.shape = GradientDrawable.RECTANGLE
                    drawableInactive.setColor(bgInactiveColor)
                    drawableInactive.cornerRadius = cornerRadius
                }

                // hasBorder forces a fixed 1.5dp stroke; at density 2.0 that is 3px. Without it,
                // the theme's borderWidth is used, so 1.2dp becomes 2.4 and then 2px after toInt.
                // Either way, a border colour that parses to 0 draws no stroke.
                if (hasBorder) {
                    val bgBorderColor = ColorUtils.parseColorSafe(buttonTheme.borderColor)
                    if (bgBorderColor != 0) {
                        val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BORDER_WIDTH_DEFAULT, resources.displayMetrics).toInt()
                        drawable.setStroke(strokeWidth, bgBorderColor)
                        drawablePressed.setStroke(strokeWidth, bgBorderColor)
                    }
                }
                else {
                    if (borderWidth > 0) {
                        val bgBorderColor = ColorUtils.parseColorSafe(buttonTheme.borderColor)
                        if (bgBorderColor != 0) {
                            drawable.setStroke(borderWidth, bgBorderColor)
                            drawablePressed.setStroke(borderWidth, bgBorderColor)
                        }
                    }
                }

                // StateListDrawable picks the first entry that matches. Pressed comes first, then
                // not enabled, and the empty state set must be last because it matches every
                // state.
                val stateList = StateListDrawable()
                stateList.addState(intArrayOf(android.R.attr.state_pressed), drawablePressed)
                if (drawableInactive != null) stateList.addState(intArrayOf(-android.R.attr.state_enabled), drawableInactive)
                stateList.addState(intArrayOf(), drawable)

                background = stateList
            }
        }

        applyTextStyle(buttonTheme.text)
    }

    /**
     * Unlike the default builder, this one never skips: a missing background falls back to a fixed
     * dark colour for primary buttons and a fixed light colour for the rest.
     */
    private fun applyAlternateTheme(buttonTheme: ButtonTheme) {
        if (!defaultType) {
            var bgColor = ColorUtils.parseColorSafe(buttonTheme.backgroundColor)
            if (bgColor == 0) {
                if (primaryType) bgColor = Color.parseColor("#323132")
                else bgColor = Color.parseColor("#F4F4F4")
            }

            val cornerRadius = resolveCornerRadius(buttonTheme.cornerRadius)
            val borderWidth = dimenToPixels(buttonTheme.borderWidth)

            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setColor(bgColor)
            drawable.cornerRadius = cornerRadius

            var bgPressedColor = ColorUtils.parseColorSafe(ColorUtils.withAlpha(buttonTheme.backgroundColor, 0.8f))
            if (!primaryType && ThemeColor.isWhite(buttonTheme.backgroundColor)) {
                bgPressedColor = ColorUtils.parseColorSafe("#EBEAEB")
            }
            val drawablePressed = GradientDrawable()
            drawablePressed.shape = GradientDrawable.RECTANGLE
            if (bgPressedColor != 0) drawablePressed.setColor(bgPressedColor)
            else drawablePressed.setColor(bgColor)
            drawablePressed.cornerRadius = cornerRadius

            var drawableInactive: GradientDrawable? = null
            if (primaryType) {
                // When the disabled and normal colour strings are equal, the disabled colour gets
                // alpha 0.65 so the two states differ; a result that parses to 0 becomes a fixed
                // colour.
                var bgInactiveColor = if (buttonTheme.backgroundColorInactive == buttonTheme.backgroundColor) {
                    ColorUtils.parseColorSafe(ColorUtils.withAlpha(buttonTheme.backgroundColorInactive, 0.65f))
                } else {
                    ColorUtils.parseColorSafe(buttonTheme.backgroundColorInactive)
                }
                if (bgInactiveColor == 0) bgInactiveColor = ColorUtils.parseColorSafe("#F4F4F4")

                drawableInactive = GradientDrawable()
                drawableInactive.shape = GradientDrawable.RECTANGLE
                drawableInactive.setColor(bgInactiveColor)
                drawableInactive.cornerRadius = cornerRadius
            }

            // Here hasBorder always draws a stroke, with white when the theme border colour parses
            // to 0.
            if (hasBorder) {
                var bgBorderColor = ColorUtils.parseColorSafe(buttonTheme.borderColor)
                if (bgBorderColor == 0) bgBorderColor = Color.WHITE
                val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BORDER_WIDTH_DEFAULT, resources.displayMetrics).toInt()
                drawable.setStroke(strokeWidth, bgBorderColor)
                drawablePressed.setStroke(strokeWidth, bgBorderColor)
            }
            else {
                if (borderWidth > 0) {
                    val bgBorderColor = ColorUtils.parseColorSafe(buttonTheme.borderColor)
                    if (bgBorderColor != 0) {
                        drawable.setStroke(borderWidth, bgBorderColor)
                        drawablePressed.setStroke(borderWidth, bgBorderColor)
                    }
                }
            }

            val stateList = StateListDrawable()
            stateList.addState(intArrayOf(android.R.attr.state_pressed), drawablePressed)
            if (drawableInactive != null) stateList.addState(intArrayOf(-android.R.attr.state_enabled), drawableInactive)
            stateList.addState(intArrayOf(), drawable)

            background = stateList
        }

        applyTextStyle(buttonTheme.text)
    }

    /**
     * Skips the text colour when textColorDisable is set, so the colour from XML stays. The
     * typeface is then always reloaded from the current typeface, primaryType, fontWeight and the
     * theme font.
     */
    private fun applyTextStyle(textThemeStyle: TextThemeStyle?) {
        if (textThemeStyle == null) return

        if (!textColorDisable) {
            val textColor = ColorUtils.parseColorSafe(textThemeStyle.color)
            if (textColor != 0) {
                setTextColor(textColor)
            }
        }

        val typeFace = MidoFont.loadTypeface(context, typeface, primaryType, fontWeight, textThemeStyle.font)
        setTypeface(typeFace)
    }

    private fun dimenToPixels(dimen: Float?): Int {
        // Converts dp to whole pixels, truncating. A null value gives 0, which the callers treat
        // as no border.
        return dimen?.let { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, it, resources.displayMetrics).toInt() } ?: 0
    }

    private fun resolveCornerRadius(cornerRadiusValue: Float?): Float {
        if (cornerRadiusValue == null) return resources.getDimension(R.dimen.base_button_corner_radius)
        // -1 asks for fully rounded ends: half of the current height
        if (cornerRadiusValue == -1f) {
            if (height > 0) return height / 2f
            return 84f
        }
        // Any other value is taken as dp; at density 3.0 a value of 8 gives 24px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadiusValue, resources.displayMetrics)
    }

    /// ------ implement for StringResultListener ------

    override fun onStringResult(result: String?) {
        // The result string goes to ThemeProvider together with the current themeType and
        // primaryType; a null theme leaves the button unchanged.
        val buttonTheme = ThemeProvider.getButtonTheme(themeType, result, primaryType)
        if (buttonTheme != null) {
            when (themeType) {
                2, 3, 4 -> {
                    applyAlternateTheme(buttonTheme)
                }
                else -> applyDefaultTheme(buttonTheme)
            }
        }
    }

    /// ------ public methods ------

    fun applyButtonTheme(buttonTheme: ButtonTheme?) {
        // Uses the same dispatch as onStringResult but skips the lookup; passing null does
        // nothing.
        if (buttonTheme != null) {
            when (themeType) {
                2, 3, 4 -> {
                    applyAlternateTheme(buttonTheme)
                }
                else -> applyDefaultTheme(buttonTheme)
            }
        }
    }

    fun setPrimaryType(primaryType: Boolean) {
        // Only changes later theme builds; the background already drawn is not rebuilt.
        this.primaryType = primaryType
    }
}
