/*
 * Backs an autoplay edit screen for one Subscription: it turns the subscription's ticket infos
 * into a list of selectable rows plus one trailing button row, and exposes status text, colour,
 * switch state and labels through LiveData. User actions come in through toggleSelectAll,
 * onItemActionCallback, onAutoplaySwitchChanged and the request methods, which call SubProvider
 * and route each reply to a companion callback that updates the subscription and the LiveData. The
 * shared AutoplayViewModel is fetched through sharedVMInterfaces on every use and may be absent;
 * it is told about loading and receives the updated subscription. The subscription and
 * sharedVMInterfaces must be set before bindData, because init runs while both are still null.
 */
package com.quaretix.viewmodel.autoplay

import android.widget.CompoundButton
import androidx.lifecycle.MutableLiveData
import app.callback.Supplier
import app.util.ResourceUtils
import com.quaretix.R
import com.quaretix.api.request.resources.PauseSubResource
import com.quaretix.api.request.resources.SubscriptionResource
import com.quaretix.model.Event
import com.quaretix.model.autoplay.AutoplayEditItem
import com.quaretix.model.subscription.Subscription
import com.quaretix.model.subscription.TicketInfo
import com.quaretix.provider.SubProvider
import com.quaretix.retrofit.MidoApiResponse
import com.quaretix.utils.ALog
import com.quaretix.viewmodel.BaseViewModel

class EditAPViewModel : BaseViewModel() {

    /**
     * Read with get() at each use, never cached; every caller tolerates both the supplier and its
     * result being null by skipping the shared-model step.
     */
    var sharedVMInterfaces: Supplier<AutoplayViewModel?>? = null
    var subscription: Subscription? = null
    val autoplayStatusText: MutableLiveData<String> = MutableLiveData()
    val autoplayStatusTextColor: MutableLiveData<Int> = MutableLiveData()
    val gameNameText: MutableLiveData<String> = MutableLiveData()
    val selectAllText: MutableLiveData<String> = MutableLiveData()
    val autoplayStatusActive: MutableLiveData<Boolean> = MutableLiveData()
    val autoplayStatusEnable: MutableLiveData<Boolean> = MutableLiveData()
    val trashActive: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Carries list refresh requests ("notifyDataSetChanged", optionally "notifyItemChanged" with
     * "position") for the adapter side, while uiVMObserver carries dialog and error requests.
     */
    val dataVMObserver: MutableLiveData<Event<Map<String, Any?>>> = MutableLiveData()
    val uiVMObserver: MutableLiveData<Event<Map<String, Any?>>> = MutableLiveData()
    val autoplayEditItems = ArrayList<AutoplayEditItem>()
    /**
     * Holds one ItemEAPViewModel per row position, rebuilt together with autoplayEditItems so the
     * keys always run from 0 to the list size minus one.
     */
    private val mapViewModels: MutableMap<Int, ItemEAPViewModel> = LinkedHashMap()

    init {
        // Property initializers run before this block, so subscription and sharedVMInterfaces are
        // null here: the status text is "", the colour is mido_black and both active and enable
        // flags are false until bindData runs.
        autoplayStatusText.setValue(statusText)
        autoplayStatusTextColor.setValue(statusColor)
        gameNameText.setValue(buildGameName())
        selectAllText.setValue("")
        autoplayStatusActive.setValue(isSubscriptionActive())
        autoplayStatusEnable.setValue(isAutoplayEnabled())
        trashActive.setValue(false)
    }

    fun reloadSubscription() {
        // Does nothing when there is no subscription or it has no id.
        val subId = subscription?.subscriptionId ?: return
        setModelLoading()
        loadSubscription(subId)
    }

    /**
     * Refreshes every LiveData from the current subscription and shared model, then rebuilds the
     * rows.
     */
    fun bindData() {
        ALog.infoObject(getTag(), "bindingData: $subscription")
        autoplayStatusText.setValue(statusText)
        autoplayStatusTextColor.setValue(statusColor)
        gameNameText.setValue(buildGameName())
        autoplayStatusActive.setValue(isSubscriptionActive())
        autoplayStatusEnable.setValue(isAutoplayEnabled())
        selectAllText.setValue(getSelectAllLabel())
        trashActive.setValue(hasSelectedItems())
        generateInfoTickets()
    }

