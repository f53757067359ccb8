/*
 * Builds and maintains the rows of the cart list from the pending ticket order. loadCart loads the
 * order, sorts its carts into bundle groups and game groups, and buildGroupedItems turns them into
 * GroupTicketOrder rows, which are stored in objectItems. Each row gets an item view model in
 * itemViewModels, keyed by its index. Item view models call back through lambdas, and
 * eventItemCallback turns their event maps into updates or posts on uiVMObserver. Methods that
 * change the cart load the pending order, change it, save it, and then rebuild the rows or post a
 * refresh on dataItemsLiveData. setSharedVMInterfaces must run before loadCart for the shared
 * CartViewModel to get the bet flag, detail navigation and the wallet check.
 */
package com.quaretix.viewmodel.cart

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.callback.Supplier
import com.quaretix.AndroidApp
import com.quaretix.api.data.Ticket
import com.quaretix.eventbus.CartDeleteEvent
import com.quaretix.model.Event
import com.quaretix.model.GroupTicketForGroup
import com.quaretix.model.GroupTicketForMe
import com.quaretix.model.GroupTicketOrder
import com.quaretix.model.OrderTicketPending
import com.quaretix.model.TicketOrderCart
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.AutoplayProvider
import com.quaretix.provider.EventBusProvider
import com.quaretix.provider.GameProvider
import com.quaretix.provider.AppSettingProvider
import com.quaretix.provider.MegaPowerProvider
import com.quaretix.provider.OrderTicketProvider
import com.quaretix.provider.RegionProvider
import com.quaretix.provider.SubProvider
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences
import com.quaretix.sharedpreferences.MidoSharedPreferences
import com.quaretix.utils.ALog
import com.quaretix.utils.GameUtils
import com.quaretix.viewmodel.BaseViewModel
import java.util.TreeMap

class CartListViewModel : BaseViewModel() {
  /**
   * Key is the row index in objectItems. generateItemViewModels clears and refills the map
   * together with the rows, so its keys run without gaps from 0 to size-1.
   */
  private val itemViewModels = mutableMapOf<Int, CartListItemViewModel>()
  /**
   * Stays null until setSharedVMInterfaces is called. Every use goes through a null-safe call, so
   * before that, detail navigation, the wallet check and the hasBetGame sync are silently skipped.
   */
  private var sharedVMInterfaces: Supplier<CartViewModel?>? = null
  /**
   * Only loadCart sets this, and no shown code sets it back to false, so once true it stays true
   * for the life of this view model. Item view models read it through flagCallback with the key
   * "HAS_BET_GAME".
   */
  private var hasBetGame = false
  /**
   * The rows shown in the list. Every position passed through callbacks, deleteCart and
   * getItemViewModel indexes into this list.
   */
  val objectItems = ArrayList<GroupTicketOrder>()
  private val subGameIds = mutableListOf<String>()
  /**
   * Checked at the end of loadCart. When it is true, loadCart clears it and posts the empty-state
   * visibility once.
   */
  var needReloadData = false
  private var enableAutoplayOnSetting = false
  /**
   * Stores the last result of shouldShowWalkThrough until resetShowCartWalkThrough clears it.
   */
  private var showCartWalkThrough = false
  /**
   * Starts at 8 and changes only when loadCart runs with needReloadData set.
   */
  val emptyUI = MutableLiveData<Int>().apply { value = 8 }
  /**
   * dataItemsLiveData tells the adapter to refresh, sometimes with a "position" or "initData"
   * entry. uiVMObserver carries dialog and navigation requests, and analyticsVMObserver carries
   * tracking events. Each payload is wrapped in Event.
   */
  val dataItemsLiveData = MutableLiveData<Event<Map<String, Any?>>>()
  val uiVMObserver = MutableLiveData<Event<Map<String, Any?>>>()
  val analyticsVMObserver = MutableLiveData<Event<Map<String, Any?>>>()

  /**
   * Returns VISIBLE when there are no rows, so the empty state shows only for an empty cart.
   */
  private fun emptyVisibility(): Int {
    return if (objectItems.isEmpty()) {
      View.VISIBLE
    } else View.GONE
  }

