/*
 * Supplies one ticket's padded numbers, per-position match flags, multiplier and winning text to a
 * ticket-detail row. The numbers are parsed once, at construction. The ticket's check record is
 * loaded through onClusterChecked at init and reloaded by refreshTicketChecked, and every match
 * getter reads that field. Several flags also read the current cluster state from ClusterProvider
 * on each call, so they follow whichever screen state the provider reports. Item selection is
 * handed back to the caller through onItemSelected.
 */
package com.quaretix.viewmodel.ticket

import android.view.View
import com.quaretix.R
import com.quaretix.api.data.Cluster
import com.quaretix.api.data.Game
import com.quaretix.model.ClusterChecked
import com.quaretix.model.TicketChecked
import com.quaretix.model.TicketManagement
import com.quaretix.provider.ClusterProvider
import com.quaretix.provider.MegaPowerProvider
import com.quaretix.utils.GameUtils
import com.quaretix.viewmodel.BaseViewModel
import app.util.NumberUtils

class TicketDetailNumberViewModel(
    private val game: Game,
    private val cluster: Cluster,
    private val ticketManagement: TicketManagement,
    private val clusterProvider: ClusterProvider,
    private val onClusterChecked: () -> ClusterChecked?,
    private val onItemSelected: (TicketManagement) -> Unit
) : BaseViewModel() {
    /**
     * This stays null until the cluster's check data holds an entry for this ticket's id.
     */
    private var ticketChecked: TicketChecked? = null
    /**
     * The numbers are split on single spaces, and the result is null when the ticket or its
     * numbers are missing.
     */
    private var numbersTemp: Array<String>? = ticketManagement.ticket?.numbers?.split(" ".toRegex())?.toTypedArray()
    /**
     * This stays empty when there is no ticket, so every number getter returns "".
     */
    private var numbersText: Array<String> = numbersTemp?.let { NumberUtils.padSingleDigits(it) } ?: arrayOf()

    init {
        // A null result from the lambda leaves ticketChecked null, which turns off all match
        // flags.
        onClusterChecked()?.let { clusterChecked ->
            this.ticketChecked = clusterChecked.getTicketChecked(ticketManagement.ticket?.ticketId)
        }

    }

    private val hasWinningMatch: Boolean
        get() {
            // The elvis operator binds tighter than ">", so a missing check record counts as 0
            // matches and gives false.
            if (this.ticketManagement.ticket?.hasValidWinningAmount() == true &&
                this.ticketChecked?.numberMatched ?: 0 > 0 &&
                this.ticketChecked?.numberMatchedIndex != null)
            {
                return true
            }
            return false
        }

    /**
     * The result is GONE without a bet price, bet tickets in the cluster, or provider support.
     * Otherwise it is VISIBLE for a bet ticket and INVISIBLE for others, which keeps the space.
     */
    val megaPowerVisibility: Int
        get() = if (GameUtils.hasBetPrice(game) && cluster.hasBetTicket() &&
            MegaPowerProvider.isSupported()) {
            if (ticketManagement.ticket?.betTicket == true) View.VISIBLE else View.INVISIBLE
        } else View.GONE

    fun getNumber1(): String {
        return if (numbersText.isNotEmpty()
        ) numbersText[0] else ""
    }

    /**
     * Each getter checks the array size, so a short number list gives "" for the missing
     * positions.
     */
    fun getNumber2(): String {
        return if (numbersText.size > 1
        ) numbersText[1] else ""
    }

    fun getNumber3(): String {
        return if (numbersText.size > 2
        ) numbersText[2] else ""
    }

    fun getNumber4(): String {
        return if (numbersText.size > 3
        ) numbersText[3] else ""
    }

    fun getNumber5(): String {
        return if (numbersText.size > 4
        ) numbersText[4] else ""
    }

    /**
     * The sixth entry counts only when there are exactly six entries and it is not "", "0" or
     * "00".
     */
    fun getBonusNumber(): String {
        return if (numbersText.isNotEmpty() && numbersText.size == 6 &&
            numbersText[5].isNotEmpty() && "00" != numbersText[5] && "0" != numbersText[5]
        ) numbersText[5] else ""
    }

    /**
     * With no result yet, this returns the dialog_yes string. Otherwise the multiplier comes from
     * the draw result of the cluster's first ticket, not from this ticket. It is padded to two
     * digits, so 3 gives "03" and 12 gives "12", and a missing multiplier gives "".
     */
    fun getResultMultiplierText(): String {
        if (this.ticketManagement.ticket?.result == null) {
            return getString(R.string.dialog_yes)
        }

        val betMultiplier = this.cluster.firstTicket?.draw?.result?.betMultiplier

        return if (betMultiplier == null) "" else {
            if (betMultiplier < 10) "0$betMultiplier" else "" + betMultiplier
        }
    }

    /**
     * This shows the bonus when allNumbersValid accepts all six entries, or when the sixth entry
     * is not "", "0" or "00". Any count other than six hides it.
     */
    fun getBonusVisibility(): Int {
        return if (numbersText.isNotEmpty() && numbersText.size == 6) {
            if (ticketManagement.allNumbersValid(numbersText)) {
                View.VISIBLE
            } else if (numbersText[5].isNotEmpty() && "00" != numbersText[5] && "0" != numbersText[5]) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }
    }

    /**
     * hasWinningMatch has just checked that the check record and index list are not null, so the
     * "!!" operators follow that check. A position counts as matched when its entry is neither
     * null nor empty, and a list that is too short gives false.
     */
    fun isNumber1Matched(): Boolean {
        if (hasWinningMatch) {
            val numberMatchedIndex = this.ticketChecked!!.numberMatchedIndex!!
            if (numberMatchedIndex.isNotEmpty()) {
                return !numberMatchedIndex[0].isNullOrEmpty()
            }
        }

        return false
    }

    fun isNumber2Matched(): Boolean {
        if (hasWinningMatch) {
            val numberMatchedIndex = this.ticketChecked!!.numberMatchedIndex!!
            if (numberMatchedIndex.size > 1) {
                return !numberMatchedIndex[1].isNullOrEmpty()
            }
        }

        return false
    }

    fun isNumber3Matched(): Boolean {
        if (hasWinningMatch) {
            val numberMatchedIndex = this.ticketChecked!!.numberMatchedIndex!!
            if (numberMatchedIndex.size > 2) {
                return !numberMatchedIndex[2].isNullOrEmpty()
            }
        }

        return false
    }

    fun isNumber4Matched(): Boolean {
        if (hasWinningMatch) {
            val numberMatchedIndex = this.ticketChecked!!.numberMatchedIndex!!
            if (numberMatchedIndex.size > 3) {
                return !numberMatchedIndex[3].isNullOrEmpty()
            }
        }

        return false
    }

    fun isNumber5Matched(): Boolean {
        if (hasWinningMatch) {
            val numberMatchedIndex = this.ticketChecked!!.numberMatchedIndex!!
            if (numberMatchedIndex.size > 4) {
                return !numberMatchedIndex[4].isNullOrEmpty()
            }
        }

        return false
    }

    /**
     * The bonus uses the sixth slot of the match index list.
     */
    fun isBonusMatched(): Boolean {
        if (hasWinningMatch) {
            val numberMatchedIndex = this.ticketChecked!!.numberMatchedIndex!!
            if (numberMatchedIndex.size > 5) {
                return !numberMatchedIndex[5].isNullOrEmpty()
            }
        }

        return false
    }

    /**
     * With no check record this returns false, so a row is marked neither matched nor unmatched
     * until check data arrives.
     */
    fun isNumberNotMatched(index: Int): Boolean {
        return ticketChecked?.let {
            if (it.isNumberMatched(index)) {
                return false
            }
            return true
        } ?: false
    }

    /**
     * This is the same test as isFixedClusterType: the provider's state equals
     * FROM_CLUSTER_MANAGE.
     */
    val isClusterType3: Boolean
        get() = clusterProvider.getClusterState() == Cluster.FROM_CLUSTER_MANAGE

    fun matchesNumbers(): Boolean {
        return ticketManagement.allNumbersValid(numbersText)
    }

    fun hasResult(): Boolean {
        return ticketManagement.ticket?.result != null
    }

    fun isTicketSelected(): Boolean {
        return ticketManagement.isSelected
    }

    fun selectItem() {
        onItemSelected(ticketManagement)
    }

    /**
     * Unlike the isNumberMatched checks, this does not require hasWinningMatch. Any check record
     * with a ticket yields the amount or the near-win text.
     */
    fun getWinningText(): String {
        ticketChecked?.let { ticketChecked ->
            ticketManagement.ticket?.let { ticket ->
                if (ticket.winningAmount > 0) {
                    //$[value]
                    return "$" + NumberUtils.formatCompactNumber(ticket.winningAmount)
                } else {
                    var winningText = getString(R.string.tda_almost)
                    if (GameUtils.isFantasy5Game(game)) {
                        val numberMatched = ticketChecked.numberMatched
                        if (numberMatched == 2) {
                            // Spaces become newlines so that the free-ticket text wraps line by
                            // line in the cell.
                            winningText =
                                getString(R.string.dialog_ticket_management_free_ticket)
                                    .replace(" ", "\n")
                        }
                    }

                    return winningText
                }
            }
        }

        return ""
    }

    fun isFixedClusterType(): Boolean {
        return clusterProvider.getClusterState() == Cluster.FROM_CLUSTER_MANAGE
    }

    /**
     * This is true only in the check or collect cluster states, with at least one match and a
     * valid winning amount. In any other state it is false.
     */
    val isWinningClusterType: Boolean
        get() {
            val clusterState = clusterProvider.getClusterState()
            if (clusterState == Cluster.FROM_CLUSTER_CHECK ||
                clusterState == Cluster.FROM_CLUSTER_COLLECT
            ) {
                this.ticketChecked?.let { ticketChecked ->
                    if (ticketChecked.numberMatched > 0 &&
                        ticketManagement.ticket?.hasValidWinningAmount() == true)
                    {
                        return true
                    }
                    return false
                }
            }
            return false
        }

    fun getTicketManagement(): TicketManagement {
        return this.ticketManagement
    }

    /**
     * Call this after the cluster's check data changes. If the lambda returns null, the old record
     * stays in place.
     */
    fun refreshTicketChecked() {
        onClusterChecked()?.let { clusterChecked ->
            this.ticketChecked = clusterChecked.getTicketChecked(ticketManagement.ticket?.ticketId)
        }
    }
}