    fun validateTickets() {
        val subscriptionId = subscription?.subscriptionId ?: return
        setModelLoading()
        // Passes false for the invalid-subscription flag, unlike saveAutoplayTickets which reads
        // it from the shared model.
        SubProvider.checkSubscription(subscriptionId, false) { response: MidoApiResponse? ->
            onValidateTicketResponse(this, response)
        }
    }

    fun saveAutoplayTickets() {
        setModelLoading()
        //Check for tickets deleting
        val infoTicketsToUndo = ArrayList<TicketInfo>()
        // Only rows that carry a ticketInfo are considered, so the trailing button row (built with
        // null) is never sent. Example: three tickets with one selected gives two unselected infos
        // to send.
        for (item in autoplayEditItems) {
            val ticketInfo = item.ticketInfo
            if (!item.isSelected && ticketInfo != null) {
                infoTicketsToUndo.add(ticketInfo)
            }
        }
        // When every ticket is selected, nothing is collected and control falls through to the
        // subscription check, whose success handler empties ticketInfos locally.
        if (infoTicketsToUndo.isNotEmpty()) {
            //Updating subscription's ticketInfos
            val subscriptionResource = SubscriptionResource()
            subscriptionResource.ticketInfos = infoTicketsToUndo
            // Requires a non-null subscription with an id at this point; the reply goes to
            // onSubscriptionSaved.
            SubProvider.updateSubscription(
                subscription!!.subscriptionId!!, subscriptionResource
            ) { subscription: Subscription? ->
                onSubscriptionSaved(this, subscription)
            }
            return
        }
        //Create parameters for checking subscription
        var fromInvalidSub = false
        val weakReference = sharedVMInterfaces
        val model = weakReference?.get()
        // Without a shared model the check is sent with fromInvalidSub = false.
        if (weakReference != null && model != null) {
            fromInvalidSub = model.isFromInvalidSub
        }
        //Checking subscription
        SubProvider.checkSubscription(
            subscription!!.subscriptionId!!, fromInvalidSub
        ) { response: MidoApiResponse? ->
            onDeleteTicketsResponse(this, response)
        }
    }

    fun getItemViewModel(position: Int): ItemEAPViewModel? {
        return mapViewModels[position]
    }

    private fun findAutoplayEditItem(position: Int): AutoplayEditItem? {
        // Returns null for any position outside the list, so item view models holding an index
        // from an older list get null.
        if (position in autoplayEditItems.indices) {
            return autoplayEditItems[position]
        }
        return null
    }

    private fun buildGameName(): String {
        return subscription?.gameName + " " + getString(R.string.autoplay)
    }

    private fun generateInfoTickets() {
        //Clear list
        if (autoplayEditItems.isNotEmpty()) {
            autoplayEditItems.clear()
        }
        //Clear map of ViewModels
        if (mapViewModels.isNotEmpty()) {
            mapViewModels.clear()
        }
        //Check subscription
        if (subscription == null
            || subscription!!.ticketInfos == null
            || subscription!!.ticketInfos!!.isEmpty()
        ) {
            return
        }
        val infoTickets = subscription!!.ticketInfos
        for (ticketInfo in infoTickets!!) {
            // Ticket infos without numbers get no row. Spaces become underscores for the row id,
            // e.g. "5 12 33" becomes "5_12_33".
            val string = ticketInfo.numbers ?: continue
            val id = string.replace(" ", "_")
            // Ticket rows are built with 1 and the button row with 2, matching the type == 1
            // checks in the selection methods.
            val autoplayEditItem =
                AutoplayEditItem(id, 1, false, ticketInfo)
            autoplayEditItems.add(autoplayEditItem)
        }
        //Add button item
        autoplayEditItems.add(
            AutoplayEditItem(
                "TYPE_BUTTON",
                2,
                false,
                null
            )
        )
        //Create map ViewModels
        var index = 0
        for (it in autoplayEditItems) {
            // Each item view model receives its index plus lambdas for lookup, the
            // invalid-autoplay state and actions, so it reads the current list and shared model at
            // call time rather than holding copies.
            mapViewModels[index] = ItemEAPViewModel(index,
                { id: Int -> findAutoplayEditItem(id) }, { isInvalidAutoplay() }
            ) { args: Map<String, Any?> -> onItemActionCallback(args) }
            index++
        }
        //Updating data
        dataVMObserver.setValue(Event(mapOf("notifyDataSetChanged" to true)))
    }

