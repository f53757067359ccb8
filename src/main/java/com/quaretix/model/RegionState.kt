/*
 * Gson-mapped lists of region ids and state names, with a matcher that accepts a caller whose
 * region or state is listed.
 */
package com.quaretix.model

import com.google.gson.annotations.SerializedName
import com.quaretix.utils.GsonUtils

class RegionState {
    @SerializedName("region_ids")
    private var regionIds: List<String>? = null

    @SerializedName("states")
    private var states: List<String>? = null

    fun isRegionOrStateMatch(regionId: String?, state: String?): Boolean {
        var isMatch = false

        if (!regionId.isNullOrEmpty() && regionIds != null) {
            isMatch = regionIds?.contains(regionId) ?: false
        }

        // The state list is checked only when the region did not match; a null or empty input, or
        // a missing list, skips its check, so all-null input gives false.
        if (!isMatch && !state.isNullOrEmpty() && states != null) {
            isMatch = states?.contains(state) ?: false
        }

        return isMatch
    }

    companion object {
        fun fromJson(json: String?): RegionState? {
            return GsonUtils.fromJson(json, RegionState::class.java)
        }
    }
}
