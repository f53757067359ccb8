/*
 * Shows one row of the autoplay management list and looks up its entry by position on every call.
 * Each call therefore reflects whatever the backing list holds at that moment. Missing entries or
 * fields fall back to GONE, empty text or zero, and a click passes only the position back.
 */
package com.quaretix.viewmodel.autoplay

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.ViewModel
import com.quaretix.R
import com.quaretix.model.autoplay.AutoplayItem
import app.util.ResourceUtils

class ItemMAPViewModel(private val position: Int,
                       private val findItem: (Int) -> AutoplayItem?,
                       private val onItemActionCallback: (Int) -> Unit)
    : ViewModel() {

    fun onItemClicked() { onItemActionCallback.invoke(position) }

    /**
     * The first row has no separator above it.
     */
    fun getSeparatorVisibility(): Int { return if (position == 0) GONE else VISIBLE }

    fun getActiveVisibility(): Int {
        val item = findItem(position)
        // Only the exact value "ACTIVE" matches. A null or different status keeps this GONE, and
        // the paused check works the same way.
        return if (item?.subscription?.status == "ACTIVE") VISIBLE else GONE
    }

    fun getPausedVisibility(): Int {
        val item = findItem(position)
        return if (item?.subscription?.status == "PAUSED") VISIBLE else GONE
    }

    fun getGameName(): String {
        val game = findItem(position)?.game
        return game?.gameDisplayName ?: ""
    }

    /**
     * The " - " suffix is added even when the name is missing, which gives just " - ".
     */
    fun getSubscriptionLabel() = "${findItem(position)?.subscription?.gameDisplayName ?: ""} - "

    /**
     * Example: ticketsPerDraw 2 gives "2 " followed by the autoplay_tickets string.
     */
    fun getTicketsText() = "${findItem(position)?.subscription?.ticketsPerDraw ?: 0} ${
        ResourceUtils.getStringFromApp(R.string.autoplay_tickets) }"

    fun getSubtitle() = findItem(position)?.titleHeader ?: ""
}
