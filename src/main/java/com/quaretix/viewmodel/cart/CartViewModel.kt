/*
 * Drives the cart from loading pending tickets to submitting a token purchase, reporting to a
 * CartView and through LiveData. loadOrderTickets runs a chain of checks in a fixed order: group
 * balances, exact duplicates, repeated numbers, same-number tickets, remote config, location
 * permissions, location and region verification, age verification, and finally startCheckout,
 * which handles paused or closed draws before building and submitting the order. Each step either
 * calls the next one or hands control to the CartView, and the public remove methods re-enter the
 * chain at a matching step. Shared state is the reloaded OrderTicketPending, the stored
 * GeocodeLocation, the fetched CurrentRegion and an optional VelveTecProvider; the order builder
 * needs the region that fetchCurrentRegion stores. Payment is two calls through
 * ServiceUIRetryHelper: one asks whether a new transaction is allowed, then a token purchase whose
 * token goes back to the CartView.
 */
package com.quaretix.viewmodel.cart

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.api.ResultCallback
import com.quaretix.AndroidApp
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.api.data.Draw
import com.quaretix.api.data.GeocodeLocation
import com.quaretix.api.data.MidoWallet
import com.quaretix.api.data.MiscData
import com.quaretix.api.data.OrderSummary
import com.quaretix.api.data.Ticket
import com.quaretix.api.data.TicketDuplicateData
import com.quaretix.api.request.resources.OrderResource
import com.quaretix.api.response.CurrentRegion
import com.quaretix.api.response.CurrentRegionResponse
import com.quaretix.api.response.VelveTecDecrypt
import com.quaretix.api.response.PaymentTransactionResponse
import com.quaretix.api.response.TokenPurchaseResponse
import com.quaretix.constant.VerifyLocationStyle
import com.quaretix.dialog.MidoDialogBuilder
import com.quaretix.eventbus.GameEvent
import com.quaretix.model.Event
import com.quaretix.model.GameNotInRegion
import com.quaretix.model.GroupTicketOrder
import com.quaretix.model.OrderTicketPending
import com.quaretix.model.TicketOrderCart
import com.quaretix.model.cart.OrderDataResource
import com.quaretix.ormdatabase.BaseDataManager
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.AgeVerificationProvider
import com.quaretix.provider.AutoplayProvider
import com.quaretix.provider.CartProvider
import com.quaretix.provider.CountryProvider
import com.quaretix.provider.DrawProvider
import com.quaretix.provider.EventBusProvider
import com.quaretix.provider.GameProvider
import com.quaretix.provider.VelveTecProvider
import com.quaretix.provider.LocationProvider
import com.quaretix.provider.ObjectProvider
import com.quaretix.provider.PurchaseOrderProvider
import com.quaretix.provider.RegionProvider
import com.quaretix.provider.RemoteConfigProvider
import com.quaretix.retrofit.MidoApiUIRetry
import com.quaretix.retrofit.MidoRetrofit
import com.quaretix.retrofit.ServiceUIRetryHelper
import com.quaretix.sharedpreferences.MidoSharedPreferences
import com.quaretix.sharedpreferences.SecurePref
import com.quaretix.utils.ColorUtils
import com.quaretix.utils.GameUtils
import com.quaretix.utils.LogglyUtils
import com.quaretix.utils.PermissionUtils
import com.quaretix.utils.WebWalletUtils
import com.quaretix.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import app.callback.CartView
import app.callback.LocationListener2
import app.callback.TicketListener
import app.util.OrderUtils

/**
 * A CartView must be set with setCartUIListener before loadOrderTickets or startCheckout.
 * loadOrderTickets returns silently without one, and many later steps read the activity and group
 * selection from it with !!, so it has to stay set for the whole flow.
 */
class CartViewModel : BaseViewModel() {
    /**
     * Rebuilt by checkLocationPermissions only when a location condition is missing: coarse first,
     * then fine, each mapped to whether it is granted. The LinkedHashMap keeps that insertion
     * order when iterated.
     */
    var mapPermission: MutableMap<String, Boolean> = LinkedHashMap<String, Boolean>()
        private set
    private var cartUIListener: CartView? = null
    /**
     * Set by updateTotals through formatCurrency. It starts as an empty string so observers get a
     * value before any totals arrive.
     */
    val subTotalPriceText: MutableLiveData<String> = MutableLiveData()
    val buttonCheckoutText: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds one of two fixed drawables, the list background or the white detail background, chosen
     * by setCheckoutBackground.
     */
    val checkoutAreaBackground: MutableLiveData<ColorDrawable> = MutableLiveData()
    private val listItemColorBg: ColorDrawable = ColorDrawable(ColorUtils.parseColorSafe("#E5E5E5"))
    private val detailItemColorBg: ColorDrawable = ColorDrawable(Color.WHITE)
    val buttonAddGamesVisible: MutableLiveData<Int> = MutableLiveData()
    private var wallet: MidoWallet? = null
    private var currentRegion: CurrentRegion? = null
    var country: String? = null
        private set
    private var orderTicketPending: OrderTicketPending? = null
    private var geocodeLocation: GeocodeLocation? = null
    private var velveTecProvider: VelveTecProvider? = null
    private var verifyLocationConfigValue: String? = null
    var groupTicketOrder: GroupTicketOrder? = null
    /**
     * UI commands keyed by string: NAVIGATE_TO_CART_DETAIL, ON_EVENT_ADD_GAMES, RELOAD_DATA,
     * onBackPressed and SHOW_GC_MAX_RETRY_ERROR. Each map posted here has a single key set to
     * true.
     */
    val uiVMObserver: MutableLiveData<Event<Map<String, Any>>> = MutableLiveData()
    /**
     * Analytics requests whose first key names the event and is set to true. Any further keys
     * carry its values, such as CART_ID, TICKET_COST and TICKET_COUNT for a sent order. The value
     * type allows null because CART_ID is read through a safe call.
     */
    val analyticsVMObserver: MutableLiveData<Event<Map<String, Any?>>> = MutableLiveData()
    /**
     * Counts region or game-support errors from the token purchase. At 0 the next such error
     * reruns loadOrderTickets and sets it to 1; at 1 the next one resets it to 0 and shows the
     * no-game dialog.
     */
    private var regionErrorCount = 0
    var hasBetGame = false
    /**
     * When true, startCheckout does not show paused or closed draws to the user and moves their
     * tickets to each game's next draw instead.
     */
    var disableShowDialogWhenGameDrawPaused = false
    var disableCheckInsufficientWalletBalanceForAutoplay = false

    /**
     * Seeds every LiveData so the first observation has a value: empty texts, the list background
     * and a hidden add-games button.
     */
    init {
        subTotalPriceText.setValue("")
        buttonCheckoutText.setValue("")
        checkoutAreaBackground.setValue(listItemColorBg)
        buttonAddGamesVisible.setValue(View.GONE)
    }

