/*
 * Backs a ticket list screen. It keeps an ordered list of ticket clusters, a list of row view
 * models matched to it by clusterId, and a map of header flags, and it tells the screen what to do
 * by posting string-keyed maps wrapped in Event through its LiveData fields. Loads run a callable
 * through execute; in onNext they clear the old rows, rebuild them and replace clusters, so the
 * two lists stay in step. Most loads share one pipeline: a cache read plus stored winning claims,
 * repair of missing tickets and draws, a comparator sort, group and game fetches, then validity
 * filtering with ticket sorting inside each cluster. Per-cluster check results in
 * ticketClustersChecked drive the header flags, the ticket order and each row's ClusterProvider.
 * Gift accept, decline and revert answers all pass through handleGiftAction, and cart polling
 * after a purchase ends by replacing the list like a normal load; initialize must run first,
 * because rows read the lateinit locale.
 */
package com.quaretix.viewmodel.ticket

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.util.AnimatorEndListener
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.analytics.AnalyticsHelper
import com.quaretix.api.data.Cluster
import com.quaretix.api.data.DeepLinkData
import com.quaretix.api.data.Draw
import com.quaretix.api.data.Gift
import com.quaretix.api.data.Ticket
import com.quaretix.api.data.comparator.ClusterComparator
import com.quaretix.api.request.resources.ActionWithGiftResource
import com.quaretix.api.request.resources.ClusterLifeCycle
import com.quaretix.api.request.resources.GiftContactResource
import com.quaretix.api.request.resources.GiftTicketResource
import com.quaretix.api.response.CartResponse
import com.quaretix.api.response.LoginResponse
import com.quaretix.api.response.PreviewResponse
import com.quaretix.constant.StatusGiftActionENum
import com.quaretix.eventbus.GiftNewRecipientEvent
import com.quaretix.eventbus.SelfGroupEvent
import com.quaretix.model.CartLocal
import com.quaretix.model.ClusterChecked
import com.quaretix.model.Event
import com.quaretix.model.FreeTicketObject
import com.quaretix.model.LoadDataTicket
import com.quaretix.model.LoadLocalObject
import com.quaretix.model.OrderTicketPending
import com.quaretix.model.TicketClusterChecked
import com.quaretix.model.setting.ReferralButton
import com.quaretix.notification.ToastItem
import com.quaretix.ormdatabase.BaseDataManager
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.AppSettingProvider
import com.quaretix.provider.CartProvider
import com.quaretix.provider.ClusterProvider
import com.quaretix.provider.DrawProvider
import com.quaretix.provider.EventBusProvider
import com.quaretix.provider.GameProvider
import com.quaretix.provider.GiftProvider
import com.quaretix.provider.GroupProvider
import com.quaretix.provider.PreviewProvider
import com.quaretix.provider.RemoteConfigProvider
import com.quaretix.provider.SubProvider
import com.quaretix.provider.TicketProvider
import com.quaretix.provider.WalletProvider
import com.quaretix.provider.WinningClaimStoredProvider
import com.quaretix.retrofit.MidoApiResponse
import com.quaretix.retrofit.ServiceHelper
import com.quaretix.sharedpreferences.MidoSharedPreferences
import com.quaretix.utils.ALog
import com.quaretix.utils.ColorUtils
import com.quaretix.utils.GameUtils
import com.quaretix.utils.LogglyUtils
import com.quaretix.utils.ShareUtils
import com.quaretix.utils.StringUtils
import com.quaretix.utils.Utils
import com.quaretix.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import loader.ClusterFetcher
import app.api.ApiCalls
import app.api.AuthApi
import app.api.ErrorParser
import app.api.ResultCallback
import okhttp3.ResponseBody
import retrofit2.Response
import app.sort.TicketComparator
import java.io.IOException
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale

class Ticket2ViewModel : BaseViewModel() {
    /**
     * Copied from the remote flag each time generateItemViewModels runs and handed to every
     * ClusterProvider built after that; onCalculateFlagChanged logs the value it holds after a
     * rebuild.
     */
    private var calculateResultsOnDemand = false
    /**
     * One-shot free-ticket request: setFreeTicket fills it, and addFreeTicketCluster reads it and
     * sets it back to null, so the cluster is added at most once per request.
     */
    private var freeTicketObject: FreeTicketObject? = null
    /**
     * Rebuilt by every generateItemViewModels call and set to null in onCleared; it reads header
     * flags through headerData and reports header taps through handleHeaderAction.
     */
    var itemHeaderViewModel: ItemTicketHeaderViewModel? = null
        private set
    /**
     * Must be set by initialize before createItemViewModel runs; reading this lateinit property
     * any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var locale: Locale
    /**
     * Set when a gift is accepted and consumed by the accepted branch of handleGiftAction. That
     * branch clears the flag and adds needSendThankToSender to the posted action, so the thank-you
     * step happens once per acceptance.
     */
    private var needSendThankToSender = false
    private var referralButton: ReferralButton? = null
    /**
     * Check results keyed by clusterId. initialize restores them from shared preferences, but the
     * value can still be null, so writers create it on demand. checkAllTickets, removeClusterById
     * and saveClusterChecked write it back to preferences.
     */
    private var ticketClustersChecked: TicketClusterChecked? = null
    /**
     * True while a scroll-then-open timer is waiting; clearing it through
     * clearWaitingScrollCompleteTrigger makes the timer's next tick open the gift at once.
     */
    var waitingScrollCompleteTrigger = false
    val swipeRefresh = MutableLiveData<Event<Boolean>>()
    val prepareLocalObserver = MutableLiveData<Event<LoadLocalObject>>()
    val onCompleteObserver = MutableLiveData<Event<LoadLocalObject>>()
    val onNextObserver = MutableLiveData<Event<LoadDataTicket>>()
    /**
     * Unlike the other action observers this one carries a bare map rather than an Event, so
     * LiveData hands its latest value again to any observer that starts observing later.
     */
    val onClickObserver = MutableLiveData<Map<String, ItemTicket2ViewModel>>()
    val badgeCountObserver = MutableLiveData<Event<Map<String, Int>>>()
    val analyticsObserver = MutableLiveData<Event<Map<String, Any?>>>()
    /**
     * Carries most screen commands. Each map names its command either with a key set to true or
     * with ACTION_KEY, plus values such as position or clusterId that the screen reads.
     */
    val uiObserver = MutableLiveData<Event<Map<String, Any?>>>()
    val ianObserver = MutableLiveData<Event<Map<String, Any?>>>()
    val refreshObserver = MutableLiveData<Event<List<Cluster>>>()
    val purchasedObserver = MutableLiveData<Event<LoadDataTicket>>()
    val giftActionObserver = MutableLiveData<Event<Map<String, Any?>>>()
    val animChangedObserver = MutableLiveData<Event<Map<String, Any?>>>()
    val previewObserver = MutableLiveData<Event<PreviewResponse?>>()
    val referralVisible = MutableLiveData<Int>().apply { value = View.GONE }
    val emptyViewVisible = MutableLiveData<Int>().apply { value = View.GONE }
    /**
     * Row view models are found by clusterId, not by index. addItemViewModel always appends, so
     * their order can differ from clusters after inserts and sorts.
     */
    val itemViewModels = MutableLiveData<MutableList<ItemTicket2ViewModel>>()
    /**
     * The current list in ClusterComparator order as of the last load; every position posted to
     * the screen is an index into this list.
     */
    val clusters: MutableList<Cluster> = ArrayList()
    /**
     * Incoming gifts from other senders that are still pending or sent, most recently inserted
     * first; updateBulletinClusters rebuilds it from clusters.
     */
    val bulletinClusters: MutableList<Cluster> = ArrayList()
    /**
     * Main-looper handler for delayed scrolls and opens, so queued work runs on the main thread
     * once the delay ends.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Snapshot of cluster ids that removeTicketsFromCluster takes before it asks the screen to
     * reload everything.
     */
    private var currentClusterIds: MutableList<String> = ArrayList()
    /**
     * Header flags read by ItemTicketHeaderViewModel through headerData. They are cleared when the
     * list is empty, fully archived or rechecked, and refilled by checkShowCheckAllTickets.
     */
    var mapDataHeader: MutableMap<String, Any?> = LinkedHashMap()
        private set

    /**
     * Keeps the empty view and the header in step: when the list shows as empty, the header flags
     * are dropped and the header row is redrawn, so no check-all prompt stays over an empty list.
     */
    private fun refreshEmptyView() {
        emptyViewVisible.setValue(computeEmptyVisibility())
        if (emptyViewVisible.getValue() == View.VISIBLE) {
            mapDataHeader.clear()
            postHeaderUpdate()
        }
    }

    private fun computeReferralVisibility(): Int {
        return if (referralButton != null && referralButton!!.isEnabled) View.VISIBLE else View.GONE
    }

    /**
     * The empty view shows only when loading holds exactly false and there are no clusters; a null
     * loading value counts as not finished and keeps the view hidden.
     */
    private fun computeEmptyVisibility(): Int {
        return if (loading.getValue() == false && clusters.isEmpty()) {
            View.VISIBLE
        } else View.GONE
    }

