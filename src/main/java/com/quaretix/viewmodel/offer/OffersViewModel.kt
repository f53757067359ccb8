/*
 * Keeps a paged list of offers for one screen and reports title and empty-view visibility, the
 * refresh spinner, list changes, button actions and analytics to the UI through LiveData. Pages of
 * ten, sorted by position, come from OffersProvider. Every successful response goes through
 * handleOfferResponse, which appends the offers on the main looper, builds an ItemOfferViewModel
 * for each new externalId and posts the item count for the adapter. Item view models call back
 * into getOffer, findDrawMaxJackpot and onItemCallback, so offers, itemViewModels and
 * drawMaxJackpot are shared state.
 */
package com.quaretix.viewmodel.offer

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.quaretix.api.data.Draw
import com.quaretix.api.response.OffersResponse
import com.quaretix.model.DynamicAction
import com.quaretix.model.Event
import com.quaretix.model.offer.Offer
import com.quaretix.provider.GameProvider
import com.quaretix.provider.OffersProvider
import com.quaretix.utils.ALog
import com.quaretix.viewmodel.BaseViewModel

class OffersViewModel : BaseViewModel() {
    val titleVisibleLiveData = MutableLiveData<Int>().apply {setValue(View.GONE)}
    val emptyViewVisible = MutableLiveData<Int>().apply { setValue(View.GONE) }
    val swipeRefreshLiveData = MutableLiveData<Boolean>().apply { setValue(false) }
    val dataContentLiveData = MutableLiveData<Event<Map<String, Any>>>()
    val uiLiveData = MutableLiveData<Event<Map<String, Any>>>()
    val buttonItemActionLiveData = MutableLiveData<Event<DynamicAction?>>()
    val analyticsVMObserver = MutableLiveData<Event<Map<String, Any>>>()
    val offers = arrayListOf<Offer>()
    private var page = 0
    private var totalPages = 0
    private var drawMaxJackpot: Draw? = null
    private var isLoadMore = false
    private val itemViewModels = linkedMapOf<String, ItemOfferViewModel?>()

    /**
     * Returns false while a load-more is running. The page index is zero-based, so with totalPages
     * 3, pages 0 and 1 report more and page 2 does not. With totalPages 0 it always returns false.
     */
    fun hasMorePages(): Boolean {
        if (isLoadMore) return false
        return page < totalPages - 1
    }