    private fun disableAutoplay() {
        val weakRef = sharedVMInterfaces
        // Called after each response; it calls setLoadingIndicator(false) on the shared model and
        // does nothing when that model is absent.
        val model = weakRef?.get() ?: return
        model.setLoadingIndicator(false)
    }

    private fun isInvalidAutoplay(): Boolean {
        val weakRef = sharedVMInterfaces
        val model = weakRef?.get()
        // Reports false when no shared model is available.
        return model?.isFromInvalidSub ?: false
    }

    private fun areAllItemsSelected(): Boolean {
        // An empty list never counts as all selected, so the label then reads select all.
        if (autoplayEditItems.isEmpty()) {
            return false
        }
        var selectedItems = 0
        for (editItem in autoplayEditItems) {
            if (editItem.type == 1 && editItem.isSelected) {
                selectedItems += 1
            }
        }
        // Compares against size - 1 because the list carries one non-ticket button row. Example:
        // three tickets plus the button give size 4, so all three selected yields 3 == 3 and true.
        return selectedItems == autoplayEditItems.size - 1
    }

    fun toggleSelectAll() {
        if (autoplayEditItems.isEmpty()) {
            return
        }
        // Computed once before the loop: if all tickets were selected they are all cleared,
        // otherwise all are selected. Only type 1 rows change.
        val allSelected = areAllItemsSelected()
        for (editItem in autoplayEditItems) {
            if (editItem.type == 1) {
                editItem.isSelected = !allSelected
            }
        }
        dataVMObserver.setValue(Event(mapOf("notifyDataSetChanged" to true)))
        selectAllText.setValue(getSelectAllLabel())
        trashActive.setValue(hasSelectedItems())
    }

    fun requestDeleteConfirm() {
        // Counts every selected row regardless of type and asks for confirmation only when at
        // least one exists.
        var totalSelectedItems = 0
        for (editItem in autoplayEditItems) {
            if (editItem.isSelected) totalSelectedItems += 1
        }
        if (totalSelectedItems <= 0) return
        uiVMObserver.setValue(Event(mapOf("SHOW_CONFIRM_DELETE" to true)))
    }

    private fun onItemActionCallback(args: Map<String, Any?>) {
        // Expects "position" as Int and "ITEM_EDIT_TYPE" as String; a missing key or an unknown
        // position ends the call without effect.
        val position = args["position"] as Int?
        val itemEditType = args["ITEM_EDIT_TYPE"] as String?
        if (position == null || itemEditType == null) return
        val editItem = findAutoplayEditItem(position) ?: return
        if (itemEditType == "TYPE_NUMBERS") {
            // Flips the row's selection, then refreshes the list, the select-all label and the
            // trash state so they agree with the new selection.
            editItem.isSelected = !editItem.isSelected
            dataVMObserver.setValue(
                Event(
                    mapOf(
                        "notifyDataSetChanged" to true, "notifyItemChanged" to true, "position" to position
                    )
                )
            )
            selectAllText.setValue(getSelectAllLabel())
            trashActive.setValue(hasSelectedItems())
        } else if (itemEditType == "TYPE_BUTTON") {
            // A subscription that is not ACTIVE asks the UI to confirm before adding a ticket; an
            // active one sends the add event straight away.
            if (!isSubscriptionActive()) {
                uiVMObserver.setValue(
                    Event(
                        mapOf("SHOW_CONFIRM_ADD_TICKET_PAUSED" to true)
                    )
                )
                return
            }
            sendAddTicketEvent()
        }
    }

    fun onAutoplaySwitchChanged(switch: CompoundButton) {
        // Ignores changes made while the button is not pressed, such as those caused by binding
        // autoplayStatusActive.
        if (!switch.isPressed) return
        val subscriptionStatus = subscription?.status == "ACTIVE"
        // Puts the switch back to the real status when the user's toggle differs from it, so the
        // switch only changes once the status change goes through after confirmation.
        if (subscriptionStatus != switch.isChecked) {
            autoplayStatusActive.setValue(subscriptionStatus)
        }
        uiVMObserver.setValue(
            Event(
                mapOf(
                    "SHOW_CONFIRM_TOGGLE_STATUS" to true,
                    "SUB_STATUS" to subscription?.status
                )
            )
        )
    }