  /**
   * Checks the keys in a fixed order and handles only the first one found, so a map with both
   * "BET_OPTION_CHANGED" and "DELETE_TICKET" is treated only as a bet-option change. A branch does
   * nothing unless its flag value is exactly true; a missing or false flag is ignored.
   */
  private fun eventItemCallback(dataMap: Map<String, Any?>) {
    ALog.infoObject(getTag(), "eventItemCallback::dataMap: $dataMap")
    if (dataMap.containsKey("NAVIGATE_TO_CART_DETAIL")) {
      val flag = dataMap["NAVIGATE_TO_CART_DETAIL"] as Boolean?
      if (flag == true) {
        val position = dataMap["position"] as Int?
        if (position != null && position >= 0 && position < objectItems.size) {
          // Navigation to the detail screen needs the shared CartViewModel. Without a supplier,
          // the tap does nothing.
          val svm = sharedVMInterfaces?.get()
          svm?.run {
            val groupTicketOrder = objectItems[position]
            showGroupTicketDetail(groupTicketOrder)
          }
        }
      }
    } else if (dataMap.containsKey("BET_OPTION_CHANGED")) {
      val flag = dataMap["BET_OPTION_CHANGED"] as Boolean?
      if (flag == true) {
        val position = dataMap["position"] as Int?
        position?.run { updateBetOption(this) }
      }
    } else if (dataMap.containsKey("BET_OPTION_INFO")) {
      val flag = dataMap["BET_OPTION_INFO"] as Boolean?
      if (flag == true) {
        val position = dataMap["position"] as Int?
        val groupTicketOrder = getObjectItem(position ?: -1)
        groupTicketOrder?.run {
          uiVMObserver.postValue(Event(mapOf(
              "BET_OPTION_INFO" to true,
              "gameId" to gameId,
              "GAME_BUNDLE_ID" to gameBundleId
          )))
        }
      }
    } else if (dataMap.containsKey("FUTURE_DRAW_INFO")) {
      val flag = dataMap["FUTURE_DRAW_INFO"] as Boolean?
      if (flag == true) {
        uiVMObserver.postValue(Event(mapOf("FUTURE_DRAW_INFO" to true)))
      }
    } else if (dataMap.containsKey("FUTURE_DRAW_CHANGE")) {
      val flag = dataMap["FUTURE_DRAW_CHANGE"] as Boolean?
      if (flag == true) {
        val position = dataMap["position"] as Int?
        val viewClicked = dataMap["VIEW_CLICKED"] as View?
        viewClicked?.run {
          uiVMObserver.postValue(Event(mapOf(
              "FUTURE_DRAW_CHANGE" to true,
              "position" to position,
              "VIEW_CLICKED" to this
          )))
        }
      }
    } else if (dataMap.containsKey("DELETE_TICKET")) {
      val flag = dataMap["DELETE_TICKET"] as Boolean?
      if (flag == true) {
        // This branch does not delete anything. It asks the UI to confirm first, and deleteCart
        // runs later with the same position.
        val position = dataMap["position"] as Int?
        position?.run {
          uiVMObserver.postValue(Event(mapOf(
              "SHOW_CONFIRM_DELETE_TICKET" to true,
              "position" to this)))
        }
      }
    }
  }

  /**
   * "ENABLE_AUTOPLAY_ON_SETTING" answers a fixed true and does not read enableAutoplayOnSetting.
   * "DISPLAY_AUTOPLAY" and any unknown key answer false.
   */
  private fun flagCallback(key: String): Boolean {
    return when (key) {
      "DISPLAY_AUTOPLAY" -> false
      "HAS_BET_GAME" -> hasBetGame
      "ENABLE_AUTOPLAY_ON_SETTING" -> true
      else -> false
    }
  }

  private fun flagLastItemCallback(position: Int): Boolean {
    // On an empty list this compares against -1, so no position counts as last.
    return position == objectItems.size - 1
  }

  /**
   * Adds rows to groupItems. For each gameId, in TreeMap key order, it adds the ME rows, then at
   * most one GIFT row, then the GROUP rows. After that it adds one row per non-empty bundle id.
   * Finally it sorts everything by dateTimePick.
   */
  private fun buildGroupedItems(groupItems: MutableList<GroupTicketOrder>,
      groupedOrdersMap: TreeMap<String, MutableList<TicketOrderCart>>,
      groupedBundleOrdersMap: TreeMap<String, ArrayList<TicketOrderCart>>) {
    // private purchased items to be listed
    for (gameId in groupedOrdersMap.keys) {
      val ticketOrders = groupedOrdersMap[gameId]
      ticketOrders?.run {
        val ticketForMe = GroupTicketForMe()
        val ticketForGroup = GroupTicketForGroup()
        var ticketForGift: ArrayList<TicketOrderCart>? = null
        for (ticketOrder in this) {
          val ticket = ticketOrder.ticket
          // These defaults are written into the cart objects themselves. They reach storage only
          // if the order holding those carts is saved afterwards.
          if (TextUtils.isEmpty(ticket.numberType)) {
            ticket.numberType = "HANDPICK"
          }
          if (TextUtils.isEmpty(ticketOrder.buyingFor)) {
            ticketOrder.buyingFor = "ME"
          }
          // This `when` has no else branch, so a cart whose buyingFor is anything other than ME,
          // GIFT or GROUP is not shown in any row.
          when (ticketOrder.buyingFor) {
            "ME" -> ticketForMe.addByAdvanceType(ticketOrder)
            "GIFT" -> {
              // The gift list is created only when the first gift cart appears. A game with no
              // gifts passes null to addGiftOrder, which then adds no row.
              if (ticketForGift == null) {
                ticketForGift = ArrayList()
              }
              ticketForGift.add(ticketOrder)
            }
            "GROUP" -> ticketForGroup.addByAdvanceType(ticketOrder)
          }
        }
        addMeOrders(gameId, groupItems, ticketForMe)
        addGiftOrder(gameId, groupItems, ticketForGift)
        addGroupOrders(gameId, groupItems, ticketForGroup)
      }
    }
    // add bundle items
    for (bundleId in groupedBundleOrdersMap.keys) {
      val ticketOrders = groupedBundleOrdersMap[bundleId]
      // Bundle ids with a null or empty list add no row.
      if (!ticketOrders.isNullOrEmpty()) {
        groupItems.add(createBundleOrder(bundleId, ticketOrders))
      }
    }
    // MutableList.sortWith is a stable sort, so rows with equal dateTimePick keep the order they
    // were added in: ME, gift, group, then bundles.
    groupItems.sortWith { lhs, rhs -> lhs.dateTimePick.compareTo(rhs.dateTimePick) }
  }

