/*
 * Groups up to three region results that are each set on their own, and serialises the container
 * to JSON through Gson.
 */
package com.quaretix.model.region

import com.quaretix.model.BaseObject
import com.quaretix.utils.GsonUtils

class RegionGeoContainer: BaseObject() {
    var velveTecRegionGeo: RegionGeo? = null
    var gpsRegionGeo: RegionGeo? = null
    var ipRegionGeo: RegionGeo? = null

    override fun toJSON(): String {
        return GsonUtils.toJsonString(this)
    }
}