    fun sendAddTicketEvent() {
        val weakRef = sharedVMInterfaces
        // Without a shared model the event is dropped; gameId may be null in the payload.
        val model = weakRef?.get() ?: return
        val map = mapOf(
            "ON_UI_EVENT_ADD_TICKET" to true, "gameId" to subscription?.gameId
        )
        model.postUiEvent(map as Map<String, Any>)
    }

    private fun getSelectAllLabel(): String {
        // Reads "deselect all" only when areAllItemsSelected holds, otherwise "select all".
        if (areAllItemsSelected()) {
            return getString(R.string.autoplay_deselect_all)
        }
        return getString(R.string.autoplay_select_all)
    }

    private fun setModelLoading() {
        val weakRef = sharedVMInterfaces
        // Called before each SubProvider request; it calls showLoadingIndicator(false) on the
        // shared model when one is present.
        val model = weakRef?.get() ?: return
        model.showLoadingIndicator(false)
    }

    private fun isSubscriptionActive(): Boolean {
        return subscription?.status == "ACTIVE"
    }

    private fun isAutoplayEnabled(): Boolean {
        val weakRef = sharedVMInterfaces
        // Disabled when there is no shared model or the shared model reports isFromInvalidSub.
        val model = weakRef?.get() ?: return false
        return !model.isFromInvalidSub
    }

    private val statusText: String
        get() {
            // ACTIVE maps to autoplay_active and PAUSED to autoplay_paused; a null subscription or
            // any other status gives "".
            if (subscription == null) return ""
            if (subscription!!.status == "ACTIVE") {
                return getString(R.string.autoplay_active)
            } else if (subscription!!.status == "PAUSED") {
                return getString(R.string.autoplay_paused)
            }
            return ""
        }

    private val statusColor: Int
        get() {
            // Mirrors statusText: ACTIVE is mido_blue, PAUSED is mido_magenta, and a null
            // subscription or any other status is mido_black.
            if (subscription == null) return ResourceUtils.getColor(R.color.mido_black)
            if (subscription!!.status == "ACTIVE") {
                return ResourceUtils.getColor(R.color.mido_blue)
            } else if (subscription!!.status == "PAUSED") {
                return ResourceUtils.getColor(R.color.mido_magenta)
            }
            return ResourceUtils.getColor(R.color.mido_black)
        }

    private fun hasSelectedItems(): Boolean {
        // Counts selection on any row, not only ticket rows, and stops at the first selected one.
        if (autoplayEditItems.isEmpty()) return false
        for (it in autoplayEditItems) {
            if (it.isSelected) {
                return true
            }
        }
        return false
    }

    fun toggleSubscriptionStatus() {
        // Any status other than ACTIVE, including PAUSED, leads to a fresh fetch instead of a
        // pause call.
        if (subscription == null || subscription!!.status == null) return
        setModelLoading()
        val subId = subscription!!.subscriptionId
        if (subscription!!.status == "ACTIVE") {
            //Pause subscription now
            val pauseSubResource = PauseSubResource(false)
            SubProvider.pauseSubscription(subId!!, pauseSubResource) { response: MidoApiResponse? ->
                onPauseResponse(
                    this,
                    response
                )
            }
            return
        }
        loadSubscription(subId!!)
    }

    private fun loadSubscription(subId: String) {
        // The fetched subscription is handed to onSubscriptionLoaded together with this view
        // model.
        SubProvider.fetchSubscription(subId) { subscription: Subscription? ->
            onSubscriptionLoaded(
                this,
                subscription
            )
        }
    }

