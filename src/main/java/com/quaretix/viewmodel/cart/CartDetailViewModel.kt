/*
 * Builds and maintains the item list for a cart-detail screen from the group ticket order held by
 * a shared CartViewModel, and reports changes through three LiveData channels carrying Event maps
 * for the adapter, the UI and analytics. initData must run after setSharedVMInterfaces: it fills
 * objectItems with a title row at index 0 followed by sorted unique carts, then creates one
 * CartDetailItemViewModel per index. Item view models call back into handleEvent, which routes
 * deletes and bet-option changes to handlers. Those handlers rewrite the stored pending order,
 * recompute totals and push them to the shared view model.
 */
package com.quaretix.viewmodel.cart

import androidx.lifecycle.MutableLiveData
import app.callback.Supplier
import com.quaretix.constant.AdvanceType
import com.quaretix.eventbus.CartDeleteEvent
import com.quaretix.model.Event
import com.quaretix.model.GroupTicketOrder
import com.quaretix.model.OrderTicketPending
import com.quaretix.model.TicketOrderCart
import com.quaretix.model.cart.CartDetailObject
import com.quaretix.provider.EventBusProvider
import com.quaretix.provider.OrderTicketProvider
import com.quaretix.utils.ALog
import com.quaretix.utils.GameUtils
import com.quaretix.viewmodel.BaseViewModel
import java.util.Collections
import kotlin.math.max

class CartDetailViewModel: BaseViewModel() {
    /**
     * Looked up on every use rather than cached, so each caller returns early or skips work when
     * it yields null.
     */
    private var sharedVMInterfaces: Supplier<CartViewModel?>? = null
    val dataItemsVMObserver = MutableLiveData<Event<Map<String, Any>>>()
    val uiVMObserver = MutableLiveData<Event<Map<String, Any>>>()
    val analyticsVMObserver = MutableLiveData<Event<Map<String, Any>>>()

    val objectItems = ArrayList<CartDetailObject>()
    /**
     * Keyed by index in objectItems, so it must be rebuilt whenever that list shifts.
     */
    private val itemViewModels = LinkedHashMap<Int, CartDetailItemViewModel> ()

    /**
     * Only the "HAS_BET_GAME" flag is answered; any other flag, or a missing shared view model,
     * yields false.
     */
    private fun isBetGameFlagSet(flag: String): Boolean {
        if (flag == "HAS_BET_GAME") {
            val cartVMInterfaces = sharedVMInterfaces?.get() ?: return false
            return cartVMInterfaces.hasBetGame
        }
        return false
    }

    private fun generateViewModels() {
        itemViewModels.clear()
        for (i in objectItems.indices) {
            // Each item view model gets callbacks instead of a reference to this class: cart
            // lookup by position, the group order, flag queries and an event sink.
            itemViewModels[i] = CartDetailItemViewModel(
                i,
                { getTicketOrderCart(it) },
                { getGroupTicketOrder() },
                { isBetGameFlagSet(it) },
                { handleEvent(it)})
        }
    }

    private fun getGroupTicketOrder(): GroupTicketOrder? {
        val cartVMInterfaces = sharedVMInterfaces?.get() ?: return null
        return cartVMInterfaces.groupTicketOrder
    }

    private fun getTicketOrderCart(position: Int): TicketOrderCart? {
        // Out-of-range positions return null instead of throwing, so item view models may ask with
        // any index.
        if (position < 0 || position >= objectItems.size)
            return null

         return objectItems[position].objectValue
    }


    private fun onDuplicateRegularNumber(position: Int) {
        //nothing to do
    }

