/*
 * Decides whether the new registration style applies by matching a region against a region/state
 * rule read as JSON from remote config. It prefers RegionProvider's current region and falls back
 * to a region cached by fetchCurrentRegion. That cache stays until clearCurrentRegionTemp, so
 * fetchCurrentRegion should run before isNewRegistrationStyle for the fallback to take effect.
 */
package com.quaretix.provider

import com.quaretix.api.response.CurrentRegion
import com.quaretix.model.RegionState
import com.quaretix.retrofit.ServiceHelper
import com.quaretix.utils.ALog

object RegistrationProvider {
    /**
     * Filled asynchronously by fetchCurrentRegion's callback.
     */
    private var currentRegionTemp: CurrentRegion? = null

    private val TAG = RegistrationProvider::class.java.simpleName

    private fun setCurrentRegionTemp(currentRegionTemp: CurrentRegion?) {
        this.currentRegionTemp = currentRegionTemp
    }

    fun clearCurrentRegionTemp() {
        this.currentRegionTemp = null
    }

    fun fetchCurrentRegion() {
        // Each fetch overwrites the cache with whatever response the callback delivers.
        ServiceHelper.getCurrentRegion("") { response -> setCurrentRegionTemp(response) }
    }

    private fun matchesRegionState(currentRegion: CurrentRegion, regionState: RegionState): Boolean {
        // With no region, both regionId and state are passed to isRegionOrStateMatch as null.
        val regionId = currentRegion.region?.regionId
        val state = currentRegion.region?.state
        ALog.infoObject(TAG, "isCrowdLinker::currentRegion != null::regionId: $regionId, state: $state")
        return regionState.isRegionOrStateMatch(regionId, state)
    }

    fun isNewRegistrationStyle(): Boolean {
        val configValue = RemoteConfigProvider.getStringConfig("use_new_registration_style_by_states")
        ALog.infoObject(TAG, "isCrowdLinker::configValue: $configValue")

        val regionState = RegionState.fromJson(configValue)
        if (regionState != null) {
            val currentRegion = RegionProvider.getCurrentRegion()
            if (currentRegion != null) {
                return matchesRegionState(currentRegion, regionState)
            } else {
                val currentRegionTemp = this.currentRegionTemp
                if (currentRegionTemp != null) {
                    return matchesRegionState(currentRegionTemp, regionState)
                }
            }
        }
        // Reached when the config does not parse to a RegionState or when neither region is known.
        return false
    }
}
