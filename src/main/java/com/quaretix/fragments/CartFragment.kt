/*
 * Shows the shopping cart as a list and turns view-model messages into screen changes, dialogs and
 * analytics calls. The fragment-scoped CartListViewModel owns the ticket orders and emits maps on
 * three LiveData streams. The fragment routes each stream to its own handler: data events rebuild
 * or refresh the adapter and push totals to the activity-scoped CartViewModel, UI events open
 * dialogs and popups, and analytics events reach the activity's loggers. Most user choices go back
 * to the list view model, whose reply arrives later as a new event. The fragment must be hosted by
 * CartActivity.
 */
package com.quaretix.fragments

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.Supplier
import com.quaretix.BaseActivity
import com.quaretix.CartActivity
import com.quaretix.R
import com.quaretix.adapter.CartAdapter
import com.quaretix.constant.AdvanceType
import com.quaretix.databinding.FragmentCartBinding
import com.quaretix.dialog.CartWalkThroughDialog
import com.quaretix.dialog.FutureDrawInfoDialog
import com.quaretix.dialog.MegaPowerInfoDialog
import com.quaretix.dialog.MidoDialogBuilder
import com.quaretix.dialog.ToggleAutoplayDialog
import com.quaretix.eventbus.CartDeleteEvent
import com.quaretix.eventbus.GameEvent
import com.quaretix.model.Event
import com.quaretix.model.GroupTicketOrder
import com.quaretix.popup.ChangeAdvanceTypePopup
import com.quaretix.provider.EventBusProvider
import com.quaretix.provider.GameBundleProvider
import com.quaretix.provider.GameProvider
import com.quaretix.provider.OrderTicketProvider
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences
import com.quaretix.utils.ALog
import com.quaretix.utils.DialogUtils
import com.quaretix.utils.GameUtils
import com.quaretix.viewholder.CartHolder
import com.quaretix.viewmodel.cart.CartListViewModel
import com.quaretix.viewmodel.cart.CartViewModel

class CartFragment : BaseBindingFragment<FragmentCartBinding>() {
    companion object

    /**
     * Stays null until the first data event flagged initData creates it, so every earlier
     * adapter?. call does nothing.
     */
    private var adapter: CartAdapter? = null
    /**
     * Scoped to the hosting activity, so totals written here reach whatever else uses that
     * activity's CartViewModel.
     */
    private var sharedViewModel: CartViewModel? = null

    /**
     * Observers are held as fields so unobserveViewModel can remove exactly the instances that
     * observeViewModel registered.
     */
    private val dataItemsObserver = Observer<Event<Map<String, Any?>>> { onDataItemsEvent(it) }
    private val analyticsObserver = Observer<Event<Map<String, Any?>>> { onAnalyticsEvent(it) }
    private val uiObserver = Observer<Event<Map<String, Any?>>> { onUiEvent(it) }

    private fun onDataItemsEvent(event: Event<Map<String, Any?>>) {
        // Only non-null content is passed on, so an event whose getContentIfNotHandled returns
        // null is logged and then dropped.
        val dataMap = event.getContentIfNotHandled()
        ALog.infoObject(TAG, "dataItemsObserver::data: $dataMap")
        if (dataMap != null) {
            handleDataItems(dataMap)
        }
    }

    private fun onAnalyticsEvent(event: Event<Map<String, Any?>>) {
        val dataMap = event.getContentIfNotHandled()
        ALog.infoObject(TAG, "analyticsObserver::dataMap: $dataMap")
        if (dataMap != null) {
            sendAnalyticsEvents(dataMap)
        }
    }

    private fun onUiEvent(event: Event<Map<String, Any?>>) {
        val dataMap = event.getContentIfNotHandled()
        ALog.infoObject(TAG, "uiObserver::dataMap: $dataMap")
        if (dataMap != null) {
            handleUiEvent(dataMap)
        }
    }

