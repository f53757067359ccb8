/*
 * Carries the permissions that were asked for and a per-permission result map; describe prints
 * "null" for either one when absent.
 */
package com.quaretix.eventbus

class PermissionResult(
    action: Int,
    val permissions: Array<String>?,
    val results: Map<String, Boolean>?
) : BaseEvent(action) {

    fun describe(): String {
        return "action: $action, permissions: ${permissions?.contentToString()}, results: $results"
    }

}
