/*
 * Backs one ticket-cluster row in a list, deriving labels, visibility flags, padding and alpha
 * from the cluster, the provider's cluster state and the game looked up once from the in-memory
 * cache. The expanded LiveData is the only mutable state here: onItemToggle flips it, and
 * actionLabel, visibilityFlag, isExpandHidden and rewardPadding all read it, so bindings should
 * re-read them after a toggle. Every click entry point forwards to onItemClick with the cluster
 * and four flags, at most one of them true, so the receiver tells the actions apart by flag
 * position.
 */
package com.quaretix.viewmodel.ticket

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.api.data.Cluster
import com.quaretix.api.data.Game
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.ClusterProvider
import com.quaretix.provider.DrawProvider
import com.quaretix.provider.MegaPowerProvider
import com.quaretix.utils.DateTimeUtils
import com.quaretix.utils.GameUtils
import com.quaretix.viewmodel.BaseViewModel
import java.util.Date
import java.util.Locale

class ItemTicketViewModel(
    val cluster: Cluster,
    private val drawProvider: DrawProvider,
    val clusterProvider: ClusterProvider,
    private val locale: Locale,
    private val onItemClick: (Cluster, Boolean, Boolean, Boolean, Boolean) -> Unit,
    private val onItemLongClick: (Cluster) -> Unit
) : BaseViewModel() {
    /**
     * Starts at false so the `!!` in onItemToggle and the `== false` test in visibilityFlag have a
     * value before any toggle.
     */
    val expanded = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Looked up once at construction from the draw's gameId; if the cache has no entry it stays
     * null, and gameNameUpper and multiplierLabel then return empty strings.
     */
    private var game: Game? = MemCache.getInstance(AndroidApp.getInstance()).getGame(drawProvider.draw.gameId)

    private fun getFormattedString(resId: Int, formatArgs: Any): String =
        AndroidApp.getInstance().getString(resId, formatArgs)

    val isGameActive: Boolean
        get() = GameUtils.isPowerballFlOrMegaMillionsFlGame(game)

    val isGiftTicket: Boolean
        get() = cluster.isTypeGift

    val isClusterStateThree: Boolean
        get() = clusterProvider.clusterState == Cluster.FROM_CLUSTER_MANAGE

    val jackpotText: String
        get() {
            val display = drawProvider.getJackpotDisplay()
            val draw = cluster.firstTicket.draw
            // A star is appended only when the first ticket's draw is the current pending or the
            // next one, so a display of "$5M" would become "$5M*".
            return if (draw.isCurrentPending || draw.isNext) "$display*" else display
        }

    val multiplierLabel: String
        get() = if (MegaPowerProvider.isSupported()) {
            if (GameUtils.isMegaMillionsFlGame(game)) getString(R.string.megaplier).uppercase()
            else if (GameUtils.isPowerballFlGame(game)) getString(R.string.powerplay).uppercase()
            else ""
        } else ""

    fun getTicketCount(): Int = cluster.getTicketCount()

    fun notifyItemClick() {
        onItemClick.invoke(cluster, true, false, false, false)
    }

    fun onItemToggle() {
        val state = clusterProvider.clusterState
        // Expansion flips only in the view or manage states and never while a reward is pending,
        // but onItemClick still fires every time, with all four flags false.
        if ((state == Cluster.FROM_CLUSTER_VIEW || state == Cluster.FROM_CLUSTER_MANAGE) && !cluster.isRewardPending) {
            expanded.value = !expanded.value!!
        }
        onItemClick.invoke(cluster, false, false, false, false)
    }

    fun notifyItemOption() {
        onItemClick.invoke(cluster, false, false, true, false)
    }

    fun notifyItemDetails() {
        onItemClick.invoke(cluster, false, false, false, true)
    }

    fun notifyItemSelect() {
        onItemClick.invoke(cluster, false, true, false, false)
    }

    val hasBannerGiftTicket: Boolean
        get() = clusterProvider.layoutOverlayVisible && clusterProvider.bannerGiftTicketString != 0

    val isExpandHidden: Boolean
        get() {
            // Expanded rows with a pending reward or pending numbers always hide the control.
            // Otherwise it shows when there are more than 3 tickets and the row is collapsed, or
            // when the gift banner is up: 5 tickets collapsed gives false, 2 tickets with no
            // banner gives true.
            if (expanded.value == true && (cluster.isRewardPending || cluster.isNumberPendingOrPartialReady)) {
                return true
            }
            return !((getTicketCount() > 3 && expanded.value != true) || hasBannerGiftTicket)
        }

    val bannerGiftText: String
        get() {
            val textId = clusterProvider.bannerGiftTicketString
            if (textId != 0) {
                return getString(textId)
            }
            return ""
        }

    val actionLabel: String
        get() {
            return when (clusterProvider.clusterState) {
                // View and manage states switch between close and view with the expanded state;
                // any state not listed gets an empty label.
                Cluster.FROM_CLUSTER_VIEW, Cluster.FROM_CLUSTER_MANAGE -> getString(if (expanded.value == true) R.string.close else R.string.view)

                Cluster.FROM_CLUSTER_OPEN -> getString(R.string.open)
                Cluster.FROM_CLUSTER_PENDING -> getString(R.string.re_send)
                Cluster.FROM_CLUSTER_GO -> getString(R.string.go)
                Cluster.FROM_CLUSTER_CHECK, Cluster.FROM_CLUSTER_CHECK_DISABLE -> getString(R.string.check)
                Cluster.FROM_CLUSTER_COLLECT -> getString(R.string.collect)

                else -> ""
            }
        }

    val ticketCountLabel: String
        get() {
            val resId = if (cluster.isRewardPending) R.string.ticket_free_plays else R.string.ticket_picks
            // Wraps the localized count in a fixed dashed frame, so a resource text of "5 Picks"
            // would give "-- - 5 Picks - --".
            return String.format("-- - %1\$s - --", getFormattedString(resId, cluster.ticketCount.toString()))
        }

    val rewardPadding: Int
        get() = if (visibilityFlag == View.VISIBLE && (cluster.isRewardPending || cluster.isNumberPendingOrPartialReady)) 40 else 0

    val visibilityFlag: Int
        get() = if (getTicketCount() > 3 && expanded.value == false) View.VISIBLE else if (cluster.isRewardPending) View.VISIBLE else View.GONE

    val ownerLabel: String
        get() {
            val fullName = AndroidApp.getLoginResponse().fullName
            return getFormattedString(R.string.ticket_wheel_ticket_owner, fullName)
        }

    val overlayAlpha: Float
        get() = if (isOverlayEnabled) 0.5f else if (clusterProvider.clusterState == Cluster.FROM_CLUSTER_CHECK_DISABLE && clusterProvider.layoutOverlayVisible) 0.5f else 1.0f

    // The state is read, but no state currently enables the overlay.
    val isOverlayEnabled: Boolean
        get() {
            clusterProvider.clusterState
            return false
        }

    val firstTicketDate: String
        get() {
            val ticket = cluster.firstTicket
            if (ticket != null) {
                val date = ticket.parseDate()
                if (date != null) {
                    // Month spelled out, two-digit day and four-digit year in the given locale; an
                    // empty string comes back when there is no first ticket or its date does not
                    // parse.
                    return DateTimeUtils.formatDate(date, "MMMM dd, yyyy", locale)
                }
            }
            return ""
        }

    fun getExpectedCloseDate(): Date {
        val ticket = cluster.firstTicket
        val date = ticket?.parseExpectedCloseDate()
        // Falls back to the current time, so callers always get a non-null Date.
        return date ?: Date()
    }

    val gameNameUpper: String
        get() {
            val game = game
            if (game != null) {
                return game.gameDisplayName().uppercase()
            }
            return ""
        }

    fun hasBetTicket(): Boolean = cluster.hasBetTicket()

    fun onCleanup() {
    }
}
