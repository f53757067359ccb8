/*
 * Maps codes 1–3 to theme key strings; other values and null give null.
 */
package com.quaretix.constant

object BackgroundThemeType {
    fun toKey(bgType: Int?): String? {
        return when (bgType) {
            1 -> "header"
            2 -> "background"
            3 -> "backgroundHeader"
            else -> null
        }
    }
}
