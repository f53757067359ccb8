/*
 * Models a geolocation result made of the string fields lat, lon, acc, countryCode, country,
 * regionCode, region, city, err, primary and type. Only lat, lon and the two codes have getters.
 * Even so, every field takes part in equality, hashing and the text form. Two instances therefore
 * match only when all eleven values match.
 */
package com.quaretix.model.velvetec

import com.quaretix.model.BaseObject
import com.quaretix.utils.GsonUtils

class GcGeo : BaseObject() {
    private var lat: String? = null

    private var lon: String? = null

    private var acc: String? = null

    private var countryCode: String? = null

    private var country: String? = null

    private var regionCode: String? = null

    private var region: String? = null

    private var city: String? = null

    private var err: String? = null

    private var primary: String? = null

    private var type: String? = null

    fun getLat(): String? {
        return lat
    }

    fun getLon(): String? {
        return lon
    }

    fun getCountryCode(): String? {
        return countryCode
    }

    fun getRegionCode(): String? {
        return regionCode
    }

    override fun toJSON(): String {
        return GsonUtils.toJsonString(this)
    }

    /**
     * Compares all eleven fields by value and returns false at the first difference; two nulls
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GcGeo) return false

        if (lat != other.lat) return false
        if (lon != other.lon) return false
        if (acc != other.acc) return false
        if (countryCode != other.countryCode) return false
        if (country != other.country) return false
        if (regionCode != other.regionCode) return false
        if (region != other.region) return false
        if (city != other.city) return false
        if (err != other.err) return false
        if (primary != other.primary) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Folds in each field's hash in the same order as equals, multiplying by 31 at each step and
     * using 0 for null. Equal objects therefore hash alike, and an all-null instance hashes to 0.
     */
    override fun hashCode(): Int {
        var result = lat?.hashCode() ?: 0
        result = 31 * result + (lon?.hashCode() ?: 0)
        result = 31 * result + (acc?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (regionCode?.hashCode() ?: 0)
        result = 31 * result + (region?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (err?.hashCode() ?: 0)
        result = 31 * result + (primary?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field, and a null field prints as the text null.
     */
    override fun toString(): String {
        return "GcGeo(lat=$lat, lon=$lon, acc=$acc, countryCode=$countryCode, country=$country, " +
                "regionCode=$regionCode, region=$region, city=$city, err=$err, primary=$primary, type=$type)"
    }

}
