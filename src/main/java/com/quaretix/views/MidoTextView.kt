/*
 * A text view that restyles its color and typeface from text theme entries. XML attributes fix the
 * theme kind, the text type, whether color changes are suppressed and a font weight; a bold or
 * italic typeface from XML stands in when the type or weight is absent. onStringResult fetches a
 * TextThemeStyle and applyTextTheme applies it. applyTextFieldTheme does the same for a
 * TextFieldThemeStyle and also sets the hint color.
 */
package com.quaretix.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.callback.StringResultListener
import com.quaretix.R
import com.quaretix.constant.FontWeight
import com.quaretix.model.setting.MidoFont
import com.quaretix.model.setting.TextFieldThemeStyle
import com.quaretix.model.setting.TextThemeStyle
import com.quaretix.provider.ThemeProvider
import com.quaretix.utils.ColorUtils

open class MidoTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), StringResultListener{
    private var textThemeType: Int = 1
    var textType: String = TextThemeStyle.getBodyType()
    /**
     * When true, themes change only the typeface, never the text or hint colors.
     */
    var textColorDisable: Boolean = false
    /**
     * Set when the XML typeface is bold and no text type was given; it is passed on to
     * MidoFont.loadTypeface.
     */
    private var primaryStyle = false
    private var fontWeight: String? = null

    init {
        if(attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextThemeStyle)

            if(typedArray.hasValue(0)) {
                textThemeType = typedArray.getInt(0,
                        1)
            }
            if(typedArray.hasValue(2)) {
                textColorDisable = typedArray.getBoolean(2, false)
            }
            if(typedArray.hasValue(1)) {
                val typeValue = typedArray.getInt(1, TextThemeStyle.getBodyValue())
                textType = TextThemeStyle.getAnyType(typeValue)
            } else if(typeface != null && typeface.isBold) {
                primaryStyle = true
                textType = TextThemeStyle.getPrimaryType()
            }

            val fontArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeFontWeight)
            if(fontArray.hasValue(0)) {
                val fontWeightValue = fontArray.getInt(0, 6)
                fontWeight = FontWeight.getWeightName(fontWeightValue)
            } else if(typeface != null && typeface.isItalic) {
                fontWeight = "italic"
            }

            // Both arrays are recycled only after every read from them.
            typedArray.recycle()
            fontArray.recycle()
        }
    }

    private fun applyTextColor(value: String?) {
        val color = ColorUtils.parseColorSafe(value)
        // Transparent (zero) colors are skipped, so the current text color is kept.
        if(color != Color.TRANSPARENT) {
            setTextColor(color)
        }
    }

    private fun applyHintColor(value: String?) {
        val color = ColorUtils.parseColorSafe(value)
        if(color != Color.TRANSPARENT) {
            setHintTextColor(color)
        }
    }

    override fun onStringResult(result: String?) {
        applyTextTheme(ThemeProvider.getTextThemeStyle(textThemeType, result, textType))
    }

    fun applyTextFieldTheme(theme: TextFieldThemeStyle?) {
        if(theme != null) {
            if(!textColorDisable) {
                applyTextColor(theme.color)
                applyHintColor(theme.getPlaceholderColor())
            }
            typeface = MidoFont.loadTypeface(context, typeface, primaryStyle, fontWeight, theme.font)
        }
    }

    fun applyTextTheme(theme: TextThemeStyle?) {
        if(theme != null) {
            if(!textColorDisable) {
                applyTextColor(theme.color)
            }
            typeface = MidoFont.loadTypeface(context, typeface, primaryStyle, fontWeight, theme.font)
        }
    }
}
