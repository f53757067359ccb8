/*
 * A plain View colored by the screen theme. On each string result it looks up the theme and
 * applies the color named by its XML key. Only the header and background keys are handled here;
 * any other key, including backgroundHeader, leaves the view unchanged.
 */
package com.quaretix.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import app.callback.StringResultListener
import com.quaretix.R
import com.quaretix.constant.BackgroundThemeType
import com.quaretix.provider.ThemeProvider
import app.util.DrawableUtils

class MidoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), StringResultListener{
    /**
     * Null without the attribute, which turns onStringResult into a no-op.
     */
    private var themeType: String? = null
    init {
        if(attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderBackgroundThemeStyle)
            if(typedArray.hasValue(0)) {
                val type = typedArray.getInt(0, 2)
                themeType = BackgroundThemeType.toKey(type)
            }

            typedArray.recycle()
        }
    }

    private fun applyBackgroundColor(@ColorInt colorValue: Int) {
        // Transparent colors are ignored. Otherwise the existing drawable is recolored in place
        // after mutate(), or replaced through setBackgroundColor when there is no drawable or
        // DrawableUtils returns false.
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
            when(themeType)
            {
                "header" -> applyBackgroundColor(screenTheme.getMainColorInt())
                "background" -> applyBackgroundColor(screenTheme.getBackgroundColorInt())
            }
        }
    }
}
