/*
 * Gson-mapped list of region ids plus popup text; a region matches only if it appears in
 * region_ids, and a null list matches nothing, so no popup is returned.
 */
package com.quaretix.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EnforceBT : Serializable {
    @SerializedName("region_ids")
    private var regionIds: List<String>? = null

    @SerializedName("popup_content")
    private var popupContent: String? = null

    fun isInRegion(regionId: String): Boolean {
        return regionIds?.contains(regionId) ?: false
    }

    fun getPopupForRegion(regionId: String): String? {
        return if (isInRegion(regionId)) {
            popupContent
        } else null
    }
}
