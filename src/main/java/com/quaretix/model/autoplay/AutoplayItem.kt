/*
 * Groups an integer item type with an optional subscription, game and header title.
 */
package com.quaretix.model.autoplay

import com.quaretix.api.data.Game
import com.quaretix.model.subscription.Subscription

class AutoplayItem(
    val itemType: Int,
    val subscription: Subscription?,
    val game: Game?,
    val titleHeader: String?) {

    companion object
}
