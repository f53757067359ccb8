/*
 * Exposes the "ACTIVE" status; isActive compares case-sensitively and throws on a null status.
 */
package com.quaretix.constant

class SubscriptionStatus {
    companion object {
        private val ACTIVE = "ACTIVE"
        private val PAUSED = "PAUSED"
        val active: String
            get() = ACTIVE

        fun isActive(status: String?): Boolean {
            return status!! == active
        }
    }
}
