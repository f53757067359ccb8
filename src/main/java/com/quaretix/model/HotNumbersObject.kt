/*
 * Wraps the list of per-game hot numbers and writes it back to JSON through GsonUtils.
 */
package com.quaretix.model

import com.quaretix.utils.GsonUtils

class HotNumbersObject : BaseObject() {
    var games: ArrayList<GameHotNumber>? = null
        private set

    override fun toJSON(): String {
        return GsonUtils.toJsonString(this)
    }
}
