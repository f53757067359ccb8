/*
 * Carries a popup's appearance as Gson reads it: colours, border, corner radius, text and button
 * styles, and an overlay colour with an alpha. Two getters turn the overlay settings into an ARGB
 * int through ColorUtils. Each getter replaces a missing or out-of-range value with a fixed
 * fallback, and retries with #A6323132 when parsing gives 0. selectButton picks the primary or the
 * secondary button style, and the companion supplies three presets.
 */
package com.quaretix.model.setting

import com.google.gson.annotations.SerializedName
import com.quaretix.utils.ColorUtils

class PopupTheme(
    //popup background color
    @SerializedName("background_color")
    val backgroundColor: String?,
    //popup background alpha
    @SerializedName("background_alpha")
    val backgroundAlpha: Float?,
    //border color
    @SerializedName("border_color")
    val borderColor: String?,
    //popup border width
    @SerializedName("border_width")
    val borderWidth: Float?,
    //popup corner radius
    @SerializedName("corner_radius")
    val cornerRadius: Float?,
    //transparent color, #323132 when empty
    @SerializedName("transparent_color")
    val transparentColor: String?,
    //transparent alpha, only used when between 0 and 1
    @SerializedName("transparent_alpha")
    val transparentAlpha: Float?,
    //text input color
    @SerializedName("text_input_color")
    val textInputColor: String?,
    //color of the popup close button
    @SerializedName("button_close_color")
    val buttonCloseColor: String?,
    @SerializedName("text_primary")
    val textPrimary: TextThemeStyle?,
    @SerializedName("text_body")
    val textBody: TextThemeStyle?,
    //popup button position e.g in_message
    @SerializedName("button_position")
    val buttonPosition: String?,
    @SerializedName("button_primary")
    val buttonPrimary: ButtonTheme?,
    @SerializedName("button_secondary")
    val buttonSecondary: ButtonTheme?
) : BaseTheme("#FF6153") {
    /**
     * Any alpha outside the open range (0, 1) becomes 0.65: null, 0 and 1 all give 0.65, while 0.3
     * is kept. The colour is combined with that alpha by withAlpha and then parsed by
     * parseColorSafe.
     */
    val transparentArgb: Int
        get() {
            val color = if (transparentColor.isNullOrEmpty()) "#323132" else transparentColor
            var alpha = if (transparentAlpha == null || transparentAlpha <= 0f ||
                transparentAlpha >= 1f) 0.65f else transparentAlpha
            var result = ColorUtils.parseColorSafe(ColorUtils.withAlpha(color, alpha))
            // A parsed result of 0 is replaced with the parse of #A6323132.
            if (result == 0) {
                result = ColorUtils.parseColorSafe("#A6323132")
            }
            return result
        }

    /**
     * Worked cases: 0.65 gives 0.4, 0.2 stays 0.2, and null or 1 gives 0.4. The result then takes
     * the same fallback on 0 as transparentArgb.
     */
    val transparentArgbFaded: Int
        get() {
            val color = if (transparentColor.isNullOrEmpty()) "#323132" else transparentColor
            // a configured alpha above 0.25 is faded by 0.25; the 0.4 fallback is used as is
            val alpha = if (transparentAlpha == null || transparentAlpha <= 0f
                || transparentAlpha >= 1f) 0.4f
            else if (transparentAlpha > 0.25f) transparentAlpha - 0.25f
            else transparentAlpha
            var result = ColorUtils.parseColorSafe(ColorUtils.withAlpha(color, alpha))
            if (result == 0) {
                result = ColorUtils.parseColorSafe("#A6323132")
            }
            return result
        }

    /**
     * The nullable property is returned as it stands, so callers must handle null when the payload
     * left that button out.
     */
    fun selectButton(primary: Boolean) = if (primary) buttonPrimary else buttonSecondary

    companion object PopupThemePresets {
        /**
         * Its transparent alpha of 1f lies outside (0, 1), so both overlay getters use their
         * fallback alphas, 0.65 and 0.4.
         */
        fun defaultPopup(): PopupTheme {
            return PopupTheme(
                "#FFFFFF",
                1f,
                "#ADADAD",
                1f,
                8f,
                "",
                1f,
                null,
                null,
                TextThemeStyle.getTheDarkJostBoldTheme3(),
                TextThemeStyle.getTheGrayHelveticaMediumTheme2(),
                "in_message",
                ButtonTheme.ButtonThemePresets.darkClear(),
                ButtonTheme.ButtonThemePresets.whiteLight()
            )
        }

        /**
         * Alpha 0.65 is in range: transparentArgb keeps it, and transparentArgbFaded lowers it to
         * 0.4.
         */
        fun transparentPopup(): PopupTheme {
            return PopupTheme(
                "#FFFFFF",
                1f,
                "#FFFFFF",
                0f,
                8f,
                "#323132",
                0.65f,
                null,
                null,
                TextThemeStyle.getTheDarkJostBoldTheme4(),
                TextThemeStyle.getTheGrayHelveticaMediumTheme4(),
                "in_message",
                ButtonTheme.ButtonThemePresets.darkClearBorder(),
                ButtonTheme.ButtonThemePresets.whiteClear()
            )
        }

        /**
         * This is the only preset that sets textInputColor and buttonCloseColor; the other two
         * leave them null.
         */
        fun inputPopup(): PopupTheme {
            return PopupTheme(
                "#FFFFFF",
                1f,
                "#ADADAD",
                1f,
                8f,
                "",
                1f,
                "#323132",
                "#323132",
                TextThemeStyle.getTheDarkHelveticaBoldTheme10(),
                TextThemeStyle.getTheDarkHelveticaRegularTheme2(),
                "in_message",
                ButtonTheme.ButtonThemePresets.darkBorderless(),
                ButtonTheme.ButtonThemePresets.lightOutlined()
            )
        }
    }
}