    fun setCartUIListener(cartUIListener: CartView) {
        this.cartUIListener = cartUIListener
    }

    /**
     * Returns the snapshot last loaded from storage by loadOrderTickets, startCheckout,
     * reassignDraws or a remove method. It is null until one of them has run.
     */
    fun getPendingOrder(): OrderTicketPending? {
        return orderTicketPending
    }

    /**
     * Stores the chosen group so the detail screen can read it through groupTicketOrder or
     * getGroupOrdersState, then asks for navigation and switches to the white detail background.
     */
    fun showGroupTicketDetail(objectItem: GroupTicketOrder) {
        groupTicketOrder = objectItem
        uiVMObserver.postValue(Event(mapOf("NAVIGATE_TO_CART_DETAIL" to true)))
        setCheckoutBackground(true)
    }

    fun notifyAddGamesClicked() {
        uiVMObserver.setValue(Event(mapOf("ON_EVENT_ADD_GAMES" to true)))
    }

    /**
     * Asks the cart screen to reload its list after the detail totals change.
     */
    fun refreshCartView() {
        uiVMObserver.postValue(Event(mapOf("RELOAD_DATA" to true)))
    }

    /**
     * Entry point of the checkout chain. Later steps read selectedGroupOrders and the activity
     * from the CartView, so without one nothing runs.
     */
    fun loadOrderTickets() {
        if (cartUIListener == null) {
            return
        }
        // Reloaded so the checks below see what is stored now rather than an earlier snapshot.
        // handleTokenPurchaseResult also re-enters here after a first region error.
        orderTicketPending = OrderTicketPending.loadPending()
        // Group tickets, then duplicate tickets, then remote config and location permissions
        checkGroupTicketsForCallback { _ ->
            val groupTicketList =
                orderTicketPending!!.getGroupTicketLists(cartUIListener!!.selectedGroupOrders)
            // This listener is the end of the ticket checks. The duplicate and same-number steps,
            // or a remove method after the user's choice, call onTicketsLoaded on it to move on to
            // the location checks.
            checkDuplicateTickets(groupTicketList, object : TicketListener {
                override fun onTicketsLoaded(arrayGroupTickets: ArrayList<ArrayList<Ticket>>) {
                    dialogLoadingMessage.postValue(
                        Event(mapOf("showLoading" to true, "loadingMessage" to getString(R.string.dialog_processing)))
                    )
                    // The location style comes from freshly fetched remote config, so the
                    // permission check waits for that fetch to finish.
                    RemoteConfigProvider.fetchRemoteConfig {
                        verifyLocationConfigValue = RemoteConfigProvider.getStringConfig("verify_location_screen_style")
                        // Any value that isAllOrGps rejects, including a missing one, becomes all.
                        // With VelveTec off, startLocationCheck then takes the MaxMind route.
                        if (!VerifyLocationStyle.isAllOrGps(verifyLocationConfigValue)) {
                            verifyLocationConfigValue = "all"
                        }
                        checkLocationPermissions()
                    }
                }
            })
        }
    }

    fun notifyBackPressed() {
        uiVMObserver.postValue(Event(mapOf("onBackPressed" to true)))
    }

    /**
     * true selects the white detail background and false the list background. postValue lets this
     * be called from any thread.
     */
    fun setCheckoutBackground(isCheckoutLocation: Boolean) {
        checkoutAreaBackground.postValue(if (isCheckoutLocation) detailItemColorBg else listItemColorBg)
    }

    /**
     * Country is set from CountryProvider at once. It is replaced by the region's country only
     * when no region is cached and the fetch returns one; with a cached region nothing is fetched
     * and no loading dialog appears.
     */
    fun loadCountryAndRegion(activity: BaseActivity) {
        country = CountryProvider.getCountry(activity)
        if (MemCache.getInstance(activity).currentRegion == null) {
            showLoadingMessage("")
            RegionProvider.fetchRegionById(activity, AndroidApp.getAuthenticationInfo()) { region: CurrentRegion? ->
                hideLoading()
                if (region != null) {
                    MemCache.getInstance(activity).writeCurrentRegion(region)
                    country = CountryProvider.getCountryFromRegion(activity, region)
                }
                // Logged whether or not a region came back, so a null result is recorded as well.
                RegionProvider.logRegionTracking(
                    CartViewModel::class.java.simpleName,
                    "bindingData()",
                    "@GET(\"regions/current\")",
                    region
                )
            }
        }
    }

    /**
     * Used once the CartView has resolved paused or closed draws. The two draw lists must be
     * index-aligned, as reassignDraws expects.
     */
    fun handleChatGroupUpdateEnd(
        arrayGroupTickets: ArrayList<ArrayList<Ticket>>,
        pausedClosedDraws: List<Draw>,
        cartDraws: List<Draw>,
        isBackToCartFragment: Boolean
    ) {
        reassignDraws(arrayGroupTickets, pausedClosedDraws, cartDraws, isBackToCartFragment)
    }

