/*
 * Gives a LinearLayout a theme-driven background. The constructor reads one attribute into a color
 * key, and onStringResult fetches the screen theme for the received string and applies the keyed
 * color. Keys other than header, background and backgroundHeader match no branch and change
 * nothing.
 */
package com.quaretix.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import app.callback.StringResultListener
import com.quaretix.R
import com.quaretix.constant.BackgroundThemeType
import com.quaretix.provider.ThemeProvider
import app.util.DrawableUtils

class MidoLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), StringResultListener{
    /**
     * Null until the constructor finds the attribute; onStringResult returns at once while it is
     * null.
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
        // Skipping transparent keeps a theme without this color from wiping the background.
        if (colorValue != Color.TRANSPARENT) {
            val drawable = background
            // With no background drawable, or one that DrawableUtils rejects, a plain color
            // background is set instead.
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
