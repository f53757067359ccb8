/*
 * Defines a text style that pairs a color, written as a six-digit hex string, with a FontStyle
 * built from a family name and a weight name, and a companion that serves as a catalogue of fixed
 * presets. Each preset factory builds a new instance on every call, with no caching or shared
 * state, so a caller can keep or serialize its result without affecting anyone else. The companion
 * also keeps two parallel private tables, integer style codes 1 to 6 and their string type names,
 * which are reachable only through getters. getAnyType joins the two tables by translating a code
 * into its name, and none of these calls has to happen in any particular order.
 */
package com.quaretix.model.setting

import java.io.Serializable

/**
 * Both properties are read-only and set only in the constructor, so an instance never changes
 * after it is built. The class declares no equals, so two instances made by the same preset, or by
 * two presets with identical values, compare equal only if they are the same object. Because the
 * class is open, subclasses may add fields of their own.
 */
open class TextThemeStyle(val color: String, val font: FontStyle): Serializable {
    companion object {
        /**
         * The integer codes run 1 to 6 with no gaps and no repeats. getAnyType depends on them
         * being distinct, because if two codes were equal, the later branch in its when could
         * never be reached.
         */
        private const val VALUE_HEADER = 1
        private const val VALUE_PRIMARY = 2
        private const val VALUE_PRIMARY_LIGHT = 3
        private const val VALUE_BODY = 4
        private const val VALUE_BODY_LIGHT = 5
        private const val VALUE_BODY_GRAY = 6
        /**
         * The type names pair one-to-one with the codes above: header with 1, primary with 2,
         * primaryLight with 3, body with 4, bodyLight with 5 and bodyGray with 6.
         */
        private const val TYPE_HEADER = "header"
        private const val TYPE_PRIMARY = "primary"
        private const val TYPE_PRIMARY_LIGHT = "primaryLight"
        private const val TYPE_BODY = "body"
        private const val TYPE_BODY_LIGHT = "bodyLight"
        private const val TYPE_BODY_GRAY = "bodyGray"

        /**
         * White (#FFFFFF) HelveticaNeue medium. The numbered getTheWhiteHelveticaMediumTheme
         * variants, 2 through 20, build exactly the same color and font strings, so the only
         * difference between them is that each call allocates its own object.
         */
        fun getTheWhiteHelveticaMediumTheme(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "medium"))

        /**
         * Dark (#323132) Jost bold. Variants 2 through 7 of this name carry identical values.
         * Across the catalogue, Jost appears only with the bold and medium weights, while
         * HelveticaNeue appears with regular, medium and bold.
         */
        fun getTheDarkJostBoldTheme(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("Jost", "bold"))

        /**
         * Presets named Gray use two different hex values. This one and
         * getTheGrayHelveticaRegularTheme3 use #ADADAD, while variants 2 and 4 use #656465. The
         * suffix number, not the word Gray, therefore decides which shade a caller gets.
         */
        fun getTheGrayHelveticaRegularTheme(): TextThemeStyle
        = TextThemeStyle("#ADADAD", FontStyle("HelveticaNeue", "regular"))

        fun getTheDarkJostBoldTheme2(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("Jost", "bold"))

