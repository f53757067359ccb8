/*
 * Treats every position except exactly "center_border", null included, as not center border.
 */
package com.quaretix.constant

object ButtonThemePosition {
    fun isNotCenterBorder(position: String?): Boolean {
        return position != "center_border"
    }
}
