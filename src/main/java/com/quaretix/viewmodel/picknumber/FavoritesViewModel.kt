/*
 * Holds a list of favorites, tracks which are selected, and turns item and button clicks into
 * event maps. bindData builds one ItemFavoriteViewModel per favorite and hands it findFavorite for
 * lazy lookup and onItemAdapterCallback for clicks, so the item view models read the same Favorite
 * objects kept here. Selection changes come back through that callback, refresh the select-all
 * label, the add-to-cart label and its enabled state, and post the changed position. Deletion
 * removes ids starting with "recent" at once and sends the others through ServiceHelper, finishing
 * in onDeleteResponse.
 */
package com.quaretix.viewmodel.picknumber

import androidx.lifecycle.MutableLiveData
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.api.data.Favorite
import com.quaretix.api.request.FavoriteRequest
import com.quaretix.model.Event
import com.quaretix.provider.FavoriteProvider
import com.quaretix.retrofit.ServiceHelper
import com.quaretix.utils.ALog
import com.quaretix.viewmodel.BaseViewModel
import okhttp3.ResponseBody

class FavoritesViewModel : BaseViewModel() {
    /**
     * Carries click results as maps keyed by flag names such as "onButtonPrimaryEventClick", with
     * payload keys like "favoriteIds", "favoriteId" or "position".
     */
    val eventClickLiveData: MutableLiveData<Event<Map<String, Any>>> = MutableLiveData()
    val favoritesLiveData: MutableLiveData<Event<ArrayList<Favorite>>> = MutableLiveData()
    /**
     * Carries list-refresh instructions: "notifyDataSetChanged", "apiDeleteFavoriteSuccess" with
     * the removed index, or "apiDeleteFavoriteFailure".
     */
    val uiLiveData: MutableLiveData<Event<Map<String, Any>>> = MutableLiveData()

    val selectAllText = MutableLiveData<String>()
    val buttonPrimaryText = MutableLiveData<String>()
    val buttonPrimaryEnable = MutableLiveData<Boolean>()

    private var favorites = ArrayList<Favorite>()
    /**
     * Keyed by favorite id; entries are added in bindData and removed on delete or by resetItems.
     */
    private val itemFavoriteVMs = mutableMapOf<String, ItemFavoriteViewModel>()

    init {
        selectAllText.value = ""
        buttonPrimaryText.value = ""
        buttonPrimaryEnable.value = false
    }

    private fun findFavorite(favoriteId: String): Favorite? {
        if (favorites.isEmpty()) {
            return null
        }
        return favorites.firstOrNull { it.id == favoriteId }
    }

    private fun indexOfFavorite(favoriteId: String): Int {
        if (favorites.isEmpty()) {
            return -1
        }
        return favorites.indexOfFirst { it.id == favoriteId }
    }

    /**
     * The label flips to deselect when every favorite is selected; with an empty list both counts
     * are zero, so it also shows deselect.
     */
    private fun selectAllLabel(): String {
        return if (countSelected() == favorites.size) {
            getString(R.string.pick_number_deselect_all)
        } else {
            getString(R.string.pick_number_select_all)
        }
    }

    private fun countSelected(): Int {
        return favorites.count { it.isSelected() }
    }

    private fun hasSelection(): Boolean {
        return countSelected() > 0
    }

    /**
     * For example, three selected favorites give the add-to-cart string followed by " (3)", and
     * none selected gives the bare string.
     */
    private fun primaryButtonLabel(): String {
        val selectedCount = countSelected()
        return if (selectedCount > 0) {
            getString(R.string.pick_number_add_to_cart) + " (" + selectedCount + ")"
        } else {
            getString(R.string.pick_number_add_to_cart)
        }
    }

    /**
     * Posts all three selection-driven values together, so each is recomputed from the same
     * selection state.
     */
    private fun refreshSelectionUi() {
        selectAllText.postValue(selectAllLabel())
        buttonPrimaryText.postValue(primaryButtonLabel())
        buttonPrimaryEnable.postValue(hasSelection())
    }

