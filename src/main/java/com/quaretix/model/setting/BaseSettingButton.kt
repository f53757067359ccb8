/*
 * Open base for configurable buttons: visibility, text, colours from snake_case JSON keys, and an
 * optional ActionButton.
 */
package com.quaretix.model.setting

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class BaseSettingButton(
    val display: Boolean?,
    val text: String?,
    @SerializedName("text_color") val textColor: String?,
    @SerializedName("background_color") val backgroundColor: String?,
    @SerializedName("icon_text_color") private val iconTextColor: String?,
    val action: ActionButton?
): Serializable {
}