  /**
   * Creates one item view model per row and gives it the row index and four callbacks into this
   * class. The position and key lambdas use `!!`, so an item view model passing null makes them
   * throw. Rows for which hasGameBundle() is true get CartBundleItemViewModel; all other rows get
   * CartItemViewModel.
   */
  private fun generateItemViewModels() {
    itemViewModels.clear()
    if (objectItems.isNotEmpty()) {
      val size = objectItems.size
      for (i in 0 until size) {
        val groupTicketOrder = objectItems[i]
        // bundle order and other orders have different view-models
        if (!groupTicketOrder.hasGameBundle()) {
          itemViewModels[i] = CartItemViewModel(i,
              { position -> getObjectItem(position!!) },
              { key -> flagCallback(key!!) },
              { position -> flagLastItemCallback(position) },
              { dataMap -> eventItemCallback(dataMap) }
          )
        } else {
          itemViewModels[i] = CartBundleItemViewModel(i,
              { position -> getObjectItem(position!!) },
              { key -> flagCallback(key!!) },
              { position -> flagLastItemCallback(position) },
              { dataMap -> eventItemCallback(dataMap) })
        }
      }
    }
  }

  /**
   * Returns null for any index outside the list, including -1, so callers can pass unchecked
   * positions.
   */
  private fun getObjectItem(position: Int): GroupTicketOrder? =
      if (position in objectItems.indices) objectItems[position] else null

  /**
   * Toggles the bet option for a whole row. If the row had any bet tickets before (pre > 0), every
   * cart is unchecked; if it had none, every cart is checked. For example, a row with 2 bet
   * tickets gets newOption false. The flags are then written to the pending order and saved, the
   * cart total is marked for reload, and that position is refreshed and tracked.
   */
  private fun updateBetOption(position: Int) {
    if (position >= 0 && position < objectItems.size) {
      val groupTicketOrder = objectItems[position]
      val pre = groupTicketOrder.countBetTickets()
      val newOption = pre <= 0
      groupTicketOrder.setCartsChecked(newOption)
      val order = OrderTicketPending.loadPending()
      order.updateBetTicketFlags(groupTicketOrder.ticketOrderCarts)
      order.saveToPreferences()
      OrderTicketProvider.getInstance().setNeedReloadTotalNumberCart(true)
      dataItemsLiveData.postValue(Event(
          mapOf(
              "notifyDataSetChanged" to true,
              "position" to position
          )
      ))
      analyticsVMObserver.postValue(Event(mapOf(
          "trackUpdateMegaplierPPInCart" to true,
          "NEW_OPTION" to newOption,
          "position" to position
      )))
    }
  }

  /**
   * Creates a GROUP row. Its dateTimePick comes from the first cart. If the list is null or empty,
   * dateTimePick keeps the default value of GroupTicketOrder.
   */
  private fun createGroupOrder(gameId: String, ticketOrderCarts: MutableList<TicketOrderCart>?,
      advanceType: String): GroupTicketOrder {
    val groupTicketOrder = GroupTicketOrder()
    groupTicketOrder.buyingFor = "GROUP"
    groupTicketOrder.gameId = gameId
    groupTicketOrder.ticketOrderCarts = ticketOrderCarts
    groupTicketOrder.advanceType = advanceType
    if (!ticketOrderCarts.isNullOrEmpty()) {
      groupTicketOrder.dateTimePick = ticketOrderCarts[0].dateTimePick
    }
    return groupTicketOrder
  }

  /**
   * Same as createGroupOrder, but the row is marked ME.
   */
  private fun createMeOrder(gameId: String, ticketOrderCarts: MutableList<TicketOrderCart>?,
      advanceType: String): GroupTicketOrder {
    val groupTicketOrder = GroupTicketOrder()
    groupTicketOrder.buyingFor = "ME"
    groupTicketOrder.gameId = gameId
    groupTicketOrder.ticketOrderCarts = ticketOrderCarts
    groupTicketOrder.advanceType = advanceType
    if (!ticketOrderCarts.isNullOrEmpty()) {
      groupTicketOrder.dateTimePick = ticketOrderCarts[0].dateTimePick
    }
    return groupTicketOrder
  }

  /**
   * Creates a bundle row with itemType 4, recipient ME and advance type CURRENT_ONLY. numOfBundles
   * counts the distinct dateTimePick values among the carts; for example, carts picked at times A,
   * A and B give 2.
   */
  private fun createBundleOrder(gameBundleId: String,
      ticketOrderCarts: MutableList<TicketOrderCart>?): GroupTicketOrder {
    val groupTicketOrder = GroupTicketOrder()
    groupTicketOrder.itemType = 4
    groupTicketOrder.buyingFor = "ME"
    groupTicketOrder.gameBundleId = gameBundleId
    groupTicketOrder.ticketOrderCarts = ticketOrderCarts
    groupTicketOrder.advanceType = "CURRENT_ONLY"
    if (!ticketOrderCarts.isNullOrEmpty()) {
      groupTicketOrder.dateTimePick = ticketOrderCarts[0].dateTimePick
      // Number of bundles
      val pckMap = mutableMapOf<Any, Any?>()
      // The map is used only as a set of the dateTimePick values seen; its values are never read.
      for (cartOrder in ticketOrderCarts) {
        if (!pckMap.containsKey(cartOrder.dateTimePick)) {
          pckMap[cartOrder.dateTimePick] = cartOrder.dateTimePick
        }
      }
      if (pckMap.keys.size > 0) {
        groupTicketOrder.numOfBundles = pckMap.keys.size
      }
    }
    return groupTicketOrder
  }

