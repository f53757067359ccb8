/*
 * Pairs a game with an integer type and an optional bundle id that is set later.
 */
package com.quaretix.model

import com.quaretix.api.data.Game

class GameContainer(val type: Int, val game: Game) {
    companion object

    var gameBundleId: String? = null
}
