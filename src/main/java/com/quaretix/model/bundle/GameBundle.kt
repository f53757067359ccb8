/*
 * Models a game bundle that has no setters and computes ticket and price totals over its
 * GameBundleConfig list. Each getter turns a missing value into an empty string, zero, false or an
 * empty list. The two image URLs are the exception and stay nullable. The price totals add up each
 * config's own prices. The ticket total scales the bundle's per-game count by the number of
 * configs.
 */
package com.quaretix.model.bundle

import com.quaretix.model.BaseObject
import com.quaretix.utils.GsonUtils

class GameBundle : BaseObject() {
    private var name: String? = null

    private var internalId: String? = null

    private var externalId: String? = null

    private var bundleGameConfigurations: ArrayList<GameBundleConfig>? = null

    private var enforceBet: Boolean? = null

    private var status: String? = null

    private var price: Double? = null

    private var numberOfTicket: Int? = null

    private var bundleImageUrl: String? = null

    private var bundleThumbnailImageUrl: String? = null

    fun getInternalId(): String {
        return internalId ?: ""
    }

    fun getExternalId() : String {
        return externalId ?: ""
    }

    fun getName(): String {
        return name ?: ""
    }

    fun getNumberOfTicket(): Int {
        return numberOfTicket ?: 0
    }

    fun getPrice(): Double {
        return price ?: 0.0
    }

    fun getBundleGameConfigurations(): ArrayList<GameBundleConfig> {
        // When unset, a new empty list is returned each call, so adding to it does not change the
        // bundle.
        return bundleGameConfigurations ?: arrayListOf()
    }

    fun getBundleImageUrl(): String? {
        return bundleImageUrl
    }

    fun getBundleThumbnailImageUrl(): String? {
        return bundleThumbnailImageUrl
    }

    fun isEnforceBet(): Boolean {
        return enforceBet ?: false
    }

    /**
     * Gives true only if there is at least one config and every config's game id is in
     * regionGameIds. A null or empty config list gives false, and a config without an id is
     * checked as the empty string.
     */
    fun hasAllGamesInRegion(regionGameIds: List<String>): Boolean {
        val configs = bundleGameConfigurations
        if(!configs.isNullOrEmpty()) {
            for(config in configs) {
                if(!regionGameIds.contains(config.getGameId())) return false
            }
            return true
        }
        return false
    }

    /**
     * Example: numberOfTicket 3 with 2 configs gives 6. With no configs, 3 is returned unchanged.
     */
    fun getTotalNumberOfTickets(): Int {
        val numberOfTickets = getNumberOfTicket()
        val configs = bundleGameConfigurations
        return if(!configs.isNullOrEmpty()) {
            numberOfTickets * configs.size
        } else numberOfTickets
    }

    /**
     * Configs without enforced bet add 0.0, and a missing or empty list gives 0.0.
     */
    fun getTotalBetPrice(): Double {
        var finalPrice = 0.0
        val configs = bundleGameConfigurations
        if(!configs.isNullOrEmpty()) {
            for(config in configs) {
                finalPrice += config.getTotalBetPrice()
            }
        }
        return finalPrice
    }

    /**
     * Each config multiplies its ticket price by its own ticket count, not the bundle's
     * numberOfTicket.
     */
    fun getTotalTicketPrice(): Double {
        var finalPrice = 0.0
        val configs = bundleGameConfigurations
        if(!configs.isNullOrEmpty()) {
            for(config in configs) {
                finalPrice += config.getTotalTicketPrice()
            }
        }
        return finalPrice
    }

    override fun toJSON(): String {
        return GsonUtils.toJsonString(this)
    }
}