    private fun handleDataItems(data: Map<String, Any?>) {

        // A map without this key is ignored, as is a map whose value is not true, and in both
        // cases the totals stay unchanged.
        if (!data.containsKey("notifyDataSetChanged")) {
            return
        }

        val model = getListViewModel() ?: return
        if (data["notifyDataSetChanged"] == true) {
            // initData replaces the adapter and layout manager with ones built on the model's
            // current objectItems. Without it, an existing adapter is updated in place: a
            // "position" of 2 redraws only row 2, and a missing position redraws every row.
            if (data["initData"] == true) {
                val items = model.objectItems
                adapter = CartAdapter(model, items, TAG)
                mBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
                mBinding.recyclerView.adapter = adapter
            }
            else {
                val position = data["position"] as Int?
                if (position != null) {
                    adapter?.notifyItemChanged(position)
                }
                else {
                    adapter?.refresh()
                }
            }

            // Runs after every true notifyDataSetChanged, whatever the branch, so the totals track
            // the list.
            updateCartSummary(model)
        }
    }

    private fun updateCartSummary(model: CartListViewModel) {
        val summary = model.getCartSummary()
        // A summary that lacks a key counts as zero, so a missing NUM_OF_TICKETS and TOTAL_PRICE
        // push 0 tickets and 0.0.
        val numOfTickets = summary["NUM_OF_TICKETS"] as Int? ?: 0
        val totalPrice = summary["TOTAL_PRICE"] as Double? ?: 0.0
        sharedViewModel?.updateTotals(numOfTickets, totalPrice)
        sharedViewModel?.setCheckoutBackground(false)
    }

    private fun removeTicketAt(position: Int) {
        val model = getListViewModel() ?: return

        if (model.objectItems.isNotEmpty()) {
            // The item is removed from the model's list before the adapter is told, so the adapter
            // sees the shorter list when it animates the removal.
            model.objectItems.removeAt(position)
            model.refreshItems()
            adapter?.notifyItemRemoved(position)
            updateCartSummary(model)
        }

        // Removing the last order leaves the list empty, and the cart screen is then closed
        // through the activity's back handling. For example, a cart of one order becomes empty
        // after removeTicketAt(0).
        if (model.objectItems.isEmpty()) {
            getCartActivity().onBackPressed()
        }
        else {
            //refresh main tickets to enable ticket when removing ticket
            postDelayed(350) {
                adapter?.refresh()
            }
        }
    }

    private fun showAutoplayInsufficientWalletDialog() {
        // The dialog appears one second after the event, not at once.
        postDelayed(1000) {
            showAutoplayToggleDialog()
        }
    }

    private fun showAutoplayToggleDialog() {
        ToggleAutoplayDialog.showDialog(getCartActivity(), null, null) { }
    }

    private fun showCartWalkThroughIfNeed(activity: BaseActivity) {
        // The flag is written before the dialog opens, 500 ms later.
        MidoDeviceSharedPreferences.putBoolean(activity, "SHOW_CART_WALK_THROUGH", true)
        postDelayed(500) {
            showCartWalkThroughDialog(activity)
        }
    }

    private fun showCartWalkThroughDialog(activity: BaseActivity) {
        val callback = object : CartWalkThroughDialog.CartWalkThroughCallback {
            override fun getViewAt(type: Int): View? {
                return findHolderView(type)
            }

            // Reads the live model list, so the dialog sees any orders loaded since it opened.
            override fun getTicketOrders(): List<GroupTicketOrder>? {
                return getListViewModel()?.objectItems
            }

            // The cart is loaded only after the walk-through closes, because onViewCreated skips
            // loadCart when the walk-through is shown.
            override fun dismiss() {
                getListViewModel()?.resetShowCartWalkThrough()
                getListViewModel()?.loadCart()
            }
        }

        CartWalkThroughDialog.show(activity, callback)
    }

    private fun showConfirmDeleteTicket(position: Int) {
        val model = getListViewModel() ?: return
        // Stops quietly when the position has no order, so no dialog opens for a stale row.
        model.getGroupTicketOrderAt(position) ?: return
        // The screen capture arrives asynchronously and becomes the blurred background of the
        // dialog.
        getCartActivity().captureScreen {
            showConfirmDeleteDialog(position, it)
        }
    }

