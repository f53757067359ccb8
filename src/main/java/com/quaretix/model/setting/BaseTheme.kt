/*
 * Open base that stores one nullable main colour, given by subclasses and replaceable later
 * through the setter.
 */
package com.quaretix.model.setting

import java.io.Serializable

open class BaseTheme(private var mainColorDefault: String?): Serializable {
    fun setMainColorDefault(color: String) {
        mainColorDefault = color
    }

    fun getMainColorDefault(): String? {
        return mainColorDefault
    }
}
