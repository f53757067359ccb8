/*
 * Forms the base for one cart row by keeping the row position and the callbacks supplied by its
 * owner. It reads the order anew through getObjectItem(position) on each call, so results follow
 * whatever order sits at that position at the time. Shared helpers build label and price text from
 * that order. The on* handlers forward user actions to eventItemCallback as a map holding one
 * action key set to true, plus the position.
 */
package com.quaretix.viewmodel.cart

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModel
import com.quaretix.R
import com.quaretix.model.GroupTicketOrder
import com.quaretix.utils.GameUtils
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import app.util.ResourceUtils

open class CartListItemViewModel(
    val position: Int,
    val getObjectItem: (Int?) -> GroupTicketOrder?,
    val flagCallback: (String?) -> Boolean,
    private val flagLastItem: (Int) -> Boolean,
    private val eventItemCallback: (Map<String, Any?>) -> Unit
): ViewModel() {

    fun canAdvance(): Boolean {
        val _groupTicketOrder = getObjectItem(position)
        if (_groupTicketOrder != null) {
            // A pending cart blocks advancing even when the game is valid; a missing order or an
            // invalid game also returns false.
            if(_groupTicketOrder.hasPendingCart())
                return false

            if(_groupTicketOrder.hasValidGame())
                return true
        }

        return false
    }

    fun getLastItemVisibility(): Int {
        return if(flagLastItem(position))
            View.VISIBLE else View.GONE
    }

    fun getBetNumberLabel(): String {
        // The cart_powerplay label is the default and stays in place for any game that GameUtils
        // reports as neither Mega Millions Fl nor Lotto Texas. The count suffix is added only when
        // an order exists.
        var betLabel = ResourceUtils.getStringFromApp(R.string.cart_powerplay)

        val _groupTicketOrder = getObjectItem(position)
        if (_groupTicketOrder != null) {
            val game = GameUtils.getGameById(gameId)
            if(GameUtils.isMegaMillionsFlGame(game))
                betLabel = ResourceUtils.getStringFromApp(R.string.cart_megaplier)
            else if(GameUtils.isLottoTexasGame(game))
                betLabel = ResourceUtils.getStringFromApp(R.string.cart_extraplay)

            betLabel += " - " + _groupTicketOrder.countBetTickets()
        }
        return betLabel
    }

    fun getBetPrice(): String {
        var betPrice = 0.0

        val _groupTicketOrder = getObjectItem(position)
        if (_groupTicketOrder != null) {
            // Bets are charged once for every advance draw: advanceCount 2 with 3 bet tickets at
            // betPrice 1.0 gives "$6.00". A missing order gives "$0.00".
            val cartCount = _groupTicketOrder.advanceCount * _groupTicketOrder.countBetTickets()
            betPrice = cartCount * _groupTicketOrder.betPrice
        }

        return formatCurrency(betPrice)
    }

    fun formatCurrency(number: Double): String {
        // A fixed en-US format keeps the dollar sign, comma grouping and two decimals regardless
        // of the device locale; for example, 1234.5 becomes "$1,234.50".
        val format = NumberFormat.getNumberInstance(Locale("en", "US")) as DecimalFormat
        format.applyPattern("$#,##0.00")

        return format.format(number)
    }

    /**
     * Both ids fall back to an empty string when no order exists at this position.
     */
    val gameBundleId: String
        get() {
            val _groupTicketOrder = getObjectItem(position)
            return _groupTicketOrder?.gameBundleId ?: ""
        }

    val gameId: String
        get() {
            val _groupTicketOrder = getObjectItem(position)
            return _groupTicketOrder?.gameId ?: ""
        }

    fun getTicketCountLabel(): String {
        var itemCount = "0"
        var ticketText = ResourceUtils.getStringFromApp(R.string.cart_ticket).lowercase()
        val _groupTicketOrder = getObjectItem(position)
        if (_groupTicketOrder != null) {
            val ticketCount = _groupTicketOrder.cartCount
            itemCount = ticketCount.toString()
            // Only counts above 1 take the plural, so 0 and 1 both use the singular word, as does
            // the "0 ticket" default for a missing order.
            val label = if (ticketCount > 1) R.string.cart_tickets else R.string.cart_ticket
            ticketText = ResourceUtils.getStringFromApp(label).lowercase()
        }

        return "$itemCount $ticketText"
    }

    fun isTicketFlagged(): Boolean {
        val _groupTicketOrder = getObjectItem(position)
        return _groupTicketOrder != null && _groupTicketOrder.hasPendingCart()
    }

    fun onBetOptionChanged(compoundButton: CompoundButton) {
        // isPressed is true only during a user touch, so a checked state set from code, such as
        // through the betOptionChecked binding, sends no event.
        if(compoundButton.isPressed) {
            eventItemCallback(
                mapOf(
                    Pair("BET_OPTION_CHANGED", true),
                    Pair("position", position)
                )
            )
        }
    }

    fun onBetOptionInfo() {
        eventItemCallback(
            mapOf(
                Pair("BET_OPTION_INFO", true),
                Pair("position", position)
            )
        )
    }

    fun onDeleteTicket() {
        eventItemCallback(
            mapOf(
                Pair("DELETE_TICKET", true),
                Pair("position", position)
            )
        )
    }

    fun onFutureDrawInfo() {
        eventItemCallback(
            mapOf(
                Pair("FUTURE_DRAW_INFO", true),
                Pair("position", position)
            )
        )
    }

    /**
     * Unlike the other handlers, this one also passes the clicked view under VIEW_CLICKED.
     */
    fun onFutureDrawChange(viewTarget: View) {
        eventItemCallback(
            mapOf(
                Pair("FUTURE_DRAW_CHANGE", true),
                Pair("position", position),
                Pair("VIEW_CLICKED", viewTarget)
            )
        )
    }

    fun onNavigateToCartDetail() {
        eventItemCallback(
            mapOf(
                Pair("NAVIGATE_TO_CART_DETAIL", true),
                Pair("position", position)
            )
        )
    }
}
