/*
 * Describes a button's look as Gson reads it from snake_case keys: a fill colour for the active
 * and inactive states, a border colour and width, a corner radius and a text style. Every one of
 * these values may be null. The companion supplies named presets. Each preset calls the
 * constructor with fixed hex colours and picks a text style from TextThemeStyle's factory methods,
 * so every call builds a fresh ButtonTheme. The class hands #FF6153 to BaseTheme, the same value
 * the other theme classes pass.
 */
package com.quaretix.model.setting

import com.google.gson.annotations.SerializedName

class ButtonTheme(
    @SerializedName("background_color")
    val backgroundColor: String?,
    @SerializedName("background_color_inactive")
    val backgroundColorInactive: String?,
    //border color
    @SerializedName("border_color")
    val borderColor: String?,
    @SerializedName("border_width")
    val borderWidth: Float?,
    @SerializedName("corner_radius")
    val cornerRadius: Float?,
    val text: TextThemeStyle?
) : BaseTheme("#FF6153") {

    /**
     * Preset arguments follow constructor order: background, inactive background, border colour,
     * border width, corner radius, text style. Border width is either 1.0f or 0.0f, and most
     * presets use a 4.0f radius.
     */
    companion object ButtonThemePresets {
        fun lightOutlined(): ButtonTheme {
            return ButtonTheme("#FFFFFF", "#F4F4F4", "#FF6153", 1.0f, 4.0f,
                TextThemeStyle.getTheCoralHelveticaRegularTheme())
        }

        fun lightOutlinedAlt(): ButtonTheme {
            return ButtonTheme("#F4F4F4", "#F4F4F4", "#FF6153", 1.0f, 4.0f,
                TextThemeStyle.getTheCoralHelveticaMediumTheme8())
        }

        /**
         * The border colour equals the background and the width is 0.0f, so the border matches the
         * fill.
         */
        fun grayBorderless(): ButtonTheme {
            return ButtonTheme("#F4F4F4", "#F4F4F4", "#F4F4F4", 0.0f, 4.0f,
                TextThemeStyle.getTheDarkHelveticaRegularTheme3())
        }

        fun whiteGray(): ButtonTheme {
            return ButtonTheme("#FFFFFF", "#F4F4F4", "#FF6153", 1.0f, 4.0f,
                TextThemeStyle.getTheCoralHelveticaRegularTheme2())
        }

        fun grayAlt(): ButtonTheme {
            return ButtonTheme("#F4F4F4", "#F4F4F4", "#FF6153", 1.0f, 4.0f,
                TextThemeStyle.getTheCoralHelveticaMediumTheme9())
        }

        fun grayPlain(): ButtonTheme {
            return ButtonTheme("#F4F4F4", "#F4F4F4", "#F4F4F4", 0.0f, 4.0f,
                TextThemeStyle.getTheDarkHelveticaRegularTheme4())
        }

        /**
         * This preset and lavenderFilled are the only ones passing -1.0f as corner radius instead
         * of 4.0f, and both keep the inactive background equal to the active one.
         */
        fun greenFilled(): ButtonTheme {
            return ButtonTheme("#66cc33", "#66cc33", "#FFFFFF", 1.0f, -1.0f,
                TextThemeStyle.getTheWhiteHelveticaRegularTheme5())
        }

        fun lavenderFilled(): ButtonTheme {
            return ButtonTheme("#efedf6", "#efedf6", "#FFFFFF", 1.0f, -1.0f,
                TextThemeStyle.getTheSlateHelveticaRegularTheme())
        }

        /**
         * The dark presets from here share the #323132 fill and a 0.0f border width, and differ
         * mainly in border colour and text style.
         */
        fun darkPrimary(): ButtonTheme {
            return ButtonTheme("#323132", "#323132", "#FFFFFF", 0.0f, 4.0f,
                TextThemeStyle.getTheWhiteHelveticaMediumTheme4())
        }

        fun darkSecondary(): ButtonTheme {
            return ButtonTheme("#323132", "#323132", "#FFFFFF", 0.0f, 4.0f,
                TextThemeStyle.getTheWhiteHelveticaMediumTheme5())
        }

        fun darkTertiary(): ButtonTheme {
            return ButtonTheme("#323132", "#323132", "#FFFFFF", 0.0f, 4.0f,
                TextThemeStyle.getTheWhiteHelveticaMediumTheme6())
        }

        fun darkQuaternary(): ButtonTheme {
            return ButtonTheme("#323132", "#323132", "#FFFFFF", 0.0f, 4.0f,
                TextThemeStyle.getTheWhiteHelveticaMediumTheme7())
        }

        fun darkQuinary(): ButtonTheme {
            return ButtonTheme("#323132", "#323132", "#FFFFFF", 0.0f, 4.0f,
                TextThemeStyle.getTheWhiteHelveticaMediumTheme8())
        }

        fun darkSenary(): ButtonTheme {
            return ButtonTheme("#323132", "#323132", "#FFFFFF", 0.0f, 4.0f,
                TextThemeStyle.getTheWhiteHelveticaMediumTheme8())
        }

        /**
         * The border colour is written with eight hex digits, unlike the six-digit colours
         * elsewhere; darkClearBorder and whiteClear pass the same value.
         */
        fun darkClear(): ButtonTheme {
            return ButtonTheme("#323132", "#323132", "#00000000", 0.0f, 4.0f,
                TextThemeStyle.getTheWhiteHelveticaMediumTheme9())
        }

        fun darkWhiteBorder(): ButtonTheme {
            return ButtonTheme("#323132", "#323132", "#FFFFFF", 0.0f, 4.0f,
                TextThemeStyle.getTheWhiteHelveticaMediumTheme10())
        }

        fun darkClearBorder(): ButtonTheme {
            return ButtonTheme("#323132", "#323132", "#00000000", 0.0f, 4.0f,
                TextThemeStyle.getTheWhiteHelveticaMediumTheme11())
        }

        fun darkBorderless(): ButtonTheme {
            return ButtonTheme("#323132", "#323132", "#323132", 0.0f, 4.0f,
                TextThemeStyle.getTheWhiteHelveticaRegularTheme7())
        }

        fun darkFlat(): ButtonTheme {
            return ButtonTheme("#323132", "#323132", "#FFFFFF", 0.0f, 4.0f,
                TextThemeStyle.getTheWhiteHelveticaMediumTheme12())
        }

        fun darkAlt(): ButtonTheme {
            return ButtonTheme("#323132", "#323132", "#FFFFFF", 0.0f, 4.0f,
                TextThemeStyle.getTheWhiteHelveticaRegularTheme3())
        }

        /**
         * This is the only dark preset whose inactive background, #F4F4F4, differs from its active
         * #323132 fill.
         */
        fun darkLightInactive(): ButtonTheme {
            return ButtonTheme("#323132", "#F4F4F4", "#FFFFFF", 0.0f, 4.0f,
                TextThemeStyle.getTheWhiteHelveticaRegularTheme4())
        }

        fun darkPlain(): ButtonTheme {
            return ButtonTheme("#323132", "#323132", "#FFFFFF", 0.0f, 4.0f,
                TextThemeStyle.getTheWhiteHelveticaMediumTheme13())
        }

        fun darkPlainAlt(): ButtonTheme {
            return ButtonTheme("#323132", "#323132", "#FFFFFF", 0.0f, 4.0f,
                TextThemeStyle.getTheWhiteHelveticaRegularTheme6())
        }

        /**
         * lightPrimary through lightSenary, and lightAlt, share a #F4F4F4 fill in both states with
         * a 1.0f #FF6153 border, and differ only in which coral medium text style they pick.
         */
        fun lightPrimary(): ButtonTheme {
            return ButtonTheme("#F4F4F4", "#F4F4F4", "#FF6153", 1.0f, 4.0f,
                TextThemeStyle.getTheCoralHelveticaMediumTheme())
        }

        fun lightSecondary(): ButtonTheme {
            return ButtonTheme("#F4F4F4", "#F4F4F4", "#FF6153", 1.0f, 4.0f,
                TextThemeStyle.getTheCoralHelveticaMediumTheme2())
        }

        fun lightTertiary(): ButtonTheme {
            return ButtonTheme("#F4F4F4", "#F4F4F4", "#FF6153", 1.0f, 4.0f,
                TextThemeStyle.getTheCoralHelveticaMediumTheme3())
        }

        fun lightQuaternary(): ButtonTheme {
            return ButtonTheme("#F4F4F4", "#F4F4F4", "#FF6153", 1.0f, 4.0f,
                TextThemeStyle.getTheCoralHelveticaMediumTheme4())
        }

        fun lightQuinary(): ButtonTheme {
            return ButtonTheme("#F4F4F4", "#F4F4F4", "#FF6153", 1.0f, 4.0f,
                TextThemeStyle.getTheCoralHelveticaMediumTheme5())
        }

        fun lightSenary(): ButtonTheme {
            return ButtonTheme("#F4F4F4", "#F4F4F4", "#FF6153", 1.0f, 4.0f,
                TextThemeStyle.getTheCoralHelveticaMediumTheme5())
        }

        fun whiteLight(): ButtonTheme {
            return ButtonTheme("#FFFFFF", "#F4F4F4", "#FF6153", 1.0f, 4.0f,
                TextThemeStyle.getTheCoralHelveticaMediumTheme6())
        }

        fun lightAlt(): ButtonTheme {
            return ButtonTheme("#F4F4F4", "#F4F4F4", "#FF6153", 1.0f, 4.0f,
                TextThemeStyle.getTheCoralHelveticaMediumTheme7())
        }

        /**
         * It shares both fill colours with whiteLight, but drops the border to width 0.0f and
         * pairs it with a dark text style instead of a coral one.
         */
        fun whiteClear(): ButtonTheme {
            return ButtonTheme("#FFFFFF", "#F4F4F4", "#00000000", 0.0f, 4.0f,
                TextThemeStyle.getTheDarkHelveticaMediumTheme2())
        }
    }
}