    /**
     * The caller checks that position is within 1 until objectItems.size, so the title row at 0 is
     * never deleted.
     */
    private fun deleteTicket(position: Int) {
        val cartObject = objectItems[position]
        val ticketCart = cartObject.objectValue
        if (ticketCart.gameId == null)
            return //Ignore

        val cartVMInterfaces = sharedVMInterfaces?.get() ?: return
        val groupTicketOrder = cartVMInterfaces.groupTicketOrder
        groupTicketOrder ?: return

        //Remove ticket from pending preferences
        var ticketNumber = groupTicketOrder.removeMatchingCarts(ticketCart)
        // The group order and the stored pending order are updated separately, so both must drop
        // the cart before totals are recomputed from storage.
        val ticketPending = OrderTicketPending.loadPending()
        ticketPending.removeCart(ticketCart)
        ticketPending.saveToPreferences()

        //Update view
        val ticketOrderCarts = ticketPending.tickets
        this.updateTotals(ticketOrderCarts)

        //Mark that a ticket was deleted
        val orderTicketProvider = OrderTicketProvider.getInstance()
        orderTicketProvider.setHasTicketDeleted(true)

        //Track event
        analyticsVMObserver.setValue(
            Event(mapOf("trackEventCartDelete" to true))
        )
        analyticsVMObserver.setValue(
            Event(
                mapOf(
                    "trackRemoveFromCart" to true,
                    "NUMBER_TICKET_DELETE" to ticketNumber,
                    "gameName" to groupTicketOrder.gameName,
                    "RECIPIENT_TYPE_NAME" to groupTicketOrder.buyingFor.lowercase()
                )
            )
        )

        //Send event
        EventBusProvider.post(CartDeleteEvent(1))

        // When the group is empty the list is not changed; the screen leaves instead, going back
        // to the game wheel only if no pending tickets remain anywhere.
        if (groupTicketOrder.ticketOrderCarts.isEmpty()) {
            //No ticket left in this order
            val ticketPendingList = ticketPending.tickets
            uiVMObserver.postValue(
                Event(mapOf(
                    (if (ticketPendingList.isEmpty()) "BACK_TO_GAME_WHEEL" else "onBackPressed") to true
                ))
            )
            return
        }

        //Remove from items
        objectItems.remove(cartObject)

        //Rebuild all ViewModels
        generateViewModels()

        //Notify adapter
        dataItemsVMObserver.setValue(
            Event(
                mapOf(
                    "notifyDataSetChanged" to true,
                    "notifyItemRemoved" to position
                )
            )
        )
    }

    private fun onBetOptionChanged() {
        val cartVMInterfaces = sharedVMInterfaces?.get() ?: return
        val groupTicketOrder = cartVMInterfaces.groupTicketOrder
        groupTicketOrder ?: return

        val numberBetCarts = groupTicketOrder.countBetTickets()
        // Passes true when countBetTickets is zero or less and false otherwise. For example, with
        // 0 bet tickets the carts are set checked, and with 2 they are set unchecked.
        val isAllChecked = numberBetCarts <= 0
        groupTicketOrder.setCartsChecked(isAllChecked)

        //Update view
        val ticketPending = OrderTicketPending.loadPending()
        ticketPending.updateBetTicketFlags(groupTicketOrder.ticketOrderCarts)
        ticketPending.saveToPreferences()

        val ticketOrderCarts = ticketPending.tickets
        this.updateTotals(ticketOrderCarts)

        //Notify adapter
        dataItemsVMObserver.postValue(
            Event(
                mapOf(
                    "notifyDataSetChanged" to true,
                    "notifyItemChanged" to 0))
        )

        //Track update megaplier event
        analyticsVMObserver.postValue(
            Event(
                mapOf(
                    "trackUpdateMegaplierInCartDetail" to true,
                    "NEW_OPTION" to isAllChecked)
        ))
    }

    private fun sortTickets(list: MutableList<TicketOrderCart>) {
        Collections.sort(list) {  a, b -> compareTicketNumbers(a, b) }
    }

    /**
     * Compares the space-separated numbers as integers, position by position over at least five
     * entries. For example, "3 12 20 30 45" against "3 15 20 30 45" stops at 12 vs 15 and returns
     * a negative value. A parse failure or a missing entry throws, and the catch makes the pair
     * compare equal.
     */
    private fun compareTicketNumbers(a: TicketOrderCart, b: TicketOrderCart): Int {
        try {
            val regularNoA = a.ticket.numbers.split(" ")
            val regularNoB = b.ticket.numbers.split(" ")
            val max = max(regularNoA.size, 5)
            for (i in 0 until max) {
                val v1 = regularNoA[i].toInt()
                val v2 = regularNoB[i].toInt()
                val res = v1.compareTo(v2)
                if (res != 0)
                    return res
            }
            return 0
        }catch (ex: Exception) {
            ex.printStackTrace()
        }
        return 0
    }