  /**
   * Creates one gift row for all gift carts of a game, with no next draws and advance type
   * CURRENT_ONLY. A null list adds nothing.
   */
  private fun addGiftOrder(gameId: String, groupList: MutableList<GroupTicketOrder>,
      ticketOrderCarts: MutableList<TicketOrderCart>?) {
    ticketOrderCarts?.run {
      val groupTicketOrder = GroupTicketOrder()
      groupTicketOrder.buyingFor = "GIFT"
      groupTicketOrder.gameId = gameId
      groupTicketOrder.ticketOrderCarts = ticketOrderCarts
      groupTicketOrder.numOfNextDraw = 0
      groupTicketOrder.advanceType = "CURRENT_ONLY"
      if (isNotEmpty()) {
        groupTicketOrder.dateTimePick = this[0].dateTimePick
      }
      groupList.add(groupTicketOrder)
    }
  }

  /**
   * Adds up to four kinds of group rows for one game. Plain group carts become one row per ticket
   * groupId. Advance-play carts become one row per groupId and advanceType. Every-draw carts
   * become a single row, and so do jackpot-threshold carts.
   */
  private fun addGroupOrders(gameId: String, groupList: MutableList<GroupTicketOrder>,
      ticketForGroup: GroupTicketForGroup) {
    // Normal Group Purchase
    if (ticketForGroup.ticketForGroup != null) {
      val groupingForGroupMap = mutableMapOf<String, MutableList<TicketOrderCart>>()
      for (ticketOrder in ticketForGroup.ticketForGroup) {
        val groupId: String = ticketOrder.ticket.groupId
        var cartOrders = groupingForGroupMap[groupId]
        if (cartOrders == null) cartOrders = mutableListOf()
        cartOrders.add(ticketOrder)
        groupingForGroupMap[groupId] = cartOrders
      }
      // mutableMapOf keeps insertion order, so these rows follow the order in which each groupId
      // first appears.
      for (groupId in groupingForGroupMap.keys) {
        val carts = groupingForGroupMap[groupId]
        groupList.add(createGroupOrder(gameId, carts, "CURRENT_ONLY"))
      }
    }
    // Advance-play group
    if (ticketForGroup.ticketForGroupAdvancePlay != null) {
      val groupingAdvancePlayForGroupMap = mutableMapOf<String, MutableList<TicketOrderCart>>()
      for (ticketOrder in ticketForGroup.ticketForGroupAdvancePlay) {
        val groupId: String = ticketOrder.ticket.groupId
        var orders = groupingAdvancePlayForGroupMap[groupId]
        if (orders == null) orders = ArrayList()
        orders.add(ticketOrder)
        groupingAdvancePlayForGroupMap[groupId] = orders
      }
      for (groupId in groupingAdvancePlayForGroupMap.keys) {
        val rawTickets = groupingAdvancePlayForGroupMap[groupId]
        rawTickets?.run {
          if (this.isNotEmpty()) {
            // A TreeMap, so a group's advance-play rows come out sorted alphabetically by
            // advanceType.
            val ordersByAdvanceType = TreeMap<String, MutableList<TicketOrderCart>>()
            for (ticketOrder in rawTickets) {
              var carts = ordersByAdvanceType[ticketOrder.advanceType]
              if (carts == null) {
                carts = mutableListOf()
              }
              carts.add(ticketOrder)
              ordersByAdvanceType[ticketOrder.advanceType] = carts
            }
            for (advanceType in ordersByAdvanceType.keys) {
              val carts = ordersByAdvanceType[advanceType]
              val groupTicketOrder = createGroupOrder(gameId, carts, advanceType)
              groupTicketOrder.isAdvancePlay = true
              groupList.add(groupTicketOrder)
            }
          }
        }
      }
    }
    // Every draw Group
    if (ticketForGroup.ticketForGroupEveryDraw != null) {
      groupList.add(createGroupOrder(gameId, ticketForGroup.ticketForGroupEveryDraw,
          "BUY_EVERY_DRAW"))
    }
    // Buy when At Least Jackpot Group
    if (ticketForGroup.ticketForGroupJackpotAtLeast != null) {
      val groupTicketOrder = createGroupOrder(gameId, ticketForGroup.ticketForGroupJackpotAtLeast,
          "BUY_WHEN_AT_LEAST")
      // All jackpot-threshold group carts share one row, and the row takes the threshold of the
      // first cart.
      groupTicketOrder.atLeastJackpotValue = ticketForGroup.ticketForGroupJackpotAtLeast[0]
          .atLeastJackpotValue
      groupList.add(groupTicketOrder)
    }
  }

