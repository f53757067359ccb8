package app.callback

import com.quaretix.model.subscription.SubChooseItem

/**
 * Receives the chosen subscription item, which may be null.
 */
interface SubChooseListener {
    fun onItemChosen(item: SubChooseItem?)
}
