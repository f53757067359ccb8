/*
 * Turns the cart order at one list position into the display text, prices and visibility flags for
 * a cart row. Each LiveData field is filled once at construction by its matching private method.
 * Every method fetches the order afresh through getObjectItem(position) and finds the game through
 * the inherited gameId getter. Fields do not follow later changes to the order until refresh()
 * recomputes them all in the same way. A null order falls back to a default for each field, such
 * as an empty string, "$0.00" or GONE.
 */
package com.quaretix.viewmodel.cart

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.quaretix.R
import com.quaretix.api.data.Game
import com.quaretix.model.GroupTicketOrder
import com.quaretix.provider.EnforceBTProvider
import com.quaretix.utils.DateTimeUtils
import com.quaretix.utils.GameUtils
import app.util.ResourceUtils

class CartItemViewModel(
    position: Int,
    getObjectItem: (Int?) -> GroupTicketOrder?,
    flagCallback: (String?) -> Boolean,
    flagLastItem: (Int) -> Boolean,
    eventItemCallback: (Map<String, Any?>) -> Unit
): CartListItemViewModel(position, getObjectItem, flagCallback, flagLastItem, eventItemCallback) {
    /**
     * These initializers run after the superclass constructor has stored position and the
     * callbacks, which every label method reads.
     */
    val numberTicketText: MutableLiveData<String> = MutableLiveData<String>().apply { value = getTicketCountLabel() }
    val ticketNumberText: MutableLiveData<String> = MutableLiveData<String>().apply { value = getTicketsLabel() }
    val ticketPriceText: MutableLiveData<String> = MutableLiveData<String>().apply { value = getTicketPriceLabel() }
    val betNumberText: MutableLiveData<String> = MutableLiveData<String>().apply { value = getBetNumberLabel() }
    val betPriceText: MutableLiveData<String> = MutableLiveData<String>().apply { value = getBetPrice() }
    val betNumberVisible: MutableLiveData<Int?> = MutableLiveData<Int?>().apply { value = getBetVisibility() }
    /**
     * Computed by the same rule as betNumberVisible, both here and in refresh(), so the two flags
     * always hold the same value.
     */
    val betPriceVisible: MutableLiveData<Int?> = MutableLiveData<Int?>().apply { value = getBetVisibility() }
    val futureDrawNumberText: MutableLiveData<String> = MutableLiveData<String>().apply { value = getFutureDrawNumberLabel() }
    val futureDrawPriceText: MutableLiveData<String?> = MutableLiveData<String?>().apply { value = getFutureDrawPriceLabel() }
    val futureDrawNumberVisible: MutableLiveData<Int?> = MutableLiveData<Int?>().apply { value = getFutureDrawVisibility() }
    val futureDrawPriceVisible: MutableLiveData<Int?> = MutableLiveData<Int?>().apply { value = getFutureDrawVisibility() }
    val totalNumberText: MutableLiveData<String> = MutableLiveData<String>().apply { value = getTotalNumberLabel() }
    val totalPriceText: MutableLiveData<String?> = MutableLiveData<String?>().apply { value = getTotalPriceLabel() }
    val betOptionVisible: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = getBetOptionVisibility() }
    val betOptionText: MutableLiveData<String?> = MutableLiveData<String?>().apply { value = getBetOptionLabel() }
    val betOptionEnable: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = isBetOptionEnabled() }
    val betOptionChecked: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = isBetOptionChecked() }
    val numberDrawText: MutableLiveData<String> = MutableLiveData<String>().apply { value = getNumberDrawLabel() }
    val drawDateText: MutableLiveData<String> = MutableLiveData<String>().apply { value = getDrawDate() }

    /**
     * The bet row shows only when three things hold: the order is a bet order or the HAS_BET_GAME
     * flag is set, the game supports a bet option, and at least one ticket carries a bet. A
     * supported game with zero bet tickets stays GONE.
     */
    private fun getBetVisibility(): Int {
        val _groupTicketOrder = getObjectItem(position)
        if (_groupTicketOrder != null) {
            // The HAS_BET_GAME flag counts as a bet ticket too
            val hasBetTicket =
                _groupTicketOrder.isBetTicketOrder() || flagCallback("HAS_BET_GAME")

            if(hasBetTicket) {
                val game = GameUtils.getGameById(gameId)
                if (isBetSupported(game) && _groupTicketOrder.countBetTickets() > 0)
                    return View.VISIBLE
            }
        }
        return View.GONE
    }

    /**
     * Same test as getBetVisibility but without the bet-ticket count, so the toggle stays visible
     * for a supported game even when no ticket has a bet yet.
     */
    private fun getBetOptionVisibility(): Int {
        val _groupTicketOrder = getObjectItem(position)
        if (_groupTicketOrder != null) {
            // The HAS_BET_GAME flag counts as a bet ticket too
            val hasBetTicket =
                    _groupTicketOrder.isBetTicketOrder() || flagCallback("HAS_BET_GAME")

            if(hasBetTicket) {
                val game = GameUtils.getGameById(gameId)
                if (isBetSupported(game))
                    return View.VISIBLE
            }
        }
        return View.GONE
    }

    private fun getDrawDate(): String {
        val groupTicketOrder = getObjectItem(position)
        val drawDate = groupTicketOrder?.drawDate
        // A missing order or missing draw date yields an empty string rather than a formatted
        // date.
        if(drawDate != null)
            return DateTimeUtils.formatDate(drawDate, "MMM dd, yyyy")

        return ""
    }

    private fun isBetSupported(game: Game?): Boolean {
        // Only games that GameUtils reports as isPowerballFlOrMegaMillionsFlGame or
        // isLottoTexasGame count as supporting a bet option; a null game is passed straight to
        // both checks.
        return GameUtils.isPowerballFlOrMegaMillionsFlGame(game) || GameUtils.isLottoTexasGame(game)
    }

    private fun getNumberDrawLabel(): String {
        var stringId = R.string.cart_single_draw
        val _groupTicketOrder = getObjectItem(position)
        if(_groupTicketOrder != null) {
            // A subscription takes precedence over advanceType, so an order with both shows the
            // every-draw label.
            if(_groupTicketOrder.hasSubscription())
                stringId = R.string.cart_every_draw
            else {
                val advanceType = _groupTicketOrder.advanceType
                if(advanceType != null) {
                    // Each CURRENT_AND_NEXTn maps to n+1 draws; for example, CURRENT_AND_NEXT2
                    // gives cart_3_draws. Any other value, and a null advanceType, keep the
                    // single-draw label.
                    stringId = when(advanceType) {
                        "CURRENT_AND_NEXT1" -> R.string.cart_2_draws
                        "CURRENT_AND_NEXT2" -> R.string.cart_3_draws
                        "CURRENT_AND_NEXT3" -> R.string.cart_4_draws
                        "CURRENT_AND_NEXT4" -> R.string.cart_5_draws
                        "CURRENT_AND_NEXT5" -> R.string.cart_6_draws
                        "CURRENT_AND_NEXT6" -> R.string.cart_7_draws
                        "CURRENT_AND_NEXT7" -> R.string.cart_8_draws
                        "CURRENT_AND_NEXT8" -> R.string.cart_9_draws
                        "CURRENT_AND_NEXT9" -> R.string.cart_10_draws
                        else -> R.string.cart_single_draw
                    }
                }
            }
        }

        return ResourceUtils.getStringFromApp(stringId)
    }

    private fun getTicketsLabel(): String {
        var drawText = ResourceUtils.getStringFromApp(R.string.cart_tickets)
        val _groupTicketOrder = getObjectItem(position)
        if(_groupTicketOrder != null) {
            // Without an order the label carries no count suffix at all.
            drawText += " - " + _groupTicketOrder.cartCount
        }

        return drawText
    }

    private fun getTicketPriceLabel(): String {
        val _groupTicketOrder = getObjectItem(position)
        if(_groupTicketOrder != null) {
            val ticketPrice = _groupTicketOrder.ticketPrice
            val gameCount = _groupTicketOrder.countUniqueTickets()
            // The price is counted per unique ticket, not per cartCount: ticketPrice 2.0 with 3
            // unique tickets gives "$6.00".
            return formatCurrency(ticketPrice * gameCount)
        }

        return "$0.00"
    }

    private fun getFutureDrawNumberLabel(): String {
        var futureDrawText = ""
        val _groupTicketOrder = getObjectItem(position)
        if(_groupTicketOrder != null) {
            futureDrawText = ResourceUtils.getStringFromApp(R.string.cart_future_draw)
            if(_groupTicketOrder.hasSubscription()) {
                val everyDraw = ResourceUtils.getStringFromApp(R.string.cart_every_draw)
                futureDrawText += " - $everyDraw"
            } else {
                val advanceCount = _groupTicketOrder.advanceCount
                // One draw is subtracted from advanceCount, so advanceCount 4 shows " - 3". A
                // count of 1 or less clears the whole label to an empty string.
                if (advanceCount > 1) futureDrawText += " - " + (advanceCount - 1)
                else futureDrawText = ""
            }
        }

        return futureDrawText
    }

    private fun getFutureDrawPriceLabel(): String {
        val _groupTicketOrder = getObjectItem(position)
        if(_groupTicketOrder != null) {
            if(_groupTicketOrder.hasSubscription())
                // A subscription shows this placeholder instead of a price.
                return "- - - -"

            val uniqueTicket = _groupTicketOrder.countUniqueTickets()
            val ticketPrice = _groupTicketOrder.ticketPrice
            // Uses the same one-draw subtraction as the number label: advanceCount 3 with 2 unique
            // tickets at 2.0 gives 2 * 2 * 2 = "$8.00", and advanceCount 1 gives "$0.00".
            return formatCurrency((_groupTicketOrder.advanceCount - 1) * uniqueTicket * ticketPrice)
        }

        return ""
    }

    private fun getTotalNumberLabel(): String {
        var totalText = ResourceUtils.getStringFromApp(R.string.cart_total_tickets)
        val _groupTicketOrder = getObjectItem(position)
        if(_groupTicketOrder != null) {
            val unique = _groupTicketOrder.cartCount
            val advanceCount = _groupTicketOrder.advanceCount
            // Counts every cart ticket once per advance draw; for example, cartCount 3 with
            // advanceCount 2 gives " - 6". Unlike the price labels, this uses cartCount rather
            // than countUniqueTickets.
            totalText += " - " + (unique * advanceCount)
        }

        return totalText
    }

    private fun getTotalPriceLabel(): String {
        val _groupTicketOrder = getObjectItem(position)
        if(_groupTicketOrder != null)
            // totalPrice is shown as stored on the order and is not rebuilt from the ticket, bet
            // and future-draw amounts computed above.
            return formatCurrency(_groupTicketOrder.totalPrice)

        return "$0.00"
    }

    private fun getFutureDrawVisibility(): Int {
        val _groupTicketOrder = getObjectItem(position)
        // The future-draw rows appear for advance orders and for subscriptions; either condition
        // alone is enough.
        if(_groupTicketOrder != null && (_groupTicketOrder.isAdvance || _groupTicketOrder.hasSubscription()))
            return View.VISIBLE

        return View.GONE
    }

    private fun isBetOptionChecked(): Boolean {
        val _groupTicketOrder = getObjectItem(position)
        if(_groupTicketOrder != null) {
            val game = GameUtils.getGameById(gameId)
            // Both game branches apply the same rule: the toggle is checked when the bet option is
            // enforced for the game or any ticket already has a bet. Other games, a missing game
            // and a missing order are unchecked.
            if (game != null) {
                return if (GameUtils.isPowerballFlOrMegaMillionsFlGame(game)) {
                    EnforceBTProvider.isEnforcedForGame(game) || _groupTicketOrder.countBetTickets() > 0
                } else if (GameUtils.isLottoTexasGame(game)) {
                    EnforceBTProvider.isEnforcedForGame(game) || _groupTicketOrder.countBetTickets() > 0
                } else false
            }
        }
        return false
    }

    private fun isBetOptionEnabled(): Boolean {
        val _groupTicketOrder = getObjectItem(position)
        if(_groupTicketOrder != null) {
            val game = GameUtils.getGameById(gameId)
            // The toggle is disabled only when the game is found, enforced and supports bets.
            // Together with isBetOptionChecked, this leaves an enforced option checked and
            // unchangeable. Every other case, including a missing order, stays enabled.
            if(game != null && EnforceBTProvider.isEnforcedForGame(game) && isBetSupported(game))
                return false
        }
        return true
    }

    private fun getBetOptionLabel(): String {
        // Zero marks that no label applies, so games without a bet option and a missing order get
        // an empty string.
        var betOptionStringId = 0
        val _groupTicketOrder = getObjectItem(position)
        if(_groupTicketOrder != null) {
            val game = GameUtils.getGameById(gameId)
            betOptionStringId = if (GameUtils.isPowerballFlGame(game)) R.string.cart_add_powerplay
            else if (GameUtils.isMegaMillionsFlGame(game)) R.string.cart_add_megaplier
            else if(GameUtils.isLottoTexasGame(game)) R.string.cart_add_extra_play
            else 0
        }

        return if(betOptionStringId != 0)
            ResourceUtils.getStringFromApp(betOptionStringId) else ""
    }

    /**
     * Call this after the order at this position changes, since the fields otherwise keep their
     * construction-time values. Each getter fetches the order again, so one refresh performs many
     * lookups.
     */
    fun refresh() {
        numberTicketText.value = getTicketCountLabel()
        ticketNumberText.value = getTicketsLabel()
        ticketPriceText.value = getTicketPriceLabel()
        betNumberText.value = getBetNumberLabel()
        betPriceText.value = getBetPrice()
        betNumberVisible.value = getBetVisibility()
        betPriceVisible.value = getBetVisibility()
        futureDrawNumberText.value = getFutureDrawNumberLabel()
        futureDrawPriceText.value = getFutureDrawPriceLabel()
        futureDrawNumberVisible.value = getFutureDrawVisibility()
        futureDrawPriceVisible.value = getFutureDrawVisibility()
        totalNumberText.value = getTotalNumberLabel()
        totalPriceText.value = getTotalPriceLabel()
        betOptionVisible.value = getBetOptionVisibility()
        betOptionText.value = getBetOptionLabel()
        betOptionEnable.value = isBetOptionEnabled()
        betOptionChecked.value = isBetOptionChecked()
        numberDrawText.value = getNumberDrawLabel()
        drawDateText.value = getDrawDate()
    }
}
