/*
 * Gson-mapped hot regular and special numbers for one game id; the fields can be read from outside
 * but set only within the class.
 */
package com.quaretix.model

import com.quaretix.utils.GsonUtils

class GameHotNumber : BaseObject() {
    private var gameName: String? = null
    var gameId: String? = null
        private set
    var hotRegulars: ArrayList<String>? = null
        private set
    var hotSpecials: ArrayList<String>? = null
        private set

    override fun toJSON(): String {
        return GsonUtils.toJsonString(this)
    }
}
