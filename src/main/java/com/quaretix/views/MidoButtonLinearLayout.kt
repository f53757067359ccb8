/*
 * A LinearLayout with a themed background that follows the same theme lookup as the button, in a
 * reduced form. It builds only pressed and normal state drawables, with no disabled state, no
 * forced border and no text style. The XML attributes read here are primaryType, themeType and
 * defaultType. onStringResult sends theme types 2 and 3 to the alternate builder and every other
 * type to the default one.
 */
package com.quaretix.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import app.callback.StringResultListener
import com.quaretix.R
import com.quaretix.model.setting.ButtonTheme
import com.quaretix.provider.ThemeProvider
import com.quaretix.utils.ColorUtils

class MidoButtonLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0):
    LinearLayout(context, attrs, defStyle), StringResultListener {

    private var themeType = 1
    private var primaryType = false
    /**
     * When true, neither builder touches the background.
     */
    private var defaultType = false

    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(attrs, R.styleable.ButtonThemeStyle)
            // Unlike the button, there is no bold-typeface fallback, so primaryType is false
            // unless the attribute sets it.
            if (array.hasValue(6)) primaryType = array.getBoolean(6, false)

            if (array.hasValue(0)) themeType = array.getInt(0, 1)

            if (array.hasValue(3)) defaultType = array.getBoolean(3, false)

            array.recycle()
        }
    }

    private fun applyDefaultTheme(buttonTheme: ButtonTheme) {
        if (!defaultType) {
            val bgColor = ColorUtils.parseColorSafe(buttonTheme.backgroundColor)
            // A background that parses to 0 leaves the layout unchanged.
            if (bgColor == 0) return

            val cornerRadius = resolveCornerRadius(buttonTheme.cornerRadius)
            val borderWidth = dimenToPixels(buttonTheme.borderWidth)

            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setColor(bgColor)
            drawable.cornerRadius = cornerRadius

            // The pressed colour is the theme colour with alpha set to 0.8. There is no
            // white-background exception here, and a 0 result falls back to the normal colour.
            val bgPressedColor = ColorUtils.parseColorSafe(ColorUtils.withAlpha(buttonTheme.backgroundColor, 0.8f))
            val drawablePressed = GradientDrawable()
            drawablePressed.shape = GradientDrawable.RECTANGLE
            if (bgPressedColor != 0) drawablePressed.setColor(bgPressedColor)
            else drawablePressed.setColor(bgColor)
            drawablePressed.cornerRadius = cornerRadius

            // A border is drawn only when the theme width converts to at least 1px and its colour
            // parses to a non-zero value.
            if (borderWidth > 0) {
                val bgBorderColor = ColorUtils.parseColorSafe(buttonTheme.borderColor)
                if (bgBorderColor != 0) {
                    drawable.setStroke(borderWidth, bgBorderColor)
                    drawablePressed.setStroke(borderWidth, bgBorderColor)
                }
            }

            // Pressed must come before the empty state set, which matches everything and so has to
            // be last.
            val stateList = StateListDrawable()
            stateList.addState(intArrayOf(android.R.attr.state_pressed), drawablePressed)
            stateList.addState(intArrayOf(), drawable)

            background = stateList
        }
    }

    private fun applyAlternateTheme(buttonTheme: ButtonTheme) {
        if (!defaultType) {
            // A background that parses to 0 falls back to a fixed dark colour when primaryType is
            // set and a fixed light colour otherwise, so this builder always replaces the
            // background.
            var bgColor = ColorUtils.parseColorSafe(buttonTheme.backgroundColor)
            if (bgColor == 0) {
                bgColor = if (primaryType) Color.parseColor("#323132")
                else Color.parseColor("#F4F4F4")
            }

            val cornerRadius = resolveCornerRadius(buttonTheme.cornerRadius)
            val borderWidth = dimenToPixels(buttonTheme.borderWidth)

            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setColor(bgColor)
            drawable.cornerRadius = cornerRadius

            // The alpha here is applied to the raw theme string, not to the fallback, so a missing
            // theme colour leaves the pressed state equal to the normal colour.
            val bgPressedColor = ColorUtils.parseColorSafe(ColorUtils.withAlpha(buttonTheme.backgroundColor, 0.8f))
            val drawablePressed = GradientDrawable()
            drawablePressed.shape = GradientDrawable.RECTANGLE
            if (bgPressedColor != 0) drawablePressed.setColor(bgPressedColor)
            else drawablePressed.setColor(bgColor)
            drawablePressed.cornerRadius = cornerRadius


            // Only the theme width controls the stroke, because this layout has no hasBorder flag.
            if (borderWidth > 0) {
                val bgBorderColor = ColorUtils.parseColorSafe(buttonTheme.borderColor)
                if (bgBorderColor != 0) {
                    drawable.setStroke(borderWidth, bgBorderColor)
                    drawablePressed.setStroke(borderWidth, bgBorderColor)
                }
            }

            val stateList = StateListDrawable()
            stateList.addState(intArrayOf(android.R.attr.state_pressed), drawablePressed)
            stateList.addState(intArrayOf(), drawable)

            background = stateList
        }
    }

    private fun dimenToPixels(dimen: Float?): Int {
        // Truncates to whole pixels; a null width gives 0, which means no stroke.
        return dimen?.let { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, it, resources.displayMetrics).toInt() } ?: 0
    }

    private fun resolveCornerRadius(cornerRadiusValue: Float?): Float {
        if (cornerRadiusValue == null) return resources.getDimension(R.dimen.base_button_corner_radius)
        // -1 asks for fully rounded ends: half of the current height
        if (cornerRadiusValue == -1f) {
            // A height of 100px gives 50. Before layout the fixed 84 is returned as raw pixels.
            if (height > 0) return height / 2f
            return 84f
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadiusValue, resources.displayMetrics)
    }

    /// ------ implement for StringResultListener ------

    override fun onStringResult(result: String?) {
        // Type 4 is handled by the default builder here, whereas MidoButton sends type 4 to its
        // alternate builder.
        val buttonTheme = ThemeProvider.getButtonTheme(themeType, result, primaryType)
        if (buttonTheme != null) {
            when (themeType) {
                2, 3 -> {
                    applyAlternateTheme(buttonTheme)
                }
                else -> applyDefaultTheme(buttonTheme)
            }
        }
    }
}
