/*
 * Holds the styling of a text input field as read by Gson. Each value is exposed through a
 * non-null getter that falls back to a fixed default when the key is absent. The companion presets
 * all reuse TextFieldThemeStyle.createDefault() and vary only the background, border colour and
 * border width.
 */
package com.quaretix.model.setting

import com.google.gson.annotations.SerializedName

class EditTextTheme(
    @SerializedName("background_color")
    private val backgroundColorOrNull: String?,
    @SerializedName("border_color")
    private val borderColorOrNull: String?,
    @SerializedName("border_width")
    private val borderWidthOrNull: Float?,
    @SerializedName("corner_radius")
    private val cornerRadiusOrNull: Float?,
    @SerializedName("text")
    private val textOrNull: TextFieldThemeStyle?
) : BaseTheme("#FF6153") {

    /**
     * The fallbacks match the arguments defaultEditText passes: #F9F9F9 for the fill and the
     * border, width 0 and radius 4. Each getter reads its value afresh, and while textOrNull is
     * unset, text calls createDefault() on every access.
     */
    val backgroundColor: String
        get() = backgroundColorOrNull ?: "#F9F9F9"
    val borderColor: String
        get() = borderColorOrNull ?: "#F9F9F9"
    val borderWidth: Float
        get() = borderWidthOrNull ?: 0f
    val cornerRadius: Float
        get() = cornerRadiusOrNull ?: 4.0f
    val text: TextFieldThemeStyle
        get() = textOrNull ?: TextFieldThemeStyle.createDefault()

    companion object EditTextThemePresets {
        fun defaultEditText(): EditTextTheme {
            return EditTextTheme("#F9F9F9", "#F9F9F9", 0.0f, 4.0f,
                TextFieldThemeStyle.createDefault())
        }

        fun outlinedEditText(): EditTextTheme {
            return EditTextTheme("#F9F9F9", "#FF6153", 1.0f, 4.0f,
                TextFieldThemeStyle.createDefault())
        }

        fun lightOutlinedEditText(): EditTextTheme {
            return EditTextTheme("#F4F4F4", "#FF6153", 1.0f, 4.0f,
                TextFieldThemeStyle.createDefault())
        }

        fun greyBorderEditText(): EditTextTheme {
            return EditTextTheme("#D6D6D6", "#D6D6D6", 0.0f, 4.0f,
                TextFieldThemeStyle.createDefault())
        }

        fun plainGreyEditText(): EditTextTheme {
            return EditTextTheme("#F4F4F4", "#F4F4F4", 0.0f, 4.0f,
                TextFieldThemeStyle.createDefault())
        }
    }
}