    private fun showConfirmDeleteDialog(position: Int, bmpBlur: Bitmap?) {
        val dialogX = MidoDialogBuilder.createErrorWithNegative(
            getCartActivity(),
            getString(R.string.order_cart_item_ap_confirm_remove_tickets_title),
            getString(R.string.order_cart_item_ap_confirm_remove_tickets_message),
            getString(R.string.dialog_no),
            getString(R.string.dialog_yes)
        )

        val positiveListener = DialogInterface.OnClickListener { _: DialogInterface?, i: Int ->
            if (i == 0) {
                val vm = getListViewModel()
                // Only asks the model to delete. The row leaves the list later, when the model
                // replies with a DELETE_TICKET event that removeTicketAt handles.
                vm?.deleteCart(position)
            }
        }

        DialogUtils.showConfirmDialog(dialogX, bmpBlur, positiveListener)
    }

    private fun observeViewModel() {
        val model = getListViewModel()
        if (model != null) {
            // Bound to viewLifecycleOwner, so delivery stops when the fragment's view is
            // destroyed.
            model.dataItemsLiveData.observe(viewLifecycleOwner, dataItemsObserver)
            model.analyticsVMObserver.observe(viewLifecycleOwner, analyticsObserver)
            model.uiVMObserver.observe(viewLifecycleOwner, uiObserver)
        }
    }

    private fun unobserveViewModel() {
        val model = getListViewModel()
        if (model != null) {
            model.dataItemsLiveData.removeObserver(dataItemsObserver)
            model.analyticsVMObserver.removeObserver(analyticsObserver)
            model.uiVMObserver.removeObserver(uiObserver)
        }
    }

    private fun sendAnalyticsEvents(data: Map<String, Any?>) {
        // Once this key is present the method returns, whatever its value, so the later checks
        // never run for that map.
        if (data.containsKey("trackUpdateMegaplierPPInCart")) {
            if ((data["trackUpdateMegaplierPPInCart"] as Boolean?) == true) {
                // A missing position becomes -1, and getGroupTicketOrderAt then decides whether
                // any order exists there, which ends the method if none does.
                val position = data["position"] as Int? ?: -1
                val model = getListViewModel() ?: return
                val order = model.getGroupTicketOrderAt(position) ?: return

                val activity = activity as? CartActivity ?: return
                activity.midoAnalytics.logMegaplierCartUpdated(
                    activity,
                    order.numberType,
                    order.gameName,
                    order.buyingFor,
                    order.cartCount,
                    order.totalPrice,
                    order.advanceCount,
                    data["NEW_OPTION"] as Boolean? == true
                )
            }
            return
        }
        // Unlike the other branches this one has no return, so the same map still reaches the
        // cart-delete and remove-from-cart checks below.
        if (data.containsKey("trackUpdateAdvancePlayInCart")
            && (data["trackUpdateAdvancePlayInCart"] as Boolean?) == true) {
            val order = data["OBJECT_ITEM"] as GroupTicketOrder?
            if (order != null) {
                val preAdvancePlayType = data["PRE_ADVANCE_PLAY"] as String?
                val currentAdvancePlayType = data["CURRENT_ADVANCE_PLAY"] as String?
                if (preAdvancePlayType != null && currentAdvancePlayType != null) {
                    // Both types are mapped to integers, and the logged change is current minus
                    // previous. For example, 1 before and 3 now logs a change of 2, with 3 as the
                    // current value.
                    val preType = AdvanceType.advanceTypeToInt(preAdvancePlayType)
                    val currentType = AdvanceType.advanceTypeToInt(order.advanceType)

                    getCartActivity().analytics.logUpdateAdvancePlayInCart(
                        getCartActivity(),
                        order.totalPrice,
                        order.numberType,
                        order.cartCount,
                        order.gameName,
                        order.buyingFor,
                        (currentType - preType),
                        currentType
                    )
                }
            }
        }
        if (data.containsKey("trackEventCartDelete")) {
            if ((data["trackEventCartDelete"] as Boolean?) == true) {
                getCartActivity().analytics.logCartDelete(getCartActivity())
            }
            return
        }
        // Missing values fall back to 0 tickets and empty names rather than skipping the log.
        if (data.containsKey("trackRemoveFromCart")
            && (data["trackRemoveFromCart"] as Boolean?) == true) {
            val ticketDelete = (data["NUMBER_TICKET_DELETE"] as Int?) ?: 0
            val gameName = (data["gameName"] as String?) ?: ""
            val recipientTypeName = (data["RECIPIENT_TYPE_NAME"] as String?) ?: ""
            getCartActivity().midoAnalytics.logRemoveFromCart(getCartActivity(), ticketDelete, gameName, recipientTypeName)
        }
    }

