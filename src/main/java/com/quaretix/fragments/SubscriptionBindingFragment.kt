/*
 * Base for binding fragments hosted by SubscriptionActivity; it gives a typed accessor to that
 * activity and picks the draw days to show for a game.
 */
package com.quaretix.fragments

import androidx.databinding.ViewDataBinding
import com.quaretix.SubscriptionActivity
import com.quaretix.api.data.Game
import com.quaretix.utils.GameUtils

abstract class SubscriptionBindingFragment<T: ViewDataBinding> : BaseBindingFragment<T>() {
    fun getSubscriptionActivity(): SubscriptionActivity? {
        // Returns null when the fragment is detached or is hosted by another activity type.
        return if (activity != null && activity is SubscriptionActivity) {
            activity as SubscriptionActivity
        } else {
            null
        }
    }

    fun getPlayDays(game: Game): Array<String> {
        var playDays = GameUtils.getNextDrawDays(game)
        // With fewer than two upcoming days (zero or one), it falls back to the default days
        // looked up by game name.
        if (playDays.size < 2) {
            playDays = GameUtils.getDefaultDrawDays(game.gameName)
        }

        return playDays
    }
}
