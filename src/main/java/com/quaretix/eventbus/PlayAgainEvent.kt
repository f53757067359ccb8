/*
 * Event that pairs an action code with a Cluster; actionName maps code 1 to "PLAY_AGAIN" and any
 * other code to "NULL".
 */
package com.quaretix.eventbus

import com.quaretix.api.data.Cluster

class PlayAgainEvent(eventAction: Int, val cluster: Cluster) : BaseEvent(eventAction) {

    fun actionName(): String {
        return when (action) {
            PLAY_AGAIN -> "PLAY_AGAIN"
            else -> "NULL"
        }
    }

    companion object {

        private const val PLAY_AGAIN = 1

    }

}