  /**
   * Adds the ME rows for one game. Current-draw carts become one row. Advance-play carts become
   * one row per advanceType, in sorted order. Every-draw carts become one row. Jackpot-threshold
   * carts become one row per threshold value. Each subscription list from groupSubscriptionCarts
   * becomes its own row with itemType 1.
   */
  private fun addMeOrders(gameId: String, groupList: MutableList<GroupTicketOrder>,
      ticketForMe: GroupTicketForMe) {
    // buying for Me (current draw)
    if (ticketForMe.ticketForMe != null) {
      val groupTicketOrder = createMeOrder(gameId, ticketForMe.ticketForMe, "CURRENT_ONLY")
      groupList.add(groupTicketOrder)
    }
    // Advance Play
    if (ticketForMe.ticketForMeAdvancePlay != null) {
      val orderByAdvanceTypeMap = TreeMap<String, MutableList<TicketOrderCart>>()
      for (ticketOrder in ticketForMe.ticketForMeAdvancePlay) {
        var ticketOrders: MutableList<TicketOrderCart>? = orderByAdvanceTypeMap[ticketOrder.advanceType]
        if (ticketOrders == null) ticketOrders = mutableListOf()
        ticketOrders.add(ticketOrder)
        orderByAdvanceTypeMap[ticketOrder.advanceType] = ticketOrders
      }
      for (advanceType in orderByAdvanceTypeMap.keys) {
        val ticketOrders = orderByAdvanceTypeMap[advanceType]
        val groupTicketOrder = createMeOrder(gameId, ticketOrders, advanceType)
        groupTicketOrder.isAdvancePlay = true
        groupList.add(groupTicketOrder)
      }
    }
    // buying every draw
    if (ticketForMe.ticketForMeEveryDraw != null) {
      val groupTicketOrder = createMeOrder(gameId, ticketForMe.ticketForMeEveryDraw,
          "BUY_EVERY_DRAW")
      groupList.add(groupTicketOrder)
    }
    // Buy-When-At-Least Jackpot
    if (ticketForMe.ticketForMeJackpotAtLeast != null) {
      var ordersByAtLeastJackpot: MutableList<TicketOrderCart>?
      val atLeastJackpotMap = TreeMap<String, MutableList<TicketOrderCart>>()
      for (ticketOrder in ticketForMe.ticketForMeJackpotAtLeast) {
        // Keys are the threshold values as text, so the TreeMap sorts them as strings. A value
        // printed as "100" comes before one printed as "20".
        val atLeastJackpotValue = ticketOrder.atLeastJackpotValue.toString()
        ordersByAtLeastJackpot = atLeastJackpotMap[atLeastJackpotValue]
        if (ordersByAtLeastJackpot == null) ordersByAtLeastJackpot = mutableListOf()
        ordersByAtLeastJackpot.add(ticketOrder)
        atLeastJackpotMap[atLeastJackpotValue] = ordersByAtLeastJackpot
      }
      for (atLeastJackpotValue in atLeastJackpotMap.keys) {
        val atLeastJackpot = atLeastJackpotMap[atLeastJackpotValue]
        atLeastJackpot?.run {
          if (this.isNotEmpty()) {
            val groupTicketOrder = createMeOrder(gameId, this, "BUY_WHEN_AT_LEAST")
            groupTicketOrder.atLeastJackpotValue = this[0].atLeastJackpotValue
            groupList.add(groupTicketOrder)
          }
        }
      }
    }
    // Subscription Buying
    if (ticketForMe.ticketForMeSubscription != null) {
      val forMeSubscriptions = ticketForMe.groupSubscriptionCarts()
      if (forMeSubscriptions.isNotEmpty()) {
        for (subscriptionList in forMeSubscriptions) {
          val groupTicketOrder = createMeOrder(gameId, subscriptionList, "CURRENT_ONLY")
          groupTicketOrder.itemType = 1
          groupList.add(groupTicketOrder)
        }
      }
    }
  }

  /**
   * Rebuilds the rows from an order that the caller has already saved, using the same bundle and
   * game grouping as loadCart. Unlike loadCart, it does not fill in missing advance types, update
   * hasBetGame or move rows. It always sets both the cart-total reload flag and the ticket-deleted
   * flag, even after an advance-type change.
   */
  private fun refreshObjectItems(orderTicketPending: OrderTicketPending) {
    val orders = mutableListOf<GroupTicketOrder>()
    // If tickets is null or empty, orders stays empty, so objectItems is cleared and the empty
    // list is posted.
    if (orderTicketPending.tickets != null && orderTicketPending.tickets.size > 0) {
      var ticketForTheGame: MutableList<TicketOrderCart>?
      var ticketForTheGameBundle: ArrayList<TicketOrderCart>?
      // group ticket items by gameId
      val groupedByGameIdOrders = TreeMap<String, MutableList<TicketOrderCart>>()
      // group bundle items by giving bundle id, processed separately from groupedByGame items
      val groupedByBundleOrders = TreeMap<String, ArrayList<TicketOrderCart>>()
      for (ticketOrder in orderTicketPending.tickets) {
        // Grouping By Bundle Id
        if (!ticketOrder.gameBundleId.isNullOrEmpty()) {
          ticketForTheGameBundle = groupedByBundleOrders[ticketOrder.gameBundleId]
          if (ticketForTheGameBundle == null) ticketForTheGameBundle = ArrayList()
          ticketForTheGameBundle.add(ticketOrder)
          groupedByBundleOrders[ticketOrder.gameBundleId] = ticketForTheGameBundle
        } else {
          // Group By Game Id
          val gameId = ticketOrder.gameId
          ticketForTheGame = groupedByGameIdOrders[gameId]
          if (ticketForTheGame == null) ticketForTheGame = mutableListOf()
          ticketForTheGame.add(ticketOrder)
          groupedByGameIdOrders[gameId] = ticketForTheGame
        }
      }
      // Process group items into ordered list before setting to items' list
      buildGroupedItems(orders, groupedByGameIdOrders, groupedByBundleOrders)
    }
    objectItems.clear()
    objectItems.addAll(orders)
    generateItemViewModels()
    // refresh view items
    dataItemsLiveData.postValue(Event(mapOf("notifyDataSetChanged" to true)))
    // flag to reload cart order number
    OrderTicketProvider.getInstance().setNeedReloadTotalNumberCart(true)
    // flag that tickets were deleted from cart
    OrderTicketProvider.getInstance().setHasTicketDeleted(true)
  }

