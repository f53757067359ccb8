/*
 * Builds the flat row list for autoplay management, with one ItemMAPViewModel per row, and sends
 * row clicks to the shared AutoplayViewModel given by the supplier. Call setSharedVMInterfaces
 * before generateAutoplayItems or refreshDescription. Without it, the create section is left out
 * and the default description is used. Row view models hold references to this class's functions,
 * so they always read the current list.
 */
package com.quaretix.viewmodel.autoplay

import androidx.lifecycle.MutableLiveData
import app.callback.Supplier
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.model.autoplay.AutoplayItem
import com.quaretix.model.subscription.Subscription
import com.quaretix.ormdatabase.MemCache
import com.quaretix.viewmodel.BaseViewModel

class ManageAPViewModel: BaseViewModel() {

    /**
     * The supplier is queried on each use instead of its result being kept.
     */
    private var sharedVMInterfaces: Supplier<AutoplayViewModel?>? = null
    private val descriptionText = MutableLiveData<String>()
    private val autoplayItems = ArrayList<AutoplayItem>()
    private val mapViewModels = mutableMapOf<Int, ItemMAPViewModel>()

    init {
        descriptionText.value = ""
    }

    private fun getDescriptionMessage(): String {
        val autoplayViewModel = sharedVMInterfaces?.get()
        val isFromInvalidSub = autoplayViewModel != null && autoplayViewModel.isFromInvalidSub
        val id = if (isFromInvalidSub) R.string.autoplay_manage_description_invalid_region
            else R.string.autoplay_manage_description
        return getString(id)
    }

    private fun findAutoplayItem(position: Int): AutoplayItem? {
        // An out-of-range position gives null, so a row built before the list shrank fails quietly
        // instead of throwing.
        return if (position in 0 until autoplayItems.size) autoplayItems[position] else null
    }

    /**
     * Type 1 headers and unknown types post nothing. An event is posted only when the supplier
     * returns a view model.
     */
    private fun onItemActionCallback(position: Int) {
        val autoplayItem = findAutoplayItem(position)
        if (autoplayItem != null) {
            when (autoplayItem.itemType) {
                // existing autoplay subscription
                2 -> {
                    val autoplayVM = sharedVMInterfaces?.get()
                    autoplayVM?.postUiEvent(mapOf("ON_UI_EVENT_MANAGE_EDIT" to true,
                        "SUB_OBJECT" to autoplayItem.subscription) as Map<String, Any>)
                }
                // game an autoplay can be created for
                3 -> {
                    val autoplayVM = sharedVMInterfaces?.get()
                    autoplayVM?.postUiEvent(mapOf("ON_UI_EVENT_MANAGE_CREATE" to true,
                        "gameId" to autoplayItem.game?.gameId) as Map<String, Any>)
                }
            }
        }
    }

    fun refreshDescription() { descriptionText.value = getDescriptionMessage() }

    fun getMapViewModel(position: Int): ItemMAPViewModel? { return mapViewModels[position] }

    /**
     * Order: a type 1 header and one type 2 row per subscription, only if there are any. Then,
     * only when a shared view model exists and isFromInvalidSub is false, a header and type 3 rows
     * for games with no subscription. Example: subscriptions on A and B with cached games A, B, C
     * give [header, A, B, header, C].
     */
    fun generateAutoplayItems(subscriptions: ArrayList<Subscription>): ArrayList<AutoplayItem> {
        if (autoplayItems.isNotEmpty()) autoplayItems.clear()
        val gameIds = ArrayList<String?>()
        if (subscriptions.isNotEmpty()) {
            autoplayItems.add(AutoplayItem(1, null, null,
                getString(R.string.autoplay_manage_autoplay)))
            for(s in subscriptions) {
                autoplayItems.add(AutoplayItem(2, s, null, null))
                gameIds.add(s.gameId)
            }
        }
        val autoplayVM = sharedVMInterfaces?.get()
        if (autoplayVM != null && !autoplayVM.isFromInvalidSub) {
            val games = MemCache.getInstance(AndroidApp.getInstance()).allGames
            val list = ArrayList<AutoplayItem>()
            for (g in games) {
                if (!gameIds.contains(g.gameId))
                    list.add(AutoplayItem(3, null, g, null))
            }
            if (list.isNotEmpty()) {
                // The header is inserted only after checking the list is non-empty, so a section
                // is never just a header.
                list.add(0, AutoplayItem(1, null, null,
                    getString(R.string.autoplay_create_autoplay)))
                autoplayItems.addAll(list)
            }
        }
        // The map is rebuilt with list indices as keys, matching the positions each row looks up.
        if (mapViewModels.isNotEmpty()) mapViewModels.clear()
        for (i in autoplayItems.indices) {
            mapViewModels[i] = ItemMAPViewModel(i,
                findItem = ::findAutoplayItem,
                onItemActionCallback = ::onItemActionCallback
            )
        }

        // This returns the internal list itself, so the next call changes what the caller holds.
        return autoplayItems
    }

    /**
     * This returns the live object itself, so observers see each refreshDescription.
     */
    fun getDescriptionText(): MutableLiveData<String> { return descriptionText }

    fun setSharedVMInterfaces(sharedVMInterfaces: Supplier<AutoplayViewModel?>) {
        this.sharedVMInterfaces = sharedVMInterfaces
    }
}