    private fun handleUiEvent(data: Map<String, Any?>) {
        // The chain acts only on the first key it finds, even when that key's value is false. A
        // map with BET_OPTION_INFO=false and DELETE_TICKET=true therefore does nothing.
        if (data.containsKey("BET_OPTION_INFO")) {
            if ((data["BET_OPTION_INFO"] as Boolean?) == true) {
                val bundleId = data["GAME_BUNDLE_ID"] as String?
                if (!bundleId.isNullOrEmpty()) {
                    val bundle = GameBundleProvider.findBundleByKey(bundleId)
                    if (bundle != null) {
                        MegaPowerInfoDialog.showBundle(getCartActivity(), bundle)
                    }
                }
                else {
                    val gameId = data["gameId"] as String?
                    val game = GameUtils.getGameById(gameId)
                    if (game != null) {
                        MegaPowerInfoDialog.showGame(getCartActivity(), game)
                    }
                }
            }
        }
        else if (data.containsKey("FUTURE_DRAW_INFO")) {
            if ((data["FUTURE_DRAW_INFO"] as Boolean?) == true) {
                FutureDrawInfoDialog.showDialog(getCartActivity())
            }
        }
        else if (data.containsKey("FUTURE_DRAW_CHANGE")) {
            if ((data["FUTURE_DRAW_CHANGE"] as Boolean?) == true) {
                val position = data["position"] as Int?
                val viewClicked = data["VIEW_CLICKED"] as View?
                if (position != null && viewClicked != null) {
                    val model = getListViewModel() ?: return
                    val order = model.getGroupTicketOrderAt(position)
                    if (order != null) {
                        val changeAdvancePopup = ChangeAdvanceTypePopup(getCartActivity())
                        changeAdvancePopup.setNewStyle(true)
                        // The popup is set up from the tapped order and from whether autoplay is
                        // on for it, so it matches that row's current state.
                        changeAdvancePopup.setAutoplayEnabled(model.isAutoplayEnabledFor(order))
                        changeAdvancePopup.setOrder(order)
                        changeAdvancePopup.setChangeDrawListener { drawType ->
                            if (GameProvider.getGameIds().contains(order.gameId)) {
                                if (drawType != null) {
                                    // "BUY_EVERY_DRAW" goes through updateCartOrder. Every other
                                    // non-null type goes through updateAdvanceType, and a null
                                    // type does nothing.
                                    if (drawType == "BUY_EVERY_DRAW") {
                                        getListViewModel()?.updateCartOrder(position, true, order)
                                    }
                                    else {
                                        getListViewModel()?.updateAdvanceType(order, drawType)
                                    }
                                }
                            }
                            else {
                                checkGameRegion(order.gameId)
                            }
                        }
                        changeAdvancePopup.showAnchoredTo(viewClicked)
                    }
                }
            }
        }
        else if (data.containsKey("SHOW_AUTO_PLAY_INSUFFICIENT_WALLET")) {
            if ((data["SHOW_AUTO_PLAY_INSUFFICIENT_WALLET"] as Boolean?) == true) {
                showAutoplayInsufficientWalletDialog()
            }
        }
        else if(data.containsKey("SHOW_CONFIRM_DELETE_TICKET")) {
            if ((data["SHOW_CONFIRM_DELETE_TICKET"] as Boolean?) == true) {
                val position = data["position"] as Int?
                if (position != null) {
                    showConfirmDeleteTicket(position)
                }
            }
        }
        else if (data.containsKey("DELETE_TICKET")) {
            if ((data["DELETE_TICKET"] as Boolean?) == true) {
                val position = data["position"] as Int?
                if (position != null) {
                    removeTicketAt(position)
                }
            }
        }
    }

