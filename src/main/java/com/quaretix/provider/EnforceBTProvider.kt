/*
 * Answers whether ticket enforcement applies to a game in the current region, and which popup
 * message to show for it. The rules come from the "enforce_bet_ticket" remote config, parsed into
 * a cached object on first use. Each query reads the current region from the memory cache.
 * Clearing or reloading drops the cache so the config is read and parsed again.
 */
package com.quaretix.provider

import com.quaretix.AndroidApp
import com.quaretix.api.data.Game
import com.quaretix.model.EnforceBTObject
import com.quaretix.ormdatabase.MemCache
import com.quaretix.utils.ALog
import com.quaretix.utils.GameUtils

object EnforceBTProvider {
    /**
     * Lazily filled cache. If parsing returns null, the next query tries to load again.
     */
    private var enforceObject: EnforceBTObject? = null

    private fun loadEnforceObject() {
        if (enforceObject == null) {
            val configValue: String = RemoteConfigProvider.getStringConfig("enforce_bet_ticket")

            ALog.infoObject("EnforceBTProvider", "configValue: $configValue")
            enforceObject = EnforceBTObject.fromJson(configValue)
        }
    }

    /**
     * Read again on every access, so a region change shows up on the next query without a reload.
     */
    private val regionId: String?
        get() {
            val region =
                MemCache.getInstance(AndroidApp.getInstance()).currentRegion
            return region?.region?.regionId
        }

    fun getEnforceMessage(game: Game): String? {
        loadEnforceObject()
        val regionId = regionId
        // Returns null when the region is unknown or the config did not load. Otherwise the popup
        // choice is left to the enforce object.
        return if (regionId != null && enforceObject != null) enforceObject!!.getPopupForGame(
            regionId, game
        ) else null
    }

    fun isEnforcedForGame(game: Game): Boolean {
        loadEnforceObject()
        val regionId = regionId
        // An unknown region or a config that did not load both count as not enforced.
        return if (regionId == null) false else enforceObject?.isEnabledForGame(regionId, game) == true
    }

    fun isEnforcedForGameName(gameName: String): Boolean {
        loadEnforceObject()
        val regionId = regionId
        return if (regionId == null) false else enforceObject?.isEnabledForGameName(
            regionId,
            gameName
        ) == true
    }

    fun isMegaMillionsEnforced(): Boolean {
        return isEnforcedForGameName("Mega Millions FL")
    }

    fun isPowerballEnforced(): Boolean {
        return isEnforcedForGameName("Powerball FL")
    }

    /**
     * Returns true if any cached Powerball FL or Mega Millions FL game is not enforced in the
     * current region. It returns false when there are no such games, and also when the region is
     * unknown. If the config failed to load, every such game counts as unenforced.
     */
    fun hasUnenforcedGames(): Boolean {
        loadEnforceObject()
        val allGames = MemCache.getInstance(AndroidApp.getInstance()).allGames
        val mmPbGames = ArrayList<Game>()
        for (game in allGames) {
            if (GameUtils.isPowerballFlOrMegaMillionsFlGame(game)) {
                mmPbGames.add(game)
            }
        }
        if (!mmPbGames.isEmpty()) {
            val regionId = regionId
            if (regionId != null) {
                for (game in mmPbGames) {
                    if (enforceObject?.isEnabledForGame(regionId, game) != true) return true
                }
            }
        }
        return false
    }

    fun clearEnforceObject() {
        if (enforceObject != null) {
            enforceObject = null
        }
    }

    fun reloadEnforceObject() {
        clearEnforceObject()
        // The order matters: clearing first forces loadEnforceObject to read the config again.
        loadEnforceObject()
    }
}
