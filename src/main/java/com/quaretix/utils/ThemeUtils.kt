/*
 * Builds a rounded rectangle background for edit text fields from an EditTextTheme, converting its
 * dp sizes to pixels with the screen density. The drawable is built only when the fill colour is
 * not transparent. A stroke is added only when its pixel width is positive and its colour is not
 * transparent.
 */
package com.quaretix.utils

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import com.quaretix.R
import com.quaretix.model.setting.EditTextTheme

object ThemeUtils {

    //Transform dp value to pixel size
    private fun toPixelSize(value: Float?, resources: Resources): Int {
        // Truncates toward zero and returns 0 for null. For example, 1.5dp at density 2.75 is
        // 4.125px and becomes 4, while 0.3dp at density 1 becomes 0, so no stroke is drawn.
        return value?.let {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                it,
                resources.displayMetrics
            ).toInt()
        } ?: 0
    }

    private fun getCornerRadiusPx(value: Float?, resources: Resources): Float {
        return if (value != null) {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                resources.displayMetrics
            )
        } else {
            // A null radius falls back to the base button corner radius dimension rather than
            // square corners.
            resources.getDimension(R.dimen.base_button_corner_radius)
        }
    }

    fun createEditTextBackground(theme: EditTextTheme, resource: Resources): Drawable? {
        val fillColor = ColorUtils.parseColorSafe(theme.backgroundColor)
        if (fillColor != Color.TRANSPARENT) {
            val radiusPx = getCornerRadiusPx(theme.cornerRadius, resource)

            val border = toPixelSize(theme.borderWidth, resource)

            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setColor(fillColor)
            drawable.cornerRadius = radiusPx

            if (border > 0) {
                val strokeColor = ColorUtils.parseColorSafe(theme.borderColor)
                if (strokeColor != Color.TRANSPARENT) {
                    drawable.setStroke(border, strokeColor)
                }
            }

            return drawable
        }

        return null
    }
}
