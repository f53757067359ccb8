/*
 * Fills a FrameLayout with the popup theme's transparentArgb color when a string result arrives.
 * The string is ignored, and the theme comes from the integer read from XML.
 */
package com.quaretix.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.callback.StringResultListener
import com.quaretix.R
import com.quaretix.model.setting.PopupTheme
import com.quaretix.provider.ThemeProvider

class MidoPopupTransparent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), StringResultListener{
    /**
     * Popup theme selector, 2 unless the XML attribute sets it; 3 routes to
     * applyTranslucentPopupTheme, and every other value routes to applyOpaquePopupTheme.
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

    private fun applyOpaquePopupTheme(theme: PopupTheme) {
        setBackgroundColor(theme.transparentArgb)
    }

    private fun applyTranslucentPopupTheme(theme: PopupTheme) {

    }

    override fun onStringResult(result: String?) {
        val popupTheme = ThemeProvider.getPopupTheme(themeType)
        // A null theme from ThemeProvider leaves the background as it is.
        if(popupTheme != null) {
            if(themeType == 3) {
                applyTranslucentPopupTheme(popupTheme)
            } else {
                applyOpaquePopupTheme(popupTheme)
            }
        }
    }

}
