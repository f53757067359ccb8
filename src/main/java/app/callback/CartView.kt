/*
 * Contract through which cart logic pushes results to the screen: errors and dialogs, orders shown
 * flat, grouped or by game, promo codes, draws, location prompts, checkout start and VelveTec
 * handling. The screen also hands data back: its activity, the selected group orders, the group
 * orders without duplicates, and a balance check. Nothing here enforces any order of calls.
 */
package app.callback

import com.quaretix.CartActivity
import com.quaretix.api.data.Draw
import com.quaretix.api.data.Ticket
import com.quaretix.api.response.VelveTecDecrypt
import com.quaretix.model.GameNotInRegion
import com.quaretix.model.GroupTicketOrder
import com.quaretix.model.TicketOrderCart
import app.api.ResultCallback

/**
 * Screen contract driven by the cart logic: CartActivity implements it and CartViewModel calls
 * it. Only the error/dialog texts and the VelveTec decrypt may be null.
 */
interface CartView {
    val cartActivity: CartActivity
    fun closeCart()
    fun showError(message: String?)
    fun showDialog(title: String?, message: String?)
    fun showMessage(message: String)
    fun onInvalidTicketNumbers()
    fun getGroupOrdersWithoutDuplicate(): ArrayList<GroupTicketOrder>
    val selectedGroupOrders: ArrayList<GroupTicketOrder>
    /**
     * The check is asynchronous: its Boolean arrives later through the callback rather than as a
     * return value.
     */
    fun checkBalances(ticketOrders: List<TicketOrderCart>, callback: ResultCallback<Boolean>)
    fun refreshCart()
    fun showDraws(
        draws: List<Draw>,
        tickets: ArrayList<ArrayList<Ticket>>,
        groupTickets: Boolean
    )

    fun showGameNotInRegion(message: GameNotInRegion)
    fun showCartOrders(ticketOrders: List<TicketOrderCart>, ticketListener: TicketListener)
    /**
     * Each inner list in orders holds the tickets of one group.
     */
    fun showGroupOrders(
        orders: ArrayList<ArrayList<Ticket>>,
        subscriptions: List<TicketOrderCart>,
        ticketListener: TicketListener
    )

    fun showOrdersByGame(
        orders: ArrayList<ArrayList<Ticket>>,
        subOrders: Map<String, List<TicketOrderCart>>,
        ticketListener: TicketListener
    )

    fun showCartError(message: String)
    fun showPromoCodes(promoResources: Map<String, String>, selectedPromoCode: String)
    fun showLocationPermissionRequest()
    fun onCartCleared()
    fun handleVelveTec(
        drawDate: String,
        tabletId: String,
        decrypt: VelveTecDecrypt?
    )

    fun onLocationNotVerified()
    fun showCheckoutExcluded()
    fun requestPreciseLocation()
    fun onCheckoutStart()
    fun reload()
}
