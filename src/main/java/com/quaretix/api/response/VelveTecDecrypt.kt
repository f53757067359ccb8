/*
 * Holds a decrypted geolocation result and helpers that read it. Callers parse it with fromJSON or
 * build a failure with createError, check isSuccess, then read the geo fields. After
 * setLastFetchTime stores the fetch time, needReGeoLocation checks the clock against that time
 * plus the refresh interval.
 */
package com.quaretix.api.response

import com.quaretix.model.BaseObject
import com.quaretix.model.velvetec.GcError
import com.quaretix.model.velvetec.GcGeo
import com.quaretix.utils.GsonUtils
import java.util.ArrayList
import java.util.Calendar

data class VelveTecDecrypt(
    val errorCode: String?,
    val userId: String?,
    val geo: GcGeo?,
    val errors: List<GcError>?,
    val geolocateIn: Int?,
    val bufferTime: Int?
): BaseObject() {
    /**
     * This sits outside the constructor, so equals, hashCode and toString ignore it, and copy()
     * leaves it null.
     */
    private var lastFetchTime: Long? = null

    fun errorMessage(): String? {
        var s: String? = null

        // With no errors the result stays null; otherwise the messages are joined by newlines, so
        // messages a and b give a, newline, b.
        if (errors?.isNotEmpty() == true) {
            var msg = ""
            errors.forEach {
                if (msg.isNotEmpty()) {
                    msg += "\n"
                }

                msg += it.message
            }

            s = msg
        }

        return s
    }

    fun geoCountry(): String? {
        return geo?.getCountryCode()
    }

    fun geoLatitude(): String? {
        return geo?.getLat()
    }

    fun geoLongitude(): String? {
        return geo?.getLon()
    }

    fun geoState(): String? {
        return geo?.getRegionCode()
    }

    fun isSuccess(): Boolean {
        var b = false

        // Success needs the code to be exactly "0", a location present and no errors.
        if (!errorCode.isNullOrEmpty() &&
            errorCode == "0" &&
            geo != null &&
            errors.isNullOrEmpty()
        ) {
            b = true
        }

        return b
    }

    /**
     * True when no fetch time is known or the geolocation interval (minus the buffer) has elapsed.
     */
    fun needReGeoLocation(): Boolean {
        var need = true

        if (lastFetchTime != null && geolocateIn != null && bufferTime != null) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = lastFetchTime!!
            // The deadline is the fetch time plus geolocateIn minus bufferTime seconds; for
            // example, 300 and 60 mean no refetch until 240 s after the fetch.
            calendar.add(Calendar.SECOND, (geolocateIn - bufferTime))
            if (System.currentTimeMillis() - calendar.timeInMillis <= 0) {
                need = false
            }
        }

        return need
    }

    fun setLastFetchTime(l: Long) {
        lastFetchTime = l
    }

    override fun toJSON(): String {
        return GsonUtils.toJsonString(this)
    }

    companion object {
        @JvmStatic
        fun createError(userId: String, errorText: String?): VelveTecDecrypt {
            val errors = ArrayList<GcError>()
            errors.add(GcError(null, null, errorText))

            // Code "1" and a null geo make isSuccess false for this result.
            return VelveTecDecrypt("1", userId, null, errors, 0, 0)
        }

        fun fromJSON(jsonText: String?): VelveTecDecrypt? {
            return GsonUtils.fromJson(jsonText, VelveTecDecrypt::class.java)
        }
    }

}