    fun setButtonAddGamesVisible(visible: Boolean) {
        buttonAddGamesVisible.setValue(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * clearState runs before the reference is dropped. A later performVelveTecVerification
     * therefore builds a fresh provider, and handleTokenPurchaseResult passes null instead of an
     * earlier decrypt result.
     */
    fun releaseVelveTecProvider(){
        if (velveTecProvider != null){
            velveTecProvider!!.clearState()
            velveTecProvider = null
        }
    }

    fun closeCart() {
        cartUIListener?.closeCart()
    }

    /**
     * Last step before ordering. It reads the wallet from MemCache and does nothing when none is
     * cached.
     */
    fun startCheckout() {
        wallet = MemCache.getInstance(AndroidApp.getInstance()).getWallet()
        orderTicketPending = OrderTicketPending.loadPending()
        if (wallet != null) {
            val groupTicketList =
                orderTicketPending!!.getGroupTicketLists(cartUIListener!!.selectedGroupOrders)
            val totalAmount = orderTicketPending!!.getTotalAmount()
            // True when the wallet covers the total, or when the total is 8.0 or more whatever the
            // balance. For example, balance 5.0 with total 6.0 gives false, and balance 5.0 with
            // total 9.0 gives true. The flag ends up as showLoadAndSave in the order data.
            val sufficientBalance = wallet!!.balanceAmount >= totalAmount || totalAmount >= 8.0
            handlePausedOrClosedDraws(
                groupTicketList,
                sufficientBalance
            )
        }
    }

    /**
     * Step two of the chain. With no exact duplicates it goes on to the repeated-number check.
     * Otherwise it hands the duplicates to the CartView, logs the cart as JSON and stops; the
     * chain resumes only when listener or removeGroupTickets is called.
     */
    private fun checkDuplicateTickets(
        arrayGroupOrders: ArrayList<ArrayList<Ticket>>,
        listener: TicketListener
    ) {
        val duplicateTickets = OrderTicketPending.getExactDuplicateTickets()
        if (duplicateTickets.size == 0) {
            checkDuplicateRegularNumbers(arrayGroupOrders, listener)
            return
        }
        cartUIListener?.showGroupOrders(arrayGroupOrders, duplicateTickets, listener)
        analyticsVMObserver.postValue(Event(mapOf("trackErrorDuplicateTicket" to true)))
        val data = TicketDuplicateData()
        data.duplicate_tickets = duplicateTickets
        data.tickets = arrayGroupOrders
        LogglyUtils.sendLog(
            "Duplicate tickets detected in cart, Info " + data.toJSON(),
            "error",
            CartViewModel::class.java.simpleName
        )
    }

    /**
     * Step three. With no repeated-number tickets it goes on to checkSameNumberTickets. Otherwise
     * it hands those tickets to the CartView, logs the cart and stops here. removeGroupTickets
     * also re-enters the chain at this step.
     */
    private fun checkDuplicateRegularNumbers(
        arrayGroupTickets: ArrayList<ArrayList<Ticket>>,
        listener: TicketListener
    ) {
        val duplicateRegularTickets = OrderTicketPending.getRepeatedNumberTickets()
        if (duplicateRegularTickets.isEmpty()) {
            checkSameNumberTickets(arrayGroupTickets, listener)
            return
        }
        cartUIListener?.showCartOrders(duplicateRegularTickets, listener)
        analyticsVMObserver.postValue(Event(mapOf("trackErrorDuplicateTicket" to true)))
        val data = TicketDuplicateData()
        data.duplicate_tickets = duplicateRegularTickets
        data.tickets = arrayGroupTickets
        LogglyUtils.sendLog(
            "Duplicate regular number tickets detected in cart, Info " + data.toJSON(),
            "error",
            CartViewModel::class.java.simpleName
        )
    }

    /**
     * Each group's draw is read from its first ticket, and a draw that is closed, completed or
     * paused stops the order here. For example, with two groups where one is on a paused draw,
     * that draw is collected and proceedWithOrder is not called from this method. The same draw is
     * added once per group that uses it.
     */
    private fun handlePausedOrClosedDraws(
        groupTickets: ArrayList<ArrayList<Ticket>>, isEnoughAmount: Boolean
    ) {
        val pausedClosedDraws: MutableList<Draw> = ArrayList()
        for (tickets in groupTickets) {
            if (tickets.size > 0) {
                val tempTicket = tickets[0]
                val pausedDraw = DrawProvider.getDrawById(tempTicket.drawId)
                if (pausedDraw != null && (pausedDraw.isClosed || pausedDraw.isCompleted || pausedDraw.isPause)) {
                    pausedClosedDraws.add(pausedDraw)
                }
            }
        }
        if (pausedClosedDraws.size > 0) {
            if (!disableShowDialogWhenGameDrawPaused) {
                cartUIListener?.showDraws(pausedClosedDraws, groupTickets, isEnoughAmount)
            } else {
                // Closed draws and next draws are added in pairs, and only when both the game and
                // a next draw are found, so the lists stay index-aligned for reassignDraws. A draw
                // without a next draw is left out, and its tickets keep the old draw.
                val cartDraws: MutableList<Draw> = ArrayList()
                val matchedClosedDraws: MutableList<Draw> = ArrayList()
                for (draw in pausedClosedDraws) {
                    val game = GameUtils.getGameById(draw.gameId)
                    val cartDraw = DrawProvider.getNextDraw(draw.gameId, draw.gameDrawId)
                    if (game != null && cartDraw != null) {
                        cartDraws.add(cartDraw)
                        matchedClosedDraws.add(draw)
                    }
                }
                reassignDraws(groupTickets, matchedClosedDraws, cartDraws, isEnoughAmount)
            }
            return
        }
        proceedWithOrder(groupTickets, isEnoughAmount)
    }

    /**
     * Step four. The matching runs through execute on an Observable, and the result arrives in
     * onNext while the processing dialog is shown.
     */
    private fun checkSameNumberTickets(
        arrayGroupOrders: ArrayList<ArrayList<Ticket>>,
        listener: TicketListener
    ) {
        showLoadingMessage(getString(R.string.dialog_processing))
        val groupOrdersObservable =
            Observable.fromCallable { OrderTicketPending.getMatchingTicketsByGame() }
        execute(
            groupOrdersObservable,
            object : DisposableObserver<Map<String, List<TicketOrderCart>>>() {
                override fun onNext(matchMap: Map<String, List<TicketOrderCart>>) {
                    // With no matches, the chain goes on with the groups unchanged.
                    if (matchMap.isEmpty()) {
                        listener.onTicketsLoaded(arrayGroupOrders)
                        return
                    }
                    val carts = ArrayList<TicketOrderCart>()
                    val keys = matchMap.keys
                    // Only subscription carts are collected. For example, if a key holds cart A
                    // with a subscription and cart B without, A is updated and the chain goes on
                    // without asking the user. If matches exist but none has a subscription, the
                    // CartView shows them grouped by game and the chain stops.
                    for (key in keys) {
                        val array = matchMap[key]
                        val list: List<TicketOrderCart>? =
                            array?.filter { tempCart: TicketOrderCart -> tempCart.hasSubscription() }
                        if (!list.isNullOrEmpty()) {
                            carts.addAll(list)
                        }
                    }
                    if (carts.isNotEmpty()) {
                        for (cart in carts) {
                            val ticket = ObjectProvider.createTicketFromCart(cart)
                            if (ticket != null) {
                                // The stored pending order and the group detail state both take
                                // the advance type from a ticket built from the cart. The pending
                                // order is saved once, after the loop.
                                orderTicketPending?.setCartAdvanceType(cart, ticket.numbers)
                                groupTicketOrder?.updateMatchingCart(cart, ticket.numbers)
                            }
                        }
                        orderTicketPending?.saveToPreferences()
                        cartUIListener?.refreshCart()
                        listener.onTicketsLoaded(arrayGroupOrders)
                        return
                    }
                    hideLoading()
                    cartUIListener?.showOrdersByGame(arrayGroupOrders, matchMap, listener)
                }

                override fun onComplete() {
                    // Do nothing
                }

                override fun onError(e: Throwable) {
                    // Do nothing
                }
            })
    }

    /**
     * Builds and sends the order. Missing promo codes, or a total of zero or less, each stop it
     * with a CartView message that names the country, or the your_location string when no country
     * is known.
     */
    private fun proceedWithOrder(
        arrayGroupTickets: ArrayList<ArrayList<Ticket>>,
        isEnoughBalance: Boolean
    ) {
        val gameMissingPromoCode = orderTicketPending!!.missingGameNames
        if (gameMissingPromoCode.isNotEmpty()) {
            cartUIListener?.showPromoCodes(gameMissingPromoCode, getCountryDisplayName())
            return
        }
        val totalAmount = orderTicketPending!!.totalAmount
        if (totalAmount <= 0.0) {
            cartUIListener?.showCartError(getCountryDisplayName())
            return
        }
        // The fee depends on the current region and the total. The same value goes into MiscData
        // as text and into the saved purchase order.
        val convenienceFee = OrderUtils.getServiceFee(currentRegion, totalAmount)
        val result = buildOrderDataResource(
            arrayGroupTickets,
            totalAmount,
            convenienceFee,
            isEnoughBalance
        )
        val orderResource = result.orderResource!!
        val miscData = result.miscData!!
        // The purchase order is saved and the analytics event sent right after the request is
        // started, not after its result arrives.
        submitOrderRequest(orderResource, miscData)
        PurchaseOrderProvider.savePurchaseOrder(
            orderTicketPending!!,
            arrayGroupTickets,
            totalAmount,
            convenienceFee
        )
        analyticsVMObserver.postValue(
            Event(
                mapOf(
                    "trackUserSendOrder" to true,
                    "CART_ID" to result.miscData?.cartID,
                    "TICKET_COST" to totalAmount.toFloat(),
                    "TICKET_COUNT" to result.numberTicketChoosen
                )
            )
        )
    }

    /**
     * Needs currentRegion, stored by fetchCurrentRegion, and a loaded orderTicketPending. Returns
     * the order resource, the MiscData sent with the purchase, the per-group summaries and the
     * count of region tickets.
     */
    private fun buildOrderDataResource(
        arrayGroupTickets: ArrayList<ArrayList<Ticket>>,
        totalAmount: Double,
        convenienceFee: Double,
        isEnoughBalance: Boolean
    ): OrderDataResource {
        val tickets = orderTicketPending!!.toTicketsForRegion(currentRegion!!)
        val order = OrderUtils.buildOrder(totalAmount, convenienceFee, tickets)
        val orderResource = OrderResource()
        orderResource.order = order
        // If attaching payment fails, the exception is logged and the rest of the order is still
        // built.
        try {
            OrderUtils.attachPayment(
                orderResource, BaseDataManager.getInstance(
                    AndroidApp.getInstance()
                )
            )
        } catch (e: Exception) {
            LogglyUtils.logException(e, tag)
        }
        orderResource.midoWallet = OrderUtils.copyWallet(wallet)
        val miscData = MiscData()
        miscData.stripeKey = SecurePref.getStripePubKey(AndroidApp.getInstance())
        miscData.convenienceFee = "$convenienceFee"
        // position is set to lat,lng only when both parts are non-empty; for example, 40.1 and
        // -3.2 give 40.1,-3.2. Otherwise only geocodeLocation is set.
        if (geocodeLocation != null) {
            miscData.geocodeLocation = geocodeLocation
            if (!TextUtils.isEmpty(geocodeLocation!!.lat) && !TextUtils.isEmpty(
                    geocodeLocation!!.lng
                )
            ) {
                miscData.position = geocodeLocation!!.lat + "," + geocodeLocation!!.lng
            }
        }
        // One summary per non-empty group, built from its first ticket's draw and game. A group
        // whose draw or game is not found gets no summary. Cost is the ticket count times the
        // ticket price as Double text; for example, 3 tickets at 2.0 give 6.0.
        val orderSummaries = ArrayList<OrderSummary>()
        for (ticketList in arrayGroupTickets) {
            if (ticketList.size > 0) {
                val ticket = ticketList[0]
                val summary = OrderSummary()
                summary.setRecipientName(
                    OrderUtils.getRecipientName(ticket, MemCache.getInstance(AndroidApp.getInstance()))
                )
                val draw = DrawProvider.getDrawById(ticket.drawId)
                if (draw != null) {
                    val game = GameUtils.getGameById(draw.gameId)
                    if (game != null) {
                        summary.setGameName(game.gameName)
                        summary.setTicketCount("${ticketList.size}")
                        summary.setCost("${ticketList.size.toDouble() * game.ticketPrice}")
                        summary.setGameImageUrl(game.getUrlThumbnail())
                        orderSummaries.add(summary)
                    }
                }
            }
        }
        miscData.orderSummary = orderSummaries.toTypedArray()
        CartProvider.applyCartId(miscData)
        // When currentRegion holds no region, the country is empty and age verification is
        // reported as YES.
        if (currentRegion!!.getRegion() != null) {
            miscData.currentCountry = currentRegion!!.getRegion().country
            miscData.ageVerificationEnabled =
                if (currentRegion!!.getRegion().ageVerificationEnabled) "YES" else "NO"
        } else {
            miscData.currentCountry = ""
            miscData.ageVerificationEnabled = "YES"
        }
        miscData.userID = AndroidApp.userId
        // Carries the startCheckout balance flag as true or false text.
        miscData.showLoadAndSave = isEnoughBalance.toString()
        val result = OrderDataResource()
        result.numberTicketChoosen = tickets.size
        result.orderResource = orderResource
        result.orderSummaries = orderSummaries
        result.miscData = miscData
        return result
    }

    /**
     * First payment call, which asks whether a new transaction is allowed. Status 1 shows loading,
     * 3 and 4 hide it, and 2, 5 and 6 go on to read the answer; any other status is ignored.
     */
    private fun submitOrderRequest(
        orderResource: OrderResource,
        miscData: MiscData
    ) {
        showProcessingLoading()
        ServiceUIRetryHelper.getPaymentTransaction(
            cartUIListener!!.cartActivity,
            AndroidApp.getAuthenticationInfo(),
            AndroidApp.userId,
            false
        ) { retry: MidoApiUIRetry<PaymentTransactionResponse> ->
            when (retry.status) {
                1 -> showProcessingLoading()
                2, 5, 6 -> handleAllowNewTransactionResponse(
                    orderResource,
                    miscData,
                    retry
                )

                3, 4 -> hideLoading()
            }
        }
    }

    private fun handleAllowNewTransactionResponse(
        orderResource: OrderResource,
        miscData: MiscData,
        retry: MidoApiUIRetry<PaymentTransactionResponse>
    ) {
        // Only an explicit true starts the token purchase. false shows the not-allowed dialog and
        // logs, and a missing body or flag only logs.
        if (retry.responseBody != null && retry.responseBody!!.allowNewTransaction != null) {
            if (retry.responseBody!!.allowNewTransaction!!) {
                startTokenPurchase(orderResource, miscData)
            } else {
                cartUIListener?.showDialog(
                    getString(R.string.purchase_order_notallow_title),
                    getString(R.string.purchase_order_notallow_message)
                )
                LogglyUtils.logError(
                    "Call api allowNewPaymentTransaction failure",
                    tag
                )
            }
        } else {
            LogglyUtils.logError(
                "Call api allowNewPaymentTransaction failure",
                tag
            )
        }
    }

    /**
     * Second payment call, with an ORDER purchase resource. Here 2, 3 and 4 hide loading, and only
     * 5 and 6 reach handleTokenPurchaseResult, whereas in the first call status 2 also goes on.
     */
    private fun startTokenPurchase(
        orderResource: OrderResource,
        miscData: MiscData
    ) {
        val purchaseResource = WebWalletUtils.createTokenPurchaseResource(orderResource, miscData, "ORDER")
        ServiceUIRetryHelper.purchaseTokens(
            cartUIListener!!.cartActivity,
            AndroidApp.getAuthenticationInfo(),
            purchaseResource,
            false
        ) { retry: MidoApiUIRetry<TokenPurchaseResponse> ->
            when (retry.status) {
                1 -> showProcessingLoading()
                2, 3, 4 -> hideLoading()
                5, 6 -> handleTokenPurchaseResult(
                    orderResource,
                    miscData,
                    retry
                )
            }
        }
    }

    /**
     * Status 6 is handled as an error by its errorCode. Status 5 counts as success only when the
     * body holds a non-empty tokenId.
     */
    private fun handleTokenPurchaseResult(
        orderResource: OrderResource, miscData: MiscData, retry: MidoApiUIRetry<TokenPurchaseResponse>
    ) {
        if (retry.status == 6) {
            if (!TextUtils.isEmpty(retry.errorCode)) {
                // Two kinds of code skip the generic error dialog: a bad ticket number format goes
                // to the CartView, and region or game-support errors get one retry of the whole
                // chain.
                when (retry.errorCode) {
                    "ERR_TICKET_NUMBERS_INCORRECT_FORMAT" -> {
                        cartUIListener?.onInvalidTicketNumbers()
                        return
                    }
                    "ERR_REGION_NOT_FOUND", "ERR_GAME_NOT_SUPPORTED" -> {
                        // For example, on the first region error the counter goes from 0 to 1 and
                        // the chain reruns from loadOrderTickets. If that order fails the same
                        // way, the counter resets to 0 and the no-game dialog appears; its
                        // callback clears the cart and posts GameEvent(1).
                        if (regionErrorCount == 0) {
                            regionErrorCount++
                            loadOrderTickets()
                        } else if (regionErrorCount == 1) {
                            regionErrorCount = 0
                            hideLoading()
                            GameProvider.showNoGameDialog(cartUIListener!!.cartActivity, country?: "") { _ ->
                                OrderTicketPending.clearPending()
                                cartUIListener?.onCartCleared()
                                EventBusProvider.post(GameEvent(1))
                            }
                        }
                        return
                    }
                }
            }
            // All other status-6 errors show the server's title and message. Three codes also send
            // an analytics event through setValue, which needs the main thread.
            cartUIListener?.showDialog(retry.errorTitle, retry.errorMessage)
            if (!TextUtils.isEmpty(retry.errorCode)) {
                when (retry.errorCode) {
                    "ERR_ORDER_EXPIRED_DRAW" -> analyticsVMObserver.setValue(Event(mapOf("trackErrorOrderDrawExpired" to true)))
                    "ERR_PAYMENT_INSUFFICIENT_FUND" -> analyticsVMObserver.setValue(
                        Event(mapOf("trackErrorOrderPaymentInsufficient" to true))
                    )

                    "ERR_LOCATION_REQUIRED" -> analyticsVMObserver.setValue(
                        Event(mapOf("trackErrorOrderLocationServicesOff" to true))
                    )
                }
            }
            return
        }

        // Success needs a non-empty tokenId. The VelveTec result is passed on only if a provider
        // is still held; after releaseVelveTecProvider it is null.
        if (retry.responseBody != null && !TextUtils.isEmpty(retry.responseBody!!.tokenId)) {
            // Two analytics events are sent: order totals first, then checkout start with the cart
            // id.
            analyticsVMObserver.setValue(
                Event(
                    mapOf(
                        "trackEventCartCheckout" to true,
                        "NUM_OF_TICKETS" to orderResource.order.tickets.size,
                        "TOTAL_TICKET_COST" to orderResource.order.totalAmount,
                        "TOTAL_CHECKOUT_COST" to orderResource.order.subTotalAmount
                    )
                )
            )
            analyticsVMObserver.setValue(
                Event(
                    mapOf(
                        "trackEventCartCheckoutInit" to true,
                        "CART_ID" to miscData.cartID
                    )
                )
            )
            cartUIListener?.handleVelveTec(
                miscData.cartID,
                retry.responseBody!!.tokenId,
                if (velveTecProvider == null) null else velveTecProvider!!.getVelveTecDecrypt()
            )
            return
        }
        // Without a tokenId the purchase counts as failed. The app's invalid-response texts fill
        // any empty title or message.
        var errorTitle = retry.errorTitle
        var errorMessage = retry.errorMessage
        if (TextUtils.isEmpty(errorTitle)) {
            errorTitle = MidoDialogBuilder.getInvalidResponseTitle(AndroidApp.getInstance())
        }
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = MidoDialogBuilder.getInvalidResponseDesc(AndroidApp.getInstance())
        }
        cartUIListener?.showDialog(errorTitle, errorMessage)
    }

    /**
     * pausedClosedDraws[i] is moved to cartDraws[i], so pausedClosedDraws needs at least as many
     * entries as cartDraws. Storage is reloaded first and the edits apply to the stored tickets;
     * arrayGroupTickets passes unchanged to proceedWithOrder.
     */
    fun reassignDraws(
        arrayGroupTickets: ArrayList<ArrayList<Ticket>>,
        pausedClosedDraws: List<Draw>,
        cartDraws: List<Draw>,
        isEnoughBalance: Boolean
    ) {
        orderTicketPending = OrderTicketPending.loadPending()
        // A draw for the whole cart, used as the target when some cart is already on the next
        // draw.
        val matchingDraw = DrawProvider.getDrawForCart(
            AndroidApp.getInstance(),
            orderTicketPending
        )
        for (i in cartDraws.indices) {
            val closedDraw = pausedClosedDraws[i]
            val validDraw = cartDraws[i]
            if (orderTicketPending!!.tickets != null) {
                var isExistingDraw = false

                // For example, closed draw C maps to next draw N. If another cart already uses N
                // and matchingDraw is found, carts on C move to matchingDraw; otherwise they move
                // to N. gameDrawId must be non-null on whichever draw is used.
                for (tempCart in orderTicketPending!!.tickets) {
                    if (tempCart.ticket.drawId == validDraw.drawId) {
                        isExistingDraw = true
                        break
                    }
                }
                for (cart in orderTicketPending!!.tickets) {
                    if (cart.ticket.drawId == closedDraw.drawId) {
                        if (isExistingDraw && matchingDraw != null) {
                            cart.ticket.drawId = matchingDraw.drawId
                            cart.gameDrawId = matchingDraw.gameDrawId!!.toInt()
                        } else {
                            cart.ticket.drawId = validDraw.drawId
                            cart.gameDrawId = validDraw.gameDrawId!!.toInt()
                        }
                    }
                }
            }
        }
        // Saved before ordering so that proceedWithOrder, which reads the pending order, sees the
        // new draws. onCheckoutStart tells the CartView that the order is starting.
        orderTicketPending!!.saveToPreferences()
        cartUIListener?.onCheckoutStart()
        proceedWithOrder(arrayGroupTickets, isEnoughBalance)
    }

    private fun getCountryDisplayName(): String {
        val displayName = country
        return if (displayName == null || displayName.isEmpty()) {
            getString(R.string.your_location)
        } else displayName
    }

    /**
     * Step one. The balance check runs only when the group tab is hidden and group tickets are
     * stored; otherwise the callback gets false at once. In the checking case, the CartView
     * decides when to call the callback.
     */
    private fun checkGroupTicketsForCallback(callback: ResultCallback<Boolean>) {
        if (!AndroidApp.isGroupTabHidden()) {
            callback.onCallback(false)
            return
        }
        val groupTickets = OrderTicketPending.getGroupTickets()
        if (groupTickets.size == 0) {
            callback.onCallback(false)
            return
        }
        cartUIListener?.checkBalances(groupTickets, callback)
    }

    /**
     * Uses setValue, so callers must be on the main thread; other places post the same hide event
     * with postValue.
     */
    private fun hideLoading() {
        dialogLoadingMessage.setValue(
            Event(mapOf("showLoading" to false))
        )
    }

    private fun showProcessingLoading() {
        showLoadingMessage(getString(R.string.dialog_processing))
    }

    /**
     * For example, 3 tickets totalling 12.5 give $12.50 and the checkout label followed by (3).
     */
    fun updateTotals(ticketCount: Int, totalAmount: Double) {
        subTotalPriceText.postValue(formatCurrency(totalAmount))
        val checkoutText = "${getString(R.string.cart_checkout)} ($ticketCount)"
        buttonCheckoutText.postValue(checkoutText)
    }

    /**
     * Uses en-US symbols with a literal dollar prefix and two decimals: 1234.5 gives $1,234.50,
     * and -3 gives -$3.00.
     */
    private fun formatCurrency(amount: Double): String {
        val decimalFormat = NumberFormat.getNumberInstance(Locale("en", "US")) as DecimalFormat
        decimalFormat.applyPattern("$#,##0.00")
        return decimalFormat.format(amount)
    }

    /**
     * Fetches the region and decides whether checkout may continue. A stored location is first
     * written to preferences and MidoRetrofit services are reset, before the region request.
     */
    private fun fetchCurrentRegion() {
        val activity = cartUIListener!!.cartActivity
        if (geocodeLocation != null) {
            MidoSharedPreferences.setLocation(activity, geocodeLocation)
            MidoRetrofit.resetServices()
        }
        RegionProvider.fetchRegionById(
            activity,
            AndroidApp.getAuthenticationInfo()
        ) { region: CurrentRegion? ->
            currentRegion = region
            RegionProvider.logRegionTracking(
                CartViewModel::class.java.simpleName, "fetchCurrentRegionBeforeCheckGameNotInRegion()",
                "@GET(\"regions/current\")", region
            )
            // A null region ends the flow here with loading hidden, and currentRegion is left
            // null.
            if (region == null) {
                dialogLoadingMessage.postValue(Event(mapOf("showLoading" to false)))
                return@fetchRegionById
            }
            // The cached region is replaced and the country recomputed before any of the checks
            // below.
            MemCache.getInstance(activity).clearCurrentRegion()
            MemCache.getInstance(activity).saveCurrentRegion(region)
            country = CountryProvider.getCountryFromRegion(activity, region)
            // A region that allows checkout goes on to the exclusion check, games not offered in
            // the region and age verification. A missing region, or one that disallows checkout,
            // ends with showError for the country.
            if (region.getRegion() != null && region.getRegion().checkoutAllowed) {
                // A checkout exclusion zone blocks checkout only when VelveTec is off.
                if (region.getRegion().checkoutExclusion != null
                    && region.getRegion().checkoutExclusion.hasZoneName()
                    && !VelveTecProvider.isVelveTecEnabled
                ) {
                    cartUIListener?.showCheckoutExcluded()
                    return@fetchRegionById
                }
                val gameNotInRegion =
                    GameProvider.getGamesNotInRegion(activity)

                // Games not offered in the region stop the flow and are shown with the country
                // set. An empty or null result goes on to age verification, and the empty case
                // refreshes the cart first.
                if (gameNotInRegion != null) {
                    if (gameNotInRegion.gameIds != null && gameNotInRegion.gameIds.isNotEmpty()) {
                        gameNotInRegion.country = country
                        cartUIListener!!.showGameNotInRegion(gameNotInRegion)
                    } else {
                        cartUIListener?.refreshCart()
                        checkAgeVerification()
                    }
                } else {
                    checkAgeVerification()
                }
                return@fetchRegionById
            }
            cartUIListener?.showError(country)
        }
    }

    /**
     * Uses setValue, so it is for the main thread only. An empty message still shows the dialog,
     * as in loadCountryAndRegion.
     */
    private fun showLoadingMessage(message: String) {
        dialogLoadingMessage.setValue(
            Event(mapOf("showLoading" to true, "loadingMessage" to message))
        )
    }

    /**
     * Delivers a location to callback or, when callback is null, stores it and starts checkout. If
     * the provider returns none, the activity's location task is tried. If that also fails, the
     * CartView reloads and callback is not called.
     */
    private fun fetchLocation(callback: ResultCallback<GeocodeLocation>?) {
        LocationProvider.fetchLocation(cartUIListener!!.cartActivity
        ) { geocodeLocation ->
            if (geocodeLocation != null) {
                if (callback == null) {
                    this.geocodeLocation = geocodeLocation
                    startCheckout()
                } else {
                    callback.onCallback(geocodeLocation)
                }
            } else {
                cartUIListener!!.cartActivity.executeLocationTask(
                    false,false,
                    object : LocationListener2 {
                        override fun onResult(error: Any) {
                            cartUIListener?.reload()
                        }

                        override fun onGeocoded(geocodeLocation: GeocodeLocation?) {
                            if (geocodeLocation == null) {
                                cartUIListener?.reload()
                                return
                            }
                            if (callback == null) {
                                this@CartViewModel.geocodeLocation = geocodeLocation
                                startCheckout()
                            } else {
                                callback.onCallback(geocodeLocation)
                            }
                        }
                    })
            }
        }
    }

    /**
     * Last check before startCheckout. Remote config is fetched first. An unverified user is shown
     * the age screen in the configured style, and the chain stops there.
     */
    private fun checkAgeVerification() {
        showLoadingMessage(getString(R.string.dialog_processing))
        RemoteConfigProvider.fetchRemoteConfig {
            val verifyStyle = AndroidApp.getInstance().getVerifyAgeScreenStyle()
            if (!AgeVerificationProvider.isAgeVerified()) {
                cartUIListener?.showMessage(verifyStyle)
            } else {
                startCheckout()
            }
        }
    }

    /**
     * On success, completionCallback receives the decrypt result. On failure, loading is hidden
     * and either precise location is requested or the provider shows its error, which ends the
     * chain. The provider is kept so handleTokenPurchaseResult can read its result.
     */
    private fun performVelveTecVerification(completionCallback: ResultCallback<VelveTecDecrypt>) {
        // The retry limit is checked before any client work, so no VelveTec check starts once it
        // is reached.
        if (VelveTecProvider.isRetryLimitReached) {
            dialogLoadingMessage.setValue(Event(mapOf("showLoading" to false)))
            uiVMObserver.setValue(Event(mapOf("SHOW_GC_MAX_RETRY_ERROR" to true)))
            return
        }
        if (velveTecProvider == null) {
            velveTecProvider = VelveTecProvider()
        }
        // The client is set up and the last error code cleared on every call, including when the
        // provider is reused.
        velveTecProvider!!.initClient(cartUIListener!!.cartActivity)
        velveTecProvider!!.clearErrorCode()
        velveTecProvider!!.checkVelveTecState { decrypt: VelveTecDecrypt? ->
            if (decrypt != null && decrypt.isSuccess()) {
                completionCallback.onCallback(decrypt)
            } else {
                dialogLoadingMessage.postValue(Event(mapOf("showLoading" to false)))
                if (velveTecProvider!!.isPreciseLocationDenied()) {
                    cartUIListener!!.requestPreciseLocation()
                } else {
                    velveTecProvider!!.showVelveTecError(
                        cartUIListener!!.cartActivity,
                        decrypt
                    )
                }
            }
        }
    }

    /**
     * Runs after remote config. When location is on and both coarse and fine are granted, it goes
     * straight to startLocationCheck. Otherwise the grants are recorded: coarse without fine asks
     * for precise location, and any other case asks for location permission. For example, location
     * off with both granted leaves both true in mapPermission and shows the permission request.
     */
    private fun checkLocationPermissions() {
        if (cartUIListener == null) {
            dialogLoadingMessage.postValue(Event(mapOf("showLoading" to false)))
            return
        }
        val isLocationEnabled = PermissionUtils.isLocationEnabled(cartUIListener!!.cartActivity)
        val hasCoarseLocation = PermissionUtils.hasPermission(
            cartUIListener!!.cartActivity,
            "android.permission.ACCESS_COARSE_LOCATION"
        )
        val hasFineLocation = PermissionUtils.hasPermission(
            cartUIListener!!.cartActivity,
            "android.permission.ACCESS_FINE_LOCATION"
        )
        if (isLocationEnabled && hasCoarseLocation && hasFineLocation) {
            startLocationCheck()
            return
        }
        mapPermission.clear()
        mapPermission["android.permission.ACCESS_COARSE_LOCATION"] = hasCoarseLocation
        mapPermission["android.permission.ACCESS_FINE_LOCATION"] = hasFineLocation
        if (hasCoarseLocation && !hasFineLocation) {
            dialogLoadingMessage.setValue(Event(mapOf("showLoading" to false)))
            cartUIListener!!.requestPreciseLocation()
            return
        }
        dialogLoadingMessage.postValue(Event(mapOf("showLoading" to false)))
        cartUIListener!!.showLocationPermissionRequest()
    }

    /**
     * With VelveTec off, the provider is dropped so no stale result reaches checkout. Style "all"
     * runs MaxMind verification first; any other style goes straight to location and region.
     */
    fun startLocationCheck() {
        if (!VelveTecProvider.isVelveTecEnabled) {
            releaseVelveTecProvider()
            if (VerifyLocationStyle.isAll(verifyLocationStyle)) {
                startLocationVerification()
            } else {
                verifyUserLocation(true)
            }
        } else {
            performVelveTecVerification { _: VelveTecDecrypt? -> verifyUserLocation(true) }
        }
    }

    /**
     * Prefers the value normalised in loadOrderTickets and reads remote config only when that
     * value is null or empty.
     */
    private val verifyLocationStyle: String
        get() {
            if (!TextUtils.isEmpty(verifyLocationConfigValue)) {
                return verifyLocationConfigValue.toString()
            }
            return RemoteConfigProvider.getStringConfig("verify_location_screen_style")
        }

    /**
     * When offline, loading is hidden and the dialog from showScreenshotClickDialog is shown. When
     * it is acted on, loading is shown again and the check repeats after 500 ms, until a
     * connection is found.
     */
    private fun requestLocationPermission(callback: ResultCallback<GeocodeLocation>) {
        cartUIListener?.cartActivity?.checkConnectivity { isConnected: Boolean ->
            if (isConnected) {
                fetchLocation(callback)
            } else {
                // Internet lost
                hideLoading()
                cartUIListener?.cartActivity?.showScreenshotClickDialog { _: DialogInterface?, _: Int ->
                    dialogLoadingMessage.postValue(
                        Event(mapOf("showLoading" to true, "loadingMessage" to getString(R.string.dialog_processing)))
                    )
                    cartUIListener?.cartActivity?.postDelayedTask(500L) {
                        requestLocationPermission(callback)
                    }
                }
            }
        }
    }

    /**
     * When a location arrives, it is stored, written to preferences and services are reset before
     * MaxMind verification with isFallback false. Without one, MaxMind runs with isFallback true.
     */
    private fun startLocationVerification() {
        dialogLoadingMessage.postValue(
            Event(mapOf("showLoading" to true, "loadingMessage" to getString(R.string.dialog_processing))))
        requestLocationPermission { geocodeLocation: GeocodeLocation? ->
            if (geocodeLocation != null) {
                this@CartViewModel.geocodeLocation = geocodeLocation
                MidoSharedPreferences.setLocation(
                    AndroidApp.getInstance(),
                    geocodeLocation
                )
                MidoRetrofit.resetServices()
                verifyLocationWithMaxMind(false)
            } else {
                verifyLocationWithMaxMind( true)
            }
        }
    }

    /**
     * false goes straight to fetchCurrentRegion with the stored location. true fetches a new
     * location first and then the region.
     */
    private fun verifyUserLocation(isPlayNow: Boolean) {//Handle location verification
        if (!isPlayNow) {
            fetchCurrentRegion()
        } else {
            fetchLocation { geocodeLocation ->
                if (geocodeLocation != null) {
                    this.geocodeLocation = geocodeLocation
                }
                fetchCurrentRegion()
            }
        }
    }

    /**
     * Every status is logged with the response body after it is handled, including statuses that
     * only change loading.
     */
    private fun verifyLocationWithMaxMind(
        isFallback: Boolean
    ) {
        ServiceUIRetryHelper.verifyRegion(
            cartUIListener!!.cartActivity,
            AndroidApp.getAuthenticationInfo(),
            false
        ) { retry: MidoApiUIRetry<CurrentRegionResponse> ->
            when (retry.status) {
                1 -> dialogLoadingMessage.postValue(
                    Event(
                        mapOf(
                            "showLoading" to true, "loadingMessage" to getString(
                                R.string.dialog_processing
                            )
                        )
                    )
                )

                2, 5, 6 -> handleVerifyLocationResponse(
                    isFallback,
                    retry
                )

                3, 4 -> dialogLoadingMessage.postValue(
                    Event(mapOf("showLoading" to false))
                )
            }
            RegionProvider.logTrackingIssue(
                CartViewModel::class.java.simpleName,
                "verifyLocationMaxMindFinal()",
                "@GET(\"regions/current/verify\")",
                retry.responseBody
            )
        }
    }

    /**
     * isFallback passes on as isPlayNow. A verified check after a fresh location (false) fetches
     * the region directly, and one without a location (true) fetches a location first. An
     * unverified result goes to onLocationNotVerified.
     */
    private fun handleVerifyLocationResponse(
        isFallback: Boolean,
        retry: MidoApiUIRetry<CurrentRegionResponse>
    ) {
        if (retry.responseBody != null && retry.responseBody!!.verified) {
            analyticsVMObserver.postValue(Event(mapOf("trackVerifyLocationSuccess" to true)))
            verifyUserLocation(isFallback)
        } else {
            cartUIListener?.onLocationNotVerified()
        }
    }

    /**
     * pruneAllPending works on storage, and cartsToRemove updates only the group detail state. The
     * chain resumes at the same-number step with groups rebuilt without duplicates, skipping the
     * two duplicate checks.
     */
    fun removeTicketsFromCart(cartsToRemove: List<TicketOrderCart>, listener: TicketListener) {
        OrderTicketPending.pruneAllPending()
        orderTicketPending = OrderTicketPending.loadPending()
        groupTicketOrder?.removeCarts(cartsToRemove)
        // Without a CartView, storage is still pruned but the chain does not resume.
        if (cartUIListener != null){
            cartUIListener!!.refreshCart()
            if (orderTicketPending!!.tickets.isEmpty()) {
                cartUIListener!!.onCartCleared()
            } else {
                val arrayGroupOrders =
                    orderTicketPending!!.getGroupTicketLists(cartUIListener!!.getGroupOrdersWithoutDuplicate())
                checkSameNumberTickets(arrayGroupOrders, listener)
            }
        }
    }

    /**
     * When isGameExpired is true, stored tickets are deduplicated and the groups rebuilt if a
     * CartView is set; otherwise the given groups are used. In both cases the chain resumes at the
     * repeated-number step.
     */
    fun removeGroupTickets(
        arrayGroupOrders: ArrayList<ArrayList<Ticket>>,
        gameExpiredCarts: List<TicketOrderCart>,
        isGameExpired: Boolean,
        listener: TicketListener
    ) {
        var groupOrders: ArrayList<ArrayList<Ticket>>? = arrayGroupOrders
        if (isGameExpired) {
            OrderTicketPending.dedupeAllPending()
            orderTicketPending = OrderTicketPending.loadPending()
            groupTicketOrder?.removeCarts(gameExpiredCarts)
            if (cartUIListener != null){
                cartUIListener!!.refreshCart()
                groupOrders =
                    orderTicketPending!!.getGroupTicketLists(cartUIListener!!.getGroupOrdersWithoutDuplicate())
            }
        }
        checkDuplicateRegularNumbers(groupOrders!!, listener)
    }

    /**
     * Acts only on a non-empty carts list. Whether to continue depends on the tickets in the
     * model's pending order: any left go to age verification, and none clears the cart and posts
     * GameEvent(1).
     */
    fun onGameNotInRegionRemoved(model: GameNotInRegion, carts: List<TicketOrderCart>?) {
        if (carts != null && carts.isNotEmpty()) {
            groupTicketOrder?.let {
                if (it.ticketOrderCarts != null) {
                    it.removeCarts(carts)
                }
            }
            cartUIListener?.refreshCart()
            if (model.orderTicketPending.tickets.size > 0) {
                checkAgeVerification()
            } else {
                cartUIListener?.onCartCleared()
                EventBusProvider.post(GameEvent(1))
            }
        }
    }

    /**
     * The keys of returnedMap are used as game ids, and its values are not read. An empty map does
     * nothing. With tickets left, checkout restarts at startCheckout without repeating age
     * verification.
     */
    fun removeGamesNotInRegion(returnedMap: Map<String, String>) {
        if (returnedMap.isNotEmpty()) {
            val gameIds = returnedMap.keys.toList()
            OrderTicketPending.removeGames(gameIds)
            groupTicketOrder?.removeCartsForGames(gameIds)
            val tempOrderTicketPending = OrderTicketPending.loadPending()
            orderTicketPending = tempOrderTicketPending
            if (tempOrderTicketPending!!.tickets.isNotEmpty()) {
                cartUIListener?.refreshCart()
                showLoadingMessage(getString(R.string.dialog_processing))
                startCheckout()
            } else {
                cartUIListener?.onCartCleared()
                EventBusProvider.post(GameEvent(1))
            }
        }
    }

    /**
     * false keeps the groups and continues at once. true removes the matched cart groups and
     * continues only if tickets remain; otherwise it stops after refreshing the cart.
     */
    fun removeSameNumberTickets(returnedMap: ArrayList<ArrayList<Ticket>>, matchingCarts: Map<String, List<TicketOrderCart>>,
        isSameNumberTicketRemoved: Boolean, listener: TicketListener){
        if (!isSameNumberTicketRemoved){
            listener.onTicketsLoaded(returnedMap)
            return
        }
        OrderTicketPending.removeCartGroups(matchingCarts)
        orderTicketPending = OrderTicketPending.loadPending()
        groupTicketOrder?.removeCartsByKey(matchingCarts)
        cartUIListener?.refreshCart()
        if (orderTicketPending!!.tickets.size > 0) {
            listener.onTicketsLoaded(returnedMap)
        }
    }

    /**
     * callback receives true only when tickets remain; with an empty cart it is never called.
     */
    fun removeTicketsAndCheck(matchingTickets: List<TicketOrderCart>, callback: ResultCallback<Boolean>) {
        OrderTicketPending.removePendingCarts(matchingTickets)
        orderTicketPending = OrderTicketPending.loadPending()
        groupTicketOrder?.removeCarts(matchingTickets)
        cartUIListener?.refreshCart()
        if (orderTicketPending!!.tickets.size > 0) {
            callback.onCallback(true)
        }
    }

    /**
     * Clears storage, tells the CartView and posts GameEvent(1), the same sequence used elsewhere
     * here when the cart empties.
     */
    fun clearPendingOrder(){
        OrderTicketPending.clearPending()
        cartUIListener?.onCartCleared()
        EventBusProvider.post(GameEvent(1))
    }

    fun getGroupOrdersState(): GroupTicketOrder? {
        return groupTicketOrder
    }

    /**
     * Passes the current autoplay setting to OrderTicketPending.resetBetTickets.
     */
    fun applyAutoplayTickets() {
        OrderTicketPending.resetBetTickets(AutoplayProvider.isAutoplayEnabled())
    }
}
