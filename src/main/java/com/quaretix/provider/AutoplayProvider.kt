/*
 * Decides whether autoplay features are on by reading a feature flag and a remote config value.
 * The config value is matched against the user's current region.
 */
package com.quaretix.provider

import com.quaretix.model.RegionState
import com.quaretix.utils.ALog

object AutoplayProvider {
    private val TAG: String = AutoplayProvider::class.java.simpleName

    fun isAutoplayScreenEnabled(): Boolean {
        val flag = NewFeatureFlagsProvider.getFlag("autoplay_screen")
        ALog.infoObject(TAG, "isCrowdLinker::flag: $flag")
        // The flag value is logged, but the result comes from isCrowdlinker, not from the raw
        // flag.
        return NewFeatureFlagsProvider.isCrowdlinker(flag)
    }

    fun isAutoplayEnabled(): Boolean {
        val configValue: String =
            RemoteConfigProvider.getStringConfig("autoplay_by_states")
        ALog.infoObject(TAG, "isEnable::configValue: $configValue")
        // If the config fails to parse, or no current region is known, the method falls back to
        // false. A region with a null regionId or state is still passed to the matcher.
        val regionState: RegionState? = RegionState.fromJson(configValue)
        if (regionState != null) {
            val region = RegionProvider.getCurrentRegion()
            if (region != null) {
                return regionState.isRegionOrStateMatch(
                    region.region?.regionId,
                    region.region?.state
                )
            }
        }
        return false
    }
}