        /**
         * White HelveticaNeue regular. Variants 2 through 7 of this name build identical values.
         */
        fun getTheWhiteHelveticaRegularTheme(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "regular"))

        /**
         * White Jost bold. Every variant from 2 through 10, including the ones declared near the
         * end of the companion, builds the same color and font.
         */
        fun getTheWhiteJostBoldTheme(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("Jost", "bold"))

        fun getTheWhiteHelveticaMediumTheme2(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "medium"))

        fun getTheWhiteJostBoldTheme2(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("Jost", "bold"))

        fun getTheWhiteHelveticaRegularTheme2(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "regular"))

        fun getTheWhiteJostBoldTheme3(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("Jost", "bold"))

        /**
         * The medium Gray presets split the same way as the regular ones. This preset and variants
         * 2 to 7 and 13 use #656465, while variants 8 to 12 and 14 to 16 use #ADADAD. Check the
         * hex value before swapping one of these for another.
         */
        fun getTheGrayHelveticaMediumTheme(): TextThemeStyle
        = TextThemeStyle("#656465", FontStyle("HelveticaNeue", "medium"))

        /**
         * White HelveticaNeue bold. Variants 2 through 12 of this name build the same values.
         */
        fun getTheWhiteHelveticaBoldTheme(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "bold"))

        fun getTheWhiteHelveticaMediumTheme3(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "medium"))

        /**
         * Dark (#323132) HelveticaNeue bold. Variants 2 through 11 of this name build the same
         * values.
         */
        fun getTheDarkHelveticaBoldTheme(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("HelveticaNeue", "bold"))

        fun getTheGrayHelveticaMediumTheme2(): TextThemeStyle
        = TextThemeStyle("#656465", FontStyle("HelveticaNeue", "medium"))

        fun getTheDarkHelveticaBoldTheme2(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("HelveticaNeue", "bold"))

        fun getTheGrayHelveticaMediumTheme3(): TextThemeStyle
        = TextThemeStyle("#656465", FontStyle("HelveticaNeue", "medium"))

        fun getTheDarkHelveticaBoldTheme3(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("HelveticaNeue", "bold"))

        fun getTheGrayHelveticaMediumTheme4(): TextThemeStyle
        = TextThemeStyle("#656465", FontStyle("HelveticaNeue", "medium"))

        fun getTheWhiteHelveticaBoldTheme2(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "bold"))

        /**
         * Dark HelveticaNeue medium. getTheDarkHelveticaMediumTheme2 is the only other preset with
         * this color, font and weight.
         */
        fun getTheDarkHelveticaMediumTheme(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("HelveticaNeue", "medium"))

        fun getTheWhiteHelveticaBoldTheme3(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "bold"))

        fun getTheGrayHelveticaRegularTheme4(): TextThemeStyle
        = TextThemeStyle("#656465", FontStyle("HelveticaNeue", "regular"))

        fun getTheWhiteHelveticaBoldTheme4(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "bold"))

        fun getTheGrayHelveticaRegularTheme2(): TextThemeStyle
        = TextThemeStyle("#656465", FontStyle("HelveticaNeue", "regular"))

        fun getTheWhiteHelveticaBoldTheme5(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "bold"))

        fun getTheGrayHelveticaMediumTheme5(): TextThemeStyle
        = TextThemeStyle("#656465", FontStyle("HelveticaNeue", "medium"))

        fun getTheWhiteHelveticaBoldTheme6(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "bold"))

        /**
         * Dark HelveticaNeue regular. Variants 2, 3 and 4 build the same values.
         */
        fun getTheDarkHelveticaRegularTheme(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("HelveticaNeue", "regular"))

        fun getTheWhiteHelveticaBoldTheme7(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "bold"))

        fun getTheWhiteHelveticaMediumTheme4(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "medium"))

        fun getTheDarkHelveticaBoldTheme4(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("HelveticaNeue", "bold"))

        fun getTheWhiteHelveticaMediumTheme5(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "medium"))

        fun getTheWhiteHelveticaBoldTheme8(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "bold"))

        fun getTheWhiteHelveticaMediumTheme6(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "medium"))

        fun getTheWhiteHelveticaBoldTheme9(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "bold"))

        fun getTheWhiteHelveticaMediumTheme7(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "medium"))

        fun getTheWhiteHelveticaBoldTheme10(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "bold"))

        fun getTheWhiteHelveticaMediumTheme8(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "medium"))

        fun getTheWhiteHelveticaBoldTheme11(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "bold"))

        fun getTheWhiteHelveticaMediumTheme9(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "medium"))

        fun getTheDarkHelveticaBoldTheme5(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("HelveticaNeue", "bold"))

        fun getTheWhiteHelveticaMediumTheme10(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "medium"))

        fun getTheWhiteHelveticaBoldTheme12(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "bold"))

        fun getTheWhiteHelveticaMediumTheme11(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "medium"))

        fun getTheDarkJostBoldTheme3(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("Jost", "bold"))

        fun getTheWhiteHelveticaMediumTheme12(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "medium"))

        fun getTheDarkHelveticaBoldTheme6(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("HelveticaNeue", "bold"))

        fun getTheWhiteHelveticaRegularTheme3(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "regular"))

        fun getTheDarkJostBoldTheme4(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("Jost", "bold"))

        fun getTheWhiteHelveticaRegularTheme4(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "regular"))

        fun getTheDarkHelveticaBoldTheme7(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("HelveticaNeue", "bold"))

        fun getTheWhiteHelveticaRegularTheme5(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "regular"))

        fun getTheWhiteHelveticaMediumTheme13(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "medium"))

        fun getTheDarkJostBoldTheme5(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("Jost", "bold"))

        /**
         * This is the only preset that uses #555555.
         */
        fun getTheSlateHelveticaRegularTheme(): TextThemeStyle
        = TextThemeStyle("#555555", FontStyle("HelveticaNeue", "regular"))

        fun getTheWhiteHelveticaRegularTheme6(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "regular"))

        fun getTheDarkHelveticaBoldTheme8(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("HelveticaNeue", "bold"))

        fun getTheDarkJostBoldTheme6(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("Jost", "bold"))

        fun getTheWhiteHelveticaRegularTheme7(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "regular"))

        fun getTheDarkHelveticaBoldTheme9(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("HelveticaNeue", "bold"))

        /**
         * Dark Jost medium and its white counterpart, getTheWhiteJostMediumTheme, are the only
         * presets that pair Jost with a weight other than bold.
         */
        fun getTheDarkJostMediumTheme(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("Jost", "medium"))

        /**
         * Coral (#FF6153) regular. Variants 2 and 3 match it. The coral medium presets, numbered 1
         * to 9, share the same color, although their declarations are not in numeric order, with 9
         * placed between 6 and 7.
         */
        fun getTheCoralHelveticaRegularTheme(): TextThemeStyle
        = TextThemeStyle("#FF6153", FontStyle("HelveticaNeue", "regular"))

        fun getTheDarkJostBoldTheme7(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("Jost", "bold"))

        fun getTheWhiteHelveticaMediumTheme14(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "medium"))

        fun getTheCoralHelveticaMediumTheme(): TextThemeStyle
        = TextThemeStyle("#FF6153", FontStyle("HelveticaNeue", "medium"))

        fun getTheDarkHelveticaRegularTheme2(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("HelveticaNeue", "regular"))

        /**
         * #4F8D9A appears only in this preset.
         */
        fun getTheTealHelveticaRegularTheme(): TextThemeStyle
        = TextThemeStyle("#4F8D9A", FontStyle("HelveticaNeue", "regular"))

        fun getTheCoralHelveticaMediumTheme2(): TextThemeStyle
        = TextThemeStyle("#FF6153", FontStyle("HelveticaNeue", "medium"))

        fun getTheDarkHelveticaBoldTheme10(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("HelveticaNeue", "bold"))

        fun getTheGrayHelveticaMediumTheme6(): TextThemeStyle
        = TextThemeStyle("#656465", FontStyle("HelveticaNeue", "medium"))

        fun getTheCoralHelveticaMediumTheme3(): TextThemeStyle
        = TextThemeStyle("#FF6153", FontStyle("HelveticaNeue", "medium"))

        fun getTheDarkHelveticaBoldTheme11(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("HelveticaNeue", "bold"))

        fun getTheGrayHelveticaMediumTheme7(): TextThemeStyle
        = TextThemeStyle("#656465", FontStyle("HelveticaNeue", "medium"))

        fun getTheCoralHelveticaMediumTheme4(): TextThemeStyle
        = TextThemeStyle("#FF6153", FontStyle("HelveticaNeue", "medium"))

        /**
         * #FFA263 appears only in this preset.
         */
        fun getTheOrangeHelveticaRegularTheme(): TextThemeStyle
        = TextThemeStyle("#FFA263", FontStyle("HelveticaNeue", "regular"))

        fun getTheGrayHelveticaMediumTheme8(): TextThemeStyle
        = TextThemeStyle("#ADADAD", FontStyle("HelveticaNeue", "medium"))

        fun getTheCoralHelveticaMediumTheme5(): TextThemeStyle
        = TextThemeStyle("#FF6153", FontStyle("HelveticaNeue", "medium"))

        fun getTheGrayHelveticaMediumTheme9(): TextThemeStyle
        = TextThemeStyle("#ADADAD", FontStyle("HelveticaNeue", "medium"))

        fun getTheCoralHelveticaMediumTheme6(): TextThemeStyle
        = TextThemeStyle("#FF6153", FontStyle("HelveticaNeue", "medium"))

        fun getTheGrayHelveticaMediumTheme10(): TextThemeStyle
        = TextThemeStyle("#ADADAD", FontStyle("HelveticaNeue", "medium"))

        fun getTheCoralHelveticaMediumTheme9(): TextThemeStyle
        = TextThemeStyle("#FF6153", FontStyle("HelveticaNeue", "medium"))

        fun getTheGrayHelveticaMediumTheme14(): TextThemeStyle
        = TextThemeStyle("#ADADAD", FontStyle("HelveticaNeue", "medium"))

        fun getTheDarkHelveticaMediumTheme2(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("HelveticaNeue", "medium"))

        fun getTheGrayHelveticaMediumTheme11(): TextThemeStyle
        = TextThemeStyle("#ADADAD", FontStyle("HelveticaNeue", "medium"))

        fun getTheCoralHelveticaMediumTheme7(): TextThemeStyle
        = TextThemeStyle("#FF6153", FontStyle("HelveticaNeue", "medium"))

        fun getTheGrayHelveticaMediumTheme15(): TextThemeStyle
        = TextThemeStyle("#ADADAD", FontStyle("HelveticaNeue", "medium"))

        fun getTheDarkHelveticaRegularTheme3(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("HelveticaNeue", "regular"))

        fun getTheGrayHelveticaMediumTheme12(): TextThemeStyle
        = TextThemeStyle("#ADADAD", FontStyle("HelveticaNeue", "medium"))

        fun getTheCoralHelveticaRegularTheme2(): TextThemeStyle
        = TextThemeStyle("#FF6153", FontStyle("HelveticaNeue", "regular"))

        fun getTheGrayHelveticaRegularTheme3(): TextThemeStyle
        = TextThemeStyle("#ADADAD", FontStyle("HelveticaNeue", "regular"))

        fun getTheCoralHelveticaMediumTheme8(): TextThemeStyle
        = TextThemeStyle("#FF6153", FontStyle("HelveticaNeue", "medium"))

        fun getTheGrayHelveticaMediumTheme16(): TextThemeStyle
        = TextThemeStyle("#ADADAD", FontStyle("HelveticaNeue", "medium"))

        fun getTheDarkHelveticaRegularTheme4(): TextThemeStyle
        = TextThemeStyle("#323132", FontStyle("HelveticaNeue", "regular"))

        /**
         * #99989A appears only in this preset.
         */
        fun getTheAshHelveticaRegularTheme(): TextThemeStyle
        = TextThemeStyle("#99989A", FontStyle("HelveticaNeue", "regular"))

        /**
         * The color here, #ED624E, is a different hex value from the coral #FF6153, so the two are
         * not interchangeable even though both are reddish tones.
         */
        fun getTheRedHelveticaRegularTheme(): TextThemeStyle
        = TextThemeStyle("#ED624E", FontStyle("HelveticaNeue", "regular"))

        fun getTheGrayHelveticaMediumTheme13(): TextThemeStyle
        = TextThemeStyle("#656465", FontStyle("HelveticaNeue", "medium"))

        fun getTheCoralHelveticaRegularTheme3(): TextThemeStyle
        = TextThemeStyle("#FF6153", FontStyle("HelveticaNeue", "regular"))

        fun getTheWhiteHelveticaMediumTheme15(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "medium"))

        fun getTheWhiteJostBoldTheme4(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("Jost", "bold"))

        fun getTheWhiteHelveticaMediumTheme16(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "medium"))

        fun getTheWhiteJostBoldTheme5(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("Jost", "bold"))

        fun getTheWhiteHelveticaMediumTheme17(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "medium"))

        fun getTheWhiteJostBoldTheme6(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("Jost", "bold"))

        fun getTheWhiteHelveticaMediumTheme18(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "medium"))

        fun getTheWhiteJostBoldTheme7(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("Jost", "bold"))

        fun getTheWhiteHelveticaMediumTheme19(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "medium"))

        fun getTheWhiteJostBoldTheme8(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("Jost", "bold"))

        fun getTheWhiteJostMediumTheme(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("Jost", "medium"))

        fun getTheWhiteJostBoldTheme9(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("Jost", "bold"))

        fun getTheWhiteHelveticaMediumTheme20(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("HelveticaNeue", "medium"))

        fun getTheWhiteJostBoldTheme10(): TextThemeStyle
        = TextThemeStyle("#FFFFFF", FontStyle("Jost", "bold"))

        // Maps a style value to its type name; unknown values fall back to the body type.
        fun getAnyType(value: Int): String
        {
            // Each branch condition is a function call, so the conditions are evaluated and
            // compared with the argument in written order until one matches. For example,
            // getAnyType(3) fails against 1 and 2, matches getPrimaryLightValue(), and returns
            // primaryLight. An input of 0, a negative number or 7 matches nothing.
            val type = when (value) {
                getHeaderValue() -> getHeaderType()
                getPrimaryValue() -> getPrimaryType()
                getPrimaryLightValue() -> getPrimaryLightType()
                getBodyLightValue() -> getBodyLightType()
                // No branch tests code 4 (getBodyValue). getAnyType(4) passes every branch and
                // returns body only because the else produces that same name.
                getBodyGrayValue() -> getBodyGrayType()
                else -> getBodyType()
            }
            // The result is always one of the six type names, never null and never empty, so
            // callers need no fallback of their own.
            return type
        }

        fun getBodyValue(): Int = VALUE_BODY
        fun getBodyGrayValue(): Int = VALUE_BODY_GRAY
        fun getBodyLightValue(): Int = VALUE_BODY_LIGHT
        fun getHeaderValue(): Int = VALUE_HEADER
        fun getPrimaryValue(): Int = VALUE_PRIMARY
        fun getPrimaryLightValue(): Int = VALUE_PRIMARY_LIGHT

        fun getHeaderType(): String = TYPE_HEADER
        @JvmStatic
        fun getPrimaryType(): String = TYPE_PRIMARY
        @JvmStatic
        fun getPrimaryLightType(): String = TYPE_PRIMARY_LIGHT
        @JvmStatic
        fun getBodyType(): String = TYPE_BODY
        @JvmStatic
        fun getBodyLightType(): String = TYPE_BODY_LIGHT
        /**
         * bodyGray pairs with code 6. To add a style, a maintainer needs a new private constant, a
         * value getter, a type getter and a branch in getAnyType. Without the new branch, the new
         * code falls through to the body name.
         */
        fun getBodyGrayType(): String = TYPE_BODY_GRAY
    }
}
