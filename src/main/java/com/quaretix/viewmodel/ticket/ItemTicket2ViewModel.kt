/*
 * Backs one row in a ticket list for a single Cluster. It turns the cluster, the draw, the cluster
 * provider's state and the per-cluster ClusterChecked lookup into display strings, visibility
 * constants and spacing. The Game is looked up once from MemCache when the object is built, and
 * game-specific labels come back empty when it is null. The only mutable state is the expanded
 * LiveData: onItemViewClick toggles it, and the expand, visibility and spacing methods read it, so
 * their results change after a click. Every user action goes to onItemClick with the cluster and a
 * map whose "ACTION_KEY" names the action; share actions also put the rendered View under
 * "VIEW_IMAGE".
 */
package com.quaretix.viewmodel.ticket

import android.text.TextUtils
import android.view.View

import androidx.lifecycle.MutableLiveData

import app.util.ResourceUtils

import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.api.data.Cluster
import com.quaretix.api.data.Game
import com.quaretix.model.ClusterChecked
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.ClusterProvider
import com.quaretix.provider.DrawProvider
import com.quaretix.provider.GroupProvider
import com.quaretix.provider.MegaPowerProvider
import com.quaretix.utils.DateTimeUtils
import com.quaretix.utils.GameUtils
import com.quaretix.utils.StringUtils
import com.quaretix.viewmodel.BaseViewModel

import java.util.Date
import java.util.Locale

