/*
 * Describes a top-bar button whose nullable JSON fields are turned into usable values, with fixed
 * fallbacks for color, text and visibility.
 */
package com.quaretix.model.setting

import android.graphics.Color
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import app.util.ResourceUtils
import java.io.Serializable

/**
 * The constructor is private, so instances come only from create or from Gson.
 */
class TopBarButton private constructor(
    private var display: Boolean?,
    private var text: String?,
    @SerializedName("text_color") private var textColor: String?,
    @SerializedName("background_color") private var backgroundColor: String?,
    private var action: ActionButton?
) : Serializable {
    /**
     * Uses the configured color only when the string is non-empty and ResourceUtils.parseColorSafe
     * returns a non-zero value. A result of 0 counts as failure, so any input that parses to 0
     * also falls back to the hardcoded color.
     */
    val textColorValue: Int
        get() {
            if (!TextUtils.isEmpty(textColor)) {
                val color = ResourceUtils.parseColorSafe(textColor)
                if (color != 0) return color
            }
            return Color.parseColor("#2c67b1")
        }

    val backgroundColorValue: Int
        get() {
            if (!TextUtils.isEmpty(backgroundColor)) {
                val color = ResourceUtils.parseColorSafe(backgroundColor)
                if (color != 0) return color
            }
            return Color.parseColor("#FFFFFF")
        }

    fun getText(): String {
        return if (!TextUtils.isEmpty(text)) {
            text!!
        } else {
            "Get $10"
        }
    }

    /**
     * A missing display flag hides the button.
     */
    fun getDisplay(): Boolean {
        return display ?: false
    }

    fun getAction(): ActionButton? {
        return action
    }

    companion object {
        @JvmStatic
        fun create(): TopBarButton {
            return TopBarButton(
                false,
                "Get $10",
                "#2c67b1",
                "#FFFFFF",
                ActionButton.createOpenShareIncentive()
            )
        }
    }
}