    fun getItemViewModel(favoriteId: String): ItemFavoriteViewModel? {
        return if (itemFavoriteVMs.isNotEmpty()) {
            itemFavoriteVMs[favoriteId]
        } else {
            null
        }
    }

    /**
     * The list is kept by reference, so selection flags set here change the objects the caller
     * passed in. An empty list replaces favorites but posts nothing and leaves earlier item view
     * models in the map.
     */
    fun bindData(favoritesData: ArrayList<Favorite>) {
        favorites = favoritesData
        if (favorites.isNotEmpty()) {
            favorites.forEach {
                // Each item gets function references rather than the Favorite itself, so it looks
                // the object up in the current list when first read.
                val itemFavoriteVM =
                    ItemFavoriteViewModel(
                        it.id,
                        this::findFavorite,
                        this::onItemAdapterCallback)
                itemFavoriteVMs[it.id] = itemFavoriteVM
            }
            favoritesLiveData.postValue(Event(favoritesData))
            selectAllText.postValue(selectAllLabel())
            buttonPrimaryText.postValue(primaryButtonLabel())
            buttonPrimaryEnable.postValue(hasSelection())
        }
    }

    /**
     * Primary button clicked: emits the ids of the selected favorites
     */
    fun onPrimaryButtonClick() {
        val favoriteIds = ArrayList<String>()
        favorites.forEach {
            if (it.isSelected()) {
                favoriteIds.add(it.id)
            }
        }

        eventClickLiveData.postValue(
            Event(
                mapOf(
                    "onButtonPrimaryEventClick" to true,
                    "favoriteIds" to favoriteIds.toList()
                )
            )
        )
    }

    fun onSecondaryButtonClick() {
        eventClickLiveData.postValue(Event(mapOf("onButtonSecondaryEventClick" to true)))
    }

    fun resetItems() {
        itemFavoriteVMs.clear()
        onCleared()
    }

    fun onCloseClick() {
        eventClickLiveData.postValue(Event(mapOf("onCloseEventClick" to true)))
    }

    fun toggleSelectAll() {
        // Selects all unless all are already selected, in which case it clears them. For example,
        // 2 of 5 selected selects all 5, and 5 of 5 clears all. With an empty list the counts
        // match and nothing changes.
        val shouldSelectAll = countSelected() != favorites.size
        favorites.forEach { it.setIsSelected(shouldSelectAll) }
        // The whole list is redrawn here because every row may have changed, unlike a single item
        // click, which posts only its position.
        uiLiveData.postValue(Event(mapOf("notifyDataSetChanged" to true)))
        selectAllText.postValue(selectAllLabel())
        buttonPrimaryText.postValue(primaryButtonLabel())
        buttonPrimaryEnable.postValue(hasSelection())
    }