    private fun computeTitleVisibility(): Int {
        return if (offers.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun computeEmptyViewVisibility(): Int {
        return if (offers.isNotEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * When called from handleOfferResponse, the placeholder is still the last item, because the
     * new page is appended only after the delay. It posts endLoadMore even when no placeholder was
     * found, but not when the list is empty.
     */
    private fun finishLoadMore() {
        if (offers.isEmpty()) return
        val lastOffer = offers.last()
        // Drop the loading placeholder added by loadMore()
        if ("LoadingExternalId" == lastOffer.externalId)
            offers.removeLast()

        uiLiveData.postValue(Event(mapOf("endLoadMore" to true)))
    }

    private fun findDrawMaxJackpot(): Draw? = drawMaxJackpot

    /**
     * Offers with a null or empty id get no item view model. Ids already in the map keep their
     * existing instance, so earlier items survive a load-more.
     */
    private fun generateItemViewModels(array: ArrayList<Offer>) {
        if (array.isEmpty()) return
        array.forEach { offer: Offer ->
            offer.externalId?.let { externalId ->
                if (externalId.isNotEmpty() && !itemViewModels.containsKey(externalId)) {
                    val itemViewModel = ItemOfferViewModel(
                        id = externalId,
                        getOffer = this::getOffer,
                        findDraw = this::findDrawMaxJackpot,
                        onItemCallback = this::onItemCallback
                    )
                    itemViewModels[externalId] = itemViewModel
                }
            }
        }
    }

    /**
     * Only SEND_SMS actions whose data contains the share-link placeholder are handled here. The
     * offer is fetched again and its buttonActionObj is posted instead. Returning true stops the
     * caller from also posting the original action.
     */
    private fun handleSendSmsAction(offerId: String, dynamicAction: DynamicAction): Boolean {
        if (dynamicAction.objectType == "SEND_SMS"
            && dynamicAction.objectData?.contains("{incentive_share_link}") == true
        ) {
            dialogLoadingMessage.postValue(Event(mapOf("showLoading" to true)))

            OffersProvider.loadOffer(offerId) { offer: Offer? ->
                dialogLoadingMessage.postValue(Event(mapOf("showLoading" to false)))
                val buttonActionObj = offer?.buttonActionObj
                val nextDynamicAction = buttonActionObj?.toDynamicAction()
                nextDynamicAction?.let { buttonItemActionLiveData.postValue(Event(it)) }
            }
            return true
        }
        return false
    }

    private fun handleOfferResponse(
        response: OffersResponse,
        isRefresh: Boolean,
        isLoadMore: Boolean
    ) {
        // For a load-more, the placeholder is removed first and the new page is appended 250 ms
        // later. Initial and refresh loads are applied on the next turn of the main loop.
        val timeout: Long = if (!isLoadMore) 0L else {
            finishLoadMore()
            250L
        }

        Handler(Looper.getMainLooper()).postDelayed({
            val newOfferList: ArrayList<Offer> = response.content()
            totalPages = response.totalPages()

            offers.addAll(newOfferList)
            generateItemViewModels(newOfferList)

            titleVisibleLiveData.postValue(computeTitleVisibility())
            emptyViewVisible.postValue(computeEmptyViewVisibility())

            // For a load-more, only the appended page is counted so the adapter can insert at the
            // end. Otherwise the count is the whole list.
            val items = if (isLoadMore) newOfferList else offers
            dataContentLiveData.postValue(Event(mapOf(
                "isRefresh" to isRefresh,
                "isLoadMore" to isLoadMore,
                "newItemsCount" to items.size
            )))

        }, timeout)
    }

    /**
     * Action 1 selects buttonAction and action 2 selects button2Action. Any other value posts no
     * action but still sends analytics. setValue requires the main thread.
     */
    private fun onItemCallback(offerId: String, action: Int) {
        val offer = getOffer(offerId) ?: return

        val buttonAction = when(action) {
            1 ->  offer.buttonAction
            2 -> offer.button2Action
            else -> null
        }

        buttonAction?.let {
            val dynamicAction = OffersProvider.parseDynamicAction(it)
            if (dynamicAction != null && !handleSendSmsAction(offerId, dynamicAction)) {
                buttonItemActionLiveData.postValue(Event(dynamicAction))
            }
        }

        val offerValues = mapOf(
            "trackUserSelectsOffersTabButton" to true,
            "OBJECT_ID" to offerId
        )
        analyticsVMObserver.setValue(Event(offerValues))
    }

    fun getItemViewModel(id: String): ItemOfferViewModel? = itemViewModels[id]

    /**
     * Linear search that returns the first offer with a matching externalId, or null.
     */
    fun getOffer(offerUniqueI: String): Offer? {
        return if (offers.isNotEmpty())
            offers.find { offer -> offer.externalId == offerUniqueI } else null
    }

    /**
     * Clears offers but keeps itemViewModels, so offers that return with the same id reuse their
     * cached item view model.
     */
    fun reset() {
        page = 0
        totalPages = 0
        if (offers.isNotEmpty()) offers.clear()
        drawMaxJackpot = GameProvider.getHighestJackpotDraw()
    }

    fun markAllAsRead() {
        OffersProvider.loadOfferBody {
            uiLiveData.postValue(Event(mapOf("MARK_AS_READ_ALL_OFFERS" to true)))
        }
    }

    /**
     * The list is cleared only after a non-null response, so a failed refresh keeps the current
     * items. The spinner stops in both cases.
     */
    fun onSwipeRefresh() {
        page = 0
        totalPages = 0
        drawMaxJackpot = GameProvider.getHighestJackpotDraw()

        OffersProvider.loadOffers(page, 10, "position,asc") { response ->
            swipeRefreshLiveData.postValue(false)
            if (response == null) {
                ALog.infoObject(tag, "onSwipeRefresh: response is null")
                return@loadOffers
            }

            offers.clear()
            itemViewModels.clear()
            handleOfferResponse(response, true, false)
        }
    }

    fun loadMore() {
        // Setting this first makes hasMorePages return false during the 250 ms wait, so the
        // load-more is not triggered again.
        isLoadMore = true
        offers.add(OffersProvider.createLoadingOffer())
        uiLiveData.postValue(Event(mapOf("startLoadMore" to true)))
        Handler(Looper.getMainLooper()).postDelayed({ loadOffers(true) }, 250L)
    }

    fun resetLoadMore() {
        isLoadMore = false
    }

    fun loadOffers(isLoadMore: Boolean) {
        this.isLoadMore = isLoadMore
        if (!isLoadMore) loading.postValue(true)

        // The page is advanced before the request. On failure it is rolled back and the
        // placeholder removed, so a retry asks for the same page. After a successful load-more,
        // isLoadMore stays true until resetLoadMore is called.
        if (isLoadMore)
            page++

        OffersProvider.loadOffers(page, 10, "position,asc") { response ->
            loading.postValue(false)
            if (response == null) {
                if (!isLoadMore) {
                    titleVisibleLiveData.postValue(computeTitleVisibility())
                    emptyViewVisible.postValue(computeEmptyViewVisibility())
                }
                else {
                    page--
                    finishLoadMore()
                }

                this.isLoadMore = false
                return@loadOffers
            }

            handleOfferResponse(response, false, isLoadMore)
        }
    }

    companion object
}
