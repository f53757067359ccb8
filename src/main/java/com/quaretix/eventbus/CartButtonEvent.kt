/*
 * Event whose actionName maps action code 1 to "SHOW_HIDE_BUTTON" and any other code to "NULL".
 */
package com.quaretix.eventbus

class CartButtonEvent(eventAction: Int) : BaseEvent(eventAction) {

    fun actionName(): String {
        return when (action) {
            SHOW_HIDE_BUTTON -> "SHOW_HIDE_BUTTON"
            else -> "NULL"
        }
    }

    companion object {

        private const val SHOW_HIDE_BUTTON = 1

    }
}