    private fun checkGameRegion(gameId: String) {
        val activity = getCartActivity()
        // Nothing is shown when GameProvider returns no not-in-region data for this game.
        val gameNotInRegion = GameProvider.getGameNotInRegionForGame(gameId) ?: return
        val country = sharedViewModel?.country
        gameNotInRegion.country = country
        GameProvider.showGamesNotInRegion(activity, gameNotInRegion) {
            // Work happens only when the callback returns a non-empty result. The cart is then
            // reloaded, the shared order provider is flagged and a delete event is posted.
            if (it != null && it.isNotEmpty()) {
                reloadCart()
                OrderTicketProvider.getInstance().setNeedReloadTotalNumberCart(true)
                OrderTicketProvider.getInstance().setHasTicketDeleted(true)
                EventBusProvider.post(CartDeleteEvent(1))
                // When no pending tickets remain, the activity finishes into continued shopping
                // and a game event is posted as well.
                if (gameNotInRegion.orderTicketPending.tickets.isEmpty()) {
                    activity.finishWithContinueShopping()
                    EventBusProvider.post(GameEvent(1))
                }
            }
        }
    }

    private fun getListViewModel(): CartListViewModel? {
        // Read from the binding, so any call made before onCreateView assigns mBinding gets
        // nothing from this view model.
        return mBinding.viewModel
    }

    // View of the selected cart item that the walk-through highlights for the given step
    private fun findHolderView(type: Int): View? {
        val model = getListViewModel() ?: return null
        adapter ?: return null
        // Finds the holder at the model's first current item. findViewHolderForAdapterPosition
        // returns null when that row has no bound view, for example when it is scrolled off
        // screen, and then no view is highlighted.
        val position = model.findFirstCurrentItemPosition()
        val holder = mBinding.recyclerView.findViewHolderForAdapterPosition(position)
        if (holder is CartHolder) {
            return when {
                (type == 2 || type == 5) -> {
                    return holder.binding.layBet
                }
                (type == 3) -> {
                    holder.binding.tvFutureDrawNumber
                }
                (type == 4) -> {
                    holder.binding.layFutureDraw
                }
                else -> null
            }
        }

        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCartBinding
            .inflate(inflater, container, false)

        // The list view model is scoped to this fragment, while the one below is scoped to the
        // activity.
        binding.viewModel = ViewModelProvider(this)[CartListViewModel::class.java]
        binding.lifecycleOwner = viewLifecycleOwner
        mBinding = binding

        // view model shared with the activity
        activity?.let {
            sharedViewModel = ViewModelProvider(it)[CartViewModel::class.java]
        }

        val listViewModel = getListViewModel()
        // The shared view model is handed over as a supplier, so the list model reads the current
        // field value each time it calls get().
        listViewModel?.setSharedVMInterfaces(object : Supplier<CartViewModel?> {
            override fun get(): CartViewModel? {
                return sharedViewModel
            }
        })

        applyTheme(TAG)
        // Observers are registered before the view is returned, so the events that follow from
        // reloadCart in onViewCreated are handled.
        observeViewModel()
        return mBinding.root
    }

    override fun onDestroy() {
        unobserveViewModel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        val model = getListViewModel() ?: return
        // needReloadData is the flag that setAutoplay writes, so the cart reloads when the
        // fragment next resumes.
        if (model.needReloadData) {
            reloadCart()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // loadCart runs here unconditionally. When no walk-through is due, the else branch below
        // calls it a second time.
        reloadCart()
        getListViewModel()?.let {
            // When the walk-through is due, the second load is deferred until the dialog is
            // dismissed.
            if (it.shouldShowWalkThrough()) {
                showCartWalkThroughIfNeed(getCartActivity())
            }
            else {
                it.loadCart()
            }
        }
    }

    public fun reloadCart() {
        getListViewModel()?.let {
            it.loadCart()
        }
    }

    fun getTicketOrders(): ArrayList<GroupTicketOrder>? {
        val model = getListViewModel() ?: return null
        // Returns the model's own list, so callers that change it change the cart shown by the
        // adapter.
        return model.objectItems
    }

    fun getPendingOrders(): ArrayList<GroupTicketOrder>? {
        // Comes from the model's getDeduplicatedOrders, unlike getTicketOrders, which returns the
        // raw list.
        return getListViewModel()?.getDeduplicatedOrders()
    }

    private fun getCartActivity(): CartActivity {
        // This is a non-null cast, so it throws when the fragment is detached or hosted by any
        // other activity.
        return activity as CartActivity
    }

    fun setAutoplay(enable: Boolean) {
        val model = getListViewModel() ?: return
        // Only records the request, and the reload itself waits for onResume.
        model.needReloadData = enable
    }
}
