/*
 * Read-only holder for an analytics event name, its variant and an optional submit location.
 */
package com.quaretix.model.verifyage

class VEAnalytics(
    event: String,
    submitLocation: String?,
    variant: String
) {
    val event: String = event
    val variant: String = variant
    val submitLocation: String? = submitLocation

    companion object
}
