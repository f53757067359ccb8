/*
 * Recolors this ConstraintLayout's background from a screen theme each time a string result
 * arrives through StringResultListener. The XML attribute read at construction picks which theme
 * color to use. onStringResult looks up the theme and passes that color to applyBackgroundColor,
 * which tints the current drawable or falls back to a plain color. Without the attribute, every
 * result is ignored.
 */
package com.quaretix.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.StringResultListener
import com.quaretix.R
import com.quaretix.constant.BackgroundThemeType
import com.quaretix.provider.ThemeProvider
import app.util.DrawableUtils

class MidoConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), StringResultListener{
    /**
     * Theme color key from BackgroundThemeType.toKey; it stays null when the XML attribute is
     * absent.
     */
    private var themeType: String? = null

    init {
        if(attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderBackgroundThemeStyle)

            if(typedArray.hasValue(0)) {
                val type = typedArray.getInt(0,
                        2)
                themeType = BackgroundThemeType.toKey(type)
            }

            typedArray.recycle()
        }
    }

    private fun applyBackgroundColor(@ColorInt colorValue: Int) {
        // A zero (transparent) color is skipped, so the existing background stays as it was.
        if (colorValue != Color.TRANSPARENT) {
            val drawable = background
            if (drawable == null || !DrawableUtils.setDrawableColor(drawable.mutate(), colorValue)) {
                setBackgroundColor(colorValue)
            }
        }
    }

    override fun onStringResult(result: String?) {
        if(themeType == null) {
            return
        }

        val screenTheme = ThemeProvider.getScreenTheme(result)
        if(screenTheme != null) {
            when(themeType) {
                "header" -> applyBackgroundColor(screenTheme.getMainColorInt())
                "background" -> applyBackgroundColor(screenTheme.getBackgroundColorInt())
                "backgroundHeader" -> applyBackgroundColor(screenTheme.getBackgroundHeaderColorInt())
            }
        }
    }

}
