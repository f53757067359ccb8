/*
 * Turns weight codes and weight names into typefaces loaded through FontUtils for the Jost and
 * Helvetica families. getWeightName maps integer codes to lower-case names, and the two typeface
 * methods accept those names as well as their capitalised forms. When the weight name matches none
 * of the six cases, the bold or italic flag of the current typeface chooses the style, and
 * otherwise regular is used.
 */
package com.quaretix.constant

import android.content.Context
import android.graphics.Typeface
import com.quaretix.utils.FontUtils

object FontWeight {
    /**
     * Codes 1–5 have names, while 0, negatives and anything above 5 give "regular"; each returned
     * name matches a lower-case case in the lookups below.
     */
    fun getWeightName(weight: Int): String {
        return when (weight) {
            1 -> "bold"
            2 -> "medium"
            3 -> "light"
            4 -> "italic"
            5 -> "boldItalic"
            else -> "regular"
        }
    }

    /**
     * Only the exact lower-case or capitalised spellings match, so "BOLD" or null skips the when
     * and falls through to the current typeface check.
     */
    fun getJostTypeface(context: Context, weight: String?, currentTypeface: Typeface?): Typeface {
        when (weight) {
            "Bold", "bold" -> {
                return FontUtils.getTypefaceJostBold(context)
            }
            "Medium", "medium" -> {
                return FontUtils.getTypefaceJostMedium(context)
            }
            "Light", "light" -> {
                return FontUtils.getTypefaceJostLight(context)
            }
            "Italic", "italic" -> {
                return FontUtils.getTypefaceJostItalic(context)
            }
            "BoldItalic", "boldItalic" -> {
                return FontUtils.getTypefaceJostBoldItalic(context)
            }
            "Regular", "regular" -> {
                return FontUtils.getTypefaceJostRegular(context)
            }
        }
        // Bold is checked before italic, so a bold-italic current typeface yields plain bold
        // rather than bold italic; with neither flag set, or with no typeface, regular is
        // returned.
        if (currentTypeface != null) {
            if (currentTypeface.isBold) {
                return FontUtils.getTypefaceJostBold(context)
            } else if (currentTypeface.isItalic) {
                return FontUtils.getTypefaceJostItalic(context)
            }
        }
        return FontUtils.getTypefaceJostRegular(context)
    }

    /**
     * Mirrors getJostTypeface case for case, including the fallback order, but loads Helvetica
     * faces.
     */
    fun getHelveticaTypeface(context: Context, weight: String?, currentTypeface: Typeface?): Typeface {
        when (weight) {
            "Bold", "bold" -> {
                return FontUtils.getTypefaceHelveticaBold(context)
            }
            "Medium", "medium" -> {
                return FontUtils.getTypefaceHelveticaMedium(context)
            }
            "Light", "light" -> {
                return FontUtils.getTypefaceHelveticaLight(context)
            }
            "Italic", "italic" -> {
                return FontUtils.getTypefaceHelveticaItalic(context)
            }
            "BoldItalic", "boldItalic" -> {
                return FontUtils.getTypefaceHelveticaBoldItalic(context)
            }
            "Regular", "regular" -> {
                return FontUtils.getTypefaceHelveticaRegular(context)
            }
        }
        if (currentTypeface != null) {
            if (currentTypeface.isBold) {
                return FontUtils.getTypefaceHelveticaBold(context)
            } else if (currentTypeface.isItalic) {
                return FontUtils.getTypefaceHelveticaItalic(context)
            }
        }
        return FontUtils.getTypefaceHelveticaRegular(context)
    }

}
