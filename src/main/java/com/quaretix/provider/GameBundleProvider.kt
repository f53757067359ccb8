/*
 * Caches the game bundles for a region in memory and turns a bundle into ready-made quick-pick
 * carts. loadGameBundles fetches the list, and storeGameBundles replaces the cache contents only
 * when the response is non-empty. Lookups by internal or external id, and the filtered, sorted
 * list, all read that cache. Each returns null or an empty list before any load has succeeded.
 */
package com.quaretix.provider

import com.quaretix.AndroidApp
import com.quaretix.model.TicketOrderCart
import com.quaretix.model.bundle.GameBundle
import com.quaretix.retrofit.ServiceHelper
import com.quaretix.utils.ALog

object GameBundleProvider {
    private val TAG = GameBundleProvider::class.java.simpleName

    private var gameBundles: ArrayList<GameBundle>? = null

    private fun storeGameBundles(items: List<GameBundle>?) {
        ALog.infoObject(TAG, "getGamesBundles::items.size: ${items?.size ?: 0}")

        if(items != null && items.isNotEmpty()) {
            if(gameBundles == null) {
                gameBundles = ArrayList()
            }else {
                gameBundles!!.clear()
            }

            gameBundles!!.addAll(items)
        }
    }

    /**
     * Builds quick-pick carts for each configuration of the bundle and tags each one with the
     * bundle's external id. A configuration is skipped when its game or current draw cannot be
     * found, so the result may hold fewer carts than configured, or none.
     */
    fun getBundleTickets(gameBundle: GameBundle): List<TicketOrderCart> {
        val resultCarts = ArrayList<TicketOrderCart>()
        val gameConfigurations = gameBundle.getBundleGameConfigurations()
        if(gameConfigurations.isNotEmpty()) {
            // One timestamp is taken and shared by every cart in this bundle.
            val milliseconds = System.currentTimeMillis()
            for(config in gameConfigurations) {
                val game = GameProvider.getGameById(config.getGameId())
                val draw = DrawProvider.getCurrentDraw(config.getGameId())
                if(game != null && draw != null) {
                    val tickets = ObjectProvider.createQuickPickCartsWithBet(game, draw,
                        config.getNumberOfTicket(), true, false,
                            config.isEnforceBet(), milliseconds)

                    for(ticket in tickets) {
                        ticket.gameBundleId = gameBundle.getExternalId()
                    }

                    resultCarts.addAll(tickets)
                }
            }
        }

        return resultCarts
    }

    fun findBundleById(gameBundleId: String): GameBundle? {
        return gameBundles?.firstOrNull { it.getInternalId() == gameBundleId }
    }

    fun findBundleByKey(key: String?): GameBundle? {
        return gameBundles?.firstOrNull { it.getExternalId() == key }
    }

    private fun compareBundles(bundle1: GameBundle, bundle2: GameBundle): Int {
        // Internal ids are compared as integers, and an empty id counts as -1 so it sorts first.
        // For "3" against "" the values are 3 and -1, so the result is positive. A non-numeric id
        // makes toInt throw NumberFormatException.
        val id1 = if(bundle1.getInternalId().isNotEmpty()) bundle1.getInternalId().toInt() else -1
        val id2 = if(bundle2.getInternalId().isNotEmpty()) bundle2.getInternalId().toInt() else -1

        return id1.compareTo(id2)
    }

    fun getBundlesExcluding(exclusiveIds: ArrayList<String>) : ArrayList<GameBundle> {
        val bundles = ArrayList<GameBundle>()
        val gameBundles = this.gameBundles
        if(gameBundles.isNullOrEmpty()) {
            return bundles
        }

        //Skip excluded bundles
        for(bundle in gameBundles) {
            // Exclusion matches on the internal id only.
            if(exclusiveIds.indexOf(bundle.getInternalId()) == -1) {
                bundles.add(bundle)
            }
        }

        //Sorting
        bundles.sortWith { a, b ->
            compareBundles(a, b)
        }

        return bundles
    }

    fun loadGameBundles(regionId: String) {
        ServiceHelper.getGameBundles(AndroidApp.getAuthenticationInfo(), regionId) {
            storeGameBundles(it)
        }
    }
}
