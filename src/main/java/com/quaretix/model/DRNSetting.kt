/*
 * Holds two DRN flags and stores them as a Gson JSON string under one shared-preferences key,
 * written by saveToPreferences and read back by fromPreferences. parse and fromPreferences return
 * whatever GsonUtils.fromJson yields, so callers must handle null. Equality and hashing compare
 * both flags, so two instances with the same values are interchangeable.
 */
package com.quaretix.model

import com.quaretix.AndroidApp
import com.quaretix.sharedpreferences.MidoSharedPreferences
import com.quaretix.utils.GsonUtils
import java.io.Serializable

class DRNSetting(val allowDRN: Boolean, val ignoreAppCheckDRN: Boolean) : Serializable {
    companion object {
        fun parse(json: String?): DRNSetting? {
            return GsonUtils.fromJson(json, DRNSetting::class.java)
        }

        fun fromPreferences(): DRNSetting? {
            val json = MidoSharedPreferences.getStringValue(AndroidApp.getInstance(),
                "SIMULATE_DUPLICATE_REGULAR_NUMBER")
            return parse(json)
        }
    }

    fun saveToPreferences() {
        MidoSharedPreferences.setString(AndroidApp.getInstance(),
            "SIMULATE_DUPLICATE_REGULAR_NUMBER", toJson())
    }

    fun toJson(): String {
        return GsonUtils.toJsonString(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DRNSetting) return false

        if (allowDRN != other.allowDRN) return false
        if (ignoreAppCheckDRN != other.ignoreAppCheckDRN) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (allowDRN) 1 else 0
        // Example: allowDRN true and ignoreAppCheckDRN false gives 31*1+0 = 31, and both true
        // gives 32.
        result = 31 * result + if (ignoreAppCheckDRN) 1 else 0
        return result
    }

    override fun toString(): String {
        return "DRNSetting(allowDRN=$allowDRN, ignoreAppCheckDRN=$ignoreAppCheckDRN)"
    }
}
