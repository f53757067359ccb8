/*
 * A text style with an optional placeholder color, read from "placeholder_color"; "#99989A" is
 * returned whenever it is null, the same value createDefault sets explicitly.
 */
package com.quaretix.model.setting

import com.google.gson.annotations.SerializedName

class TextFieldThemeStyle(
    color: String,
    font: FontStyle,
    @SerializedName("placeholder_color")
    private val placeholderColor: String?,
) : TextThemeStyle(color, font) {
    companion object {
        fun createDefault(): TextFieldThemeStyle {
            return TextFieldThemeStyle(
                color = "#323132",
                font = FontStyle("HelveticaNeue", "regular"),
                placeholderColor = "#99989A"
            )
        }
    }

    fun getPlaceholderColor(): String {
        return placeholderColor ?: "#99989A"
    }
}