    companion object {

        /**
         * Listener for API response of pausing subscription.
         * If the response succeeds, the app sets the new status for the subscription, binds data and sends the subscription to sharedVM
         */
        private fun onPauseResponse(viewModel: EditAPViewModel, response: MidoApiResponse?) {
            // A null reply or a non-success HTTP status leaves the subscription unchanged and only
            // reports the API error.
            if (response == null || !response.isHttpSuccess) {
                viewModel.disableAutoplay()
                viewModel.uiVMObserver.setValue(
                    Event(mapOf("showApiInvalidResponse" to true))
                )
                return
            }
            //Updating Status
            viewModel.subscription!!.status = "PAUSED"
            //Send Status to AutoplayViewModel
            val weakRef = viewModel.sharedVMInterfaces
            // The status is changed locally before it is shared, so the shared model gets the
            // subscription already marked PAUSED.
            val model = weakRef?.get()
            model?.updateSubscription(viewModel.subscription!!)
            //Updating UI Data
            viewModel.autoplayStatusText.setValue(viewModel.statusText)
            viewModel.autoplayStatusTextColor.setValue(viewModel.statusColor)
            viewModel.autoplayStatusActive.setValue(viewModel.isSubscriptionActive())
            //Disabling Autoplay
            viewModel.disableAutoplay()
        }

        /**
         * Listener for response of loading subscription.
         * This listener sends the new subscription to main ViewModel and binds its status to UI
         */
        private fun onSubscriptionLoaded(viewModel: EditAPViewModel, subscription: Subscription?) {
            // A null subscription is treated as a failed load: the current subscription stays and
            // the UI is asked to show the API error.
            if (subscription == null) {
                viewModel.disableAutoplay()
                viewModel.uiVMObserver.setValue(
                    Event(mapOf("showApiInvalidResponse" to true))
                )
                return
            }
            //Updating Subscription
            viewModel.subscription = subscription
            //Sending Subscription To AutoplayViewModel
            val weakRef = viewModel.sharedVMInterfaces
            val model = weakRef?.get()
            model?.updateSubscription(viewModel.subscription!!)
            //Bind data to UI
            viewModel.autoplayStatusText.setValue(viewModel.statusText)
            viewModel.autoplayStatusTextColor.setValue(viewModel.statusColor)
            viewModel.autoplayStatusActive.setValue(viewModel.isSubscriptionActive())
            //Disabling Autoplay
            viewModel.disableAutoplay()
        }

        /**
         * Listener for response when request validating tickets
         */
        private fun onValidateTicketResponse(
            viewModel: EditAPViewModel, response: MidoApiResponse?
        ) {
            // Runs before the success check, so the shared model's setLoadingIndicator(false) is
            // called on failure and success alike.
            viewModel.disableAutoplay()
            if (response == null || !response.isHttpSuccess) {
                viewModel.uiVMObserver.setValue(
                    Event(mapOf("showApiInvalidResponse" to true))
                )
                return
            }
            //Sending add ticket event
            viewModel.sendAddTicketEvent()
        }

        /**
         * Listener for response when check subscription to delete tickets.
         */
        private fun onDeleteTicketsResponse(
            viewModel: EditAPViewModel, response: MidoApiResponse?
        ) {
            // As in onValidateTicketResponse, the shared model is told before the outcome is
            // checked.
            viewModel.disableAutoplay()
            if (response == null || !response.isHttpSuccess) {
                viewModel.uiVMObserver.setValue(
                    Event(mapOf("showApiInvalidResponse" to true))
                )
                return
            }

            //Subscription changed
            viewModel.subscription!!.ticketInfos = ArrayList<TicketInfo>()
            //Updating data to main ViewModel
            viewModel.sharedVMInterfaces?.get()?.updateSubscription(viewModel.subscription!!)
        }

        /**
         * Listener for response when updating subscription.
         */
        private fun onSubscriptionSaved(viewModel: EditAPViewModel, subscription: Subscription?) {
            // Failure leaves both the subscription and the rows as they were and reports the API
            // error.
            if (subscription == null) {
                viewModel.disableAutoplay()
                viewModel.uiVMObserver.setValue(
                    Event(mapOf("showApiInvalidResponse" to true))
                )
                return
            }

            //Subscription changed
            viewModel.subscription = subscription
            //Disabling Autoplay
            viewModel.disableAutoplay()
            //Generating Info Tickets
            if (subscription.ticketInfos != null && subscription.ticketInfos!!.isNotEmpty()) {
                // Rows are rebuilt only when the saved subscription still has ticket infos;
                // otherwise autoplayEditItems keeps its previous rows while the new subscription
                // is shared.
                viewModel.generateInfoTickets()
            }
            //Updating data to main ViewModel
            viewModel.sharedVMInterfaces?.get()?.updateSubscription(viewModel.subscription!!)
        }
    }
}