    /**
     * Turns the errorCode that fetchGiftFromServer left on the load object into a toast. An
     * unknown code, or ERR_GIFT_CLAIMED with an unlisted or empty giftClusterString, leaves the
     * message empty, and then nothing is posted.
     */
    private fun handleClusterErrorMessage(loadLocalObject: LoadLocalObject) {
        if (TextUtils.isEmpty(loadLocalObject.errorCode)) {
            return
        }
        var title = ""
        var message = title
        val errorCode = loadLocalObject.errorCode
        if (errorCode != null) {
            when (errorCode) {
                "ERR_GIFT_WRONG_ACCOUNT" -> {
                    title = getString(R.string.ticket_error_ticket_unavailable)
                    message = getString(R.string.ticket_error_sender_claim_gift_message)
                }
                "ERR_GIFT_CLAIMED" -> {
                    if (!TextUtils.isEmpty(loadLocalObject.giftClusterString)) {
                        when (loadLocalObject.giftClusterString) {
                            "ACCEPTED" -> {
                                title = getString(R.string.ticket_error_already_claimed_title)
                                message = getString(R.string.ticket_error_already_claimed_message)
                            }
                            "DECLINED" -> {
                                title = getString(R.string.ticket_error_ticket_unavailable)
                                message = getString(R.string.ticket_error_already_declined_message)
                            }
                            "REVERTED_ACKNOWLEDGED" -> {
                                title = getString(R.string.ticket_error_ticket_unavailable)
                                message = getString(R.string.ticket_error_already_reverted_message)
                            }
                        }
                    }
                }
                "ERR_TICKET_ALREADY_CLAIMED" -> {
                    if (loadLocalObject.errorClaimAccepted) {
                        title = getString(R.string.ticket_error_already_claimed_title)
                        message = getString(R.string.ticket_error_already_claimed_message)
                    } else {
                        title = getString(R.string.ticket_error_ticket_unavailable)
                        message = getString(R.string.ticket_error_already_declined_message)
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(message)) {
            val toastItem = ToastItem()
            toastItem.title = title
            toastItem.content = message
            toastItem.resIconLarge = R.drawable.dog_login_profile
            ianObserver.postValue(
                Event(
                    mutableMapOf<String, Any?>(
                        Pair("showNotificationClaimGiftError", true),
                        Pair("toastItem", toastItem)
                    )
                )
            )
        }
    }

    /**
     * Places the cluster created for a new gift. If every ticket of the source cluster was gifted,
     * the gift cluster takes its place; otherwise the source keeps the rest. Example: 5 tickets at
     * position 3 with 2 gifted leave a 3-ticket cluster at 3 and the gift cluster at 4, which is
     * posted as newPosition.
     */
    private fun changeTicketToGift(
        loginResponse: LoginResponse,
        gift: Gift,
        ticketIds: ArrayList<String>,
        position: Int
    ) {
        val clusterObservable = Observable.fromCallable { fetchGiftCluster(loginResponse, gift) }
        execute(clusterObservable, object : DisposableObserver<Cluster>() {
            override fun onNext(clusterGift: Cluster) {
                dialogLoadingMessage.postValue(
                    Event(mutableMapOf<String, Any>(Pair("showLoading", false)))
                )
                // A fetched cluster with no id is treated as not found: the loading dialog is
                // already hidden and no result is posted.
                if (!TextUtils.isEmpty(clusterGift.clusterId)) {
                    val clusterOld = clusters[position]
                    val newPosition: Int
                    if (clusterOld.ticketCount == ticketIds.size) {
                        newPosition = position
                        clusters[position] = clusterGift
                        removeItemViewModel(clusterOld.clusterId)
                        addItemViewModel(clusterGift)
                    } else {
                        clusterOld.ticketCount -= ticketIds.size
                        // Each id removes at most one ticket; the break right after remove stops
                        // iterating the list that was just modified.
                        for (ticketId in ticketIds) {
                            for (ticket in clusterOld.content) {
                                if (ticket.ticketId == ticketId) {
                                    clusterOld.content.remove(ticket)
                                    break
                                }
                            }
                        }
                        // The shrunk source cluster is written back to the cache so later reloads
                        // see the reduced ticket count.
                        MemCache.getInstance(AndroidApp.instance).saveCluster(clusterOld)
                        newPosition = position + 1
                        clusters.add(newPosition, clusterGift)
                        addItemViewModel(clusterGift)
                    }
                    uiObserver.postValue(
                        Event(
                            mutableMapOf<String, Any?>(
                                Pair("changeTicketToGiftSuccess", true),
                                Pair("newPosition", newPosition),
                                Pair("giftCluster", clusterGift)
                            )
                        )
                    )
                }
            }

            override fun onError(e: Throwable) {
                dialogLoadingMessage.postValue(
                    Event(mutableMapOf<String, Any>(Pair("showLoading", false)))
                )
                onComplete()
            }

            override fun onComplete() {
            }
        })
    }

    private fun fetchGiftCluster(loginResponse: LoginResponse, gift: Gift): Cluster {
        return ClusterFetcher.fetchCluster(
            AndroidApp.instance,
            loginResponse, gift.clusterId, false, true
        )
    }

    /**
     * Swipe-refresh load. With clear set it also refetches the wallet, then refreshes clusters
     * from the server and runs the shared pipeline. An exception keeps whatever list was built by
     * then, possibly empty, and filterValidClusters still runs on it.
     */
    private fun fetchSortedClusters(clear: Boolean): List<Cluster> {
        var clusters: MutableList<Cluster> = ArrayList()
        val loginResponse = AndroidApp.loginResponse
        if (loginResponse != null) {
            try {
                if (clear) {
                    WalletProvider.fetchWallet(loginResponse.authenticationInfo, true)
                }
                ClusterProvider.refreshClusters(loginResponse.authenticationInfo)
                // Missing tickets and draws are filled in, and clusters that cannot get a ticket
                // are dropped, before sorting. This lets createItemViewModel later find a first
                // ticket on every cluster.
                clusters = loadClustersWithWinnings()
                checkDrawsOfClusters(AndroidApp.instance, loginResponse, clusters)
                Collections.sort(clusters, ClusterComparator(loginResponse.userId))
                loadMissingGroups(loginResponse, clusters)
                markGamesOutOfRegion(loginResponse, clusters)
            } catch (e: Exception) {
                e.printStackTrace()
                LogglyUtils.logException(e, getTag())
            }
        }
        return filterValidClusters(clusters)
    }

    /**
     * Runs inside the load callable and settles which cluster the screen should select. A selected
     * id is fetched first. A gift, found by claim reference on the server or by gift id in the
     * cache and then on the server, then overrides that choice with its own cluster. Example:
     * selectClusterId A plus a giftId whose cluster is B ends with selectClusterId B.
     */
    private fun resolveLocalObjectClusters(
        context: Context,
        loginResponse: LoginResponse,
        loadLocalObject: LoadLocalObject
    ) {
        if (loadLocalObject.selectClusterId != null) {
            val cluster = ClusterFetcher.fetchCluster(
                context, loginResponse, loadLocalObject.selectClusterId!!, false, true
            )
            // The fetched id replaces the requested one, and a gift cluster is also recorded in
            // the load object's gift list.
            if (!TextUtils.isEmpty(cluster.clusterId)) {
                loadLocalObject.selectClusterId = cluster.clusterId
                if (cluster.isTypeGift) {
                    loadLocalObject.getGiftCluster().add(cluster)
                }
            }
        }
        var gift: Gift? = null
        // A claim reference takes precedence over a gift id; only one of the two lookups runs.
        if (!TextUtils.isEmpty(loadLocalObject.claimGiftReferenceId)) {
            gift = fetchGiftFromServer(loginResponse, loadLocalObject)
        } else if (!TextUtils.isEmpty(loadLocalObject.giftId)) {
            gift = fetchGiftLocal(context, loginResponse.authenticationInfo, loadLocalObject.giftId!!)
        }
        if (gift != null) {
            // The gift's cluster comes from the cache first and from the server only when the
            // cache has none.
            var cluster = MemCache.getInstance(context).getCluster(gift.clusterId)
            if (cluster == null) {
                cluster = ClusterFetcher.fetchCluster(context, loginResponse, gift.clusterId, false, true)
            }
            if (!TextUtils.isEmpty(cluster.clusterId)) {
                loadLocalObject.selectClusterId = cluster.clusterId
            }
        }
    }

    /**
     * Background step of deleteCheckedClusters. A collected selected cluster first loses its
     * stored winning claim. Then each id is marked CHECKED on the server one call at a time, and
     * only ids whose call succeeded are returned. A failing or throwing call leaves its id out, so
     * the caller compares sizes to spot a partial failure.
     */
    private fun markClustersChecked(
        selectedClusterId: String,
        nonWinningClusterIds: ArrayList<String>
    ): ArrayList<String> {
        val checkedClusterIds = ArrayList<String>()
        val cluster = findClusterById(selectedClusterId)
        if (cluster != null && cluster.hasBeenCollected) {
            WinningClaimStoredProvider.removeClusterClaim(selectedClusterId)
        }
        for (clusterId in nonWinningClusterIds) {
            try {
                val response = AuthApi.checkClusterLifecycle(
                    AndroidApp.authenticationInfo, clusterId, ClusterLifeCycle("CHECKED")
                )
                if (response != null && response.isSuccessful) {
                    checkedClusterIds.add(clusterId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return checkedClusterIds
    }

    /**
     * Acts on the load object once the list has been replaced. It switches tab for gift links.
     * Then, if the selected cluster is in the list and its first ticket carries a gift, it either
     * accepts the gift at once or asks the screen to open the invitation. Last, it shows any claim
     * error.
     */
    private fun handleLoadedLocalObject(loadLocalObject: LoadLocalObject) {
        if (!TextUtils.isEmpty(loadLocalObject.claimGiftReferenceId) || !TextUtils.isEmpty(loadLocalObject.giftId)) {
            val selectedTab = if (AndroidApp.isGroupTabHidden) 1 else 2
            uiObserver.postValue(
                Event(
                    mutableMapOf<String, Any?>(
                        Pair("selectedTab", selectedTab)
                    )
                )
            )
        }
        val clusterId = loadLocalObject.selectClusterId
        // The lookup runs only when bulletinClusters holds at least one entry; with none, a
        // selected gift is neither accepted nor opened here.
        if (clusterId != null && !bulletinClusters.isEmpty()) {
            var clusterFilter: Cluster? = null
            for (cluster in clusters) {
                if (cluster.clusterId == clusterId) {
                    clusterFilter = cluster
                    break
                }
            }
            if (clusterFilter != null) {
                val ticketOfCluster = clusterFilter.firstTicket
                if (ticketOfCluster != null) {
                    val gift = ticketOfCluster.gift
                    if (gift != null) {
                        clusterFilter.gift = gift
                        if (loadLocalObject.isAcceptGift) {
                            needSendThankToSender = true
                            // The accept path needs the cluster's current position by gift
                            // reference; if that reference is not found, nothing is sent.
                            val index = ClusterProvider.indexOfGiftRefId(clusters, clusterFilter.giftRefId)
                            if (index != -1) {
                                acceptOrDeclineGift(index, clusterFilter, gift, true)
                            }
                        } else {
                            giftActionObserver.postValue(
                                Event(
                                    mutableMapOf<String, Any?>(
                                        Pair("openGiftInvitation", true),
                                        Pair("clusterGift", clusterFilter)
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
        handleClusterErrorMessage(loadLocalObject)
    }

    /**
     * Orders bet tickets before the others, then compares the space-separated numbers as integers,
     * position by position, over max(5, count in A) positions. Example: "3 12 25 40 55" against "3
     * 12 26 40 55" returns a negative value at the third position. Both strings must hold at least
     * that many integers, or the parse or the indexing throws.
     */
    private fun compareTicketNumbers(ticketA: Ticket, ticketB: Ticket): Int {
        val betA = ticketA.betTicket
        val betB = ticketB.betTicket

        if (betA && !betB) {
            return -1
        }
        if (!betA && betB) {
            return 1
        }

        val numbersA = Regex(" ").split(ticketA.numbers, 0).toTypedArray()
        val numbersB = Regex(" ").split(ticketB.numbers, 0).toTypedArray()
        val maxItems = if (numbersA.size > 5) {
            numbersA.size
        } else {
            5
        }
        for (position in 0 until maxItems) {
            val numberA = Integer.valueOf(numbersA[position])
            val numberB = Integer.valueOf(numbersB[position])
            val ret = numberA.compareTo(numberB)
            if (ret != 0) {
                return ret
            }
        }

        return 0
    }

    /**
     * Removes the first row view model for the cluster id and returns at once, so the list is not
     * iterated further after the removal; a missing id or an unset list does nothing.
     */
    private fun removeItemViewModel(clusterId: String) {
        val itemViewModels = itemViewModels.getValue()
        if (itemViewModels != null) {
            for (viewModel in itemViewModels) {
                if (viewModel.getCluster().clusterId == clusterId) {
                    itemViewModels.remove(viewModel)
                    return
                }
            }
        }
    }

    /**
     * Background part of reloadClusterById. It refetches one cluster and caches it, then rebuilds
     * the whole list from the cache with the same steps as fetchSortedClusters, without the full
     * server refresh. A null loginResponse throws inside the try, so an empty list is returned.
     */
    private fun fetchClusterListAfterUpdate(loginResponse: LoginResponse?, clusterId: String): List<Cluster> {
        var clusters: MutableList<Cluster> = ArrayList()
        try {
            val cluster = ClusterProvider.fetchCluster(loginResponse!!.authenticationInfo, clusterId)
            if (cluster != null) {
                MemCache.getInstance(AndroidApp.instance).saveCluster(cluster)
            }
            clusters = loadClustersWithWinnings()
            checkDrawsOfClusters(AndroidApp.instance, loginResponse, clusters)
            Collections.sort(clusters, ClusterComparator(loginResponse.userId))
            loadMissingGroups(loginResponse, clusters)
            markGamesOutOfRegion(loginResponse, clusters)
        } catch (e: Exception) {
            e.printStackTrace()
            LogglyUtils.logException(e, getTag())
        }
        return filterValidClusters(clusters)
    }

    /**
     * Swaps in a new cluster at a known position and rebuilds its row, then redraws and recounts
     * badges. Only emptiness is checked, so the position must lie within the list.
     */
    private fun replaceClusterAt(clusterPosition: Int, clusterNew: Cluster) {
        if (!clusters.isEmpty()) {
            clusters[clusterPosition] = clusterNew
            replaceItemViewModel(clusterNew)
            uiObserver.postValue(
                Event(
                    mutableMapOf<String, Any?>(
                        Pair("notifyDataSetChanged", true)
                    )
                )
            )
            updateBadgeCounts()
        }
    }

    /**
     * Calls back once: either with the filled cluster from loadClusterDetails, or with the cluster
     * passed in if the stream errors.
     */
    private fun fetchClusterInfoInBackground(cluster: Cluster, resultCallback: ResultCallback<Cluster>) {
        val observable = Observable.fromCallable { loadClusterDetails(cluster) }
        execute(observable, object : DisposableObserver<Cluster>() {
            override fun onNext(clusterNew: Cluster) {
                resultCallback.onCallback(clusterNew)
            }

            override fun onError(e: Throwable) {
                resultCallback.onCallback(cluster)
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * The loading dialog is always hidden first. A null response ends there; a successful one with
     * a body goes to handleRevertGiftSuccess, and anything else goes to handleRevertGiftError.
     */
    private fun onRevertGiftResponse(position: Int, cluster: Cluster, response: Response<List<Ticket>>?) {
        dialogLoadingMessage.postValue(
            Event(mutableMapOf<String, Any>(Pair("showLoading", false)))
        )
        if (response != null) {
            if (response.isSuccessful && response.body() != null) {
                handleRevertGiftSuccess(position, cluster, response.body()!!)
            } else {
                handleRevertGiftError(position, cluster, response)
            }
        }
    }

    /**
     * Waits 300 ms on the main looper before rechecking the order; if the user has logged out in
     * the meantime, the loading indicator is only hidden.
     */
    fun retryCheckOrderStatusDelayed() {
        handler.postDelayed({
            if (AndroidApp.loginResponse == null) {
                uiObserver.postValue(
                    Event(mutableMapOf<String, Any?>(Pair("showLoading", false)))
                )
            } else {
                retryCheckOrderStatus()
            }
        }, 300L)
    }

    /**
     * Never throws: any failure while filling the draw is logged, and the unchanged cluster is
     * returned.
     */
    private fun loadClusterDetails(cluster: Cluster): Cluster {
        try {
            return fillClusterDraw(cluster)
        } catch (e: Exception) {
            e.printStackTrace()
            LogglyUtils.logException(e, getTag())
            return cluster
        }
    }

    /**
     * Maps a failed revert acknowledgment. ERR_GIFT_STATUS_REVERTED_ACKNOWLEDGED is handled like a
     * success: each ticket's gift gets that status locally before handleGiftAction runs. Five
     * other codes post goGiftFailure for the screen. Any other failure, including a body that
     * cannot be parsed, calls handleGiftAction without tickets, which takes its declined branch
     * and drops the cluster from the cache.
     */
    private fun handleRevertGiftError(position: Int, cluster: Cluster, response: Response<List<Ticket>>) {
        val error = ErrorParser.parse(response)
        var tickets: Array<Ticket>? = null
        if (error != null && !TextUtils.isEmpty(error.errorCode)) {
            if (error.errorCode == "ERR_GIFT_STATUS_REVERTED_ACKNOWLEDGED") {
                if (cluster.content != null) {
                    tickets = cluster.content.toTypedArray()
                }
                if (tickets != null) {
                    for (ticket in tickets) {
                        val gift = ticket.gift
                        if (gift != null) {
                            gift.status = StatusGiftActionENum.ACTION_REVERTED_ACKNOWLEDGED.toString()
                        }
                    }
                }
                handleGiftAction(position, tickets, cluster.clusterId)
                return
            }
            when (error.errorCode) {
                "ERR_GIFT_STATUS_DECLINED",
                "ERR_GIFT_STATUS_DECLINED_EXPIRED_TIME",
                "ERR_GIFT_NOT_EXIST",
                "ERR_GIFT_STATUS_ACCEPTED",
                "ERR_GIFT_STATUS_REVERTED" -> {
                    giftActionObserver.postValue(
                        Event(
                            mutableMapOf<String, Any?>(
                                Pair("goGiftFailure", true),
                                Pair("errorCode", error.errorCode),
                                Pair("position", position),
                                Pair("clusterId", cluster.clusterId)
                            )
                        )
                    )
                    return
                }
            }
        }
        handleGiftAction(position, null, cluster.clusterId)
    }

    /**
     * Rechecks the stored cart. Without a cart id the loader is hidden and nothing else happens.
     * Otherwise the cart is polled: a finished cart with purchases replaces the list, a processing
     * one shows the processing notice, and any other state posts retryCheckOrderStatusFailure.
     */
    private fun retryCheckOrderStatus() {
        val cartId = CartProvider.getCartId()
        if (TextUtils.isEmpty(cartId)) {
            dialogLoadingMessage.postValue(
                Event(mutableMapOf<String, Any>(Pair("showLoading", false)))
            )
            return
        }
        dialogLoadingMessage.postValue(
            Event(mutableMapOf<String, Any>(Pair("showLoading", true)))
        )
        // The poll runs inside the callable passed to execute; fetchCartWithRetries can sleep
        // about 30 s in total when the cart stays in processing.
        val observable = Observable.fromCallable { loadCartPurchaseData(cartId!!) }
        execute(observable, object : DisposableObserver<LoadDataTicket>() {
            override fun onNext(data: LoadDataTicket) {
                dialogLoadingMessage.postValue(
                    Event(mutableMapOf<String, Any>(Pair("showLoading", false)))
                )
                val cartResponse = data.cartResponse
                if (cartResponse != null) {
                    if (cartResponse.isFinished && !cartResponse.isPurchasedClustersEmpty) {
                        onPurchasedTicketLoaded(data)
                        return
                    }
                    if (cartResponse.isProcessing) {
                        ianObserver.postValue(
                            Event(mutableMapOf<String, Any?>(Pair("showOrderProcessingIAN", true)))
                        )
                        return
                    }
                    uiObserver.postValue(
                        Event(mutableMapOf<String, Any?>(Pair("retryCheckOrderStatusFailure", true)))
                    )
                }
            }

            override fun onError(e: Throwable) {
                LogglyUtils.logThrowable(e, getTag())
                onComplete()
                dialogLoadingMessage.postValue(
                    Event(mutableMapOf<String, Any>(Pair("showLoading", false)))
                )
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Makes sure the cluster has a first ticket and that this ticket has a draw. A cluster without
     * tickets is rebuilt from the cart. The draw then comes from the cache or, failing that, from
     * the server with retry, and is cached. An IOException leaves the draw null; other exceptions,
     * such as a null login, reach the catch in loadClusterDetails.
     */
    private fun fillClusterDraw(cluster: Cluster): Cluster {
        val loginResponse = AndroidApp.loginResponse
        var clusterInfo = cluster
        if (cluster.firstTicket == null) {
            val newClusterInfo = syncClusterFromCart(
                AndroidApp.instance,
                loginResponse!!.authenticationInfo, cluster.clusterId
            )
            if (newClusterInfo != null) {
                clusterInfo = newClusterInfo
            }
        }
        val ticket = clusterInfo.firstTicket
        if (ticket != null && ticket.draw == null) {
            ticket.draw = MemCache.getInstance(AndroidApp.instance).getDraw(ticket.drawId)
            if (ticket.draw == null) {
                val call = ApiCalls.getDraw(loginResponse!!.authenticationInfo, ticket.drawId, null)
                try {
                    val drawResponse = ApiCalls.executeWithRetry(call)
                    if (drawResponse.isSuccessful && drawResponse.body() != null) {
                        val draw = drawResponse.body()!!
                        MemCache.getInstance(AndroidApp.instance).saveDraw(draw)
                        ticket.draw = draw
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    LogglyUtils.logException(e, getTag())
                }
            }
        }
        return clusterInfo
    }

    /**
     * A successful revert answer goes through handleGiftAction with the returned tickets, whose
     * first gift status picks the branch.
     */
    private fun handleRevertGiftSuccess(position: Int, cluster: Cluster, tickets: List<Ticket>) {
        handleGiftAction(position, tickets.toTypedArray(), cluster.clusterId)
    }

    /**
     * Background part of retryCheckOrderStatus. A finished cart also reloads the cached clusters
     * with draws filled, sorted and filtered by isValidCluster. Unlike filterValidClusters, this
     * leaves the ticket order inside each cluster alone and fetches no groups or game regions. The
     * last purchased gift cluster is selected, or else the last purchased cluster. Example:
     * purchases [group A, gift B, gift C] select C and set refreshGroupId to A's group.
     */
    private fun loadCartPurchaseData(cartId: String): LoadDataTicket {
        val ticketData = LoadDataTicket()
        val cartResponse = fetchCartWithRetries(cartId)
        if (cartResponse.isFinished) {
            val loginResponse = AndroidApp.loginResponse!!
            val clustersLocal = loadClustersWithWinnings()
            checkDrawsOfClusters(AndroidApp.instance, loginResponse, clustersLocal)
            Collections.sort(clustersLocal, ClusterComparator(loginResponse.userId))
            val validClusters: MutableList<Cluster> = ArrayList()
            for (cluster in clustersLocal) {
                if (cluster.isValidCluster) {
                    validClusters.add(cluster)
                }
            }
            ticketData.clusters = validClusters
        }
        ticketData.cartResponse = cartResponse
        val loadLocalObject = LoadLocalObject()
        val purchasedClusters = cartResponse.purchasedClusters
        if (purchasedClusters != null && !purchasedClusters.isEmpty()) {
            for (cluster in purchasedClusters) {
                if (cluster.isTypeGift) {
                    loadLocalObject.getGiftCluster().add(cluster)
                }
                if (cluster.isTypeGroup) {
                    loadLocalObject.refreshGroupId = cluster.groupId
                }
            }
            val size = loadLocalObject.getGiftCluster().size
            if (size > 0) {
                loadLocalObject.selectClusterId = loadLocalObject.getGiftCluster()[size - 1].clusterId
            } else {
                loadLocalObject.selectClusterId = purchasedClusters[purchasedClusters.size - 1].clusterId
            }
        }
        ticketData.loadLocalObject = loadLocalObject
        return ticketData
    }

    /**
     * Fills loadData for handlePurchasedTicket according to the polled cart state. Not found asks
     * for a later retry. Processing flags the notice and clears the local cart and pending order.
     * Finished with purchases selects a cluster as loadCartPurchaseData does, reloads the sorted
     * list and clears subscriptions. Any exception is swallowed, leaving loadData as far as it
     * got.
     */
    private fun loadPurchasedCart(
        context: Context,
        loadData: LoadDataTicket,
        loginResponse: LoginResponse,
        cartId: String
    ) {
        try {
            val loadLocalObject = loadData.loadLocalObject
            val cartResponse = fetchCartWithRetries(cartId)
            if (cartResponse.isNotFound) {
                loadLocalObject.needRetryCheckCartOrder = true
                return
            }
            if (cartResponse.isProcessing) {
                loadLocalObject.showOrderProcessing = true
                CartProvider.clearCart()
                OrderTicketPending.clearPending()
                return
            }
            if (cartResponse.isFinished) {
                val clusters = cartResponse.purchasedClusters
                if (clusters != null && clusters.size > 0) {
                    for (cluster in clusters) {
                        if (cluster.isTypeGift) {
                            loadLocalObject.getGiftCluster().add(cluster)
                        }
                        if (cluster.isTypeGroup) {
                            loadLocalObject.refreshGroupId = cluster.groupId
                        }
                    }
                    val clusterId: String = if (loadLocalObject.getGiftCluster().isNotEmpty()) {
                        loadLocalObject.getGiftCluster()[loadLocalObject.getGiftCluster().size - 1].clusterId
                    } else {
                        clusters[clusters.size - 1].clusterId
                    }
                    loadLocalObject.selectClusterId = clusterId
                    val clustersLocal = loadClustersWithWinnings()
                    checkDrawsOfClusters(context, loginResponse, clustersLocal)
                    Collections.sort(clustersLocal, ClusterComparator(loginResponse.userId))
                    loadMissingGroups(loginResponse, clustersLocal)
                    loadData.clusters = filterValidClusters(clustersLocal)
                    SubProvider.clearSubscriptions()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Scrolls first and opens the row 500 ms later, looking the row up again by clusterId because
     * the list may have been rebuilt in between.
     */
    private fun scrollToGroupClusterAt(position: Int, cluster: Cluster) {
        uiObserver.postValue(
            Event(
                mutableMapOf<String, Any?>(
                    Pair("smoothScrollToPositionFromTop", true),
                    Pair("position", position)
                )
            )
        )
        handler.postDelayed({
            val itemViewModel = findItemViewModel(cluster.clusterId)
            if (itemViewModel != null) {
                handleItemClick(itemViewModel)
            }
        }, 500L)
    }

    /**
     * A null or empty ticket list becomes null, which handleGiftAction treats as declined; the
     * group event is posted on the bus before the list changes.
     */
    private fun onGiftActionResponse(
        eventGroup: SelfGroupEvent, position: Int,
        cluster: Cluster, tickets: List<Ticket>?
    ) {
        var ticketsArray: Array<Ticket>? = null
        if (tickets != null && !tickets.isEmpty()) {
            ticketsArray = tickets.toTypedArray()
        }
        EventBusProvider.post(eventGroup)
        handleGiftAction(position, ticketsArray, cluster.clusterId)
        dialogLoadingMessage.postValue(
            Event(
                mutableMapOf<String, Any>(
                    Pair("showLoading", false)
                )
            )
        )
    }

    /**
     * Without a stored cart id nothing is polled and the load object stays as the caller built it,
     * so handlePurchasedTicket sees no selected cluster.
     */
    private fun loadPurchasedTicketData(loadLocalObject: LoadLocalObject): LoadDataTicket {
        val loadData = LoadDataTicket()
        loadData.loadLocalObject = loadLocalObject
        val cartId = CartProvider.getCartId()
        if (!TextUtils.isEmpty(cartId)) {
            loadPurchasedCart(
                AndroidApp.instance,
                loadData,
                AndroidApp.loginResponse!!,
                cartId!!
            )
        }
        return loadData
    }

    /**
     * A cluster can count as winning only once it has check results. It then wins with a positive
     * total winning amount, or with a free ticket on a game that isFantasy5Game accepts; an
     * unchecked cluster never counts.
     */
    private fun isClusterWinning(cluster: Cluster, clusterChecked: ClusterChecked?): Boolean {
        if (clusterChecked != null) {
            if (cluster.totalWinningAmount() > 0.0) {
                return true
            }
            if (GameUtils.isFantasy5Game(GameProvider.getGameById(cluster.gameId())) && clusterChecked.hasFreeTicket) {
                return true
            }
        }
        return false
    }

    /**
     * Linear search over gift clusters only; returns -1 when no gift cluster has that id.
     */
    private fun findGiftClusterIndex(giftId: String): Int {
        if (!clusters.isEmpty()) {
            val size = clusters.size
            for (i in 0 until size) {
                val cluster = clusters[i]
                if (cluster.isTypeGift) {
                    val clusterGiftId = cluster.giftId
                    if (clusterGiftId != null && clusterGiftId == giftId) {
                        return i
                    }
                }
            }
        }
        return -1
    }

    private fun hideLoading() {
        dialogLoadingMessage.setValue(
            Event(
                mutableMapOf<String, Any>(
                    Pair("showLoading", false)
                )
            )
        )
    }

    /**
     * Builds a new list of row view models and sets it, replacing the old list object; callers
     * clear the old list first and replace clusters afterwards. Each cluster needs a first ticket,
     * which checkDrawsOfClusters ensures for lists from the shared pipeline.
     */
    private fun generateItemViewModels(clusters: List<Cluster>) {
        // Re-read on each rebuild, so a changed remote flag takes effect with the next rebuild.
        calculateResultsOnDemand = RemoteConfigProvider.getBooleanConfig("calculate_ticket_results_on_demand")
        val itemViewModels: MutableList<ItemTicket2ViewModel> = ArrayList()
        for (cluster in clusters) {
            itemViewModels.add(createItemViewModel(cluster))
        }
        this.itemViewModels.setValue(itemViewModels)
        this.itemHeaderViewModel = ItemTicketHeaderViewModel(::headerData, ::handleHeaderAction)
    }

    /**
     * Reads every cached cluster and appends stored winning claims whose cluster is not in the
     * cache, as happens after markClusterCollected deletes it. Each appended cluster seeds
     * ticketClustersChecked with the claim's check result unless an entry already exists. When the
     * cache yields no cluster ids at all, stored claims are not added.
     */
    private fun loadClustersWithWinnings(): MutableList<Cluster> {
        val clusters: MutableList<Cluster> = MemCache.getInstance(AndroidApp.instance).loadAllClusters()
        val clusterIds: MutableList<String> = ArrayList()
        for (cluster in clusters) {
            if (cluster.clusterId.isNullOrEmpty()) {
                continue
            }
            clusterIds.add(cluster.clusterId)
        }
        if (!clusterIds.isEmpty()) {
            val winningClaimList = WinningClaimStoredProvider.getWinningClaims()
            if (winningClaimList.isNotEmpty()) {
                for (winningClaimObj in winningClaimList) {
                    val cluster = winningClaimObj.cluster
                    if (clusterIds.indexOf(cluster.clusterId) == -1) {
                        clusters.add(cluster)
                        if (ticketClustersChecked == null) {
                            ticketClustersChecked = TicketClusterChecked()
                        }
                        if (ticketClustersChecked!!.getClusterChecked(cluster.clusterId) == null) {
                            ticketClustersChecked!!.putCluster(
                                cluster.clusterId, winningClaimObj.clusterChecked
                            )
                        }
                    }
                }
            }
        }
        return clusters
    }

    /**
     * Same pipeline as fetchSortedClusters but from the cache only, with no server refresh;
     * insertInvitedGiftCluster uses it.
     */
    private fun loadSortedLocalClusters(): List<Cluster> {
        var clusters: MutableList<Cluster> = ArrayList()
        val loginResponse = AndroidApp.loginResponse
        if (loginResponse != null) {
            try {
                clusters = loadClustersWithWinnings()
                checkDrawsOfClusters(AndroidApp.instance, loginResponse, clusters)
                Collections.sort(clusters, ClusterComparator(loginResponse.userId))
                loadMissingGroups(loginResponse, clusters)
                markGamesOutOfRegion(loginResponse, clusters)
            } catch (e: Exception) {
                e.printStackTrace()
                LogglyUtils.logException(e, getTag())
            }
        }
        return filterValidClusters(clusters)
    }

    /**
     * Scrolls to the position, then 500 ms later accepts the gift or opens its invitation.
     */
    private fun scrollToInvitedGift(position: Int, isAccept: Boolean, from: String) {
        uiObserver.postValue(
            Event(
                mutableMapOf<String, Any?>(
                    Pair("smoothScrollToPositionFromTop", true),
                    Pair("position", position)
                )
            )
        )
        handler.postDelayed({ openInvitedGift(isAccept, from, position) }, 500L)
    }

    /**
     * Re-reads the position after the delay and returns if the list has shrunk below it or the
     * cluster's first ticket carries no gift. The gift is copied onto the cluster first, because
     * both acceptOrDeclineGift and the invitation event receive the cluster.
     */
    private fun openInvitedGift(isAccept: Boolean, from: String, position: Int) {
        if (position >= clusters.size) {
            return
        }
        val cluster = clusters[position]
        val gift = cluster.firstTicket?.gift ?: return
        ALog.debug(getTag(), "$from: openInvitedGift(): position = $position")
        cluster.gift = gift
        if (isAccept) {
            acceptOrDeclineGift(position, cluster, gift, true)
        } else {
            giftActionObserver.postValue(
                Event(
                    mutableMapOf<String, Any?>(
                        Pair("openGiftInvitation", true),
                        Pair("clusterGift", cluster)
                    )
                )
            )
        }
    }

    /**
     * Wires one row. ClusterProvider gets the cluster, its group, draw and gift, the on-demand
     * flag and the login, and upgradeToCollect receives the stored check result. Function
     * references bound to this view model let the row read check results, report actions and ask
     * for debug info.
     */
    private fun createItemViewModel(cluster: Cluster): ItemTicket2ViewModel {
        val firstTicket = cluster.firstTicket!!
        val provider = ClusterProvider(
            cluster,
            cluster.groupId,
            firstTicket.draw,
            firstTicket.gift,
            calculateResultsOnDemand,
            AndroidApp.loginResponse
        )
        provider.upgradeToCollect(getClusterChecked(cluster.clusterId), firstTicket.draw)
        return ItemTicket2ViewModel(
            cluster,
            DrawProvider(firstTicket.draw),
            provider,
            locale,
            ::findClusterChecked,
            ::handleClusterAction,
            ::showDebugInfo
        )
    }

    /**
     * Fetches the group cluster created by a gift. A new cluster is added, the list is resorted
     * and its index found again, falling back to the last index; a known cluster is replaced in
     * place. The screen gets onRefreshGroup with that index, and the loader is hidden 150 ms after
     * completion, also on error.
     */
    private fun loadGroupClusterAfterGift(loginResponse: LoginResponse, newClusterId: String) {
        val observable = Observable.fromCallable {
            ClusterFetcher.fetchCluster(AndroidApp.instance, loginResponse, newClusterId, false, true)
        }
        execute(observable, object : DisposableObserver<Cluster>() {
            override fun onNext(cluster: Cluster) {
                if (!TextUtils.isEmpty(cluster.clusterId)) {
                    var position = -1
                    for (i in 0 until clusters.size) {
                        if (clusters[i].clusterId == cluster.clusterId) {
                            position = i
                            break
                        }
                    }
                    if (position == -1) {
                        clusters.add(cluster)
                        Collections.sort(clusters, ClusterComparator(loginResponse.userId))
                        for (i in 0 until clusters.size) {
                            if (clusters[i].clusterId == cluster.clusterId) {
                                position = i
                                break
                            }
                        }
                        if (position == -1) {
                            position = clusters.size - 1
                        }
                        addItemViewModel(cluster)
                    } else {
                        clusters[position] = cluster
                        replaceItemViewModel(cluster)
                    }
                    uiObserver.postValue(
                        Event(
                            mutableMapOf<String, Any?>(
                                Pair("onRefreshGroup", true),
                                Pair("scrollToPosition", position)
                            )
                        )
                    )
                }
            }

            override fun onComplete() {
                Handler(Looper.getMainLooper()).postDelayed({ hideLoading() }, 150L)
            }

            override fun onError(e: Throwable) {
                onComplete()
            }
        })
    }

    private fun showLoading() {
        showLoadingWithMessage(null)
    }

    /**
     * A missing message becomes an empty string, because the map's value type is non-null Any.
     */
    private fun showLoadingWithMessage(message: String?) {
        dialogLoadingMessage.setValue(
            Event(
                mutableMapOf<String, Any>(
                    Pair("showLoading", true),
                    Pair("loadingMessage", message ?: "")
                )
            )
        )
    }

    /**
     * Makes a single cart request. Not-found, processing and failed carts are returned as they
     * are; a processing cart is also recorded as pending. Any other successful answer is treated
     * as finished: the purchased clusters are loaded, and if at least one exists, the local cart
     * id and its pending entry are cleared, the pending order is cleared, analytics are posted and
     * advance play is requested for the order. An unsuccessful response or an exception returns an
     * empty CartResponse.
     */
    private fun fetchCartResponse(cartId: String): CartResponse {
        try {
            val authenticationInfo = AndroidApp.loginResponse!!.authenticationInfo
            val response = AuthApi.getCart(authenticationInfo, cartId)
            if (response.isSuccessful && response.body() != null) {
                val cartResponse = response.body()!!
                if (cartResponse.isNotFound) {
                    return cartResponse
                }
                if (cartResponse.isProcessing) {
                    CartLocal.addPendingCart(cartId)
                    LogglyUtils.sendLog("No tickets in order", "error", getTag())
                    return cartResponse
                }
                if (cartResponse.isFailed) {
                    return cartResponse
                }
                dialogLoadingMessage.postValue(
                    Event(
                        mutableMapOf<String, Any>(
                            Pair("showLoading", true),
                            Pair("message", getString(R.string.dialog_update_order_status))
                        )
                    )
                )
                val purchasedClusters: MutableList<Cluster> = ArrayList()
                // Clusters that the cart provider cannot load are skipped; each loaded group
                // cluster has its group's ticket count synced for its draw.
                for (clusterId in cartResponse.clusterIds()) {
                    val cluster = CartProvider.loadCluster(clusterId)
                    if (cluster != null) {
                        purchasedClusters.add(cluster)
                        if (!TextUtils.isEmpty(cluster.groupId)) {
                            GroupProvider.syncTicketCounts(authenticationInfo, cluster.groupId, cluster.drawId)
                        }
                    }
                }
                cartResponse.purchasedClusters = purchasedClusters
                if (purchasedClusters.size > 0) {
                    val cartLocal = CartProvider.getCartLocal()
                    if (cartLocal != null) {
                        cartLocal.cartId = null
                        cartLocal.removePendingCartId(cartId)
                    }
                    CartProvider.saveCartLocal(cartLocal)
                    OrderTicketPending.clearPending()
                    analyticsObserver.postValue(
                        Event(mutableMapOf<String, Any?>(Pair("trackEcomerceAnalytics", cartId)))
                    )
                    val orderNumber = cartResponse.order.orderNumber
                    if (!TextUtils.isEmpty(orderNumber)) {
                        CartProvider.requestWalletAdvancePlay(authenticationInfo, orderNumber)
                    }
                }
                return cartResponse
            }
            analyticsObserver.postValue(
                Event(mutableMapOf<String, Any?>(Pair("trackCloseWalletNoPurchase", cartId)))
            )
            return CartResponse()
        } catch (e: Exception) {
            e.printStackTrace()
            LogglyUtils.logException(e, getTag())
            return CartResponse()
        }
    }

    /**
     * Main load, started by loadFromIntent; typeEmit is stored on the load object. In onNext the
     * rows, clusters and the bulletin list are replaced before handleLoadedLocalObject runs, so
     * its gift lookups see the new list. onComplete, which is also reached on error, ends loading
     * and refreshes badges and header flags.
     */
    private fun loadDataTask(typeEmit: Int, loadLocalObject: LoadLocalObject) {
        loadLocalObject.loadingType = typeEmit
        val observable = Observable.fromCallable { loadClustersForLocalObject(loadLocalObject) }
        execute(observable, object : DisposableObserver<List<Cluster>>() {
            override fun onNext(clusterList: List<Cluster>) {
                ALog.debug(getTag(), "loadDataTask::onNext::size: " + clusterList.size)
                itemViewModels.getValue()?.clear()
                generateItemViewModels(clusterList)
                clusters.clear()
                clusters.addAll(clusterList)
                val ticketData = LoadDataTicket()
                ticketData.isSuccess = true
                ticketData.loadLocalObject = loadLocalObject
                ticketData.clusters = clusters
                ALog.debug(getTag(), "beforePostValue")
                onNextObserver.postValue(Event(ticketData))
                updateBulletinClusters() // before a link's gift cluster is looked up in it
                handleLoadedLocalObject(loadLocalObject)
                ALog.debug(getTag(), "afterPostValue")
            }

            override fun onComplete() {
                ALog.debug(getTag(), "loadDataTask::onComplete")
                onCompleteObserver.postValue(Event(loadLocalObject))
                loading.setValue(false)
                updateBadgeCounts()
                checkShowCheckAllTickets()
            }

            override fun onError(e: Throwable) {
                ALog.debug(getTag(), "loadDataTask::onError")
                e.printStackTrace()
                onComplete()
            }
        })
    }

    /**
     * Adds a cluster that already has a first ticket, resorts and redraws. 100 ms later it scrolls
     * to the cluster's sorted index, falling back to the last position, and posts the
     * ticket-checked analytics. A cluster without a first ticket is ignored.
     */
    private fun addClusterItem(cluster: Cluster) {
        if (cluster.firstTicket != null) {
            clusters.add(cluster)
            addItemViewModel(cluster)
            Collections.sort(clusters, ClusterComparator(AndroidApp.userId))
            uiObserver.postValue(
                Event(
                    mutableMapOf<String, Any?>(
                        Pair("notifyDataSetChanged", true)
                    )
                )
            )
            val indexOfTicket = indexOfClusterId(cluster.clusterId)
            val position = if (indexOfTicket == -1) clusters.size - 1 else indexOfTicket
            handler.postDelayed({
                uiObserver.postValue(
                    Event(
                        mutableMapOf<String, Any?>(
                            Pair("smoothScrollToPositionFromTop", true),
                            Pair("position", position)
                        )
                    )
                )
                analyticsObserver.postValue(
                    Event(
                        mutableMapOf<String, Any?>(
                            Pair("trackTicketChecked", true)
                        )
                    )
                )
            }, 100L)
        }
    }

    private fun findClusterChecked(clusterId: String): ClusterChecked? {
        return getClusterChecked(clusterId)
    }

    /**
     * Background part of loadDataTask. The server refresh runs only while preferences do not yet
     * report tickets as loaded; after that the list comes from the cache. The selection and the
     * gift are resolved before the cache is read. A null login throws here; the exception is
     * caught and an empty list results.
     */
    private fun loadClustersForLocalObject(loadLocalObject: LoadLocalObject): List<Cluster> {
        var clusters: MutableList<Cluster> = ArrayList()
        try {
            val context = AndroidApp.instance
            val loginResponse = AndroidApp.loginResponse!!
            if (!MidoSharedPreferences.isLoadedTickets(context)) {
                ClusterProvider.refreshClusters(loginResponse.authenticationInfo)
            }
            resolveLocalObjectClusters(context, loginResponse, loadLocalObject)
            clusters = loadClustersWithWinnings()
            checkDrawsOfClusters(context, loginResponse, clusters)
            Collections.sort(clusters, ClusterComparator(loginResponse.userId))
            loadMissingGroups(loginResponse, clusters)
            markGamesOutOfRegion(loginResponse, clusters)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return filterValidClusters(clusters)
    }

    /**
     * Sorts the list in place with compareCheckedTickets, using that cluster's check results.
     */
    private fun sortTicketsByChecked(clusterChecked: ClusterChecked, tickets: MutableList<Ticket>) {
        Collections.sort(tickets) { ticketA, ticketB -> compareCheckedTickets(clusterChecked, ticketA, ticketB) }
    }

    // Winning tickets first (higher amount first), then more matched numbers, then by numbers.
    private fun compareCheckedTickets(clusterChecked: ClusterChecked, ticketA: Ticket, ticketB: Ticket): Int {
        // Neither ticket won: they are ordered by matched count when both check entries carry
        // ticket ids, and by numbers otherwise. Example: 3 matches against 1 returns -1, so the
        // 3-match ticket comes first.
        if (!(ticketA.winningAmount > 0.0) && !(ticketB.winningAmount > 0.0)) {
            val checkedA = clusterChecked.getTicketChecked(ticketA.ticketId)
            val checkedB = clusterChecked.getTicketChecked(ticketB.ticketId)
            if (checkedA.ticketId != null && checkedB.ticketId != null) {
                if (checkedA.numberMatched == checkedB.numberMatched) {
                    return compareTicketNumbers(ticketA, ticketB)
                }
                return if (checkedA.numberMatched > checkedB.numberMatched) -1 else 1
            }
            return compareTicketNumbers(ticketA, ticketB)
        }
        // Equal amounts here mean both tickets won the same sum, so the matched count and then the
        // numbers break the tie.
        if (ticketA.winningAmount == ticketB.winningAmount) {
            val checkedA = clusterChecked.getTicketChecked(ticketA.ticketId)
            val checkedB = clusterChecked.getTicketChecked(ticketB.ticketId)
            if (checkedA.ticketId != null && checkedB.ticketId != null) {
                if (checkedA.numberMatched == checkedB.numberMatched) {
                    return compareTicketNumbers(ticketA, ticketB)
                }
                return if (checkedA.numberMatched > checkedB.numberMatched) -1 else 1
            }
        }
        // Higher amount first: A at 10.0 against B at 0.0 returns -1.
        return if (ticketA.winningAmount > ticketB.winningAmount) -1 else 1
    }

    /**
     * Rebuilds a cluster from the cart provider when the cache has no ticket for it. Each remote
     * ticket gets a draw from the cache or the provider, has its cached copy deleted, is linked to
     * the cluster and is added once per ticketId. Only the first remote ticket gets
     * fillTicketDetails. Example: remote [t1, t2, t1] yields content [t1, t2]. Gift clusters also
     * fetch their gift, and the result is cached. Returns null when the cluster is not found or
     * anything throws.
     */
    private fun syncClusterFromCart(
        context: Context,
        authenticationInfo: String,
        clusterId: String
    ): Cluster? {
        try {
            val cluster = CartProvider.fetchCluster(authenticationInfo, clusterId)
            if (cluster != null) {
                val tClusterInfo = CartProvider.fetchClusterContent(authenticationInfo, clusterId)
                if (tClusterInfo?.content != null) {
                    val remoteTickets = tClusterInfo.content
                    val collectionTickets = BaseDataManager.getInstance(context).getEmptyTicketCollection()
                    cluster.content = collectionTickets
                    var i = 0
                    for (ticket in remoteTickets) {
                        i++
                        if (ticket.draw == null) {
                            ticket.draw = MemCache.getInstance(context).getDraw(ticket.drawId)
                            if (ticket.draw == null) {
                                ticket.draw = CartProvider.fetchDraw(authenticationInfo, ticket.drawId)
                            }
                        }
                        if (ticket.gift != null && !TextUtils.isEmpty(cluster.getGiftId())) {
                            ticket.gift.senderThumbnail = ticket.gift.imageFromLink
                        }
                        MemCache.getInstance(context).deleteTicket(ticket)
                        ticket.ticketCluster = cluster
                        if (i == 1) {
                            TicketProvider.fillTicketDetails(ticket, cluster, context)
                        }
                        var contain = false
                        for (collectionTicket in collectionTickets) {
                            if (collectionTicket.ticketId == ticket.ticketId) {
                                contain = true
                                break
                            }
                        }
                        if (!contain) {
                            collectionTickets.add(ticket)
                        }
                    }
                }
                if (cluster.clusterType == "GIFT") {
                    cluster.gift = CartProvider.fetchGift(authenticationInfo, cluster.giftId)
                }
                MemCache.getInstance(context).saveCluster(cluster)
                return cluster
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogglyUtils.logException(e, getTag())
        }
        return null
    }

    /**
     * Redraws only the header row at position 0 through setValue, which must run on the main
     * thread; called after mapDataHeader changes.
     */
    private fun postHeaderUpdate() {
        uiObserver.setValue(
            Event(
                mutableMapOf<String, Any?>(
                    Pair("notifyDataSetChanged", true),
                    Pair("position", 0),
                    Pair("IS_HEADER_POSITION", true)
                )
            )
        )
    }

    /**
     * Chooses what a tap does from the row's cluster state. The six pending, open, go and
     * check-disabled states send actionKey. View and manage send actionKey for a reward-pending
     * cluster and expandCloseItem otherwise. Check and collect show the pending-result notice for
     * a partially ready cluster, or else the ticket detail. Any other state posts nothing.
     */
    fun handleItemClick(itemViewModel: ItemTicket2ViewModel) {
        val dataAction: MutableMap<String, ItemTicket2ViewModel> = LinkedHashMap()
        when (itemViewModel.getClusterProvider().clusterState) {
            Cluster.FROM_CLUSTER_PENDING, Cluster.FROM_CLUSTER_OPEN, Cluster.FROM_CLUSTER_GO, Cluster.FROM_CLUSTER_CHECK_DISABLE,
            Cluster.FROM_CLUSTER_REWARD_PENDING, Cluster.FROM_CLUSTER_NUMBER_PENDING -> {
                dataAction["actionKey"] = itemViewModel
                onClickObserver.setValue(dataAction)
            }
            Cluster.FROM_CLUSTER_VIEW, Cluster.FROM_CLUSTER_MANAGE -> {
                if (itemViewModel.getCluster().isRewardPending) {
                    dataAction["actionKey"] = itemViewModel
                } else {
                    dataAction["expandCloseItem"] = itemViewModel
                }
                onClickObserver.setValue(dataAction)
            }
            Cluster.FROM_CLUSTER_CHECK, Cluster.FROM_CLUSTER_COLLECT -> {
                if (itemViewModel.getCluster().isNumberPartialReady) {
                    uiObserver.setValue(
                        Event(
                            mutableMapOf<String, Any?>(
                                Pair("SHOW_RESULT_PENDING", true)
                            )
                        )
                    )
                } else {
                    onClickObserver.setValue(mutableMapOf(Pair("SHOW_TICKET_DETAIL", itemViewModel)))
                }
            }
        }
    }

    /**
     * Removes the first bulletin entry with that id, then always asks the screen to refresh the
     * bulletin board, even when nothing matched.
     */
    private fun removeBulletinCluster(clusterId: String) {
        try {
            if (!bulletinClusters.isEmpty()) {
                for (i in bulletinClusters.indices) {
                    if (bulletinClusters[i].clusterId == clusterId) {
                        bulletinClusters.removeAt(i)
                        break
                    }
                }
            }
            uiObserver.postValue(
                Event(mutableMapOf<String, Any?>(Pair("updateItemsBulletinBoard", true)))
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks a gift up by claim reference and records any claim error on the load object. ACCEPTED
     * gives ERR_GIFT_WRONG_ACCOUNT to its sender and ERR_GIFT_CLAIMED to anyone else. SENT or
     * PENDING flags only the sender. DECLINED and REVERTED_ACKNOWLEDGED always give
     * ERR_GIFT_CLAIMED. On an unsuccessful response, the API error code is stored, the status
     * comes from a second lookup, and null is returned.
     */
    private fun fetchGiftFromServer(loginResponse: LoginResponse, loadLocalObject: LoadLocalObject): Gift? {
        try {
            val response = AuthApi.getGiftByReferenceId(loginResponse.authenticationInfo, loadLocalObject.claimGiftReferenceId)
            if (response.isSuccessful) {
                val gift = response.body()
                if (gift != null && gift.status != null) {
                    when (gift.status) {
                        "ACCEPTED" -> {
                            if (gift.userIdSender(loginResponse.userId)) {
                                loadLocalObject.errorCode = "ERR_GIFT_WRONG_ACCOUNT"
                            } else {
                                loadLocalObject.errorCode = "ERR_GIFT_CLAIMED"
                                loadLocalObject.giftClusterString = gift.status
                            }
                        }
                        "SENT", "PENDING" -> {
                            if (gift.userIdSender(loginResponse.userId)) {
                                loadLocalObject.errorCode = "ERR_GIFT_WRONG_ACCOUNT"
                            }
                        }
                        "DECLINED", "REVERTED_ACKNOWLEDGED" -> {
                            loadLocalObject.errorCode = "ERR_GIFT_CLAIMED"
                            loadLocalObject.giftClusterString = gift.status
                        }
                    }
                }
                // The gift is returned even when an error was recorded, so
                // resolveLocalObjectClusters still selects its cluster while
                // handleClusterErrorMessage shows the error.
                return response.body()
            }
            val midoApiResponse = MidoApiResponse.fromResponse(response)
            loadLocalObject.errorCode = midoApiResponse.errorCode
            val giftResponse = AuthApi.getGiftInfoByReferenceId(loginResponse.authenticationInfo, loadLocalObject.claimGiftReferenceId)
            if (giftResponse.isSuccessful && giftResponse.body() != null) {
                loadLocalObject.giftClusterString = giftResponse.body()!!.status
            }
            AnalyticsHelper.logApiError(midoApiResponse)
        } catch (e: IOException) {
            e.printStackTrace()
            LogglyUtils.logException(e, getTag())
        }
        return null
    }

    /**
     * A null gift from sendGift ends with the loader hidden and changeTicketToGiftFailure posted;
     * otherwise the gift's cluster is fetched and placed in the list.
     */
    private fun onGiftCreated(
        loginResponse: LoginResponse, ticketIds: ArrayList<String>,
        position: Int, gift: Gift?
    ) {
        if (gift == null) {
            dialogLoadingMessage.postValue(
                Event(
                    mutableMapOf<String, Any>(
                        Pair("showLoading", false)
                    )
                )
            )
            uiObserver.postValue(
                Event(
                    mutableMapOf<String, Any?>(
                        Pair("changeTicketToGiftFailure", true)
                    )
                )
            )
            return
        }
        changeTicketToGift(loginResponse, gift, ticketIds, position)
    }

    /**
     * The server is asked only when MemCache does not hold the gift. When it is cached, the
     * cached gift is returned.
     */
    private fun fetchGiftLocal(
        context: Context,
        authenticationInfo: String,
        giftId: String
    ): Gift? {
        try {
            val cachedGift = MemCache.getInstance(context).getGift(giftId)
            if (cachedGift != null) {
                return cachedGift
            }
            val response = AuthApi.getGiftById(authenticationInfo, giftId)
            if (response.isSuccessful && response.body() != null) {
                return response.body()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogglyUtils.logException(e, getTag())
        }
        return null
    }

    private fun showTicketDetail(itemViewModel: ItemTicket2ViewModel) {
        onClickObserver.setValue(
            mutableMapOf(
                Pair("SHOW_TICKET_DETAIL", itemViewModel)
            )
        )
    }

    /**
     * The view image passed with the action is forwarded as VIEW_IMAGE; a missing key gives null.
     */
    private fun shareOnFacebook(itemViewModel: ItemTicket2ViewModel, map: Map<String, Any?>) {
        uiObserver.setValue(
            Event(
                mutableMapOf<String, Any?>(
                    Pair("ACTION_KEY", "ON_UI_FACEBOOK"),
                    Pair("clusterId", itemViewModel.getCluster().clusterId),
                    Pair("VIEW_IMAGE", map["VIEW_IMAGE"] as View?)
                )
            )
        )
    }

    /**
     * Check-all is handled first and returns even when canClick refuses the tap; archive-all acts
     * only on checked clusters that won nothing. Each action runs only when canClick allows it,
     * and recordClick is called just before.
     */
    fun handleHeaderAction(dataAction: Map<String, Any?>) {
        if (dataAction["ON_UI_CHECK_ALL"] as Boolean? == true) {
            if (canClick()) {
                recordClick()
                checkAllTickets()
            }
            return
        }
        if (dataAction["ON_UI_ARCHIVE_ALL"] as Boolean? == true && canClick()) {
            recordClick()
            archiveNonWinningClusters(getNonWinningClusterIds())
        }
    }

    fun headerData(): Map<String, Any?> {
        return mapDataHeader
    }

    /**
     * Appends the row at the end, whatever the cluster's list position; nothing happens until the
     * first generateItemViewModels call has set the list.
     */
    private fun addItemViewModel(cluster: Cluster) {
        val itemViewModels = itemViewModels.getValue()
        itemViewModels?.add(createItemViewModel(cluster))
    }

    private fun shareOnInstagram(itemViewModel: ItemTicket2ViewModel, map: Map<String, Any?>) {
        uiObserver.setValue(
            Event(
                mutableMapOf<String, Any?>(
                    Pair("ACTION_KEY", "ON_UI_INSTAGRAM"),
                    Pair("clusterId", itemViewModel.getCluster().clusterId),
                    Pair("VIEW_IMAGE", map["VIEW_IMAGE"] as View?)
                )
            )
        )
    }

    /**
     * The animator was built with ofInt, so the animated value is an Int; requestLayout applies
     * each new margin.
     */
    private fun updateBottomMargin(flParams: FrameLayout.LayoutParams, flMainContainer: FrameLayout, valueAnimator: ValueAnimator) {
        val marginSize = valueAnimator.getAnimatedValue() as Int
        flParams.bottomMargin = marginSize
        flMainContainer.requestLayout()
    }

    /**
     * Builds a state-list background with 4 dp rounded corners. The pressed state uses the
     * background colour darkened with factor 0.65, and falls back to the normal colour when the
     * parsed result is 0. Does nothing when the referral button is absent or disabled.
     */
    private fun styleReferralButton(flMainContainer: FrameLayout, tvReferralCode: TextView) {
        if (referralButton == null || !referralButton!!.isEnabled) {
            return
        }
        val foregroundArgb = referralButton!!.textArgb
        val backgroundArgb = referralButton!!.backgroundArgb
        tvReferralCode.setTextColor(foregroundArgb)
        tvReferralCode.text = referralButton!!.descriptionOrDefault
        val rounded = Utils.dpToPx(flMainContainer.resources, 4f)
        val normalDrawable = GradientDrawable()
        normalDrawable.shape = GradientDrawable.RECTANGLE
        normalDrawable.setColor(backgroundArgb)
        normalDrawable.cornerRadius = rounded.toFloat()
        val pressedColor = ColorUtils.parseColorSafe(ColorUtils.darken(referralButton!!.backgroundColor, 0.65f))
        val pressedDrawable = GradientDrawable()
        pressedDrawable.shape = GradientDrawable.RECTANGLE
        if (pressedColor != 0) {
            pressedDrawable.setColor(pressedColor)
        } else {
            pressedDrawable.setColor(backgroundArgb)
        }
        pressedDrawable.cornerRadius = rounded.toFloat()
        val states = StateListDrawable()
        states.addState(
            intArrayOf(android.R.attr.state_pressed), pressedDrawable
        )
        states.addState(
            intArrayOf(), normalDrawable
        )
        flMainContainer.background = states
    }

    /**
     * Dispatches a row action by ACTION_KEY: collect-winning opens the ticket detail, and any
     * unlisted key acts like a tap. Nothing happens when the cluster has no row view model.
     */
    fun handleClusterAction(cluster: Cluster, dataAction: Map<String, Any?>) {
        val itemViewModel = findItemViewModel(cluster.clusterId)
        if (itemViewModel != null) {
            when (dataAction["ACTION_KEY"]) {
                "ON_UI_SHARE" -> shareItem(itemViewModel, dataAction)
                "ON_UI_TWITTER" -> shareOnTwitter(itemViewModel, dataAction)
                "ON_UI_FACEBOOK" -> shareOnFacebook(itemViewModel, dataAction)
                "ON_UI_INSTAGRAM" -> shareOnInstagram(itemViewModel, dataAction)
                "ON_UI_COLLECT_WINNING" -> showTicketDetail(itemViewModel)
                "ON_UI_PLAY_AGAIN" -> playAgain(itemViewModel)
                "ON_UI_REMOVE" -> removeItem(itemViewModel)
                else -> handleItemClick(itemViewModel)
            }
        }
    }

    /**
     * Marks each id CHECKED on the server, then removes the accepted ids from the list, the cache
     * and the check results. Header flags are cleared only when every id succeeded; otherwise
     * showApiInvalidResponse follows the redraw. Example: 4 ids with 3 accepted remove 3 clusters,
     * keep the header and show the error.
     */
    private fun archiveNonWinningClusters(nonWinningClusterIds: ArrayList<String>) {
        if (nonWinningClusterIds.isEmpty()) return
        showLoadingWithMessage(getString(R.string.deleting_old_tickets))
        val observable = Observable.fromCallable { filterValidClusterIds(nonWinningClusterIds) }
        execute(observable, object : DisposableObserver<ArrayList<String>>() {
            override fun onNext(resultIds: ArrayList<String>) {
                if (resultIds.isNotEmpty()) {
                    for (clusterId in resultIds) {
                        removeClusterById(clusterId)
                    }
                }
                hideLoading()
                if (resultIds.size == nonWinningClusterIds.size) {
                    mapDataHeader.clear()
                }
                uiObserver.setValue(
                    Event(
                        mutableMapOf<String, Any?>(
                            Pair("notifyDataSetChanged", true)
                        )
                    )
                )
                if (resultIds.size != nonWinningClusterIds.size) {
                    uiObserver.setValue(
                        Event(
                            mutableMapOf<String, Any?>(
                                Pair("showApiInvalidResponse", true)
                            )
                        )
                    )
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                hideLoading()
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * postValue lets this run from any thread; the screen receives showDebugInfo with the row.
     */
    fun showDebugInfo(cluster: Cluster) {
        val itemViewModel = findItemViewModel(cluster.clusterId)
        if (itemViewModel != null) {
            val dataAction: MutableMap<String, ItemTicket2ViewModel> = LinkedHashMap()
            dataAction["showDebugInfo"] = itemViewModel
            onClickObserver.postValue(dataAction)
        }
    }

    /**
     * Rebuilds the row for a cluster in that row's own slot, keeping the row order; no row is
     * added when the id has none.
     */
    private fun replaceItemViewModel(cluster: Cluster) {
        val itemViewModels = itemViewModels.getValue()
        if (itemViewModels != null) {
            var index = 0
            for (iViewModel in itemViewModels) {
                if (iViewModel.getCluster().clusterId == cluster.clusterId) {
                    itemViewModels[index] = createItemViewModel(cluster)
                    return
                }
                index++
            }
        }
    }

    /**
     * Sends CHECKED for each id, one call at a time, and returns the ids whose response was
     * successful; an exception is printed and its id left out.
     */
    private fun filterValidClusterIds(clusterIds: ArrayList<String>): ArrayList<String> {
        val validClusterData = ArrayList<String>()
        for (clusterId in clusterIds) {
            try {
                val response = AuthApi.checkClusterLifecycle(
                    AndroidApp.authenticationInfo, clusterId, ClusterLifeCycle("CHECKED")
                )
                if (response != null && response.isSuccessful) {
                    validClusterData.add(clusterId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return validClusterData
    }

    /**
     * Keeps clusters whose isValidCluster is true and reorders the tickets of each kept cluster:
     * by TicketComparator while it is unchecked, and by compareCheckedTickets once check results
     * exist. Each kept cluster's content is replaced with the new sorted list, so the clusters
     * passed in are changed too.
     */
    private fun filterValidClusters(clusters: List<Cluster>): List<Cluster> {
        val validClusters: MutableList<Cluster> = ArrayList()
        if (clusters.isNotEmpty()) {
            for (cluster in clusters) {
                if (cluster.isValidCluster) {
                    validClusters.add(cluster)
                    val tickets = cluster.content.toMutableList()
                    val clusterChecked = getClusterChecked(cluster.clusterId)
                    if (clusterChecked == null) {
                        Collections.sort(tickets, TicketComparator())
                    } else {
                        sortTicketsByChecked(clusterChecked, tickets)
                    }
                    cluster.content = tickets
                }
            }
        }
        return validClusters
    }

    /**
     * Loads the clusters of a finished order and replaces the list only if the result is not
     * empty; a group purchase also asks the screen to refresh that group's wheel. Errors, such as
     * a null login inside the callable, are only printed.
     */
    fun loadClustersForOrder(clusterIds: List<String>, orderNumber: String) {
        if (clusterIds.isEmpty()) {
            return
        }
        val loginResponse = AndroidApp.loginResponse
        val loadLocalObject = LoadLocalObject()
        val observable = Observable.fromCallable {
            syncClustersByOrder(
                loginResponse!!, clusterIds, orderNumber, loadLocalObject
            )
        }
        execute(observable, object : DisposableObserver<List<Cluster>>() {
            override fun onNext(resultItems: List<Cluster>) {
                if (resultItems.isNotEmpty()) {
                    itemViewModels.getValue()?.clear()
                    generateItemViewModels(resultItems)
                    clusters.clear()
                    clusters.addAll(resultItems)
                    refreshObserver.postValue(Event(clusters))
                    updateBadgeCounts()
                    if (!TextUtils.isEmpty(loadLocalObject.refreshGroupId)) {
                        uiObserver.postValue(
                            Event(
                                mutableMapOf<String, Any?>(
                                    Pair("onRefreshGroupWheel", true),
                                    Pair("refreshGroupId", loadLocalObject.refreshGroupId)
                                )
                            )
                        )
                    }
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onComplete() {
            }
        })
    }

    private fun playAgain(itemViewModel: ItemTicket2ViewModel) {
        uiObserver.setValue(
            Event(
                mutableMapOf<String, Any?>(
                    Pair("ACTION_KEY", "ON_UI_PLAY_AGAIN"),
                    Pair("clusterId", itemViewModel.getCluster().clusterId)
                )
            )
        )
    }

    /**
     * Loads the order's clusters through CartProvider, records the last group id, selects the last
     * requested cluster id, and then rebuilds the whole list from the cache. An order for which no
     * clusters load returns an empty list, which the caller ignores.
     */
    private fun syncClustersByOrder(
        loginResponse: LoginResponse,
        clusterIds: List<String>,
        orderNumber: String,
        loadLocalObject: LoadLocalObject
    ): List<Cluster> {
        val clusterList: MutableList<Cluster> = ArrayList()
        val clusters = CartProvider.loadClusters(loginResponse.authenticationInfo, clusterIds, orderNumber)
        if (clusters.isNotEmpty()) {
            for (cluster in clusters) {
                if (cluster.isTypeGroup) {
                    loadLocalObject.refreshGroupId = cluster.groupId
                }
            }
            loadLocalObject.selectClusterId = clusterIds[clusterIds.size - 1]
            val clustersLocal = loadClustersWithWinnings()
            checkDrawsOfClusters(AndroidApp.instance, loginResponse, clustersLocal)
            Collections.sort(clustersLocal, ClusterComparator(loginResponse.userId))
            loadMissingGroups(loginResponse, clustersLocal)
            if (clustersLocal.isNotEmpty()) {
                clusterList.addAll(
                    filterValidClusters(clustersLocal)
                )
            }
        }
        return clusterList
    }

    /**
     * Checks every cluster whose draw is completed with a result and whose numbers and winnings
     * are ready, stores and saves each result, then re-sorts tickets through filterValidClusters.
     * hasWinning, firstWinningClusterId and numberClusterChecked are written in the callable and
     * read in onNext, which runs after it. With a winner, the screen animates at the first
     * winner's index; otherwise FLAG_CHECKED_WITH_NO_WINNING is true only above one checked
     * cluster: 2 give true, 1 gives false.
     */
    fun checkAllTickets() {
        showLoading()
        var hasWinning = false
        var firstWinningClusterId = ""
        var numberClusterChecked = 0
        val observable = Observable.fromCallable {
            val calculateOnDemand = RemoteConfigProvider.getBooleanConfig("calculate_ticket_results_on_demand")
            if (ticketClustersChecked == null) {
                ticketClustersChecked = TicketClusterChecked()
            }
            for (cluster in clusters) {
                val draw = DrawProvider.getDrawById(cluster.drawId)
                if (draw != null && draw.isCompleted && draw.result != null && cluster.isNumberReady &&
                    ClusterProvider.hasAllValidWinnings(cluster, draw.arrayWinningNumbers[1] == "", calculateOnDemand)
                ) {
                    // An existing result is checked again in place; a cluster that was never
                    // checked gets a new ClusterChecked.
                    val clusterChecked = ticketClustersChecked?.getClusterChecked(cluster.clusterId) ?: ClusterChecked()
                    clusterChecked.checkTickets(cluster, draw)
                    // Winning is tested only until the first winner appears, so
                    // firstWinningClusterId is the earliest winner in list order.
                    if (!hasWinning) {
                        hasWinning = isClusterWinning(cluster, clusterChecked)
                        if (hasWinning && firstWinningClusterId.isEmpty()) {
                            firstWinningClusterId = cluster.clusterId
                        }
                    }
                    ticketClustersChecked?.putCluster(cluster.clusterId, clusterChecked)
                    numberClusterChecked++
                }
            }
            if (ticketClustersChecked != null) {
                MidoSharedPreferences.setTicketClusterChecked(
                    AndroidApp.instance,
                    ticketClustersChecked!!
                )
            }
            filterValidClusters(clusters)
        }
        execute(observable, object : DisposableObserver<List<Cluster>>() {
            override fun onNext(results: List<Cluster>) {
                itemViewModels.getValue()?.clear()
                generateItemViewModels(results)
                clusters.clear()
                clusters.addAll(results)
                refreshObserver.postValue(Event(clusters))
                updateBadgeCounts()
                mapDataHeader.clear()
                // The index is looked up in the rebuilt list, after clusters has been replaced.
                if (hasWinning) {
                    uiObserver.setValue(
                        Event(
                            mutableMapOf<String, Any?>(
                                Pair("ANIMATION_WINNING_WINNER", true),
                                Pair("position", indexOfClusterId(firstWinningClusterId))
                            )
                        )
                    )
                } else {
                    mapDataHeader.putAll(
                        mutableMapOf<String, Any?>(Pair("FLAG_CHECKED_WITH_NO_WINNING", numberClusterChecked > 1))
                    )
                }
                postHeaderUpdate()
                ALog.debug(
                    getTag(),
                    "checkAllTickets::onNext::mapDataHeader: $mapDataHeader, hasWinning: $hasWinning"
                )
            }

            override fun onComplete() {
                hideLoading()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }
        })
    }

    private fun removeItem(itemViewModel: ItemTicket2ViewModel) {
        uiObserver.setValue(
            Event(
                mutableMapOf<String, Any?>(
                    Pair("ACTION_KEY", "ON_UI_REMOVE"),
                    Pair("clusterId", itemViewModel.getCluster().clusterId)
                )
            )
        )
    }

    /**
     * An uncollected cluster goes to onClickObserver as SHARE_ACTION with its row; a collected one
     * is shared directly with the attached view image.
     */
    private fun shareItem(itemViewModel: ItemTicket2ViewModel, map: Map<String, Any?>) {
        val cluster = itemViewModel.getCluster()
        if (!cluster.hasBeenCollected) {
            onClickObserver.setValue(
                mutableMapOf(
                    Pair("SHARE_ACTION", itemViewModel)
                )
            )
            return
        }
        uiObserver.setValue(
            Event(
                mutableMapOf<String, Any?>(
                    Pair("ACTION_KEY", "ON_UI_SHARE"),
                    Pair("clusterId", cluster.clusterId),
                    Pair("VIEW_IMAGE", map["VIEW_IMAGE"] as View?)
                )
            )
        )
    }

    /**
     * Repairs clusters in place. A cluster without a first ticket is rebuilt from the cart and
     * written back at its index. Each first ticket without a draw gets one from the cache or the
     * server, which is then cached. Clusters still without a ticket are removed after the loop by
     * id, first match only, so the loop never changes the list's size. Example: [A, B, C] where B
     * has no ticket and the cart has nothing for it becomes [A, C].
     */
    private fun checkDrawsOfClusters(
        context: Context,
        loginResponse: LoginResponse,
        clusters: MutableList<Cluster>
    ) {
        val clusterRemoveIds: MutableList<String> = ArrayList()
        var index = 0
        for (cluster in clusters) {
            var ticket = cluster.getFirstTicket()
            if (ticket == null) {
                val clusterNew =
                    syncClusterFromCart(AndroidApp.instance, loginResponse.authenticationInfo, cluster.clusterId)
                if (clusterNew != null) {
                    clusters[index] = clusterNew
                    ticket = clusterNew.firstTicket
                }
            }
            if (ticket != null) {
                if (ticket.draw == null) {
                    ticket.draw = MemCache.getInstance(context).getDraw(ticket.drawId)
                    if (ticket.draw == null) {
                        val response = AuthApi.getDraw(
                            loginResponse.authenticationInfo,
                            ticket.drawId
                        )
                        if (response != null && response.isSuccessful) {
                            val draw = response.body()
                            if (draw != null) {
                                ticket.draw = draw
                                MemCache.getInstance(context).saveDraw(draw)
                            }
                        }
                    }
                }
            } else {
                clusterRemoveIds.add(cluster.clusterId)
            }
            index += 1
        }
        if (!clusterRemoveIds.isEmpty()) {
            ALog.debug(getTag(), "checkDrawOfClusters::clusterRemoveIds: $clusterRemoveIds")
            for (clusterId in clusterRemoveIds) {
                for (i in 0 until clusters.size) {
                    if (clusters[i].clusterId == clusterId) {
                        clusters.removeAt(i)
                        break
                    }
                }
            }
        }
    }

    private fun shareOnTwitter(itemViewModel: ItemTicket2ViewModel, map: Map<String, Any?>) {
        uiObserver.setValue(
            Event(
                mutableMapOf<String, Any?>(
                    Pair("ACTION_KEY", "ON_UI_TWITTER"),
                    Pair("clusterId", itemViewModel.getCluster().clusterId),
                    Pair("VIEW_IMAGE", map["VIEW_IMAGE"] as View?)
                )
            )
        )
    }

    /**
     * Any first-ticket game id missing from the locally known games is fetched once, marked as not
     * in region and cached. Example: local ids {g1, g2} and clusters on g1, g3 and g3 fetch only
     * g3. Fetch failures are printed and skipped.
     */
    private fun markGamesOutOfRegion(response: LoginResponse, clusters: List<Cluster>) {
        val gameIds = GameProvider.getGameIds()
        val gameIdsRemote: MutableList<String> = ArrayList()
        for (cluster in clusters) {
            val firstTicket = cluster.firstTicket
            if (firstTicket != null && !gameIds.contains(firstTicket.getGameId()) && !gameIdsRemote.contains(
                    firstTicket.getGameId()
                )
            ) {
                gameIdsRemote.add(firstTicket.getGameId())
            }
        }
        if (gameIdsRemote.size > 0) {
            for (gameId in gameIdsRemote) {
                try {
                    val game = GameProvider.fetchGame(response.authenticationInfo, gameId)
                    if (game != null) {
                        game.setInRegionGame(false)
                        MemCache.getInstance(AndroidApp.instance).saveGame(game)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Fetches and caches the groups that clusters reference but the cache lacks; a group
     * referenced by several such clusters is requested once per cluster, and failures are logged
     * and skipped.
     */
    private fun loadMissingGroups(response: LoginResponse, clusters: List<Cluster>) {
        val groups = MemCache.getInstance(AndroidApp.instance).allGroups
        val groupIds: MutableList<String> = ArrayList()
        for (group in groups) {
            if (!groupIds.contains(group.groupId)) {
                groupIds.add(group.groupId)
            }
        }
        val clusterGroupIds: MutableList<String> = ArrayList()
        for (cluster in clusters) {
            if (!TextUtils.isEmpty(cluster.groupId) && !groupIds.contains(cluster.groupId)) {
                clusterGroupIds.add(cluster.groupId)
            }
        }
        if (clusterGroupIds.size > 0) {
            for (groupId in clusterGroupIds) {
                try {
                    val result = AuthApi.getGroup(response.authenticationInfo, groupId)
                    if (result.isSuccessful && result.body() != null) {
                        MemCache.getInstance(AndroidApp.instance).saveGroup(result.body())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogglyUtils.logException(e, Ticket2ViewModel::class.java.simpleName)
                }
            }
        }
    }

    /**
     * Clears and refills the bulletin list with gift clusters whose first ticket has both a gift
     * and a draw, whose gift is pending or sent, and whose sender is someone else. Each match is
     * inserted at index 0, so the list runs in reverse order of clusters. When logged out, the
     * list is left untouched.
     */
    private fun updateBulletinClusters() {
        if (AndroidApp.loginResponse == null) {
            return
        }
        if (!bulletinClusters.isEmpty()) {
            bulletinClusters.clear()
        }
        if (!clusters.isEmpty()) {
            val userId = AndroidApp.loginResponse!!.userId
            for (cluster in clusters) {
                if (cluster.isTypeGift) {
                    val ticket = cluster.firstTicket
                    if (ticket?.gift != null && ticket.draw != null) {
                        val myGift = userId == ticket.gift.senderId
                        if ((ticket.gift.isPending || ticket.gift.isSent) && !myGift) {
                            bulletinClusters.add(0, cluster)
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty list clears the header at once. Otherwise the flags are computed by
     * calculateCheckAllFlags and replace mapDataHeader entirely before the header row is redrawn;
     * an error leaves the previous flags.
     */
    private fun checkShowCheckAllTickets() {
        if (clusters.isEmpty()) {
            mapDataHeader.clear()
            postHeaderUpdate()
            return
        }
        val observable = Observable.fromCallable { calculateCheckAllFlags() }
        execute(observable, object : DisposableObserver<Map<String, Any?>>() {
            override fun onNext(dataMap: Map<String, Any?>) {
                ALog.debug(getTag(), "checkShowCheckAllTickets::onNext::dataMap: $dataMap")
                mapDataHeader.clear()
                mapDataHeader.putAll(dataMap)
                postHeaderUpdate()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Clears the pending order in every case, but replaces the list only when a cluster was
     * selected.
     */
    private fun onPurchasedTicketLoaded(ticketData: LoadDataTicket) {
        OrderTicketPending.clearPending()
        if (!TextUtils.isEmpty(ticketData.loadLocalObject.selectClusterId)) {
            itemViewModels.getValue()?.clear()
            generateItemViewModels(ticketData.clusters)
            clusters.clear()
            clusters.addAll(ticketData.clusters)
            purchasedObserver.postValue(Event(ticketData))
            updateBadgeCounts()
        }
    }

    /**
     * Computes the header flags from clusters whose draw is completed with a result and whose
     * numbers are ready. FLAG_TICKET_READY_CHECK is set when at least one such cluster has
     * winnings ready and no result yet, and FLAG_MULTIPLE when two or more do.
     * FLAG_CHECKED_WITH_NO_WINNING is set when none waits, more than one is checked and none wins.
     * Example: 3 checked losers and 0 waiting give true; 1 waiting gives false.
     */
    private fun calculateCheckAllFlags(): Map<String, Any?> {
        val calculateOnDemand =
            RemoteConfigProvider.getBooleanConfig("calculate_ticket_results_on_demand")
        if (ticketClustersChecked == null) {
            // Restores the stored results when none are held in memory yet.
            ticketClustersChecked = MidoSharedPreferences.getTicketClusterChecked(
                AndroidApp.instance
            )
        }
        var ticketReadyCheckCount = 0
        var checkedClusterCount = 0
        var hasWinning = false
        for (cluster in clusters) {
            val draw = DrawProvider.getDrawById(cluster.drawId)
            if (draw != null && draw.isCompleted && draw.result != null && cluster.isNumberReady) {
                val numberReady = ClusterProvider.hasAllValidWinnings(cluster, draw.arrayWinningNumbers[1] == "", calculateOnDemand)
                val clusterChecked = getClusterChecked(cluster.clusterId)
                if (numberReady && clusterChecked == null) {
                    ticketReadyCheckCount++
                }
                if (clusterChecked != null) {
                    checkedClusterCount++
                    if (!hasWinning) {
                        hasWinning = isClusterWinning(cluster, clusterChecked)
                    }
                }
            }
        }
        val flagTicketReadyCheck = ticketReadyCheckCount > 0
        val flagMultiple = ticketReadyCheckCount > 1
        val flagCheckedWithNoWinning = if (flagTicketReadyCheck) false else checkedClusterCount > 1 && !hasWinning
        return mutableMapOf(
            Pair("FLAG_TICKET_READY_CHECK", flagTicketReadyCheck),
            Pair("FLAG_MULTIPLE", flagMultiple),
            Pair("FLAG_CHECKED_WITH_NO_WINNING", flagCheckedWithNoWinning)
        )
    }

    /**
     * Polls the cart up to three times and returns the first finished answer. The wait after each
     * miss is 0, 700 or 1400 ms, or 10 s after a processing answer, so three not-found answers
     * take about 2.1 s and three processing ones about 30 s. Without a finished answer it returns
     * a new CartResponse with the cart id, marked PROCESSING if any attempt saw processing.
     * Callers reach it from callables passed to execute, since it blocks with Thread.sleep.
     */
    private fun fetchCartWithRetries(cartId: String): CartResponse {
        var isProcessing = false
        for (i in 0..2) {
            val cartResponse = fetchCartResponse(cartId)
            if (cartResponse.isFinished) {
                return cartResponse
            }
            var sleep = (i * 700).toLong()
            if (cartResponse.isProcessing) {
                sleep = 10000L
                isProcessing = true
            }
            try {
                Thread.sleep(sleep)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        val cartResponse = CartResponse()
        cartResponse.cartId = cartId
        if (isProcessing) {
            cartResponse.status = "PROCESSING"
        }
        return cartResponse
    }

    /**
     * Acts only for a logged-in user with pending carts. A finished order loads its clusters; any
     * other answer, including a null response, schedules a delayed retry.
     */
    fun handleCartStatusEvent(orderNumber: String) {
        if (AndroidApp.loginResponse == null) {
            return
        }
        val cartLocal = CartProvider.getCartLocal()
        if (cartLocal != null && !cartLocal.isPendingEmpty) {
            ServiceHelper.getOrderStatus(AndroidApp.loginResponse!!.authenticationInfo,
                orderNumber,
                object : ResultCallback<Response<CartResponse>> {
                    override fun onCallback(response: Response<CartResponse>?) {
                        val cartResponse = response?.body()
                        if (cartResponse != null && cartResponse.isFinished) {
                            loadClustersForOrder(cartResponse.clusterIds(), orderNumber)
                        } else {
                            retryCheckOrderStatusDelayed()
                        }
                    }
                })
        }
    }

    /**
     * Pull-to-refresh: the list is replaced from fetchSortedClusters. onComplete, also reached on
     * error, stops the spinner and loading and updates badges and header flags.
     */
    fun refreshBySwipe(clear: Boolean) {
        val observable = Observable.fromCallable { fetchSortedClusters(clear) }
        execute(observable, object : DisposableObserver<List<Cluster>>() {
            override fun onNext(clusterList: List<Cluster>) {
                itemViewModels.getValue()?.clear()
                generateItemViewModels(clusterList)
                clusters.clear()
                clusters.addAll(clusterList)
                refreshObserver.postValue(Event(clusters))
                ALog.debug(getTag(), "refreshBySwipe::onNext::size: " + clusterList.size)
            }

            override fun onComplete() {
                swipeRefresh.postValue(Event(false))
                loading.setValue(false)
                updateBadgeCounts()
                checkShowCheckAllTickets()
            }

            override fun onError(throwable: Throwable) {
                throwable.printStackTrace()
                onComplete()
            }
        })
    }

    /**
     * After the server calls, the selected cluster is also removed when it was collected, but only
     * if at least one id succeeded. The callback reports CALLBACK_FAILURE when any id failed, as
     * with 2 of 3, and CALLBACK_SUCCESS otherwise; FLAG_MULTIPLE is always true. On error the
     * exception is printed and the callback is not called.
     */
    fun deleteCheckedClusters(
        selectedClusterId: String,
        nonWinningClusterIds: ArrayList<String>,
        callback: ResultCallback<Map<String, Any>>
    ) {
        showLoadingWithMessage(getString(R.string.deleting_old_tickets))
        val observable = Observable.fromCallable { markClustersChecked(selectedClusterId, nonWinningClusterIds) }
        execute(observable, object : DisposableObserver<ArrayList<String>>() {
            override fun onNext(resultIds: ArrayList<String>) {
                if (!resultIds.isEmpty()) {
                    val cluster = findClusterById(selectedClusterId)
                    if (cluster != null && cluster.hasBeenCollected) {
                        removeClusterById(selectedClusterId)
                    }
                    for (clusterId in resultIds) {
                        removeClusterById(clusterId)
                    }
                }
                hideLoading()
                if (resultIds.size != nonWinningClusterIds.size) {
                    callback.onCallback(
                        mutableMapOf<String, Any>(
                            Pair("CALLBACK_KEY", "CALLBACK_FAILURE"),
                            Pair("FLAG_MULTIPLE", true)
                        )
                    )
                    return
                }
                callback.onCallback(
                    mutableMapOf<String, Any>(
                        Pair("CALLBACK_KEY", "CALLBACK_SUCCESS"),
                        Pair("FLAG_MULTIPLE", true)
                    )
                )
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * A collected cluster only drops its stored claim and succeeds at once. Otherwise the cluster
     * is marked CHECKED on the server; only a non-null unsuccessful response counts as a failure,
     * so a null response reports success. Without authentication info, neither the loader nor the
     * callback fires.
     */
    fun checkClusterCollected(clusterId: String, callback: ResultCallback<Map<String, Any>>) {
        val cluster = findClusterById(clusterId)
        if (cluster != null && cluster.hasBeenCollected) {
            WinningClaimStoredProvider.removeClusterClaim(clusterId)
            callback.onCallback(mutableMapOf<String, Any>(Pair("CALLBACK_KEY", "CALLBACK_SUCCESS")))
            return
        }
        val loginResponse = AndroidApp.loginResponse
        if (loginResponse?.authenticationInfo != null) {
            showLoading()
            ServiceHelper.updateClusterLifeCycle(loginResponse.authenticationInfo,
                clusterId,
                ClusterLifeCycle("CHECKED"),
                object : ResultCallback<Response<ResponseBody>> {
                    override fun onCallback(response: Response<ResponseBody>?) {
                        hideLoading()
                        if (response != null && !response.isSuccessful) {
                            callback.onCallback(mutableMapOf<String, Any>(Pair("CALLBACK_KEY", "CALLBACK_FAILURE")))
                            return
                        }
                        callback.onCallback(mutableMapOf<String, Any>(Pair("CALLBACK_KEY", "CALLBACK_SUCCESS")))
                    }
                })
        }
    }

    /**
     * Rebuilds every row so each ClusterProvider gets the current on-demand flag, then redraws and
     * recounts badges.
     */
    fun onCalculateFlagChanged() {
        generateItemViewModels(clusters)
        uiObserver.postValue(
            Event(
                mutableMapOf<String, Any?>(
                    Pair("notifyDataSetChanged", true)
                )
            )
        )
        updateBadgeCounts()
        LogglyUtils.sendLog(
            "calculate_ticket_results_on_demand remote config flag changed to value: $calculateResultsOnDemand",
            "info", getTag()
        )
    }

    /**
     * Applies a draw update to every cluster on that draw by swapping in the cached copy, provided
     * the copy is valid. A gift cluster whose draw just closed, while the old first ticket's draw
     * is still open, also gets an animation event at its index: animType 0 for the user's own gift
     * and -1 otherwise. The old first ticket must have a draw, as it is read without a null check.
     */
    fun updateDrawStatus(newDraw: Draw) {
        var index = 0
        for (cluster in clusters) {
            if (cluster.drawId == newDraw.drawId) {
                val clusterNew = MemCache.getInstance(AndroidApp.instance).getCluster(cluster.clusterId)
                if (clusterNew != null && clusterNew.isValidCluster) {
                    val ticketOfCluster = cluster.firstTicket
                    if (cluster.isTypeGift && newDraw.isClosed && !ticketOfCluster.draw.isClosed) {
                        val gift = ticketOfCluster.gift
                        if (gift != null) {
                            val isMyGift = StringUtils.areEqualNullable(AndroidApp.loginResponse!!.userId, gift.senderId)
                            val animType = if (isMyGift) 0 else -1
                            animChangedObserver.postValue(
                                Event(
                                    mutableMapOf<String, Any?>(
                                        Pair("animChangeState", true),
                                        Pair("position", index),
                                        Pair("animType", animType)
                                    )
                                )
                            )
                        }
                    }
                    clusters[index] = clusterNew
                    replaceItemViewModel(clusterNew)
                }
            }
            index++
        }
        uiObserver.postValue(
            Event(
                mutableMapOf<String, Any?>(
                    Pair("notifyDataSetChanged", true)
                )
            )
        )
        updateBadgeCounts()
    }

    /**
     * Applies a gift result. The first returned ticket's gift status picks the branch, and no
     * tickets means declined. Accepted updates the statuses, saves and rebuilds the row. Declined
     * deletes the cluster and its tickets from the cache and drops the row. Reverted-acknowledged
     * updates the statuses, saves and asks for the reverted notice. Any other status changes
     * nothing, but the action is still posted.
     */
    fun handleGiftAction(
        clusterPosition: Int,
        tickets: Array<Ticket>?,
        clusterId: String
    ) {
        // Both position and id are checked, because the list can be rebuilt while the server call
        // is in flight.
        if (clusterPosition >= 0 && clusterPosition < clusters.size) {
            val cluster = clusters[clusterPosition]
            if (cluster.clusterId == clusterId) {
                val gift = if (tickets != null && tickets.isNotEmpty()) tickets[0].gift else null
                val actionKey = if (gift != null) {
                    gift.status
                } else {
                    StatusGiftActionENum.ACTION_DECLINED.toString()
                }
                val cache = MemCache.getInstance(AndroidApp.instance)
                val dataAction: MutableMap<String, Any?> = LinkedHashMap()
                dataAction["actionKey"] = actionKey
                dataAction["position"] = clusterPosition
                dataAction["cluster"] = cluster
                if (actionKey == StatusGiftActionENum.ACTION_ACCEPTED.toString()) {
                    removeBulletinCluster(clusterId)
                    for (ticket in cluster.content) {
                        if (ticket.gift != null) {
                            ticket.gift.status = actionKey
                        }
                    }
                    cache.saveCluster(cluster)
                    cache.saveTickets(ArrayList(cluster.content))
                    replaceItemViewModel(cluster)
                    if (needSendThankToSender) {
                        needSendThankToSender = false
                        dataAction["needSendThankToSender"] = true
                    }
                } else if (actionKey == StatusGiftActionENum.ACTION_DECLINED.toString()) {
                    removeBulletinCluster(clusterId)
                    cache.deleteCluster(cluster)
                    for (ticket in cluster.content) {
                        cache.deleteTicket(ticket)
                    }
                    removeItemViewModel(clusterId)
                } else if (actionKey == StatusGiftActionENum.ACTION_REVERTED_ACKNOWLEDGED.toString()) {
                    for (ticket in cluster.content) {
                        if (ticket.gift != null) {
                            ticket.gift.status = actionKey
                        }
                    }
                    cache.saveCluster(cluster)
                    cache.saveTickets(ArrayList(cluster.content))
                    replaceItemViewModel(cluster)
                    dataAction["showGiftRevertedIAN"] = true
                }
                giftActionObserver.postValue(Event(dataAction.toMap()))
                updateBadgeCounts()
            }
        }
    }

    /**
     * Removes the first cluster with that id from the list, the rows, the cache and the stored
     * results, then returns at once, which ends the loop over the list just modified. Emptying the
     * list sets loading to false, so the empty view can show. Returns the old index, or -1.
     */
    fun removeClusterById(clusterId: String): Int {
        var index = 0
        for (cluster in clusters) {
            if (cluster.clusterId == clusterId) {
                clusters.removeAt(index)
                removeItemViewModel(clusterId)
                MemCache.getInstance(AndroidApp.instance).deleteClusterById(clusterId)
                val clustersChecked = ticketClustersChecked
                if (clustersChecked != null) {
                    clustersChecked.removeCluster(clusterId)
                    MidoSharedPreferences.setTicketClusterChecked(
                        AndroidApp.instance,
                        clustersChecked
                    )
                }
                if (clusters.isEmpty()) {
                    loading.setValue(false)
                }
                return index
            }
            index++
        }
        return -1
    }

    /**
     * Scrolls to the first gift cluster with that reference and opens its invitation after a timer
     * of 100 ms per position, for example 600 ms for index 6, ticking every 100 ms.
     * clearWaitingScrollCompleteTrigger makes the next tick open it early, and onFinish cancels
     * the timer so no later callbacks fire. At index 0 the timer has no duration and finishes
     * straight away.
     */
    fun openGiftInvitationByRefId(giftRefId: String?) {
        if (clusters.isEmpty()) {
            return
        }
        for (i in 0 until clusters.size) {
            val cluster = clusters[i]
            if (cluster.isTypeGift && cluster.giftRefId == giftRefId) {
                uiObserver.postValue(
                    Event(
                        mutableMapOf<String, Any?>(
                            Pair("smoothScrollToPositionFromTop", true),
                            Pair("position", i)
                        )
                    )
                )
                waitingScrollCompleteTrigger = true
                object : CountDownTimer(i * 100L, 100L) {
                    override fun onFinish() {
                        cancel()
                        waitingScrollCompleteTrigger = false
                        giftActionObserver.postValue(
                            Event(
                                mutableMapOf<String, Any?>(
                                    Pair("openGiftInvitation", true),
                                    Pair("clusterGift", cluster)
                                )
                            )
                        )
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        if (!waitingScrollCompleteTrigger) {
                            onFinish()
                        }
                    }
                }.start()
                return
            }
        }
    }

    /**
     * A cluster with check results is marked collected, deleted from the cache and stored as a
     * winning claim, which lets loadClustersWithWinnings bring it back on later loads; its row is
     * rebuilt at the end of the row list. Without check results the cluster is removed entirely.
     * Returns its index, or -1.
     */
    fun markClusterCollected(clusterId: String): Int {
        var position = 0
        for (cluster in clusters) {
            if (cluster.clusterId == clusterId) {
                val clusterChecked = getClusterChecked(clusterId)
                if (clusterChecked != null) {
                    cluster.hasBeenCollected = true
                    MemCache.getInstance(AndroidApp.instance).deleteClusterById(clusterId)
                    WinningClaimStoredProvider.markClusterClaimed(cluster, clusterChecked)
                    removeItemViewModel(clusterId)
                    addItemViewModel(cluster)
                    return position
                }
            }
            position++
        }
        return removeClusterById(clusterId)
    }

    /**
     * Shows the refresh spinner, refetches one cluster and rebuilds the list; onComplete runs on
     * error as well.
     */
    fun reloadClusterById(clusterId: String) {
        swipeRefresh.postValue(Event(true))
        val loginResponse = AndroidApp.loginResponse
        val observable = Observable.fromCallable {
            fetchClusterListAfterUpdate(loginResponse, clusterId)
        }
        execute(observable, object : DisposableObserver<List<Cluster>>() {
            override fun onNext(resultItems: List<Cluster>) {
                itemViewModels.getValue()?.clear()
                generateItemViewModels(resultItems)
                clusters.clear()
                clusters.addAll(resultItems)
                refreshObserver.postValue(Event(clusters))
            }

            override fun onComplete() {
                swipeRefresh.postValue(Event(false))
                loading.setValue(false)
                updateBadgeCounts()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                LogglyUtils.logThrowable(e, getTag())
                onComplete()
            }
        })
    }

    /**
     * Same timed scroll as openGiftInvitationByRefId, but matched by gift id and ending in a
     * normal row tap.
     */
    fun openGiftClusterByGiftId(giftId: String?) {
        if (clusters.isEmpty()) {
            return
        }
        for (i in 0 until clusters.size) {
            val cluster = clusters[i]
            if (cluster.isTypeGift && cluster.getGiftId() == giftId) {
                uiObserver.postValue(
                    Event(
                        mutableMapOf<String, Any?>(
                            Pair("smoothScrollToPositionFromTop", true),
                            Pair("position", i)
                        )
                    )
                )
                waitingScrollCompleteTrigger = true
                object : CountDownTimer(i * 100L, 100L) {
                    override fun onFinish() {
                        cancel()
                        waitingScrollCompleteTrigger = false
                        val itemViewModel = findItemViewModel(cluster.clusterId)
                        if (itemViewModel != null) {
                            handleItemClick(itemViewModel)
                        }
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        if (!waitingScrollCompleteTrigger) {
                            onFinish()
                        }
                    }
                }.start()
                return
            }
        }
    }

    /**
     * Sends the reverted-acknowledged action for the gift; the raw response goes to
     * onRevertGiftResponse so that its error codes can be read.
     */
    fun acknowledgeRevertedGift(position: Int, cluster: Cluster, gift: Gift) {
        val resource = ActionWithGiftResource(
            gift.referenceId, gift.senderId,
            StatusGiftActionENum.ACTION_REVERTED_ACKNOWLEDGED
        )
        ServiceHelper.giftTicketsRaw(AndroidApp.loginResponse!!.authenticationInfo, resource,
            object : ResultCallback<Response<List<Ticket>>> {
                override fun onCallback(response: Response<List<Ticket>>?) {
                    onRevertGiftResponse(position, cluster, response)
                }
            })
    }

    fun findClusterById(clusterId: String): Cluster? {
        for (cluster in clusters) {
            if (cluster.clusterId == clusterId) {
                return cluster
            }
        }
        return null
    }

    /**
     * Consumes the pending free-ticket request, clearing it before the cluster is known to exist.
     * A cached cluster with a first ticket is added at once; one without is completed in the
     * background first. A cluster missing from the cache adds nothing.
     */
    fun addFreeTicketCluster() {
        val freeTicket = freeTicketObject
        if (freeTicket != null && !TextUtils.isEmpty(freeTicket.clusterId)) {
            val cluster = MemCache.getInstance(AndroidApp.instance).getCluster(freeTicket.clusterId)
            freeTicketObject = null
            if (cluster != null) {
                if (cluster.firstTicket != null) {
                    addClusterItem(cluster)
                    return
                }
                showLoading()
                fetchClusterInfoInBackground(cluster, object : ResultCallback<Cluster> {
                    override fun onCallback(clusterNew: Cluster) {
                        hideLoading()
                        addClusterItem(clusterNew)
                    }
                })
            }
        }
        analyticsObserver.postValue(
            Event(
                mutableMapOf<String, Any?>(
                    Pair("trackTicketChecked", true)
                )
            )
        )
    }

    fun scrollToCluster(clusterId: String) {
        if (!clusters.isEmpty()) {
            var position = -1
            for (i in 0 until clusters.size) {
                if (clusters[i].clusterId == clusterId) {
                    position = i
                    break
                }
            }
            ALog.debug(getTag(), "scrollToCluster::clusterId: $clusterId, position: $position")
            if (position >= 0) {
                handler.postDelayed({
                    uiObserver.postValue(
                        Event(
                            mutableMapOf<String, Any?>(
                                Pair("smoothScrollToPositionFromTop", true),
                                Pair("position", position)
                            )
                        )
                    )
                }, 100L)
            }
        }
    }

    /**
     * Returns null when nothing is stored for the id or no results are held.
     */
    fun getClusterChecked(clusterId: String): ClusterChecked? {
        val clustersChecked = ticketClustersChecked
        return clustersChecked?.getClusterChecked(clusterId)
    }

    /**
     * Finds the group cluster for that draw and posts the scroll-and-open to the handler; only the
     * first match is used.
     */
    fun scrollToGroupCluster(groupId: String, drawId: String) {
        if (clusters.isEmpty()) {
            return
        }
        val size = clusters.size
        for (i in 0 until size) {
            val cluster = clusters[i]
            if (!TextUtils.isEmpty(cluster.groupId) &&
                cluster.groupId == groupId && cluster.drawId == drawId
            ) {
                handler.post { scrollToGroupClusterAt(i, cluster) }
                return
            }
        }
    }

    /**
     * Shows the loader, records the choice for analytics and sends the accept or decline action.
     * The SelfGroupEvent, with its id and the sender's name, is built now and posted by
     * onGiftActionResponse when the server answers. Accepting sets needSendThankToSender.
     */
    fun acceptOrDeclineGift(
        position: Int, cluster: Cluster, gift: Gift, isAccept: Boolean
    ) {
        dialogLoadingMessage.postValue(
            Event(
                mutableMapOf<String, Any>(
                    Pair("showLoading", true)
                )
            )
        )
        val authenticationInfo = AndroidApp.loginResponse!!.authenticationInfo
        val actionId: StatusGiftActionENum
        val eventId: Int
        if (isAccept) {
            needSendThankToSender = true
            actionId = StatusGiftActionENum.ACTION_ACCEPTED
            eventId = -14
            analyticsObserver.postValue(
                Event(mutableMapOf<String, Any?>(Pair("trackEventGiftsAccept", true)))
            )
        } else {
            actionId = StatusGiftActionENum.ACTION_DECLINED
            eventId = -15
            analyticsObserver.postValue(
                Event(mutableMapOf<String, Any?>(Pair("trackEventGiftsDecline", true)))
            )
        }
        val eventGroup = SelfGroupEvent(eventId)
        eventGroup.setFirstName(gift.senderFirstName)
        eventGroup.setLastName(gift.senderLastName)
        ServiceHelper.giftTickets(authenticationInfo,
            ActionWithGiftResource(gift.referenceId, gift.senderId, actionId),
            object : ResultCallback<List<Ticket>> {
                override fun onCallback(tickets: List<Ticket>?) {
                    onGiftActionResponse(eventGroup, position, cluster, tickets)
                }
            })
    }

    /**
     * Linear search by clusterId; returns null when the row list is unset or has no row for that
     * id.
     */
    fun findItemViewModel(clusterId: String): ItemTicket2ViewModel? {
        val itemViewModels = itemViewModels.getValue()
        if (itemViewModels != null) {
            for (viewModel in itemViewModels) {
                if (viewModel.getCluster().clusterId == clusterId) {
                    return viewModel
                }
            }
        }
        return null
    }

    /**
     * Runs after the purchase page returns. With no selected cluster, the list stays as it is
     * apart from the processing notice. 150 ms after completion, either the order check is retried
     * or the selection is applied and HandlePurchasedTicketAction runs with the web result.
     */
    fun handlePurchasedTicket(actionResultFromWeb: String) {
        dialogLoading.postValue(true)
        val loadLocalObject = LoadLocalObject()
        val observable = Observable.fromCallable { loadPurchasedTicketData(loadLocalObject) }
        execute(observable, object : DisposableObserver<LoadDataTicket>() {
            override fun onNext(ticketData: LoadDataTicket) {
                ALog.debug(getTag(), "handlePurchasedTicket::onNext")
                if (TextUtils.isEmpty(loadLocalObject.selectClusterId)) {
                    if (loadLocalObject.showOrderProcessing) {
                        uiObserver.postValue(
                            Event(
                                mutableMapOf<String, Any?>(
                                    Pair("showOrderProcessingIAN", true)
                                )
                            )
                        )
                    }
                    return
                }
                itemViewModels.getValue()?.clear()
                generateItemViewModels(ticketData.clusters)
                clusters.clear()
                clusters.addAll(ticketData.clusters)
                purchasedObserver.postValue(Event(ticketData))
            }

            override fun onComplete() {
                handler.postDelayed({
                    if (loadLocalObject.needRetryCheckCartOrder) {
                        // loadPurchasedCart sets needRetryCheckCartOrder when the cart was not
                        // found.
                        retryCheckOrderStatusDelayed()
                    } else {
                        handleLoadedLocalObject(loadLocalObject)
                        HandlePurchasedTicketAction(loadLocalObject, actionResultFromWeb, this@Ticket2ViewModel).run()
                    }
                }, 150L)
                loading.setValue(false)
                updateBadgeCounts()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                LogglyUtils.logThrowable(e, getTag())
                onComplete()
            }
        })
    }

    /**
     * Scrolls, 100 ms later, to the first cluster on that draw; does nothing when no cluster
     * matches.
     */
    fun scrollToDraw(drawId: String) {
        if (!clusters.isEmpty()) {
            var position = -1
            for (i in 0 until clusters.size) {
                if (clusters[i].drawId == drawId) {
                    position = i
                    break
                }
            }
            if (position >= 0) {
                handler.postDelayed({
                    uiObserver.postValue(
                        Event(
                            mutableMapOf<String, Any?>(
                                Pair("smoothScrollToPositionFromTop", true),
                                Pair("position", position)
                            )
                        )
                    )
                }, 100L)
            }
        }
    }

    /**
     * Matches by clusterId, not by object identity; returns -1 when absent.
     */
    fun indexOfCluster(cluster: Cluster): Int {
        var position = 0
        for (c in clusters) {
            if (c.clusterId == cluster.clusterId) {
                return position
            }
            position++
        }
        return -1
    }

    /**
     * Posts a reminder request only for a gift whose recipient contact has a non-empty first phone
     * number; anything else is ignored.
     */
    fun sendReminderGift(giftId: String?) {
        if (!clusters.isEmpty() && !TextUtils.isEmpty(giftId)) {
            val index = findGiftClusterIndex(giftId!!)
            if (index >= 0) {
                val cluster = clusters[index]
                val ticket = cluster.firstTicket
                if (ticket?.gift != null) {
                    val gift = ticket.gift
                    val hasAtLeastContact = gift.recipientContact != null && gift.recipientContact.phoneNumbers != null && gift.recipientContact.phoneNumbers.isNotEmpty()
                    if (hasAtLeastContact) {
                        val phoneNumber = gift.recipientContact.phoneNumbers[0].value
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            giftActionObserver.postValue(
                                Event(
                                    mutableMapOf<String, Any?>(
                                        Pair("sendReminderGift", true),
                                        Pair("phoneNumber", phoneNumber),
                                        Pair("cluster", cluster)
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    fun indexOfClusterId(clusterId: String): Int {
        var position = 0
        for (cluster in clusters) {
            if (cluster.clusterId == clusterId) {
                return position
            }
            position++
        }
        return -1
    }

    /**
     * The cluster is read from the list when the 500 ms delay ends, at the index found now.
     */
    fun sendReminderToNewNumber(giftId: String) {
        if (!clusters.isEmpty()) {
            val index = findGiftClusterIndex(giftId)
            if (index >= 0) {
                handler.postDelayed({
                    giftActionObserver.postValue(
                        Event(
                            mutableMapOf<String, Any?>(
                                Pair("sendReminderGiftToNewNumber", true),
                                Pair("position", index),
                                Pair("cluster", clusters[index])
                            )
                        )
                    )
                }, 500L)
            }
        }
    }

    /**
     * Must run before the first load: it sets locale, restores the stored check results, then
     * hides the referral and empty views.
     */
    fun initialize(locale: Locale) {
        this.locale = locale
        ticketClustersChecked = MidoSharedPreferences.getTicketClusterChecked(AndroidApp.instance)
        referralVisible.setValue(View.GONE)
        emptyViewVisible.setValue(View.GONE)
    }

    fun setNeedSendThankToSender(needSendThankToSender: Boolean) {
        this.needSendThankToSender = needSendThankToSender
    }

    /**
     * Rebuilds the list from the cache after an invited gift arrives; an empty result changes
     * nothing. The bulletin board is shown only when the new list has pending gifts, and the
     * gift's cluster is scrolled to 150 ms later.
     */
    fun insertInvitedGiftCluster(gift: Gift) {
        val observable = Observable.fromCallable { loadSortedLocalClusters() }
        execute(observable, object : DisposableObserver<List<Cluster>>() {
            override fun onNext(resultItems: List<Cluster>) {
                if (!resultItems.isEmpty()) {
                    itemViewModels.getValue()?.clear()
                    generateItemViewModels(resultItems)
                    clusters.clear()
                    clusters.addAll(resultItems)
                    updateBulletinClusters()
                    if (!bulletinClusters.isEmpty()) {
                        uiObserver.postValue(
                            Event(mutableMapOf<String, Any?>(Pair("showOrUpdateItemBulletinBoard", true)))
                        )
                    }
                    refreshObserver.postValue(Event(clusters))
                    if (!TextUtils.isEmpty(gift.clusterId)) {
                        handler.postDelayed({ scrollToCluster(gift.clusterId) }, 150L)
                    }
                }
            }

            override fun onComplete() {
                swipeRefresh.postValue(Event(false))
                loading.setValue(false)
                updateBadgeCounts()
            }

            override fun onError(throwable: Throwable) {
                throwable.printStackTrace()
                onComplete()
            }
        })
    }

    /**
     * Finds the gift cluster by reference and hands the scroll-then-act sequence to the handler;
     * from is used only in debug logs.
     */
    fun setTicketInvitedById(giftRefId: String, isAccept: Boolean, from: String) {
        if (clusters.isEmpty()) {
            return
        }
        val clusterPos = ClusterProvider.indexOfGiftRefId(clusters, giftRefId)
        ALog.debug(getTag(), "$from: setTicketInvitedById(): giftRefId = $giftRefId, clusterPos = $clusterPos")
        if (clusterPos >= 0) {
            handler.post { scrollToInvitedGift(clusterPos, isAccept, from) }
        }
    }

    /**
     * Returns clusters that have check results, no free ticket and a total winning amount of
     * exactly 0.0. Clusters never checked are left out, and without stored results the list is
     * empty.
     */
    fun getNonWinningClusterIds(): ArrayList<String> {
        val clusterIds = ArrayList<String>()
        if (ticketClustersChecked != null) {
            for (cluster in clusters) {
                val clusterChecked = ticketClustersChecked!!.getClusterChecked(cluster.clusterId)
                if (clusterChecked != null && !clusterChecked.hasFreeTicket && cluster.totalWinningAmount() == 0.0) {
                    clusterIds.add(cluster.clusterId)
                }
            }
        }
        return clusterIds
    }

    fun clearWaitingScrollCompleteTrigger() {
        waitingScrollCompleteTrigger = false
    }

    /**
     * Resets the visible state and drops the header view model before BaseViewModel cleanup.
     */
    override fun onCleared() {
        referralVisible.setValue(View.GONE)
        emptyViewVisible.setValue(View.GONE)
        itemHeaderViewModel = null
        mapDataHeader.clear()
        super.onCleared()
    }

    /**
     * Creates a gift for the given tickets of the cluster at position, with a message built from
     * its cached draw and the ticket count; onGiftCreated then places the created gift. The
     * position must lie inside clusters.
     */
    fun sendGiftToContacts(
        position: Int, ticketIds: ArrayList<String>, loginResponse: LoginResponse
    ) {
        val cluster = clusters[position]
        val draw = MemCache.getInstance(AndroidApp.instance).getDraw(cluster.getDrawId())
        val giftContact = GiftContactResource()
        giftContact.setRecipientContact("", "")
        giftContact.recipientMessage = ShareUtils.getGiftMessage(draw, ticketIds.size)
        giftContact.tickets = Array(ticketIds.size) { i -> GiftTicketResource(ticketIds[i]) }
        ServiceHelper.sendGift(loginResponse.authenticationInfo,
            giftContact,
            object : ResultCallback<Gift> {
                override fun onCallback(gift: Gift?) {
                    onGiftCreated(loginResponse, ticketIds, position, gift)
                }
            }
        )
    }

    fun positionOfCluster(clusterId: String): Int {
        var position = 0
        for (cluster in clusters) {
            if (cluster.clusterId == clusterId) {
                return position
            }
            position++
        }
        return -1
    }

    /**
     * Stores and saves one cluster's check result, re-sorts that cluster's tickets with it,
     * redraws, and recomputes the header flags. A null id is stored in the map, but no tickets are
     * sorted.
     */
    fun saveClusterChecked(clusterId: String?, clusterChecked: ClusterChecked) {
        if (ticketClustersChecked == null) {
            ticketClustersChecked = TicketClusterChecked()
        }
        ticketClustersChecked!!.putCluster(clusterId, clusterChecked)
        MidoSharedPreferences.setTicketClusterChecked(AndroidApp.instance, ticketClustersChecked!!)
        if (clusterId != null) {
            val cluster = findClusterById(clusterId)
            if (cluster?.content != null) {
                val tickets = cluster.content.toMutableList()
                sortTicketsByChecked(clusterChecked, tickets)
                cluster.content = tickets
            }
        }
        uiObserver.setValue(
            Event(
                mutableMapOf<String, Any?>(
                    Pair("notifyDataSetChanged", true)
                )
            )
        )
        checkShowCheckAllTickets()
    }

    /**
     * Replaces the matching cluster with its cached copy when that copy is valid. An empty list
     * gets the cluster added; a non-empty list that lacks it stays as it is.
     */
    fun refreshClusterFromDb(clusterId: String) {
        val cluster = MemCache.getInstance(AndroidApp.instance).getCluster(clusterId)
        if (cluster != null && cluster.isValidCluster) {
            if (!clusters.isEmpty()) {
                for (i in 0 until clusters.size) {
                    if (clusters[i].clusterId == clusterId) {
                        clusters[i] = cluster
                        replaceItemViewModel(cluster)
                        break
                    }
                }
            } else {
                clusters.add(cluster)
                addItemViewModel(cluster)
            }
            uiObserver.postValue(
                Event(
                    mutableMapOf<String, Any?>(
                        Pair("notifyDataSetChanged", true)
                    )
                )
            )
            updateBadgeCounts()
        }
    }

    /**
     * Ignored for an empty id or a count that is not positive; a new request overwrites a pending
     * one.
     */
    fun setFreeTicket(clusterId: String?, totalTickets: Int) {
        if (!TextUtils.isEmpty(clusterId) && totalTickets > 0) {
            if (freeTicketObject == null) {
                freeTicketObject = FreeTicketObject()
            }
            freeTicketObject!!.clusterId = clusterId
            freeTicketObject!!.totalFreeTickets = totalTickets
        }
    }

    /**
     * Validates the new recipient on the server in the background. Then it copies the contact into
     * the first-ticket gift of each matching gift cluster, caches the cluster and rebuilds its
     * row, and asks the screen to share over SMS or email. A false result hides the loader and
     * stops.
     */
    fun updateGiftWithNewRecipient(
        loginResponse: LoginResponse,
        event: GiftNewRecipientEvent
    ) {
        showLoading()
        val observable = Observable.fromCallable { GiftProvider.validateGiftInvites(loginResponse, event) }
        execute(observable, object : DisposableObserver<Boolean>() {
            override fun onNext(success: Boolean) {
                handleRecipientUpdate(success)
            }

            private fun handleRecipientUpdate(success: Boolean) {
                if (!success) {
                    hideLoading()
                    return
                }
                val listGiftCluster = event.listGiftCluster
                val contact = event.contact
                if (listGiftCluster != null) {
                    for (gClusterTemp in listGiftCluster) {
                        for (cClusterTemp in clusters) {
                            val ticket = cClusterTemp.firstTicket
                            if (ticket?.gift != null) {
                                val giftId = cClusterTemp.giftId
                                // Matched by gift id; only the first list cluster with that id is
                                // updated.
                                if (giftId != null && giftId == gClusterTemp.giftId) {
                                    ticket.gift?.copyContact(contact)
                                    MemCache.getInstance(AndroidApp.instance).saveCluster(cClusterTemp)
                                    replaceItemViewModel(cClusterTemp)
                                    break
                                }
                            }
                        }
                    }
                    hideLoading()
                    // No share prompt follows when the first gift was reverted-acknowledged. SMS
                    // is used unless the event came from email, with the first phone number or an
                    // empty string. A cluster loaded from the cache carries its gift on its ticket.
                    if (!listGiftCluster.isEmpty() &&
                        (listGiftCluster[0].gift ?: listGiftCluster[0].getFirstTicket()?.gift)?.status != "REVERTED_ACKNOWLEDGED"
                    ) {
                        if (!event.isSendFromEmail) {
                            val phoneNumber = if (contact != null && contact.phoneNumbers.size > 0) {
                                contact.phoneNumbers[0].value
                            } else {
                                ""
                            }
                            uiObserver.setValue(
                                Event(
                                    mutableMapOf<String, Any?>(
                                        Pair("UPDATE_GIFT_WITH_NEW_RECIPIENT", true),
                                        Pair("ON_SHARE_SMS", true),
                                        Pair("CLUSTERS", listGiftCluster),
                                        Pair("PHONE_NUMBER", phoneNumber)
                                    )
                                )
                            )
                            return
                        }
                        var email: CharSequence? = null
                        // The email path requires a contact; its active email is preferred, then
                        // the first email address.
                        val contactItem = contact!!.activeEmail
                        if (contactItem != null) {
                            email = contactItem.value
                        }
                        if (email == null || email.length == 0) {
                            val emailAddresses = contact.emailAddresses
                            if (emailAddresses != null && !emailAddresses.isEmpty()) {
                                email = contact.emailAddresses[0].value
                            }
                        }
                        uiObserver.setValue(
                            Event(
                                mutableMapOf<String, Any?>(
                                    Pair("UPDATE_GIFT_WITH_NEW_RECIPIENT", true),
                                    Pair("ON_SHARE_EMAIL", true),
                                    Pair("CLUSTERS", listGiftCluster),
                                    Pair("EMAIL", email)
                                )
                            )
                        )
                    }
                }
            }

            override fun onComplete() {
                Handler(Looper.getMainLooper()).postDelayed({ hideLoading() }, 150L)
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                LogglyUtils.logThrowable(e, getTag())
                dialogLoadingMessage.postValue(
                    Event(mutableMapOf<String, Any>(Pair("showLoading", false)))
                )
                onComplete()
            }
        })
    }

    /**
     * Moves the referral button above the bottom bar, above the checkout button too in selection
     * mode, plus 8 dp. Example: a 168 px bar, a 132 px checkout and 8 dp as 24 px animate the
     * margin to 324 px over 300 ms, and referral visibility is posted at the end. Skipped while
     * the button is not visible.
     */
    fun animateBottomBar(isSelectionMode: Boolean, frameContainer: FrameLayout) {
        if (computeReferralVisibility() != View.VISIBLE) {
            return
        }
        val resources = frameContainer.resources
        val bottomNavHeight = resources.getDimension(R.dimen.height_navigation_bottom)
        val checkoutHeight = if (isSelectionMode) resources.getDimension(R.dimen.checkout_button_height) else 0f
        val spaceBetween = Utils.dpToPx(resources, 8f)
        val flParams = frameContainer.layoutParams as FrameLayout.LayoutParams
        val targetMargin = (bottomNavHeight + checkoutHeight + spaceBetween).toInt()
        val bottomMarginAnim = ValueAnimator.ofInt(flParams.bottomMargin, targetMargin)
        bottomMarginAnim.addUpdateListener { valueAnimator -> updateBottomMargin(flParams, frameContainer, valueAnimator) }
        bottomMarginAnim.addListener(object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                referralVisible.postValue(computeReferralVisibility())
            }
        })
        bottomMarginAnim.setDuration(300)
        bottomMarginAnim.start()
    }

    /**
     * Reads the referral settings, styles the view, and posts visibility only when it differs from
     * the current value.
     */
    fun setupReferralButton(frameContainer: FrameLayout, textView: TextView) {
        referralButton = AppSettingProvider.getReferralButton()
        styleReferralButton(frameContainer, textView)
        val current = referralVisible.getValue()
        val visibility = computeReferralVisibility()
        if (current == null || current != visibility) {
            referralVisible.postValue(computeReferralVisibility())
        }
    }

    /**
     * Inserts the cluster at the given index; its row is appended to the row list, since rows are
     * looked up by id.
     */
    fun addClusterAt(clusterPosition: Int, newCluster: Cluster) {
        clusters.add(clusterPosition, newCluster)
        addItemViewModel(newCluster)
        uiObserver.setValue(
            Event(
                mutableMapOf<String, Any?>(
                    Pair("notifyDataSetChanged", true)
                )
            )
        )
    }

    /**
     * Needs a stored share reference id; the response body, or null for a failed call, is posted.
     */
    fun loadPreview() {
        val referenceId = MidoSharedPreferences.getShareIncentiveReferenceId(AndroidApp.instance)
        if (TextUtils.isEmpty(referenceId)) {
            return
        }
        PreviewProvider.fetchPreview(referenceId!!, true, object : ResultCallback<Response<PreviewResponse>> {
            override fun onCallback(response: Response<PreviewResponse>?) {
                previewObserver.postValue(Event(response?.body()))
            }
        })
    }

    fun showReferralFlow() {
        val button = referralButton
        if (button != null) {
            uiObserver.postValue(
                Event(
                    mutableMapOf<String, Any?>(
                        Pair("showReferralFlow", true),
                        Pair("referralButton", button)
                    )
                )
            )
        }
    }

    /**
     * Counts badges from the row providers. An open-state cluster shown in the badge counts as a
     * gift, any other shown uncollected cluster as a ticket, and uncollected check-state clusters
     * count per game-name group. Clusters without a row add nothing, and an empty list posts an
     * empty map. The bulletin list ends as updateBulletinClusters leaves it, since that call
     * clears it first; the empty view is refreshed last.
     */
    fun updateBadgeCounts() {
        val badgeCounts: MutableMap<String, Int> = LinkedHashMap()
        if (!clusters.isEmpty()) {
            if (!bulletinClusters.isEmpty()) {
                bulletinClusters.clear()
            }
            var totalNotificationTickets = 0
            var totalNotificationGifts = 0
            var checkableTicketsPowerBall = 0
            var checkableTicketsMegaMillions = 0
            var checkableTicketsSuperLottoPlus = 0
            for (cluster in clusters) {
                val itemViewModel = findItemViewModel(cluster.clusterId)
                val provider = itemViewModel?.getClusterProvider()
                if (provider != null && provider.mNeedShowInBadge) {
                    if (provider.clusterState == Cluster.FROM_CLUSTER_OPEN) {
                        totalNotificationGifts++
                    } else if (!cluster.hasBeenCollected) {
                        totalNotificationTickets++
                    }
                }
                if (provider != null && provider.clusterState == Cluster.FROM_CLUSTER_CHECK && cluster.firstTicket != null &&
                    !cluster.hasBeenCollected
                ) {
                    val game = MemCache.getInstance(AndroidApp.instance).getGame(cluster.firstTicket.getGameId())
                    if (game != null) {
                        when (game.gameName) {
                            "Powerball", "Powerball FL" -> checkableTicketsPowerBall++
                            "Mega Millions", "Mega Millions FL" -> checkableTicketsMegaMillions++
                            "Super Lotto Plus" -> checkableTicketsSuperLottoPlus++
                        }
                    }
                }
                if (cluster.isTypeGift) {
                    val gift = cluster.firstTicket?.gift
                    if (gift != null) {
                        val myGift = AndroidApp.userId == gift.senderId
                        if (!gift.isPending && (!gift.isSent || myGift)) {
                            continue
                        }
                        bulletinClusters.add(0, cluster)
                    }
                }
            }
            badgeCounts["totalNotificationTickets"] = totalNotificationTickets
            badgeCounts["totalNotificationGifts"] = totalNotificationGifts
            badgeCounts["checkableTicketsPowerBall"] = checkableTicketsPowerBall
            badgeCounts["checkableTicketsMegaMillions"] = checkableTicketsMegaMillions
            badgeCounts["checkableTicketsSuperLottoPlus"] = checkableTicketsSuperLottoPlus
        }
        updateBulletinClusters()
        badgeCountObserver.postValue(Event(badgeCounts.toMap()))
        refreshEmptyView()
    }

    /**
     * Removes the given tickets from the cluster at position and from the cache, and deletes the
     * cluster once its count reaches 0. Then either a newly created group cluster is loaded, or
     * the screen is asked to reload everything. Example: removing 2 of 2 tickets deletes the
     * cluster and moves later positions down by one.
     */
    fun removeTicketsFromCluster(position: Int, ticketIds: List<String>, newClusterId: String?) {
        val loginResponse = AndroidApp.loginResponse
        if (loginResponse?.authenticationInfo != null) {
            val cluster = clusters[position]
            cluster.ticketCount -= ticketIds.size
            for (ticketId in ticketIds) {
                for (ticket in cluster.content) {
                    if (ticket.ticketId == ticketId) {
                        cluster.content.remove(ticket)
                        MemCache.getInstance(AndroidApp.instance).deleteTicket(ticket)
                        break
                    }
                }
            }
            if (cluster.ticketCount > 0) {
                MemCache.getInstance(AndroidApp.instance).saveCluster(cluster)
            } else {
                MemCache.getInstance(AndroidApp.instance).deleteCluster(cluster)
                clusters.removeAt(position)
                uiObserver.postValue(
                    Event(mutableMapOf<String, Any?>(Pair("notifyDataSetChanged", true)))
                )
            }
            if (!TextUtils.isEmpty(newClusterId)) {
                loadGroupClusterAfterGift(loginResponse, newClusterId!!)
            } else {
                currentClusterIds.clear()
                for (clusterItem in clusters) {
                    currentClusterIds.add(clusterItem.clusterId)
                }
                uiObserver.postValue(
                    Event(mutableMapOf<String, Any?>(Pair("loadInitialAllData", true)))
                )
            }
        }
    }

    /**
     * The old row is removed and the new one appended to the row list.
     */
    fun replaceCluster(position: Int, newCluster: Cluster) {
        val curClusterId = clusters[position].clusterId
        clusters[position] = newCluster
        removeItemViewModel(curClusterId)
        addItemViewModel(newCluster)
        uiObserver.setValue(
            Event(
                mutableMapOf<String, Any?>(
                    Pair("notifyDataSetChanged", true)
                )
            )
        )
    }

    /**
     * A valid cluster is swapped in after the delay; an invalid one is refetched after the delay
     * and the fetched copy swapped in. Skipped when logged out.
     */
    fun replaceClusterDelayed(position: Int, clusterChanged: Cluster, delayMillis: Int) {
        if (AndroidApp.loginResponse == null) {
            return
        }
        if (clusterChanged.isValidCluster) {
            Handler(Looper.getMainLooper()).postDelayed({ replaceClusterAt(position, clusterChanged) }, delayMillis.toLong())
            return
        }
        Handler(Looper.getMainLooper()).postDelayed({
            val observable = Observable.fromCallable {
                ClusterFetcher.fetchCluster(
                    AndroidApp.instance, AndroidApp.loginResponse!!, clusterChanged.clusterId, false, true
                )
            }
            execute(observable, object : DisposableObserver<Cluster>() {
                override fun onNext(clusterNew: Cluster) {
                    replaceClusterAt(position, clusterNew)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }
            })
        }, delayMillis.toLong())
    }

    fun showEmptyTicket() {
        uiObserver.setValue(
            Event(
                mutableMapOf<String, Any?>(
                    Pair("ON_UI_EMPTY_TICKET", true)
                )
            )
        )
    }

    /**
     * Starts a full load. Gift deep-link data fills the load object and is then removed from the
     * intent, so the same intent is not handled twice; an explicit referenceId overrides the
     * link's claim reference. typeEmit 0 shows the swipe spinner, 2 sets loading, and any other
     * value shows the loading dialog.
     */
    fun loadFromIntent(intent: Intent?, typeEmit: Int, clusterId: String?, referenceId: String?) {
        val localObject = LoadLocalObject()
        localObject.selectClusterId = clusterId
        if (intent != null) {
            val deepLinkData = intent.getParcelableExtra<DeepLinkData>("EXTRA_DEEP_LINK_DATA")
            if (deepLinkData != null && deepLinkData.isGiftInvitation) {
                localObject.isGiftInvitation = true
                localObject.claimGiftReferenceId = deepLinkData.referenceId
                localObject.isAcceptGift = deepLinkData.isAcceptedGift
                localObject.previewResponse = deepLinkData.previewResponse
                localObject.giftClusterString = deepLinkData.giftCluster
                localObject.giftId = deepLinkData.giftId
                intent.removeExtra("EXTRA_DEEP_LINK_DATA")
            }
        }
        if (!TextUtils.isEmpty(referenceId)) {
            localObject.claimGiftReferenceId = referenceId
        }
        when (typeEmit) {
            0 -> swipeRefresh.postValue(Event(true))
            2 -> loading.setValue(true)
            else -> dialogLoading.postValue(true)
        }
        prepareLocalObserver.postValue(Event(localObject))
        loadDataTask(typeEmit, localObject)
    }

    fun empty() {
    }
}
