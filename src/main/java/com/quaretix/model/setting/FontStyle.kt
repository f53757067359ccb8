/*
 * Serializable font name and weight; isSupportedFont requires a non-empty name that FontName
 * accepts.
 */
package com.quaretix.model.setting

import com.quaretix.constant.FontName

import java.io.Serializable

class FontStyle(
    val name: String?,
    val weight: String?,
) : Serializable {

    fun isSupportedFont(): Boolean = !name.isNullOrEmpty() && FontName.isJostOrHelvetica(name)
}
