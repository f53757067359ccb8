/*
 * Supplies the display values for one ticket row in a cart detail list: the row's picked numbers,
 * plus order-wide price, ticket count, buyer, draw date, advance-draw and bonus-play labels, and
 * their View visibilities. Row data comes from invoking a callback with this row's position. Order
 * data comes from a second callback that is re-invoked by every getter, so order values reflect
 * whatever that callback returns at the time of the call. Only the split ticket numbers are
 * cached, in one field that the number getters fill lazily. User actions are not handled here;
 * they are forwarded as key/value maps through the event callback for the host to act on.
 */
package com.quaretix.viewmodel.cart

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModel
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.api.data.Game
import com.quaretix.model.GroupTicketOrder
import com.quaretix.model.TicketOrderCart
import com.quaretix.provider.EnforceBTProvider
import com.quaretix.utils.DateTimeUtils
import com.quaretix.utils.GameUtils
import app.util.ResourceUtils
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * The position is both the argument passed to callback to find this row's ticket and the value
 * sent with delete and duplicate events; flagCallback is queried with "HAS_BET_GAME" to decide
 * whether bet options may show.
 */
class CartDetailItemViewModel(
    private val position: Int,
    private val callback: (Int) -> TicketOrderCart?,
    private val parentCallback: () -> GroupTicketOrder?,
    private val flagCallback: (String) -> Boolean,
    private val eventUICallback: (Map<String, Any?>) -> Unit
) : ViewModel() {
    /**
     * Holds the ticket numbers split on single spaces. It stays null until a ticket with non-empty
     * numbers is found and is never refreshed afterwards, so a later change to the ticket's
     * numbers won't show in this instance.
     */
    private var tempNumbers: Array<String>? = null

    private fun formatBalance(balance: Double): String {
        // The fixed US locale keeps the grouping comma and decimal point regardless of device
        // settings; with this pattern, 1234.5 formats as "$1,234.50" and 0.0 as "$0.00".
        val numberFormat = NumberFormat.getNumberInstance(Locale("en", "US")) as DecimalFormat
        numberFormat.applyPattern("$#,##0.00")
        return numberFormat.format(balance)
    }

    private fun hasSpecialNumbers(): Boolean {
        // False when there is no order or its game id does not resolve to a game; otherwise true
        // only when the game declares at least one special number.
        val parentOrder = parentCallback()
        parentOrder?.let { ticketOrder ->
            val ticketOrderGame = GameUtils.getGameById(ticketOrder.gameId)
            ticketOrderGame?.let { game ->
                return game.specialNumbersCount > 0
            }
        }
        return false
    }

    private fun loadTempNumbers() {
        if (tempNumbers != null) {
            return
        }
        // When the ticket or its numbers are missing or empty, the cache stays null and the lookup
        // repeats on the next call; every number getter then yields an empty string or GONE.
        val ticketOrder = callback(position)
        if (ticketOrder?.ticket?.numbers.isNullOrEmpty()) {
            return
        }
        val numbers = ticketOrder?.ticket?.numbers!!
        // Splitting "3 14 22 35 41 7" gives six entries; consecutive spaces produce empty entries,
        // which is why the visibility checks also test the sixth entry for emptiness.
        tempNumbers = numbers.split(" ").toTypedArray()
    }

    /**
     * True for Powerball FL, Mega Millions FL and Lotto Texas, the only games for which the bet
     * row, bonus labels and enforcement check below apply.
     */
    private fun hasBonusPlay(game: Game?): Boolean {
        return GameUtils.isPowerballFlOrMegaMillionsFlGame(game) || GameUtils.isLottoTexasGame(game)
    }

    fun onDeleteTicketClicked() {
        eventUICallback(mapOf("DELETE_TICKET" to true, "position" to position))
    }

    fun onDuplicateNumberClicked(): Boolean {
        eventUICallback(mapOf("DUPLICATE_REGULAR_NUMBER" to true, "position" to position))
        return true
    }

    fun getTicketTitle(): String {
        return "Ticket $position"
    }

    fun getFirstNumber(): String {
        loadTempNumbers()
        // The first five numbers appear only when the ticket has at least five entries, so a
        // four-number ticket shows all five slots blank rather than a partial row.
        return if ((tempNumbers?.size ?: 0) >= 5) {
            tempNumbers!![0]
        } else {
            ""
        }
    }

    fun getSecondNumber(): String {
        loadTempNumbers()
        return if ((tempNumbers?.size ?: 0) >= 5) {
            tempNumbers!![1]
        } else {
            ""
        }
    }

    fun getThirdNumber(): String {
        loadTempNumbers()
        return if ((tempNumbers?.size ?: 0) >= 5) {
            tempNumbers!![2]
        } else {
            ""
        }
    }

    fun getFourthNumber(): String {
        loadTempNumbers()
        return if ((tempNumbers?.size ?: 0) >= 5) {
            tempNumbers!![3]
        } else {
            ""
        }
    }

    fun getFifthNumber(): String {
        loadTempNumbers()
        return if ((tempNumbers?.size ?: 0) >= 5) {
            tempNumbers!![4]
        } else {
            ""
        }
    }

    fun getSixthNumber(): String {
        loadTempNumbers()
        // The sixth entry is returned both here and by getBonusNumber; which of the extra or
        // special slot appears is decided by the two visibility methods.
        return if ((tempNumbers?.size ?: 0) > 5) {
            tempNumbers!![5]
        } else {
            ""
        }
    }

    fun getExtraNumberVisibility(): Int {
        loadTempNumbers()

        // Shown as an extra number only for games with no special numbers;
        // getSpecialNumberVisibility tests the opposite game condition, so at most one of the two
        // is visible for a six-entry ticket.
        if (!hasSpecialNumbers() &&
            (tempNumbers?.size ?: 0) > 5 &&
            tempNumbers!![5].isNotEmpty()
        ) {
            return View.VISIBLE
        }
        return View.GONE
    }

    fun getBonusNumber(): String {
        loadTempNumbers()
        return if ((tempNumbers?.size ?: 0) > 5) {
            tempNumbers!![5]
        } else {
            ""
        }
    }

    fun getSpecialNumberVisibility(): Int {
        loadTempNumbers()

        if (hasSpecialNumbers() &&
            (tempNumbers?.size ?: 0) > 5 &&
            tempNumbers!![5].isNotEmpty()
        ) {
            return View.VISIBLE
        }
        return View.GONE
    }

    /**
     * The order's own total (GroupTicketOrder.getTotalPrice): a bundle's price times its count, or
     * base cost plus bet cost, both multiplied by the advance count. With 3 unique tickets,
     * advance count 2, ticket price 2.0, 1 bet ticket and bet price 1.0, this is 3*2*2 + 2*1*1 =
     * 14.0, shown as "$14.00".
     */
    fun getTotalPrice(): String {
        val parentOrder = parentCallback()
        return if (parentOrder != null) {
            formatBalance(parentOrder.getTotalPrice())
        } else {
            ""
        }
    }

    /**
     * Cart count times advance count, so 3 tickets over 2 draws gives "6"; with no order it reads
     * "0" rather than empty.
     */
    fun getTotalAmount(): String {
        val parentOrder = parentCallback()
        return if (parentOrder != null) {
            "${parentOrder.getCartCount() * parentOrder.getAdvanceCount()}"
        } else {
            "0"
        }
    }

    fun getTotalTicketsLabel(): String {
        // With 3 tickets and advance count 2, this reads the label followed by " (6)"; without an
        // order, only the label is shown.
        val label: String = ResourceUtils.getStringFromApp(R.string.cart_total_tickets)
        val parentOrder = parentCallback()
        return if (parentOrder != null) {
            "$label (${parentOrder.getCartCount() * parentOrder.getAdvanceCount()})"
        } else {
            label
        }
    }

    /**
     * Visible when either advance or bonus info shows; the hidden variant below needs both, so it
     * appears only when the two are present together.
     */
    fun getPlayInfoVisibility(): Int {
        return if (getAdvanceVisibility() == View.VISIBLE || getBonusVisibility() == View.VISIBLE) View.VISIBLE else View.GONE
    }

    fun getPlayInfoHiddenVisibility(): Int {
        return if (getAdvanceVisibility() == View.VISIBLE && getBonusVisibility() == View.VISIBLE) View.VISIBLE else View.GONE
    }


    /**
     * The matching order mirrors getBonusLabel; games outside the three bonus games, or a missing
     * order, give an empty string.
     */
    fun getBonusAppliedText(): String {
        val parentOrder = parentCallback()
        if (parentOrder != null) {
            val game = GameUtils.getGameById(parentOrder.gameId)
            if (GameUtils.isPowerballFlGame(game)) {
                return ResourceUtils.getStringFromApp(R.string.cart_powerplay_applied)
            } else if (GameUtils.isMegaMillionsFlGame(game)) {
                return ResourceUtils.getStringFromApp(R.string.cart_megaplier_applied)
            } else if (GameUtils.isLottoTexasGame(game)) {
                return ResourceUtils.getStringFromApp(R.string.cart_extraplay_applied)
            }
        }
        return ""
    }

    fun getBonusVisibility(): Int {
        // Bet game visibility already requires an order, the HAS_BET_GAME flag and a bonus-play
        // game; beyond that, the bonus row shows only when the order has at least one bet ticket.
        val betGameVisible = getBetGameVisibility()
        if (betGameVisible != View.VISIBLE) {
            return betGameVisible
        }
        val parentOrder = parentCallback()
        if (parentOrder != null) {
            return if (parentOrder.countBetTickets() > 0) View.VISIBLE else View.GONE
        }
        return betGameVisible
    }

    fun hasAdvanceDraws(): Boolean {
        val parentOrder = parentCallback()
        return (parentOrder != null && (parentOrder.countBetTickets() > 0))
    }

    /**
     * The bet option is disabled only for a bonus-play game where EnforceBTProvider reports
     * enforcement; a missing order or game, or any other game, leaves it enabled.
     */
    fun isBetEnabled(): Boolean {
        val parentOrder = parentCallback()
        if (parentOrder != null) {
            val game = GameUtils.getGameById(parentOrder.gameId)
            if (game != null && hasBonusPlay(game)) {
                val enforceBt = EnforceBTProvider.isEnforcedForGame(game)
                return !enforceBt
            }
        }
        return true
    }

    fun getBonusLabel(): String {
        val parentOrder = parentCallback()
        if (parentOrder != null) {
            val game = GameUtils.getGameById(parentOrder.gameId)
            if (GameUtils.isPowerballFlGame(game)) {
                return ResourceUtils.getStringFromApp(R.string.cart_powerplay) + ":"
            } else if (GameUtils.isMegaMillionsFlGame(game)) {
                return ResourceUtils.getStringFromApp(R.string.cart_megaplier) + ":"
            } else if (GameUtils.isLottoTexasGame(game)) {
                return ResourceUtils.getStringFromApp(R.string.cart_extraplay) + ":"
            }
        }
        return ""
    }

    fun getBetGameVisibility(): Int {
        val parentOrder = parentCallback()
        if (parentOrder != null && flagCallback("HAS_BET_GAME")) {
            val gameEntity = GameUtils.getGameById(parentOrder.gameId)
            if (hasBonusPlay(gameEntity)) {
                return View.VISIBLE
            }
        }
        return View.GONE
    }

    fun getBuyerName(): String {
        val parentOrder = parentCallback()
        if (parentOrder != null) {
            // buyingFor "ME" uses the logged-in full name, falling back to empty, which yields "
            // (Me)"; "GROUP" uses the group name; any other value gives an empty string.
            if (parentOrder.buyingFor == "ME") {
                val buyerName = AndroidApp.getLoginResponse()?.fullName ?: ""
                return "$buyerName (Me)"
            } else if (parentOrder.buyingFor == "GROUP") {
                return "${parentOrder.getGroupName()} (Group)"
            }
        }
        return ""
    }

    fun getPurchaseDate(): String {
        val parentOrder = parentCallback()
        // The shown date is the order's draw date, formatted as abbreviated month, two-digit day
        // and four-digit year; a missing order or draw date gives an empty string.
        val parentDrawDate = parentOrder?.getDrawDate()
        if (parentDrawDate != null) {
            return DateTimeUtils.formatDate(parentDrawDate, "MMM dd, yyyy")
        }
        return ""
    }

    fun getAdvanceDrawsText(): String {
        val parentOrder = parentCallback()
        if (parentOrder != null) {
            val allDrawsLabel: String =
                ResourceUtils.getStringFromApp(R.string.cart_detail_future_draws_applied)
            // Every-draw orders show a fixed phrase, current-only orders show nothing, and any
            // other type shows the advance count minus one, so an advance count of 3 reads "2"
            // before the label, counting only the future draws.
            if (parentOrder.advanceType == "BUY_EVERY_DRAW") {
                return ResourceUtils.getStringFromApp(R.string.cart_every_draw) + " " + allDrawsLabel
            } else if (parentOrder.advanceType == "CURRENT_ONLY") {
                return ""
            } else
                return "${(parentOrder.getAdvanceCount() - 1)} $allDrawsLabel"
        }
        return ""
    }

    fun getAdvanceCount(): String {
        val parentOrder = parentCallback()
        if (parentOrder != null) {
            // Only ten advance types map to a value: CURRENT_AND_NEXTn yields n as text, so
            // CURRENT_AND_NEXT4 shows "4", while any other type, including CURRENT_ONLY, shows
            // nothing.
            return when (parentOrder.advanceType) {
                "BUY_EVERY_DRAW" -> {
                    ResourceUtils.getStringFromApp(R.string.cart_every_draw)
                }

                "CURRENT_AND_NEXT1" -> {
                    "1"
                }

                "CURRENT_AND_NEXT2" -> {
                    "2"
                }

                "CURRENT_AND_NEXT3" -> {
                    "3"
                }

                "CURRENT_AND_NEXT4" -> {
                    "4"
                }

                "CURRENT_AND_NEXT5" -> {
                    "5"
                }

                "CURRENT_AND_NEXT6" -> {
                    "6"
                }

                "CURRENT_AND_NEXT7" -> {
                    "7"
                }

                "CURRENT_AND_NEXT8" -> {
                    "8"
                }

                "CURRENT_AND_NEXT9" -> {
                    "9"
                }

                else -> {
                    ""
                }
            }
        }
        return ""
    }

    fun getAdvanceVisibility(): Int {
        val parentOrder = parentCallback()
        if (parentOrder != null) {
            // BUY_EVERY_DRAW is left out here, so the advance row is visible only for the nine
            // fixed CURRENT_AND_NEXTn counts.
            return when (parentOrder.advanceType) {
                "CURRENT_AND_NEXT1", "CURRENT_AND_NEXT2", "CURRENT_AND_NEXT3",
                "CURRENT_AND_NEXT4", "CURRENT_AND_NEXT5", "CURRENT_AND_NEXT6", "CURRENT_AND_NEXT7",
                "CURRENT_AND_NEXT8", "CURRENT_AND_NEXT9" -> {
                    View.VISIBLE
                }

                else -> {
                    View.GONE
                }
            }
        }
        return View.GONE
    }

    fun getOrderId(): String {
        val parentOrder = parentCallback()
        return if (parentOrder != null) {
            parentOrder.getGameDisplayName() ?: ""
        } else {
            ""
        }
    }

    fun getGroupId(): String {
        val parentOrder = parentCallback()
        // The group id appears only for orders that report isGroup(); a null id on such an order
        // also gives an empty string.
        return if (parentOrder != null && parentOrder.isGroup()) {
            parentOrder.groupId ?: ""
        } else {
            ""
        }
    }

    fun onBetOptionChanged(compoundButton: CompoundButton) {
        // isPressed is true only while the user is touching the button, so checked changes set
        // from code or binding send no event.
        if (compoundButton.isPressed) {
            eventUICallback(
                mapOf(
                    "BET_OPTION_CHANGED" to true,
                    "gameId" to parentCallback()?.gameId
                )
            )
        }
    }

    fun onBetOptionInfoClicked() {
        // Unlike the change handler, the info click is forwarded unconditionally, with a null game
        // id when no order is available.
        eventUICallback(
            mapOf(
                "BET_OPTION_INFO" to true,
                "gameId" to parentCallback()?.gameId
            ))
    }
}
