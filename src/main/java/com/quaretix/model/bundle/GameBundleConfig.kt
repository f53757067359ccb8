/*
 * Describes one game inside a bundle and prices it. Its ticket price and bet price are each a
 * per-unit price times this entry's ticket count.
 */
package com.quaretix.model.bundle

import com.quaretix.api.data.Game
import com.quaretix.model.BaseObject
import com.quaretix.utils.GsonUtils

class GameBundleConfig : BaseObject() {
    private var gameResource: Game? = null

    private var numberOfTicket: Int? = null

    private var gameId: String? = null

    private var enforceBet: Boolean? = null

    fun getGameResource(): Game? {
        return gameResource
    }

    fun getGameId(): String {
        return gameId ?: ""
    }

    fun getNumberOfTicket(): Int {
        return numberOfTicket ?: 0
    }

    fun isEnforceBet(): Boolean {
        return enforceBet ?: false
    }

    fun getTotalBetPrice(): Double {
        return if(isEnforceBet()) {
            // With no game resource, or no bet price on it, the unit price falls back to 1.0, so 4
            // tickets give 4.0. When bet is not enforced the result is 0.0.
            var unitPrice = gameResource?.betPrice ?: 1.0
            return unitPrice * getNumberOfTicket()
        } else 0.0
    }

    fun getTotalTicketPrice(): Double {
        // A missing game or ticket price counts as 0.0.
        return (gameResource?.ticketPrice ?: 0.0) * getNumberOfTicket()
    }

    override fun toJSON(): String {
        return GsonUtils.toJsonString(this)
    }
}
