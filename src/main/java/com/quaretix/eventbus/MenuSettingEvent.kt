/*
 * Close event with mutable fields that callers set after construction; actionName maps CLOSE (-1)
 * to "CLOSE" and any other code to "NULL".
 */
package com.quaretix.eventbus

class MenuSettingEvent(action: Int) : BaseEvent(action) {
    var closeFrom: String = ""
    var needStartFlowBuyAutoplay = false
    var navigateToGameWheel = false

    fun actionName(): String {
        return when (action) {
            CLOSE -> {
                "CLOSE"
            }
            else -> "NULL"
        }
    }

    companion object {
        @JvmStatic
        val CLOSE = -1

    }
}
