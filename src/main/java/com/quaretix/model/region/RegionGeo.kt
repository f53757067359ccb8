/*
 * Value object pairing a nullable state and country, with equality and hash based on both fields
 * and JSON output through Gson.
 */
package com.quaretix.model.region

import com.quaretix.model.BaseObject
import com.quaretix.utils.GsonUtils

class RegionGeo(
    val geoState: String?,
    val geoCountry: String?
): BaseObject() {
    override fun toJSON(): String {
        return GsonUtils.toJsonString(this)
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is RegionGeo) return false

        if(this.geoState != other.geoState) return false
        if(this.geoCountry != other.geoCountry) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, a state hash of 5 and a country hash of 7 give 5*31+7 = 162, and a null
        // field counts as 0.
        var result = (geoState?.hashCode() ?: 0) * 31
        result += geoCountry?.hashCode() ?: 0

        return result
    }

    override fun toString(): String {
        return "RegionGeo(geoState=$geoState, geoCountry=$geoCountry)"
    }
}