    private fun updateTotals(ticketOrderCarts: MutableList<TicketOrderCart>) {
        var numberTicket = 0
        var totalPrice = 0.0
        for (ticketOrder in ticketOrderCarts) {
            val advanceType = AdvanceType.parseAdvanceType(ticketOrder.advanceType)
            val game = GameUtils.getGameById(ticketOrder.gameId)
            // Carts whose game is unknown, or whose ticket price is not positive, add neither
            // tickets nor price.
            if (game == null || !(game.ticketPrice > 0.0))
                continue

            // Example: advance value 2 with 3 draws gives 6 tickets; at ticketPrice 2.0 that adds
            // 12.0, and a bet ticket with betPrice 1.0 adds 6.0 more.
            var tickets = advanceType
            val subscription = ticketOrder.subscription
            if (subscription != null && subscription.numberOfDraws > 0) {
                tickets *= subscription.numberOfDraws
            }
            totalPrice += (tickets * game.ticketPrice)
            if (ticketOrder.ticket.betTicket) {
                totalPrice += (tickets * game.betPrice)
            }
            numberTicket += tickets
        }
        val cartVMInterfaces = sharedVMInterfaces?.get()
        cartVMInterfaces?.updateTotals(numberTicket, totalPrice)

        sharedVMInterfaces?.get()?.refreshCartView()
    }

    /**
     * Only the first matching key is handled. Delete and duplicate requests need a Boolean true
     * and an Int position above 0 and below the list size; anything else is ignored.
     */
    private fun handleEvent(event: Map<String, Any?>) {
        when {
            event.containsKey("BET_OPTION_CHANGED") -> {
                if ((event["BET_OPTION_CHANGED"] as Boolean?) == true) {
                    onBetOptionChanged()
                }
            }
            event.containsKey("DELETE_TICKET") -> {
                if ((event["DELETE_TICKET"] as Boolean?) == true) {
                    val position = event["position"] as Int?
                    if (position != null && position > 0 && position < objectItems.size)
                        deleteTicket(position)
                }
            }
            event.containsKey("DUPLICATE_REGULAR_NUMBER") -> {
                if ((event["DUPLICATE_REGULAR_NUMBER"] as Boolean?) == true) {
                    val position = event["position"] as Int?
                    if (position != null && position > 0 && position < objectItems.size)
                        onDuplicateRegularNumber(position)
                }
            }

            else -> {
                //Forward other events to the UI
                uiVMObserver.postValue(Event(event as Map<String, Any>))
            }
        }
    }

    fun setSharedVMInterfaces(sharedVMInterfaces: Supplier<CartViewModel?>?) {
        this.sharedVMInterfaces = sharedVMInterfaces
    }

    /**
     * Without a group order the list is left as it was, but the adapter is still notified.
     */
    fun initData() {
        val groupTicketOrder = sharedVMInterfaces?.get()?.groupTicketOrder
        if (groupTicketOrder != null) {
            //Clean data
            objectItems.clear()

            //Object title
            val ticketOrderCart = TicketOrderCart()
            // Type 1 marks the title row and type 2 marks a ticket row; the title carries an empty
            // cart.
            val objTitle = CartDetailObject(1, ticketOrderCart)
            objectItems.add(objTitle)

            //Ticket list
            val uniqueTicketOrderCarts = groupTicketOrder.getUniqueCarts()
            this.sortTickets(uniqueTicketOrderCarts)
            for (cart in uniqueTicketOrderCarts) {
                val objTicket = CartDetailObject(2, cart)
                objectItems.add(objTicket)

                ALog.infoObject(tag, "bindingData::items: " + cart.ticket?.toString())
            }

            generateViewModels()
        }

        //Notify adapter
        dataItemsVMObserver.postValue(
            Event(
                mapOf(
                    "notifyDataSetChanged" to true,
                    "initData" to true))
        )
    }

    /**
     * Recomputes totals from the stored pending order, covering every group, not just the items
     * shown.
     */
    fun refreshTotals() {
        val ticketPending = OrderTicketPending.loadPending()
        val ticketOrderCarts = ticketPending.tickets
        this.updateTotals(ticketOrderCarts)
    }

    /**
     * Returns null for positions that have no view model, including every position before initData
     * has built any.
     */
    fun getItemViewModel(position: Int): CartDetailItemViewModel? {
        return itemViewModels[position]
    }
}