    /**
     * Handles the maps sent by ItemFavoriteViewModel. The keys are checked in the order item
     * click, edit, delete, and the first key present decides, so a map with several of them is
     * handled only as the first.
     */
    private fun onItemAdapterCallback(dataMap: Map<String, Any?>?) {
        ALog.infoObject(tag, "onItemAdapterCallback::dataMap: $dataMap")
        if (dataMap == null) {
            return
        }

        if (dataMap.containsKey("onItemEventClick")) {
            // Single item on click
            val onClick = (dataMap["onItemEventClick"] as Boolean?) ?: false
            val favoriteId = dataMap["favoriteId"] as String?
            if (onClick && !favoriteId.isNullOrEmpty()) {
                // The id is mapped to its index so the event can report which row to refresh; an
                // unknown id posts nothing.
                val position = indexOfFavorite(favoriteId)
                if (position != -1) {
                    favorites.forEachIndexed { index, favorite ->
                        if (index == position) {
                            // Flips the shared Favorite, which the item view model reads through
                            // its isSelected getter.
                            favorite.setIsSelected(!favorite.isSelected())
                            return@forEachIndexed
                        }
                    }
                    refreshSelectionUi()
                    eventClickLiveData.postValue(
                        Event(
                            mapOf(
                                "updateSelectedFavorite" to true,
                                "position" to position
                            )
                        )
                    )
                }
            }
            return
        }

        if (dataMap.containsKey("onEditEventClick")) {
            // Edit and delete are only relayed with the id to eventClickLiveData; the list itself
            // is not changed here.
            val editClick = (dataMap["onEditEventClick"] as Boolean?) ?: false
            val favoriteId = dataMap["favoriteId"] as String?
            if (editClick && !favoriteId.isNullOrEmpty()) {
                eventClickLiveData.postValue(
                    Event(
                        mapOf(
                            "editFavoriteNumber" to true,
                            "favoriteId" to favoriteId
                        )
                    )
                )
            }
            return
        }

        if (dataMap.containsKey("onDeleteEventClick")) {
            val deleteClick = (dataMap["onDeleteEventClick"] as Boolean?) ?: false
            val favoriteId = dataMap["favoriteId"] as String?
            if (deleteClick && !favoriteId.isNullOrEmpty()) {
                eventClickLiveData.postValue(
                    Event(
                        mapOf(
                            "deleteFavoriteNumber" to true,
                            "favoriteId" to favoriteId
                        )
                    )
                )
            }
        }
    }

    /**
     * Does nothing when the list is empty, whatever the id.
     */
    fun deleteFavorite(favoriteId: String) {
        if (favorites.isEmpty()) {
            return
        }

        // Local item
        if (favoriteId.startsWith("recent")) {
            favorites.forEachIndexed { index, favorite ->
                if (favorite.id == favoriteId) {
                    // The return that follows leaves deleteFavorite entirely, so the loop stops
                    // right after the removal. The posted index is the position the item held
                    // before it was removed.
                    favorites.remove(favorite)
                    itemFavoriteVMs.remove(favoriteId)
                    FavoriteProvider.removeFavorite(favorite.gameId, favorite.id)
                    uiLiveData.postValue(
                        Event(
                            mapOf(
                                "apiDeleteFavoriteSuccess" to true,
                                "position" to index
                            )
                        )
                    )
                    refreshSelectionUi()
                    return
                }
            }
        } else {
            // Shows loading before the request; onDeleteResponse hides it whatever the outcome.
            dialogLoadingMessage.postValue(Event(mapOf("showLoading" to true)))
            val favoriteRequest = FavoriteRequest()
            favoriteRequest.authorization = AndroidApp.authenticationInfo
            favoriteRequest.favoriteId = favoriteId
            // favoriteId is captured so the response handler knows which entry to drop.
            ServiceHelper.deleteFavorite(favoriteRequest) { responseBody: ResponseBody? ->
                onDeleteResponse(favoriteId, responseBody)
            }
        }
    }

    private fun onDeleteResponse(favoriteId: String, responseBody: ResponseBody?) {
        dialogLoadingMessage.postValue(Event(mapOf("showLoading" to false)))
        // A null body is treated as failure and leaves the list unchanged.
        if (responseBody == null) {
            uiLiveData.postValue(Event(mapOf("apiDeleteFavoriteFailure" to true)))
            return
        }

        // If the id is no longer in the list when the response arrives, only the loading dialog is
        // hidden.
        favorites.forEachIndexed { index, favorite ->
            if (favorite.id == favoriteId) {
                favorites.remove(favorite)
                itemFavoriteVMs.remove(favoriteId)
                FavoriteProvider.removeFavorite(favorite.gameId, favorite.id)
                uiLiveData.postValue(
                    Event(
                        mapOf(
                            "apiDeleteFavoriteSuccess" to true,
                            "position" to index
                        )
                    )
                )
                refreshSelectionUi()
                return
            }
        }
    }
}
