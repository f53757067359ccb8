/*
 * Supplies the display values for a ticket detail header from a fixed game, cluster and ticket
 * plus draw and cluster providers. It also turns option clicks into one callback with five flags,
 * where each option sets exactly its own position to true.
 */
package com.quaretix.viewmodel.ticket

import com.quaretix.R
import com.quaretix.api.data.Cluster
import com.quaretix.api.data.Game
import com.quaretix.model.TicketManagement
import com.quaretix.provider.ClusterProvider
import com.quaretix.provider.DrawProvider
import com.quaretix.provider.MegaPowerProvider
import com.quaretix.utils.DateTimeUtils
import com.quaretix.utils.GameUtils
import com.quaretix.viewmodel.BaseViewModel
import java.util.Locale

class TicketDetailHeaderViewModel(private val game: Game, private val cluster: Cluster, private val ticketManagement: TicketManagement, private val drawProvider: DrawProvider, private val clusterProvider: ClusterProvider, private val locale: Locale, onItemClick: (Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit): BaseViewModel()
{
    private val onItemClick: (Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit

    init
    {
        this.onItemClick = onItemClick
    }

    fun getGameNameUpper(): String = with(game) {
        gameDisplayName().uppercase()
    }

    fun getPowerPlayLabel(): String
    {
        // Empty unless the multiplier feature is supported and the game has a bet price; Mega
        // Millions FL gets the megaplier text and every other game the power play text.
        if (MegaPowerProvider.isSupported() && GameUtils.hasBetPrice(game)) {
            return getString(
                if (GameUtils.isMegaMillionsFlGame(game)) {
                    R.string.megaplier
                } else {
                    R.string.power_play
                }
            )
        }
        return ""
    }

    /**
     * Returns an uppercase label only for Mega Millions FL or Powerball FL games, and empty text
     * for all others.
     */
    fun getMegaPowerLabel(): String {
        if (MegaPowerProvider.isSupported()) {
            if (GameUtils.isMegaMillionsFlGame(game)) {
                return getString(R.string.megaplier).uppercase()
            }
            if (GameUtils.isPowerballFlGame(game)) {
                return getString(R.string.powerplay).uppercase()
            }
        }
        return ""
    }

    fun getJackpotLabel(): String {
        val label = drawProvider.getJackpotDisplay()
        val firstTicket = cluster.firstTicket
        firstTicket.apply {
            // An asterisk is appended when the first ticket's draw is the pending current draw or
            // the next one.
            if (draw.isCurrentPending || draw.isNext) {
                return "$label*"
            }
        }
        return label
    }

    fun getDrawDateText(): String
    {
        // Returns empty text when there is no first ticket or its date does not parse; otherwise
        // it gives a full month name, a two-digit day and the year in the given locale.
        cluster.firstTicket?.apply {
            parseDate()?.apply {
                return DateTimeUtils.formatDate(this, "MMMM dd, yyyy", locale)
            }
        }

        return ""
    }

    /**
     * All three conditions must hold, so a game with a bet price still returns false if the
     * cluster has no bet ticket.
     */
    fun hasBetTicketForMegaPower(): Boolean {
        return MegaPowerProvider.isSupported() && GameUtils.hasBetPrice(game) && cluster.hasBetTicket()
    }

    fun getCluster(): Cluster = cluster

    fun getTicketManagement(): TicketManagement = ticketManagement

    fun isTicketSelected(): Boolean = ticketManagement.isSelected

    fun isSpecialGameType(): Boolean = GameUtils.isFantasy5Game(game)

    fun isSpecialGameVariant(): Boolean = GameUtils.isPowerballFlOrMegaMillionsFlGame(game)

    /**
     * This and isClusterStatusThree test the same manage state and so always agree.
     */
    fun isClusterComplete(): Boolean = clusterProvider.clusterState == Cluster.FROM_CLUSTER_MANAGE

    fun isClusterStatusThree(): Boolean = clusterProvider.clusterState == Cluster.FROM_CLUSTER_MANAGE

    /**
     * Option 1 is forwarded only for group clusters; for any other cluster the click is dropped.
     */
    fun selectOption1() {
        if (cluster.isTypeGroup) {
            onItemClick.invoke(true, false, false, false, false)
        }
    }

    fun selectOption2() {
        onItemClick.invoke(false, true, false, false, false)
    }

    fun selectOption3() {
        onItemClick.invoke(false, false, true, false, false)
    }

    fun selectOption4() {
        onItemClick.invoke(false, false, false, true, false)
    }

    fun selectOption5() {
        onItemClick.invoke(false, false, false, false, true)
    }
}
