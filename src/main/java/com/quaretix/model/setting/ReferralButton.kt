/*
 * Adds parsed colours and defaulted values to the fields held by BaseSettingButton. Colours go
 * through ColorUtils.parseColorWithFallback with fixed fallbacks, and a null display means the
 * button is disabled. A null or empty text gives a fixed label.
 */
package com.quaretix.model.setting

import com.quaretix.utils.ColorUtils

class ReferralButton(
    display: Boolean?,
    backgroundColor: String?,
    text: String?,
    textColor: String?,
    subText: String?,
    action: ActionButton?
) : BaseSettingButton(
    display,
    backgroundColor,
    text,
    textColor,
    subText,
    action
) {
    val backgroundArgb: Int
        get() {
            return ColorUtils.parseColorWithFallback(backgroundColor, "#A6EA40")
        }

    val textArgb: Int
        get() {
            return ColorUtils.parseColorWithFallback(textColor, "#323132")
        }

    val isEnabled: Boolean
        get() {
            return display ?: false
        }

    val descriptionOrDefault: String?
        get() {
            return if (text.isNullOrEmpty()) "Give $10, Get $10" else text
        }
}