  /**
   * Posts a warning on the shared CartViewModel when the cart contains an autoplay subscription
   * and the cart total is higher than the wallet balance.
   */
  fun checkAutoplayInsufficientWallet() {
    val svm = sharedVMInterfaces?.get()
    svm?.run {
      // A one-shot flag: when it is set, this call only clears it and skips the check, so the next
      // call runs the check normally.
      if (svm.disableCheckInsufficientWalletBalanceForAutoplay) {
        svm.disableCheckInsufficientWalletBalanceForAutoplay = false
        return
      }
      // With no cached wallet, nothing is checked or posted.
      val wallet = MemCache.getInstance(AndroidApp.getInstance()).getWallet()
      wallet?.run {
        var balanceTotalPrice = 0.0
        var hasAutoplay = false
        // The sum includes every row, not only subscription rows. For example, rows costing 30 and
        // 50, one of them autoplay, against a balance of 60 give 80 > 60, so the warning is
        // posted.
        for (groupOrder in objectItems) {
          if (groupOrder.hasSubscription()) {
            hasAutoplay = true
          }
          balanceTotalPrice += groupOrder.totalPrice
        }
        if (hasAutoplay && balanceTotalPrice > wallet.balanceAmount) {
          svm.uiVMObserver.postValue(Event(mapOf("SHOW_AUTO_PLAY_INSUFFICIENT_WALLET" to true)))
        }
      }
    }
  }

  /**
   * Removes the row's carts from the pending order and saves it, then posts "DELETE_TICKET" with
   * the position so the UI can react. objectItems is not changed here. The LiveData values are set
   * with `value`, which LiveData only allows on the main thread. An invalid position does nothing.
   */
  fun deleteCart(position: Int) {
    val groupTicketOrder = getObjectItem(position)
    groupTicketOrder?.run {
      analyticsVMObserver.value = Event(mapOf("trackEventCartDelete" to true))
      val order = OrderTicketPending.loadPending()
      val game = GameProvider.getGameById(gameId)
      game?.run {
        // This tracking event is sent only when GameProvider knows the row's game.
        // "trackEventCartDelete" above is sent either way.
        analyticsVMObserver.value = Event(mapOf(
            "trackRemoveFromCart" to true,
            "NUMBER_TICKET_DELETE" to cartCount,
            "gameName" to gameName,
            "RECIPIENT_TYPE_NAME" to buyingFor.lowercase()))
      }
      // remove cart ticket
      order.removeMatchingCarts(groupTicketOrder.ticketOrderCarts)
      order.saveToPreferences()
      OrderTicketProvider.getInstance().setHasTicketDeleted(true)
      // Also tells other subscribers on the event bus that the cart changed.
      EventBusProvider.post(CartDeleteEvent(1))
      uiVMObserver.value = Event(mapOf(
          "DELETE_TICKET" to true,
          "position" to position
      ))
    }
  }

  fun isAutoplayEnabledFor(groupTicketOrder: GroupTicketOrder): Boolean {
    // Autoplay is offered only when the setting read in loadCart is on and the row is neither a
    // gift nor a group purchase.
    return enableAutoplayOnSetting && !groupTicketOrder.isGiftOrGroup
  }

  fun setSharedVMInterfaces(sharedVMInterfaces: Supplier<CartViewModel?>) {
    this.sharedVMInterfaces = sharedVMInterfaces
  }

  /**
   * Comparing the position with the map's size works only because generateItemViewModels always
   * fills keys 0 to size-1 without gaps.
   */
  fun getItemViewModel(position: Int): CartListItemViewModel? =
      if (position >= 0 && position < itemViewModels.size) itemViewModels[position] else null

  fun refreshItems() {
    // Rebuilds the item view models from the current rows only. It neither reloads the pending
    // order nor posts a refresh.
    generateItemViewModels()
  }

  /**
   * Returns one order per row, leaving out rows where isSpecialItemType is true. Within a row,
   * only the first cart for each ticket.numbers value is kept; for example, numbers "1 2 3", "1 2
   * 3", "4 5 6" leave two carts. The reduced list is set on the object returned by
   * copyWithCarts(false).
   */
  fun getDeduplicatedOrders(): ArrayList<GroupTicketOrder> {
    val orders = arrayListOf<GroupTicketOrder>()
    for (groupTicketOrder in objectItems) {
      if (groupTicketOrder.isSpecialItemType) continue
      // Deduplicate the carts of the order by ticket numbers
      val deDupList = arrayListOf<TicketOrderCart>()
      val ticketSet = mutableMapOf<String, TicketOrderCart?>()
      for (ticketOrderCart in groupTicketOrder.ticketOrderCarts) {
        val existingTicket = ticketSet[ticketOrderCart.ticket.numbers]
        if (existingTicket == null) {
          ticketSet[ticketOrderCart.ticket.numbers] = ticketOrderCart
          deDupList.add(ticketOrderCart)
        }
      }
      val groupTicketOrderToPost = groupTicketOrder.copyWithCarts(false)
      groupTicketOrderToPost.ticketOrderCarts = deDupList
      orders.add(groupTicketOrderToPost)
    }
    return orders
  }

  fun getCartSummary(): Map<String, Any> {
    var cartCount = 0
    var totalCartPrice = 0.0
    for (groupTicketOrder in objectItems) {
      val advancePlayCount = groupTicketOrder.advanceCount
      // Tickets are counted once per advance draw. For example, advanceCount 3 with 2 unique
      // tickets adds 6. The price is taken from totalPrice as it is.
      cartCount += advancePlayCount * groupTicketOrder.countUniqueTickets()
      totalCartPrice += groupTicketOrder.totalPrice
    }
    return mapOf("NUM_OF_TICKETS" to cartCount, "TOTAL_PRICE" to totalCartPrice)
  }

