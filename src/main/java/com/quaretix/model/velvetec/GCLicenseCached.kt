/*
 * Maps user ids to VelveTecLicense values and converts itself to and from JSON through GsonUtils.
 */
package com.quaretix.model.velvetec

import com.quaretix.api.response.VelveTecLicense
import com.quaretix.model.BaseObject
import com.quaretix.utils.GsonUtils

class GCLicenseCached : BaseObject() {
    private var mapLicense: MutableMap<String, VelveTecLicense>? = null

    fun getLicense(userId: String) : VelveTecLicense? {
        return mapLicense?.get(userId)
    }

    fun putLicense(userId: String, license: VelveTecLicense) {
        // The map is created on first put, so getLicense returns null for any id before that.
        // Putting an existing id replaces its earlier license.
        if(mapLicense == null) mapLicense = mutableMapOf()
        mapLicense!![userId] = license
    }

    override fun toJSON(): String {
        return GsonUtils.toJsonString(this)
    }

    companion object {
        fun fromJSON(json: String?) : GCLicenseCached? {
            return GsonUtils.fromJson(json, GCLicenseCached::class.java)
        }
    }
}
