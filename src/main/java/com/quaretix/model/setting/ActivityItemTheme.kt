/*
 * Theme for an activity item, with primary and secondary button styles read from snake_case JSON
 * keys on top of a fixed base main colour. Each getter replaces a missing button with its default
 * and keeps that default in the field.
 */
package com.quaretix.model.setting

import com.google.gson.annotations.SerializedName

class ActivityItemTheme(
    @SerializedName("button_primary") private var buttonPrimary: ButtonTheme?,
    @SerializedName("button_secondary") private var buttonSecondary: ButtonTheme?
): BaseTheme("#FF6153") {

    companion object {
        fun createDefault(): ActivityItemTheme {
            return ActivityItemTheme(
                ButtonTheme.greenFilled(),
                ButtonTheme.lavenderFilled()
            )
        }
    }

    fun getButtonPrimary(): ButtonTheme {
        if(buttonPrimary == null) {
            buttonPrimary = ButtonTheme.greenFilled()
        }
        return buttonPrimary!!
    }

    fun getButtonSecondary(): ButtonTheme {
        if(buttonSecondary == null) {
            buttonSecondary = ButtonTheme.lavenderFilled()
        }

        return buttonSecondary!!
    }
}
