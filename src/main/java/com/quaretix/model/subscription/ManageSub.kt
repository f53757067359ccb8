package com.quaretix.model.subscription

import com.quaretix.api.data.Game

/**
 * Pairs an optional game with an optional subscription; equality is by identity.
 */
class ManageSub(
    val game: Game?,
    val subscription: Subscription?
)
