/*
 * Picks a typeface by font family: exactly "Jost" goes to the Jost weight lookup in FontWeight,
 * and every other name, unrecognised ones included, goes to the Helvetica lookup.
 */
package com.quaretix.constant

import android.content.Context
import android.graphics.Typeface

object FontName {

    fun getTypeface(context: Context, fontName: String, weight: String?, currentTypeface: Typeface?): Typeface {
        return if (fontName == "Jost") {
            FontWeight.getJostTypeface(context, weight, currentTypeface)
        } else {
            FontWeight.getHelveticaTypeface(context, weight, currentTypeface)
        }
    }

    /**
     * Matching is case-sensitive, so null or any other spelling, such as "jost", returns false.
     */
    fun isJostOrHelvetica(fontName: String?): Boolean {
        return fontName != null &&
                (fontName == "Jost" ||
                        fontName == "HelveticaNeue"
                        )
    }
}
