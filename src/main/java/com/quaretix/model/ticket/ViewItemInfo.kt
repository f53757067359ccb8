package com.quaretix.model.ticket

import com.quaretix.AndroidApp
import com.quaretix.api.data.Game
import com.quaretix.utils.Utils
import kotlin.properties.Delegates

/**
 * Set largeScreen, marginStart and distanceNumber before calculateTicketWidth. Reading an unset
 * notNull delegate throws IllegalStateException.
 */
class ViewItemInfo {
    var largeScreen: Boolean by Delegates.notNull()
    var extraLargeScreen: Boolean by Delegates.notNull()
    var marginStart: Float by Delegates.notNull()
    var distanceNumber: Float by Delegates.notNull()

    fun calculateTicketWidth(game: Game): Int {
        val mContext = AndroidApp.getInstance().resources
        val numWidth = if (largeScreen) 32.0F else 28.0F
        // Trailing space: a number gap for games with only regular numbers (more than five), else a fixed 20dp
        val trailing = if (game.specialNumbersCount == 0 && game.regularNumbersCount > 5) distanceNumber else 20.0F
        // For example, with marginStart 16, a large screen, distanceNumber 8 and a special number:
        // 16 + 160 + 32 + 20 = 228dp before conversion.
        return Utils.dpToPx(mContext, marginStart + numWidth * 5 + distanceNumber * 4 + trailing)
    }
}
