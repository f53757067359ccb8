package app.callback

import com.quaretix.model.subscription.SubChooseItem

/**
 * Receives the chosen subscription item.
 */
interface SubChooseListener {
    fun onItemChosen(item: SubChooseItem)
}
