/*
 * Event whose actionName maps action code 1 to "REFRESH_MANAGE" and any other code to "NULL".
 */
package com.quaretix.eventbus

class AutoplayEvent(eventAction: Int) : BaseEvent(eventAction) {

    fun actionName(): String {
        return when (action) {
            REFRESH_MANAGE -> "REFRESH_MANAGE"
            else -> "NULL"
        }
    }

    companion object {
        private const val REFRESH_MANAGE = 1
    }

}
