/*
 * Value holder combining an optional game, an integer type and a week count.
 */
package com.quaretix.model.subscription

import com.quaretix.api.data.Game

data class SubChooseItem(
    val game: Game?,
    val type: Int,
    val numOfWeeks: Int
)
