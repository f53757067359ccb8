/*
 * A RelativeLayout whose background follows the screen theme. The constructor reads the theme
 * attribute into a key, and every string result re-runs the lookup and recolors the background
 * with the header, background or backgroundHeader color. The theme itself is looked up anew on
 * each call.
 */
package com.quaretix.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import app.callback.StringResultListener
import com.quaretix.R
import com.quaretix.constant.BackgroundThemeType
import com.quaretix.provider.ThemeProvider
import app.util.DrawableUtils

class MidoRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), StringResultListener {
    /**
     * Set once in the constructor and never changed afterwards.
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
        if (colorValue != Color.TRANSPARENT) {
            val drawable = background
            // mutate() gives this view its own drawable state before DrawableUtils recolors it; a
            // false return or a missing drawable falls back to setBackgroundColor.
            if (drawable == null || !DrawableUtils.setDrawableColor(drawable.mutate(), colorValue)) {
                setBackgroundColor(colorValue)
            }
        }
    }

    override fun onStringResult(result: String?) {
        // With no attribute in XML, this view never reacts to theme results.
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
