/*
 * Supplies one ticket's numbers, match state and result text to a ticket-detail row. The ticket's
 * numbers are split and padded once, at construction. The ticket's check record is fetched through
 * onClusterChecked at init and again on each refreshTicketChecked call, so the match and result
 * getters reflect the latest refresh. Selection goes through the caller's lambdas: isInSelectMode
 * asks isSelectMode on every read, and selectItem passes the TicketManagement back.
 */
package com.quaretix.viewmodel.ticket

import android.view.View
import com.quaretix.R
import com.quaretix.api.data.Cluster
import com.quaretix.api.data.Game
import com.quaretix.model.ClusterChecked
import com.quaretix.model.TicketChecked
import com.quaretix.model.TicketManagement
import com.quaretix.provider.MegaPowerProvider
import com.quaretix.utils.GameUtils
import com.quaretix.viewmodel.BaseViewModel
import app.util.NumberUtils

class TicketDetailNumber2ViewModel(
    private val game: Game,
    private val cluster: Cluster,
    private val ticketManagement: TicketManagement,
    private val onClusterChecked: () -> ClusterChecked?,
    private val isSelectMode: () -> Boolean,
    private val onItemSelected: (TicketManagement) -> Unit
) : BaseViewModel() {
    /**
     * The numbers are split on single spaces. This is null when the ticket or its numbers are
     * null, and two spaces in a row give an empty entry.
     */
    private var numbersTemp: Array<String>? = ticketManagement.ticket?.numbers?.split(" ".toRegex())?.toTypedArray()
    /**
     * A missing ticket leaves an empty array, which the number getters turn into empty strings.
     */
    private var numbersText: Array<String> = numbersTemp?.let { NumberUtils.padSingleDigits(it) } ?: arrayOf()
    private var ticketChecked: TicketChecked? = null

    init {
        // If the lambda returns null, ticketChecked stays null, and getResultText then falls back
        // to the bet label.
        onClusterChecked()?.let { clusterChecked ->
            this.ticketChecked = clusterChecked.getTicketChecked(ticketManagement.ticket?.ticketId)
        }
    }

    fun getGame(): Game {
        return game
    }

    /**
     * This is true only when the ticket has a valid winning amount and its check record has at
     * least one match and a non-null match index. A null ticket or check record gives false.
     */
    private val hasWinningMatch: Boolean
        get() {
            ticketManagement.ticket?.let { ticket ->
                if (ticket.hasValidWinningAmount()) {
                    this.ticketChecked?.let { ticketChecked ->
                        if (ticketChecked.numberMatched > 0 && ticketChecked.numberMatchedIndex != null) {
                            return true
                        }
                    }
                }
            }

            return false
        }

    fun getNumber1(): String {
        return if (numbersText.isNotEmpty()
        ) numbersText[0] else ""
    }

    fun getNumber2(): String {
        return if (numbersText.isNotEmpty()
        ) numbersText[1] else ""
    }

    fun getNumber3(): String {
        return if (numbersText.isNotEmpty()
        ) numbersText[2] else ""
    }

    fun getNumber4(): String {
        return if (numbersText.isNotEmpty()
        ) numbersText[3] else ""
    }

    fun getNumber5(): String {
        return if (numbersText.isNotEmpty()
        ) numbersText[4] else ""
    }

    /**
     * The sixth entry is shown only when there are exactly six entries and it is not "", "0" or
     * "00". For example, "05 12 23 34 45 00" gives "".
     */
    fun getBonusNumber(): String {
        return if (numbersText.isNotEmpty() && numbersText.size == 6 &&
            numbersText[5].isNotEmpty() && "00" != numbersText[5] && "0" != numbersText[5]
        ) numbersText[5] else ""
    }

    /**
     * This returns false until a check record has been found for the ticket.
     */
    fun isMatchedNumber(index: Int): Boolean {
        return this.ticketChecked?.isNumberMatched(index) ?: false
    }

    /**
     * This uses the same test as the outer condition in getBetVisibility.
     */
    fun isMegaPowerBet(): Boolean {
        return GameUtils.hasBetPrice(game) && cluster.hasBetTicket() &&
                (MegaPowerProvider.isSupported() || GameUtils.isLottoTexasGame(game))
    }

    /**
     * A game-specific code is returned only for bet tickets of the three listed games. Any other
     * ticket, under the same bet conditions, falls through to "NA" while its result is null.
     * Without a bet price or bet tickets in the cluster, the label is always "".
     */
    fun getBetTypeLabel(): String {
        var label = ""
        if (GameUtils.hasBetPrice(game) && cluster.hasBetTicket()) {
            if (ticketManagement.ticket?.betTicket == true) {
                if (GameUtils.isMegaMillionsGame(game)) {
                    return "MP"
                } else if (GameUtils.isPowerballGame(game)) {
                    return "PP"
                } else if (GameUtils.isLottoTexasGame(game)) {
                    return "EP"
                }
            }

            if (ticketManagement.ticket?.result == null) {
                label = "NA"
            }
        }

        return label
    }

    /**
     * The result is GONE when the bet conditions fail, VISIBLE for a bet ticket, and INVISIBLE
     * otherwise, so the slot keeps its layout space.
     */
    fun getBetVisibility(): Int {
        return if (GameUtils.hasBetPrice(game) && cluster.hasBetTicket() &&
            (MegaPowerProvider.isSupported() || GameUtils.isLottoTexasGame(
                game
            ))
        ) {
            ticketManagement.ticket?.let { ticket ->
                if (ticket.betTicket) {
                    return View.VISIBLE
                }
            }

            View.INVISIBLE
        } else View.GONE
    }

    val isInSelectMode: Boolean
        get() = isSelectMode()

    fun getBonusVisibility(): Int {
        // Six entries are required. If allNumbersValid accepts them, the bonus is shown unless the
        // game has 5 regular and 0 special numbers. Otherwise it is shown only when the sixth
        // entry is not "", "0" or "00".
        return if (numbersText.isNotEmpty() && numbersText.size == 6) if (ticketManagement.allNumbersValid(numbersText)) (if (game.regularNumbersCount == 5 && game.specialNumbersCount == 0) View.GONE else View.VISIBLE) else if (numbersText[5].isNotEmpty() && "00" != numbersText[5] && "0" != numbersText[5]) View.VISIBLE else View.GONE else View.GONE
    }

    fun matchesNumbers(): Boolean {
        return ticketManagement.allNumbersValid(numbersText)
    }

    fun isTicketSelected(): Boolean {
        return ticketManagement.isSelected
    }

    fun selectItem() {
        onItemSelected(ticketManagement)
    }

    /**
     * The text is chosen in this order: no check record gives the bet label, a winning match gives
     * the amount or the near-win text, and anything else gives "".
     */
    fun getResultText(): String {
        val ticketChecked = this.ticketChecked
        if (ticketChecked == null) {
            return getBetTypeLabel()
        } else if (this.hasWinningMatch) {
            ticketManagement.ticket?.let { ticket ->
                if (ticket.winningAmount > 0) {
                    //$[value]
                    return "$" + NumberUtils.formatCompactNumber(ticket.winningAmount)
                } else {
                    // A match with a zero amount shows the tda_almost string. Fantasy 5 with
                    // exactly 2 matches swaps in the free-ticket string.
                    var winningText = getString(R.string.tda_almost)
                    if (GameUtils.isFantasy5Game(game)) {
                        val numberMatched = ticketChecked.numberMatched
                        if (numberMatched == 2) {
                            winningText = getString(R.string.dialog_ticket_management_free_ticket)
                        }
                    }

                    return winningText
                }
            }

        }

        return ""
    }

    fun getTicketManagement(): TicketManagement {
        return ticketManagement
    }

    /**
     * If the lambda returns null, the previous check record is kept rather than cleared.
     */
    fun refreshTicketChecked() {
        onClusterChecked()?.let { clusterChecked ->
            this.ticketChecked = clusterChecked.getTicketChecked(ticketManagement.ticket?.ticketId)
        }
    }
}