class ItemTicket2ViewModel(
    private val cluster: Cluster,
    private val drawProvider: DrawProvider,
    private val clusterProvider: ClusterProvider,
    private val locale: Locale,
    private val clusterCheckedIFace: (String) -> ClusterChecked?,
    private val onItemClick: (Cluster, Map<String, Any>) -> Unit,
    private val onItemLongClick: (Cluster) -> Unit
) : BaseViewModel() {

    /**
     * Starts collapsed; onItemViewClick flips it, and isExpandToggleHidden, getExpandedVisibility
     * and getSpacingDp read it.
     */
    private val expanded = MutableLiveData<Boolean>().apply {
        value = false
    }

    /**
     * Resolved once from the draw's game id; if MemCache has no such game, the value stays null
     * and every GameUtils check below receives null.
     */
    private var game: Game? = MemCache.getInstance(AndroidApp.getInstance()).getGame(drawProvider.getDraw().gameId)

    /**
     * A cluster counts as checked whenever the lookup returns any record for its id, whatever that
     * record holds.
     */
    private fun isClusterChecked(): Boolean {
        return clusterCheckedIFace.invoke(cluster.clusterId) != null
    }

    private fun getFormattedString(res: Int, args: Any): String {
        return AndroidApp.getInstance().getString(res, args)
    }

    /**
     * Cash winnings above zero decide on their own; otherwise only games matched by isFantasy5Game
     * can qualify, through the checked record's hasFreeTicket, and an unchecked cluster gives
     * false.
     */
    fun hasWinningsOrFreeTicket(): Boolean {
        return when {
            cluster.totalWinningAmount() > 0 -> true
            GameUtils.isFantasy5Game(game) -> {
                clusterCheckedIFace.invoke(cluster.clusterId)?.hasFreeTicket ?: false
            }
            else -> false
        }
    }

    fun isSpecialGame(): Boolean {
        return GameUtils.isPowerballFlOrMegaMillionsFlGame(game) || GameUtils.isLottoTexasGame(game)
    }

    fun isGift(): Boolean {
        return this.cluster.isTypeGift
    }

    fun hasMultipleTickets(): Boolean {
        return this.cluster.ticketCount > 1
    }

    /**
     * An empty jackpot display falls back to "$0", and an asterisk is appended when the first
     * ticket's draw is current-pending or next, so "$0" becomes "$0*".
     */
    fun getJackpotText(): String {
        var text = drawProvider.getJackpotDisplay()
        if(text.isEmpty()){
            text = "$0"
        }
        return if(cluster.getFirstTicket().draw.run {
                isCurrentPending || isNext
        }){
            "$text*"
        } else {
            return text
        }
    }

    /**
     * The two multiplier labels are returned only when MegaPowerProvider reports support;
     * otherwise those games fall through to the final when and get "", while the extra-play label
     * does not depend on that support.
     */
    fun getSpecialPlayLabel(): String {
        if(MegaPowerProvider.isSupported()){
            when {
                GameUtils.isMegaMillionsFlGame(game) -> {
                    return getString(R.string.megaplier).uppercase()
                }
                GameUtils.isPowerballFlGame(game) -> {
                    return getString(R.string.powerplay).uppercase()
                }
            }
        }

        return when {
            GameUtils.isLottoTexasGame(game) -> {
                getString(R.string.extra_play).uppercase()
            }
            else -> ""
        }
    }

    fun getTicketCountValue(): Int {
        return this.cluster.getTicketCount()
    }

    /**
     * Toggling happens only in the FROM_CLUSTER_VIEW or FROM_CLUSTER_MANAGE states and only for
     * clusters that are not reward pending, but the click is forwarded in every case.
     */
    fun onItemViewClick() {
        val clusterState = clusterProvider.getClusterState()
        if(clusterState == Cluster.FROM_CLUSTER_VIEW || clusterState == Cluster.FROM_CLUSTER_MANAGE){
            if(!cluster.isRewardPending){
                // The initializer sets false, so a value is present unless something holding
                // getExpanded() has cleared it.
                expanded.value = !expanded.value!!
            }
        }

        onItemClick.invoke(cluster, mapOf("ACTION_KEY" to "ON_UI_ITEM_VIEW"))
    }
    fun onShareClick() {
        onItemClick.invoke(cluster, mapOf("ACTION_KEY" to "ON_UI_SHARE"))
    }

    fun onPlayAgainClick() {
        onItemClick.invoke(cluster, mapOf("ACTION_KEY" to "ON_UI_PLAY_AGAIN"))
    }

    fun onRemoveClick() {
        onItemClick.invoke(cluster, mapOf("ACTION_KEY" to "ON_UI_REMOVE"))
    }

    fun onFacebookShareClick(renderView: View) {
        onItemClick.invoke(cluster, mapOf("ACTION_KEY" to "ON_UI_FACEBOOK", "VIEW_IMAGE" to renderView))
    }

    fun onInstagramShareClick(renderView: View) {
        onItemClick.invoke(cluster, mapOf("ACTION_KEY" to "ON_UI_INSTAGRAM", "VIEW_IMAGE" to renderView))
    }

    fun onTwitterShareClick(renderView: View) {
        onItemClick.invoke(cluster, mapOf("ACTION_KEY" to "ON_UI_TWITTER", "VIEW_IMAGE" to renderView))
    }

    fun onShareImageClick(renderView: View) {
        onItemClick.invoke(cluster, mapOf("ACTION_KEY" to "ON_UI_SHARE", "VIEW_IMAGE" to renderView))
    }

    fun getCollectedVisibility(): Int {
        return when(cluster.hasBeenCollected){
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * The banner needs both the overlay flag and a non-zero string resource id; 0 means there is
     * no banner text.
     */
    fun isGiftBannerVisible(): Boolean {
        return  clusterProvider.run {
            layoutOverlayVisible && bannerGiftTicketString != 0
        }
    }

    /**
     * Because && binds tighter than ||, the middle branch means either (more than 4 tickets,
     * collapsed and no winnings) or a visible gift banner. For example, expanded and reward
     * pending gives true; 6 collapsed tickets without winnings give false; 3 tickets with no
     * banner give true.
     */
    fun isExpandToggleHidden(): Boolean {
        return when {
            expanded.value == true && (cluster.isRewardPending || cluster.isNumberPendingOrPartialReady) -> true
            getTicketCountValue() > 4 && expanded.value != true && !hasWinningsOrFreeTicket()
                    || isGiftBannerVisible() -> false
            else -> true
        }
    }

    /**
     * A collected cluster hides winnings even when amounts remain.
     */
    fun isWinningsHidden(): Boolean {
        return when {
            cluster.hasBeenCollected -> true
            else -> !hasWinningsOrFreeTicket()
        }
    }

    fun getBannerGiftText(): String {
        return when(val resGift = clusterProvider.bannerGiftTicketString){
            0 -> ""
            else -> getString(resGift)
        }
    }

    /**
     * Only games with special numbers get a label: ticket_mega for the two games matched here and
     * ticket_power for any other.
     */
    fun getTicketTypeLabel(): String {
        game ?: return ""

        return when {
            game!!.specialNumbersCount != 0 -> when {
                GameUtils.isMegaMillionsGame(game) || GameUtils.isSuperLottoPlusGame(game) -> ResourceUtils.getStringFromApp(R.string.ticket_mega)
                else -> ResourceUtils.getStringFromApp(R.string.ticket_power)
            }
            else -> ""
        }
    }

    fun getTicketTypeVisibility(): Int {
        return when {
            getTicketTypeLabel().isNotEmpty() -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * The ticket count is passed as a string format argument, so a count of 3 fills the chosen
     * resource with "3".
     */
    fun getPicksText(): String {
        return getFormattedString(when {
            cluster.isRewardPending -> R.string.ticket_free_plays
            else -> R.string.ticket_picks
        }, cluster.ticketCount.toString())
    }

    /**
     * Returns 40 when the expanded area is shown for a reward-pending or number-pending cluster,
     * and 24 otherwise.
     */
    fun getSpacingDp(): Int {
        return when {
            getExpandedVisibility() == View.VISIBLE && (cluster.isRewardPending || cluster.isNumberPendingOrPartialReady) -> 40
            else -> 24
        }
    }

    /**
     * With more than 4 tickets while collapsed, the area shows unless the cluster is checked and
     * has winnings or a free ticket. With 4 or fewer tickets, or once expanded, only a
     * reward-pending cluster shows it. A null expanded value does not match == false.
     */
    fun getExpandedVisibility(): Int {
        return when {
            getTicketCountValue() > 4 && expanded.value == false -> when {
                isClusterChecked() -> when {
                    !hasWinningsOrFreeTicket() -> View.VISIBLE
                    else -> View.GONE
                }
                else -> View.VISIBLE
            }
            cluster.isRewardPending -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * Defaults to the logged-in full name; for group clusters it uses the group name when
     * GroupProvider finds the group, and keeps the login name when it does not.
     */
    fun getOwnerText(): String {
        var name = AndroidApp.getLoginResponse().fullName
        if(cluster.isTypeGroup){
            GroupProvider.getGroup(cluster.groupId)?.let {
                name = it.getGroupName()
            }
        }
        return getFormattedString(R.string.ticket_wheel_ticket_owner, name)
    }

    fun getWinnerText(): String {
        return when(cluster.hasBeenCollected){
            true -> getString(R.string.ticket_wheel_winner)
            false -> getString(R.string.ticket_wheel_better_look_next_time)
        }
    }

    /**
     * Builds text only while getWinningsVisibility is VISIBLE. For example, zero cash with 2 free
     * tickets on a non-group cluster gives tda_collect, a newline, "2 " and the plural
     * free-tickets text.
     */
    fun getWinningsText(): String {
        return when(getWinningsVisibility()){
            View.VISIBLE -> {
                val amount = cluster.totalWinningAmount()
                val freeTicket = clusterCheckedIFace.invoke(cluster.clusterId)?.individualFreeTickets ?: 0
                // Compares exactly with 0.0; with zero cash and no qualifying free tickets, the
                // text stays tda_done.
                var value = if(amount == 0.0) {
                    var text = getString(R.string.tda_done)
                    if(GameUtils.isFantasy5Game(game) && freeTicket > 0) {
                        text = when {
                            (!TextUtils.isEmpty(cluster.groupId)) -> {
                                getString(R.string.tda_total_winnings) + ":"
                            }
                            else -> getString(R.string.tda_collect)
                        }
                        text += "\n$freeTicket " + getString(when {
                            freeTicket > 1 -> R.string.dialog_ticket_management_free_tickets
                            else -> R.string.dialog_ticket_management_free_ticket
                        })
                    }
                    text
                } else {
                    // A non-empty groupId picks the total-winnings wording with a colon; otherwise
                    // the collect wording is used, each followed by " $" and the comma-formatted
                    // amount.
                    var amountWithCurrency = " $" + StringUtils.formatWithCommas(cluster.totalWinningAmount())
                    var text = when {
                        (!TextUtils.isEmpty(cluster.groupId)) -> {
                            getString(R.string.tda_total_winnings) + ":" + amountWithCurrency
                        }
                        else -> getString(R.string.tda_collect) + amountWithCurrency
                    }
                    if(GameUtils.isFantasy5Game(game) && freeTicket > 0){
                        if (freeTicket > 1) {
                            text += "\n" + getFormattedString(R.string.dialog_ticket_management_and_free_tickets, freeTicket.toString())
                        } else {
                            text += "\n" + getFormattedString(R.string.dialog_ticket_management_and_free_ticket, freeTicket.toString())
                        }
                    }
                    text
                }

                value
            }
            else -> ""
        }
    }

    /**
     * Visible only when there are winnings or a free ticket and the cluster has not been
     * collected.
     */
    fun getWinningsVisibility(): Int {
        return when(hasWinningsOrFreeTicket() && !cluster.hasBeenCollected){
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * In the view and manage states, only group clusters are allowed; in any other state every
     * cluster is.
     */
    fun isGroupAllowed(): Boolean {
        clusterProvider.run {
            return when(getClusterState()){
                Cluster.FROM_CLUSTER_VIEW, Cluster.FROM_CLUSTER_MANAGE -> cluster.isTypeGroup
                else -> true
            }
        }
    }

    /**
     * Formats the first ticket's parsed date with the pattern "MMMM dd, yyyy" in the given locale,
     * and returns "" when there is no date.
     */
    fun getDrawDateText(): String {
        val date = cluster.getFirstTicket()?.parseDate()
        return when {
            date != null -> {
                DateTimeUtils.formatDate(date, "MMMM dd, yyyy", locale)
            }
            else -> ""
        }
    }

    /**
     * Falls back to the current time, so callers get a Date even when parsing yields none.
     */
    fun getDrawDate(): Date {
        return cluster.getFirstTicket()?.parseDate() ?: Date()
    }

    fun getGameNameUpper(): String {
        return when(game){
            null -> ""
            else -> game!!.gameDisplayName().uppercase()
        }
    }

    fun getCluster(): Cluster {
        return cluster
    }

    /**
     * Hands out the lookup function itself, not its result, so callers can query any cluster id.
     */
    fun getClusterChecked(): (String) -> ClusterChecked? {
        return clusterCheckedIFace
    }

    fun getClusterProvider(): ClusterProvider {
        return clusterProvider
    }

    fun getExpanded(): MutableLiveData<Boolean> {
        return expanded
    }

    fun isCollected(): Boolean {
        return cluster.hasBeenCollected
    }

    fun reset() {

    }
}
