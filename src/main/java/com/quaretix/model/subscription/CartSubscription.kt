/*
 * Carries an optional subscription id together with draw and week counts.
 */
package com.quaretix.model.subscription

data class CartSubscription(
    val subscriptionId: String?,
    val numberOfDraws: Int,
    val numberOfWeeks: Int
)
