/*
 * Gives a FrameLayout the same theming as the other layout wrappers. The constructor turns the XML
 * attribute into a color key, and each string result then selects a screen theme whose matching
 * color is applied to the background. A missing attribute, a null theme or a transparent color
 * leaves the background untouched.
 */
package com.quaretix.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import app.callback.StringResultListener
import com.quaretix.R
import com.quaretix.constant.BackgroundThemeType
import com.quaretix.provider.ThemeProvider
import app.util.DrawableUtils

class MidoFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), StringResultListener {
    private var themeType: String? = null

    init {
        if(attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderBackgroundThemeStyle)
            if(typedArray.hasValue(0)) {
                val type = typedArray.getInt(0, 2)
                themeType = BackgroundThemeType.toKey(type)
            }

            // The TypedArray is released after its single read and must not be touched again.
            typedArray.recycle()
        }
    }

    private fun applyBackgroundColor(@ColorInt colorValue: Int) {
        if (colorValue != Color.TRANSPARENT) {
            val drawable = background
            // mutate() detaches the drawable's state so recoloring does not spread to other views
            // sharing it; if DrawableUtils cannot recolor it, setBackgroundColor takes over.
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