  fun getGroupTicketOrderAt(position: Int): GroupTicketOrder? = getObjectItem(position)

  /**
   * Same rule as the order cart: the walk-through setting is on, no order is active and the
   * device flag is not stored yet.
   */
  fun shouldShowWalkThrough(): Boolean {
    val app = AndroidApp.getInstance()
    showCartWalkThrough = AppSettingProvider.isSecondaryFlagEnabled() && !app.hasActiveOrder()
        && !MidoDeviceSharedPreferences.getBoolean(app, "SHOW_CART_WALK_THROUGH", false)
    return showCartWalkThrough
  }

  fun resetShowCartWalkThrough() {
    showCartWalkThrough = false
  }

  fun isHandlePositionEnabled(): Boolean {
    // Always false, so the position-handling block in loadCart does not run.
    return false
  }

  /**
   * Returns the index of the first row with itemType 0. If there is no such row, including an
   * empty list, it also returns 0, so callers cannot tell that case apart from a match at index 0.
   */
  fun findFirstCurrentItemPosition(): Int {
    for (i in objectItems.indices) {
      if (objectItems[i].itemType == 0) return i
    }
    return 0
  }

  fun removeBundleItem() {
    var selectedIdx = -1
    for (i in objectItems.indices) {
      val groupTicketOrder = objectItems[i]
      // Removes only the first item whose itemType is 4. The item view models are rebuilt and
      // the view is notified.
      if (groupTicketOrder.itemType == 4) {
        selectedIdx = i
        break
      }
    }
    // Only the in-memory list changes. The pending order in storage is not touched.
    if (selectedIdx != -1) {
      objectItems.removeAt(selectedIdx)
      generateItemViewModels()
      dataItemsLiveData.postValue(Event(mapOf("notifyDataSetChanged" to true)))
    }
  }

  /**
   * Marks all carts of the given row as selected or unselected and resets their advance type to
   * CURRENT_ONLY, then saves both changes to the pending order. If some row in objectItems has the
   * same gameId, the whole list is rebuilt from the saved order. Otherwise only the given position
   * is refreshed, and the cart total is marked for reload.
   */
  fun updateCartOrder(position: Int, isChecked: Boolean,
      groupTicketOrder: GroupTicketOrder) {
    var update = false
    for (orderGroup in objectItems) {
      if (orderGroup.gameId == groupTicketOrder.gameId) {
        update = true
        break
      }
    }
    groupTicketOrder.setCartsSelected(isChecked)
    groupTicketOrder.setAdvanceType("CURRENT_ONLY")
    val order = OrderTicketPending.loadPending()
    order.updateSubscriptions(groupTicketOrder.ticketOrderCarts)
    order.updateAdvanceTypes("CURRENT_ONLY", groupTicketOrder.ticketOrderCarts)
    order.saveToPreferences()
    if (!update) {
      OrderTicketProvider.getInstance().setNeedReloadTotalNumberCart(true)
      dataItemsLiveData.postValue(Event(
          mapOf(
              "notifyDataSetChanged" to true,
              "position" to position
          )))
    } else {
      refreshObjectItems(order)
    }
  }

  /**
   * Applies a new advance type to every cart of the row and saves it. A row with a subscription
   * also has its carts unselected, and the subscription state is saved. The list is then rebuilt,
   * and the change from the old to the new advance type is tracked.
   */
  fun updateAdvanceType(groupTicketOrder: GroupTicketOrder,
      advanceType: String) {
    val hasSubscription = groupTicketOrder.hasSubscription()
    // The old value has to be read before setAdvanceType so the analytics event can report both
    // values.
    val preAdvanceType = groupTicketOrder.advanceType
    groupTicketOrder.setAdvanceType(advanceType)
    if (hasSubscription) {
      groupTicketOrder.setCartsSelected(false)
    }
    val order = OrderTicketPending.loadPending()
    order.updateAdvanceTypes(advanceType, groupTicketOrder.ticketOrderCarts)
    if (hasSubscription) {
      order.updateSubscriptions(groupTicketOrder.ticketOrderCarts)
    }
    order.saveToPreferences()
    refreshObjectItems(order)
    analyticsVMObserver.postValue(Event(
        mapOf(
            "trackUpdateAdvancePlayInCart" to true,
            "OBJECT_ITEM" to groupTicketOrder,
            "PRE_ADVANCE_PLAY" to preAdvanceType,
            "CURRENT_ADVANCE_PLAY" to advanceType)))
  }

