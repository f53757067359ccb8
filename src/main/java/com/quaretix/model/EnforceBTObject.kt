/*
 * Gson-backed container of three EnforceBT rule sets, each tied to one game family picked by a
 * GameUtils test: powerplay, megaplier and extraplay. Each query first finds which family the game
 * or game name belongs to, then passes the region check or popup lookup to that EnforceBT. A
 * missing rule set or an unrecognised game gives false or null. fromJson and toJSON convert the
 * object to and from JSON through GsonUtils.
 */
package com.quaretix.model

import com.quaretix.api.data.Game
import com.quaretix.utils.GameUtils
import com.quaretix.utils.GsonUtils

class EnforceBTObject: BaseObject() {
    private var megaplier: EnforceBT? = null
    private var powerplay: EnforceBT? = null
    private var extraplay: EnforceBT? = null

    fun isEnabledForGame(regionId: String, game: Game): Boolean {
        // The tests run in order, so a game matched by more than one GameUtils check uses the
        // first branch.
        return if (GameUtils.isPowerballFlGame(game)) {
            powerplay?.isInRegion(regionId) ?: false
        } else if (GameUtils.isMegaMillionsFlGame(game)) {
            megaplier?.isInRegion(regionId) ?: false
        } else if (GameUtils.isLottoTexasGame(game)) {
            extraplay?.isInRegion(regionId) ?: false
        } else {
            false
        }
    }

    fun getPopupForGame(regionId: String, game: Game): String? {
        return if (GameUtils.isPowerballFlGame(game)) {
            powerplay?.getPopupForRegion(regionId)
        } else if (GameUtils.isMegaMillionsFlGame(game)) {
            megaplier?.getPopupForRegion(regionId)
        } else if (GameUtils.isLottoTexasGame(game)) {
            extraplay?.getPopupForRegion(regionId)
        } else {
            null
        }
    }

    /**
     * Same selection as isEnabledForGame, but keyed by game name through the name-based GameUtils
     * checks.
     */
    fun isEnabledForGameName(regionId: String, gameName: String): Boolean {
        return if (GameUtils.isPowerballFlName(gameName)) {
            powerplay?.isInRegion(regionId) ?: false
        } else if (GameUtils.isMegaMillionsFlName(gameName)) {
            megaplier?.isInRegion(regionId) ?: false
        } else if (GameUtils.isLottoTexasName(gameName)) {
            extraplay?.isInRegion(regionId) ?: false
        } else {
            false
        }
    }

    override fun toJSON(): String {
        return GsonUtils.toJsonString(this)
    }

    companion object {
        fun fromJson(json: String?): EnforceBTObject? {
            return GsonUtils.fromJson(json, EnforceBTObject::class.java)
        }
    }
}
