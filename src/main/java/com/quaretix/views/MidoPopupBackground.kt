/*
 * Draws a rounded, optionally bordered popup background from a popup theme when a string result
 * arrives. The result itself is ignored, and the theme is chosen by the integer read from XML. A
 * themeType of 3 goes to the translucent builder and any other value goes to the opaque one. Both
 * build a fresh GradientDrawable, converting the theme's dp sizes to pixels through
 * toCornerRadiusPx and toPixelInt.
 */
package com.quaretix.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import app.callback.StringResultListener
import com.quaretix.R
import com.quaretix.model.setting.PopupTheme
import com.quaretix.provider.ThemeProvider
import com.quaretix.utils.ColorUtils

class MidoPopupBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), StringResultListener{
    /**
     * Integer theme selector handed to ThemeProvider.getPopupTheme; it stays 2 when the attribute
     * is missing.
     */
    private var themeType: Int = 2

    init {
        if(attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PopupBackgroundThemeStyle)
            if(typedArray.hasValue(0)) {
                themeType = typedArray.getInt(0, 2)
            }
            typedArray.recycle()
        }
    }

    private fun applyTranslucentPopupTheme(theme: PopupTheme) {
        val alpha = theme.backgroundAlpha
        // Alpha is blended in only when strictly between 0 and 1; null, 0, 1 or out-of-range
        // values use the plain background color.
        val bgColor = if(alpha != null && alpha > 0f && alpha < 1f) {
            val colorWithAlpha = ColorUtils.withAlpha(theme.backgroundColor, alpha)
            ColorUtils.parseColorSafe(colorWithAlpha)
        } else {
            ColorUtils.parseColorSafe(theme.backgroundColor)
        }

        val radius = toCornerRadiusPx(theme.cornerRadius)
        val borderWidth = toPixelInt(theme.borderWidth)

        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // A zero color, which is fully transparent, is replaced by white.
        drawable.setColor(if(bgColor == 0) Color.WHITE else bgColor)
        drawable.cornerRadius = radius
        // A zero or negative width draws no border.
        if(borderWidth > 0) {
            drawable.setStroke(borderWidth, ColorUtils.parseColorSafe(theme.borderColor))
        }

        background = drawable
    }

    private fun applyOpaquePopupTheme(theme: PopupTheme) {
        val bgColor = ColorUtils.parseColorSafe(theme.backgroundColor)
        val radius = toCornerRadiusPx(theme.cornerRadius)
        val borderWidth = toPixelInt(theme.borderWidth)

        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(if(bgColor == 0) Color.WHITE else bgColor)
        drawable.cornerRadius = radius
        if(borderWidth > 0) {
            drawable.setStroke(borderWidth, ColorUtils.parseColorSafe(theme.borderColor))
        }

        background = drawable
    }

    /**
     * Truncates toward zero: 1.5dp at density 1.5 gives 2.25px, which is returned as 2.
     */
    private fun toPixelInt(dp: Float?): Int {
        return if(dp != null) {
            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    resources.displayMetrics)).toInt()
        } else {
            0
        }
    }

    private fun toCornerRadiusPx(dp: Float?): Float {
        return if(dp != null) {
            // Example: 8dp at density 2 gives 16px. A zero or negative result is clamped to 0,
            // while a null size uses the default popup corner dimension.
            val pxValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    resources.displayMetrics)
            return if(pxValue > 0f) pxValue else 0f
        } else {
            resources.getDimension(R.dimen.base_bg_corner_radius_popup)
        }
    }

    override fun onStringResult(result: String?) {
        val popupTheme = ThemeProvider.getPopupTheme(themeType)
        if(popupTheme != null) {
            if(themeType == 3) {
                applyTranslucentPopupTheme(popupTheme)
            } else {
                applyOpaquePopupTheme(popupTheme)
            }
        }
    }
}