  /**
   * Loads the pending order and fills in any null advance type. Bundle carts are grouped by bundle
   * id and the other carts by game id, and both groups are turned into rows. The order is saved
   * only if something was filled in. The autoplay setting and subscription game ids are read, the
   * rows are swapped in, and the item view models are rebuilt. The adapter is then refreshed with
   * "initData".
   */
  fun loadCart() {
    //cart of user
    val order = OrderTicketPending.loadPending()
    order.normalizeGameIds()
    val orderTicketCarts = order.tickets
    // Final GroupTicketOrder list, sorted by DateTimePick
    val groupTicketOrders = mutableListOf<GroupTicketOrder>()

    var saveToPreferences = false
    //region private purchased items
    var ticketListForTheGame: MutableList<TicketOrderCart>?
    var orderTicketCart: ArrayList<TicketOrderCart>?
    // group ticket items by gameId
    val groupedByGameIdOrders = TreeMap<String, MutableList<TicketOrderCart>>()
    // group bundle items by giving bundle id, processed separately from groupedByGame items
    val groupedByBundleOrders = TreeMap<String, ArrayList<TicketOrderCart>>()

    for (cart in orderTicketCarts) {
      val ticket = cart.ticket
      // Only a null advance type is replaced; an empty string is left as it is. Any replacement
      // makes the method save the order below.
      if (ticket != null && ticket.advanceType == null) {
        ticket.advanceType = "CURRENT_ONLY"
        saveToPreferences = true
      }
      // Grouping By Bundle Id
      if (!cart.gameBundleId.isNullOrEmpty()) {
        orderTicketCart = groupedByBundleOrders[cart.gameBundleId]
        if (orderTicketCart == null) orderTicketCart = ArrayList()
        orderTicketCart.add(cart)
        groupedByBundleOrders[cart.gameBundleId] = orderTicketCart
      } else {
        // Group By Game Id
        val gameId = cart.gameId
        ticketListForTheGame = groupedByGameIdOrders[gameId]
        if (ticketListForTheGame == null) ticketListForTheGame = mutableListOf()
        ticketListForTheGame.add(cart)
        groupedByGameIdOrders[gameId] = ticketListForTheGame

        // look up the game to determine hasBetGame
        val memCache = MemCache.getInstance(AndroidApp.getInstance())
        val game = memCache.getGame(gameId)
        // The check runs only while the flag is still false. A game with a bet price sets it to
        // MegaPowerProvider.isSupported() or the Lotto Texas check, so the result can be false and
        // later games are checked again.
        if (!hasBetGame && GameUtils.hasBetPrice(game)) {
          hasBetGame = MegaPowerProvider.isSupported() || GameUtils.isLottoTexasGame(game)
        }
        // Inside `run` the receiver is the shared CartViewModel, so this copies this class's flag
        // onto that view model after every non-bundle cart.
        val svm = sharedVMInterfaces?.get()
        svm?.run { hasBetGame = this@CartListViewModel.hasBetGame }
      }
    }
    // private purchased items handled in buildGroupedItems method
    buildGroupedItems(groupTicketOrders, groupedByGameIdOrders, groupedByBundleOrders)
    //endregion
    // save back to preferences if an empty advance-type was filled in
    if (saveToPreferences) {
      val app = AndroidApp.getInstance()
      MidoSharedPreferences.setUserOrderTicketPending(app, order)
    }
    // save to local variables...
    enableAutoplayOnSetting = AutoplayProvider.isAutoplayEnabled()
    subGameIds.addAll(SubProvider.getDistinctGameIds())

    if (isHandlePositionEnabled() && MegaPowerProvider.isSupported()) {
      //region handle position here
      // Move the item of game "17" to the beginning of the list, or else the item of game "16".
      // If neither is in the cart, put an empty bet item for game "17" at the beginning.
      var removeIndexes = arrayOf(-1, -1)
      // If a game appears in several rows, the last matching index wins.
      for (i in groupTicketOrders.indices) {
        val groupTicketOrder = groupTicketOrders[i]
        if (groupTicketOrder.gameId == "17") {
          removeIndexes[0] = i
        } else if (groupTicketOrder.gameId == "16") {
          removeIndexes[1] = i
        }
      }
      val removeIndex: Int
      // Picks the index of game "17" if it is present, otherwise that of "16", otherwise -1. The
      // first two branches give the same result.
      removeIndex = if (removeIndexes[0] != -1 && removeIndexes[1] != -1) {
        removeIndexes[0]
      } else if (removeIndexes[0] != -1) {
        removeIndexes[0]
      } else {
        removeIndexes[1]
      }
      if (removeIndex != -1) {
        val groupTicketOrder = groupTicketOrders[removeIndex]
        groupTicketOrders.removeAt(removeIndex)
        groupTicketOrders.add(0, groupTicketOrder)
      }
      // for cases where neither game is in the cart
      if (removeIndexes[0] == -1 && removeIndexes[1] == -1 && RegionProvider.hasPlayableGame(
              AndroidApp.getInstance())) {
        val tempCart = TicketOrderCart()
        tempCart.advanceType = "CURRENT_ONLY"
        tempCart.betTicket = true
        val tempTicket = Ticket()
        tempCart.ticket = tempTicket
        tempTicket.advanceType = "CURRENT_ONLY"
        tempTicket.betTicket = true

        val tempGTO = GroupTicketOrder()
        tempGTO.itemType = 0 //current item
        tempGTO.buyingFor = "ME"
        tempGTO.ticketOrderCarts = arrayListOf(tempCart)
        tempGTO.gameId = "17"
        groupTicketOrders.add(0, tempGTO)
      }
      //endregion
    }
    // The rows are replaced and the item view models rebuilt before the refresh is posted, so the
    // adapter finds a view model for every row.
    objectItems.clear()
    objectItems.addAll(groupTicketOrders)
    generateItemViewModels()
    dataItemsLiveData.postValue(Event(
        mapOf(
            "notifyDataSetChanged" to true,
            "initData" to true)))

    // The empty-state visibility is posted only when needReloadData was set; otherwise emptyUI
    // keeps its old value.
    if (needReloadData) {
      needReloadData = false
      emptyUI.postValue(emptyVisibility())
    }
  }

}
