/*
 * Drives the ticket detail screen for one cluster of tickets. It builds a header view model, one
 * number-row view model per ticket and a footer view model, and reports every UI change through
 * one-shot Event LiveData values that the screen observes. setClusterData must run first, because
 * it sets the lateinit game, cluster and clusterProvider that most other methods read. From there,
 * data goes either straight into generateViewModels or, when a checked cluster lacks winning
 * amounts, through a server fetch, a background save into MemCache and an optional group-member
 * load before the view models are built. Footer and row callbacks come back into
 * actionButtonClicked, onItemClicked and onSelectTicket, which lead to claiming winnings, marking
 * the cluster checked, sharing or gifting, with results posted to apiResponseObserver and
 * actionCallbackObserver.
 */
package com.quaretix.viewmodel.ticket

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.MutableLiveData

import app.api.AuthApi
import app.api.ResultCallback
import app.sort.TicketComparator

import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.api.data.Cluster
import com.quaretix.api.data.FreeTicket
import com.quaretix.api.data.Game
import com.quaretix.api.data.Group
import com.quaretix.api.data.GroupDrawMember
import com.quaretix.api.data.Link
import com.quaretix.api.data.Ticket
import com.quaretix.api.data.TicketToGiftGroup
import com.quaretix.api.request.resources.ClusterLifeCycle
import com.quaretix.api.request.resources.EmailWinResource
import com.quaretix.api.request.resources.GiftTicketResource
import com.quaretix.api.request.resources.WinningClaimResource
import com.quaretix.api.response.LoginResponse
import com.quaretix.api.response.WinningClaimResponse
import com.quaretix.model.ClusterChecked
import com.quaretix.model.ClusterTicket
import com.quaretix.model.Event
import com.quaretix.model.TicketManagement
import com.quaretix.model.ticket.GiftGroup
import com.quaretix.ormdatabase.BaseDataManager
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.ClusterProvider
import com.quaretix.provider.DrawProvider
import com.quaretix.provider.GroupDrawMemberProvider
import com.quaretix.provider.ObjectProvider
import com.quaretix.provider.RemoteConfigProvider
import com.quaretix.retrofit.MidoApiResponse
import com.quaretix.retrofit.ServiceHelper
import com.quaretix.utils.ALog
import com.quaretix.utils.GameUtils
import com.quaretix.utils.LogglyUtils
import com.quaretix.utils.StringUtils
import com.quaretix.viewmodel.BaseViewModel

import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Callable

import kotlin.math.min

import okhttp3.ResponseBody

import retrofit2.Response

class TicketDetailViewModel : BaseViewModel() {
    var viewModelHeader: TicketDetailHeaderViewModel? = null
        private set
    var viewModelFooter: TicketDetailFooterViewModel? = null
        private set
    /**
     * One row view model per ticket, rebuilt by generateViewModels in the same order as
     * ticketManagements. When they are built, each row shares its TicketManagement instance with
     * that list.
     */
    private var viewModelNumbers: ArrayList<TicketDetailNumberViewModel> = arrayListOf()
    /**
     * Selection state for the tickets, read by getSelectedTicketIds and by the select-all count in
     * onSelectTicket. sortTicketsByWinning replaces its contents with fresh, unselected entries in
     * winning order.
     */
    private val ticketManagements: ArrayList<TicketManagement> = arrayListOf()
    var clusterChecked: ClusterChecked? = null
    /**
     * Totals shown through onMapValue. generateViewModels adds to them for a checked cluster, and
     * updateActionText and updateScanCompleted overwrite them.
     */
    var totalTicketScanned = 0
    var totalFreeTicket = 0
    var totalWinningAmount = 0.0
    /**
     * Stays -1 until setClusterData stores the caller's position.
     */
    var position: Int = -1
        private set
    /**
     * game, clusterProvider and cluster are set only by setClusterData. Reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var game: Game
    lateinit var clusterProvider: ClusterProvider
    lateinit var cluster: Cluster
    /**
     * Reward cluster returned after a claim whose response carries a new cluster id. It is set in
     * onClusterRewardFetched.
     */
    var clusterReward: Cluster? = null
        private set
    /**
     * Per-account free ticket counts, loaded only for Fantasy 5 games inside loadGroupMembers and
     * read by getFreeTicketCountForUser.
     */
    var freeTickets: List<FreeTicket>? = null
        private set
    /**
     * Members from the last fetchGroupDrawMembers. updateActionText returns early while this is
     * null or empty.
     */
    var drawMembers: List<GroupDrawMember>? = null
    /**
     * True when the last member load also rebuilt the view models, which is the path taken after
     * winning results were fetched from the server.
     */
    var isUpdateTicket = false
    private var isWinningGroupCollect = false

    val uiObserver = MutableLiveData<Event<Map<String, Any>>>()
    val closeObserver = MutableLiveData<Event<Boolean>>()
    val winningNumberVisible = MutableLiveData<Boolean>()
    val winningNumberObserver = MutableLiveData<Event<Cluster>>()
    val ticketNumbersObserver = MutableLiveData<Event<MutableList<TicketManagement>>>()
    val drawMembersObserver = MutableLiveData<Event<List<GroupDrawMember>>>()
    val dataChangedObserver = MutableLiveData<Event<Array<String>>>()
    val giftGroupObserver = MutableLiveData<Event<GiftGroup>>()
    /**
     * The maps on these observers carry an actionKey string that tells the screen which dialog or
     * animation to run. apiResponseObserver maps instead flag validApiResponse or
     * invalidApiResponse.
     */
    val actionButtonObserver = MutableLiveData<Event<Map<String, Any?>>>()
    val apiResponseObserver = MutableLiveData<Event<Map<String, Any?>>>()
    val actionCallbackObserver = MutableLiveData<Event<Map<String, Any?>>>()
    /**
     * These start empty and hidden, so observers get a defined value before any data arrives.
     */
    val actionText: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
    val actionVisible: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = View.GONE }
    val layLoadingVisible: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = View.GONE }

    /**
     * Entry point for the screen. Only a cluster whose provider state is FROM_CLUSTER_CHECK and
     * that has at least one ticket without a valid winning amount goes to the server; every other
     * cluster builds its view models at once. For example, a checked cluster of three tickets with
     * one missing amount takes the fetch path, and its rows appear only after the save and, for a
     * group, after the member load.
     */
    fun setClusterData(position: Int, game: Game, cluster: Cluster, clusterChecked: ClusterChecked?) {
        this.position = position
        this.game = game
        this.cluster = cluster
        this.clusterChecked = clusterChecked
        winningNumberVisible.value = false
        // Must come before the state check below, which reads the new provider's clusterState.
        setupClusterProvider(cluster)

        val missingWinningAmounts = if (clusterProvider.clusterState == Cluster.FROM_CLUSTER_CHECK) {
            cluster.content.any { !it.hasValidWinningAmount() }
        } else false

        if(missingWinningAmounts) {
            val loginResponse = AndroidApp.getLoginResponse()
            // The draw id is captured here and carried through the save to the member load that
            // follows it.
            val drawId = cluster.firstTicket.drawId
            fetchTicketWinningResult(loginResponse, drawId)
        } else {
            generateViewModels(game, cluster, DrawProvider(cluster.firstTicket.draw), clusterProvider, clusterChecked)

            // For a group cluster the members load in the background with updateTicket false. The
            // view models just built are kept, and only drawMembersObserver fires.
            if(!TextUtils.isEmpty(cluster.groupId)) {
                val groupId = cluster.groupId
                val clusterId = cluster.clusterId
                val drawId = cluster.firstTicket.drawId
                fetchGroupDrawMembers(game, groupId, clusterId, drawId, false)
            }
        }
    }

    /**
     * Shows loading and asks the server for the cluster's results. On the success path loading
     * stays visible until the later save and member steps hide it; each failure path here hides it
     * first.
     */
    private fun fetchTicketWinningResult(loginResponse: LoginResponse, drawId: String) {
        layLoadingVisible.value = View.VISIBLE
        ServiceHelper.getClusterResults(loginResponse.authenticationInfo, cluster.clusterId,
            object : ResultCallback<MidoApiResponse> {
                override fun onCallback(result: MidoApiResponse?) {
                    if (result != null && result.isHttpSuccess) {
                        val clusterTicket = result.successBody as ClusterTicket?
                        if(clusterTicket == null) {
                            layLoadingVisible.value = View.GONE
                            handleFetchTicketWinningFailure(result)
                            return
                        }

                        val hasAllWinningAmounts = clusterTicket.hasAllWinningAmounts()
                        // A response that still lacks any winning amount is shown as a
                        // calculate-results error dialog and logged, and nothing is saved.
                        if (!hasAllWinningAmounts) {
                            layLoadingVisible.value = View.GONE
                            val errorMessage = getString(R.string.dialog_ticket_management_error_calculate_results)
                            apiResponseObserver.postValue(Event(mapOf(
                                "invalidApiResponse" to true,
                                "actionKey" to "showDialogApiInvalidResponse",
                                "errorTitle" to getString(R.string.dialog_error_general_title),
                                "errorMessage" to errorMessage
                            )))
                            LogglyUtils.sendLog("MPL-4256::fetchTicketWinningResultData::midoApiResponse.isSuccess = true, clusterTicket.hasValidAllTicketResult = false", "warning", tag)
                            return
                        }
                        handleFetchTicketWinningSuccess(clusterTicket, drawId)
                    } else {
                        layLoadingVisible.value = View.GONE
                        handleFetchTicketWinningFailure(result)
                    }
                }
            })
    }

    /**
     * Posts an invalid-response event. With no response at all it is a bare flag; when the HTTP
     * call failed it carries the server's error title and message for the dialog.
     */
    private fun handleFetchTicketWinningFailure(result: MidoApiResponse?) {
        if(result == null) {
            apiResponseObserver.postValue(Event(mapOf("invalidApiResponse" to true)))
            LogglyUtils.sendLog("MPL-4256::handleFetchTicketWinningResultFailure::midoApiResponse is null", "warning", tag)
            return
        }

        if(!result.isHttpSuccess) {
            apiResponseObserver.postValue(Event(mapOf(
                "invalidApiResponse" to true,
                "actionKey" to "showDialogApiInvalidResponse",
                "errorTitle" to result.errorTitle,
                "errorMessage" to result.errorMessage
            )))
            LogglyUtils.sendLog("MPL-4256::handleFetchTicketWinningResultFailure::midoApiResponse.isSuccess = false", "warning", tag)
            return
        }
    }

    /**
     * Saves the fetched tickets through execute, then continues on the result. A cluster without a
     * group rebuilds its view models and hides loading here. A group cluster loads members with
     * updateTicket true, so the rebuild and the hiding of loading happen in fetchGroupDrawMembers
     * once the members arrive.
     */
    private fun handleFetchTicketWinningSuccess(clusterTicket: ClusterTicket, drawId: String) {
        ALog.infoObject(tag, "handleFetchTicketWinningSuccess")
        execute(Observable.fromCallable {
                saveClusterTickets(clusterTicket)
            }, object: DisposableObserver<Boolean>() {
                override fun onNext(result: Boolean) {
                    if(TextUtils.isEmpty(cluster.groupId)) {
                        layLoadingVisible.value = View.GONE
                        ALog.infoObject(tag, "handleFetchTicketWinningSuccess::generateViewModels")
                        generateViewModels(game, cluster, DrawProvider(cluster.firstTicket.draw), clusterProvider, clusterChecked)
                    } else {
                        ALog.infoObject(tag, "handleFetchTicketWinningSuccess::getGroupMember")
                        val groupId = cluster.groupId
                        val clusterId = cluster.clusterId
                        fetchGroupDrawMembers(game, groupId, clusterId, drawId, true)
                    }
                }

                // A failed save stream only hides loading; no view models are built and no error
                // event is posted.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    layLoadingVisible.setValue(View.GONE)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Runs inside the Observable callable. It prefers the cluster's ticket list from a second
     * request when that request succeeds with content, and falls back to the tickets in
     * clusterTicket. Each ticket is cached, pointed back at this cluster and added to a fresh ORM
     * collection, which then becomes cluster.content before the cluster itself is cached. Any
     * exception is logged to the remote log and returns false.
     */
    private fun saveClusterTickets(clusterTicket: ClusterTicket): Boolean {
        try {
            val cluster2Response = AuthApi.getClusterTickets(AndroidApp.getAuthenticationInfo(), cluster.clusterId)
            var ticketList: List<Ticket>? = clusterTicket.tickets
            val clusterResponse2: Response<Cluster>? = cluster2Response
            if (clusterResponse2 != null && clusterResponse2.isSuccessful) {
                val cluster2 = clusterResponse2.body()
                val ticketList2 = cluster2?.content?.toList()
                if (ticketList2 != null) {
                    // This is only logged: whether the second list has every winning amount does
                    // not change which list is used.
                    val allTicketHasResult = ticketList2.all { it.hasValidWinningAmount() }
                    LogglyUtils.sendLog("MPL-4256::handleFetchTicketWinningSuccess::clusterTicket.allTicketHasResult = true, clusterTicket2.allTicketHasResult = $allTicketHasResult", "warning", tag)
                    ticketList = ticketList2
                }
            }

            if (ticketList != null) {
                // The collection starts empty, so cluster.content ends up holding exactly the
                // chosen list and nothing from before.
                val ormTickets = BaseDataManager.getInstance(AndroidApp.getInstance()).emptyTicketCollection
                for (ticket in ticketList) {
                    MemCache.getInstance(AndroidApp.getInstance()).saveTicket(ticket)
                    ticket.ticketCluster = cluster
                    ormTickets.add(ticket)
                }

                cluster.content = ormTickets
                MemCache.getInstance(AndroidApp.getInstance()).saveCluster(cluster)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogglyUtils.logException(e, tag)
            return false
        }

        return true
    }

    /**
     * The true flag marks a collect. The GiftGroup carries the ids of the tickets selected at the
     * moment of the click.
     */
    private fun emitGiftGroupCollect() {
        val giftGroup = GiftGroup(true, getSelectedTicketIds())
        giftGroupObserver.postValue(Event(giftGroup))
    }

    /**
     * Same as the collect version, but with the flag false for sharing.
     */
    private fun emitGiftGroupShare() {
        val giftGroup = GiftGroup(false, getSelectedTicketIds())
        giftGroupObserver.postValue(Event(giftGroup))
    }

    /**
     * Hides the action button first, then claims with fromGroup true, using the current
     * totalWinningAmount and totalFreeTicket that updateActionText sets from the group members.
     */
    fun onActionClaimClick(view: View) {
        actionCallbackObserver.postValue(Event(mapOf("actionKey" to "animationHideActionButton")))
        claimClusterWinnings(cluster.clusterId, cluster.groupId, true, totalWinningAmount, totalFreeTicket)
    }

    /**
     * Footer callback. A click is handled only when canClick allows it, and it is then recorded
     * through recordClick. ActionCheck reveals the winning numbers and forwards the same map to
     * actionButtonObserver. An unknown or missing ActionButton value does nothing.
     */
    private fun actionButtonClicked(param: Map<String, Any?>) {
        ALog.infoObject(tag, "actionButtonClicked::dataMap: $param")
        if (canClick()) {
            recordClick()
            when (param["ActionButton"] as String?) {
                "ActionCollect" -> handleActionCollect(param)
                "ActionCheck" -> {
                    winningNumberObserver.postValue(Event(cluster))
                    winningNumberVisible.postValue(true)
                    actionButtonObserver.postValue(Event(param))
                }
                "ActionShare" -> emitShareCluster()
                "ActionDone" -> handleActionDone(param)
            }
        }
    }

    private fun emitShareCluster() {
        actionCallbackObserver.postValue(Event(mapOf(
            "actionKey" to "onShare",
            "cluster" to cluster
        )))
    }

    private fun emitSwapToGroup() {
        actionCallbackObserver.postValue(Event(mapOf(
            "actionKey" to "onSwapToGroup",
            "cluster" to cluster
        )))
    }

    /**
     * Returns totalFreeTickets from the first entry whose accountId equals the logged-in user id.
     * It returns 0 when nobody is logged in, freeTickets is not loaded or no entry matches.
     */
    private fun getFreeTicketCountForUser(): Int {
        if (AndroidApp.getLoginResponse() == null) {
            return 0
        }
        if (freeTickets != null) {
            for (freeTicket in freeTickets!!) {
                if (freeTicket.accountId == AndroidApp.getLoginResponse().userId) {
                    return freeTicket.totalFreeTickets
                }
            }
        }
        return 0
    }

    /**
     * Marks the cluster as CHECKED on the server while the loading dialog shows. Only a response
     * that is present and unsuccessful counts as a failure, so a null result still posts the
     * onRemoveCluster event. Without a login or authentication info nothing happens.
     */
    private fun removeCheckedCluster(clusterId: String) {
        val loginResponse = AndroidApp.getLoginResponse() ?: return
        if (loginResponse.authenticationInfo != null) {
            dialogLoadingMessage.postValue(Event(mapOf("showLoading" to true)))
            ServiceHelper.updateClusterLifeCycle(loginResponse.authenticationInfo, clusterId, ClusterLifeCycle("CHECKED"), object : ResultCallback<Response<ResponseBody>> {
                override fun onCallback(result: Response<ResponseBody>?) {
                    dialogLoadingMessage.postValue(Event(mapOf("showLoading" to false)))
                    if (result != null && !result.isSuccessful) {
                        apiResponseObserver.postValue(Event(mapOf("invalidApiResponse" to true)))
                        return
                    }
                    apiResponseObserver.postValue(Event(mapOf(
                        "validApiResponse" to true,
                        "claimClusterChecked" to true,
                        "onRemoveCluster" to clusterId
                    )
                    ))
                }
            })
        }
    }

    /**
     * Amounts above 600.0 never reach the server; the limit notice is posted instead. Otherwise
     * the amount sent is the cluster's own computed total: when the scanned total differs, the
     * difference is logged and the cluster total is used. For example, a scanned 12.0 against a
     * cluster total of 10.0 sends 10.0. The original arguments, not the amount sent, are passed on
     * to the response handler.
     */
    private fun claimClusterWinnings(
        clusterId: String,
        groupId: String?,
        fromGroup: Boolean,
        totalWinningAmount: Double,
        totalFreeTickets: Int
    ) {
        if (totalWinningAmount > 600.0) {
            actionCallbackObserver.postValue(Event(mapOf("actionKey" to "showClaimWinningLimit")))
            return
        }

        // This runs after the limit check, so a missing login returns silently with no loading
        // shown.
        val loginResponse = AndroidApp.getLoginResponse() ?: return
        if (loginResponse.authenticationInfo != null) {
            dialogLoadingMessage.postValue(Event(mapOf("showLoading" to true)))
            var clusterWinningAmount = cluster.totalWinningAmount()
            if(totalWinningAmount != clusterWinningAmount) {
                LogglyUtils.sendLog("Tracking Error MPL-4420::fromMethod::claimClusterWinnings: totalWinningAmount scan ($totalWinningAmount) is difference with totalWinningInCluster ($clusterWinningAmount)", "error", tag)
            } else {
                clusterWinningAmount = totalWinningAmount
            }

            val winningClaimResource = WinningClaimResource()
            winningClaimResource.totalWinningAmount = clusterWinningAmount.toFloat()

            ServiceHelper.claimWinning(loginResponse.authenticationInfo, clusterId, winningClaimResource
            ) { onClaimWinningsResponse(clusterId, groupId, fromGroup, totalWinningAmount, totalFreeTickets, it) }
        }
    }

    private fun onClaimWinningsResponse(
        clusterId: String,
        groupId: String?,
        fromGroup: Boolean,
        totalWinningAmount: Double,
        totalFreeTickets: Int,
        response: MidoApiResponse?
    ) {
        handleClaimResponse(response, clusterId, groupId, fromGroup, totalWinningAmount, totalFreeTickets)
    }

    /**
     * Passed by reference to the row and footer view models, so they read the current
     * clusterChecked on each call instead of a value captured at build time.
     */
    private fun onClusterChecked(): ClusterChecked? {
        return clusterChecked
    }

    /**
     * Header callback. Only the first true flag is acted on, in this order: select-all,
     * gift-collect, gift-share, share cluster, swap to group. Select-all flips the header's state
     * and copies it to every ticket; for example, a header that was selected clears all tickets.
     * One refresh with an empty id array follows.
     */
    private fun onItemClicked(
            showQrCode: Boolean,
            shareCluster: Boolean,
            giftGroupClick: Boolean,
            shareGroupClick: Boolean,
            selectAllClick: Boolean) {
        if (selectAllClick) {
            val checkAll = !(viewModelHeader?.getTicketManagement()?.isSelected ?: false)
            viewModelHeader?.getTicketManagement()?.isSelected = checkAll

            for (ticketManagement in ticketManagements) {
                ticketManagement.isSelected = checkAll
            }

            dataChangedObserver.postValue(Event(emptyArray<String>()))
        } else if (giftGroupClick) {
            emitGiftGroupCollect()
        } else if (shareGroupClick) {
            emitGiftGroupShare()
        } else if (shareCluster) {
            emitShareCluster()
        } else if (showQrCode) {
            emitSwapToGroup()
        }
    }

    /**
     * Bet tickets sort before all others. Otherwise the space-separated numbers are compared one
     * by one as integers, so "3 12 40" sorts after "3 9 40" because 12 > 9, although a text
     * comparison would put it first. When one list is a prefix of the other, they compare equal.
     */
    private fun compareTicketNumbers(ticket1: Ticket, ticket2: Ticket): Int {
        when {
            ticket1.betTicket && !ticket2.betTicket -> return -1
            !ticket1.betTicket && ticket2.betTicket -> return 1
        }

        val t1Codes = ticket1.numbers.split(" ".toRegex()).toTypedArray()
        val t2Codes = ticket2.numbers.split(" ".toRegex()).toTypedArray()
        val maxCompare = min(t1Codes.size, t2Codes.size)

        for(i in 0 until maxCompare) {
            val t1i = t1Codes[i].toInt()
            val t2i = t2Codes[i].toInt()
            val compare = t1i.compareTo(t2i)
            if(compare != 0) {
                return compare
            }
        }

        return 0
    }

    /**
     * Snapshot handed to the footer. Its keys are the same ones that handleActionCollect and
     * handleActionDone read back from the action map.
     */
    private fun onMapValue(): Map<String, Any?> {
        return mapOf(
            "totalTicketScanned" to totalTicketScanned,
            "totalFreeTicket" to totalFreeTicket,
            "totalWinningAmount" to totalWinningAmount,
            "isGameFantasy5" to GameUtils.isFantasy5Game(game),
            "groupId" to cluster.groupId
        )
    }

    /**
     * fetchClusterById returns an empty Cluster on exception. onClusterRewardFetched then sees a
     * blank clusterId rather than an error. A null result or a stream error reaches onError, which
     * passes an empty Cluster in the same way.
     */
    private fun fetchClusterReward(clusterId: String, resultCallback: ResultCallback<Cluster>) {
        execute(Observable.fromCallable(object : Callable<Cluster?> {
            override fun call(): Cluster? {
                return fetchClusterById(clusterId)
            }
        }), object : DisposableObserver<Cluster?>() {
            // The callback receives the fetched cluster as is. The empty-Cluster cases come from
            // fetchClusterById and onError.
            override fun onNext(cluster: Cluster) {
                resultCallback.onCallback(cluster!!)
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                resultCallback.onCallback(Cluster())
            }
        })
    }

    /**
     * Toggles one ticket and recomputes select-all as "every ticket is selected". For example,
     * with three tickets and two already selected, selecting the third makes the count 3, equal to
     * the size, so the header becomes selected. Because that differs from the header's earlier
     * state, a delayed HEADER refresh is also posted. The row refresh carries the ticket id, or an
     * empty string when there is none.
     */
    private fun onSelectTicket(ticketManagement: TicketManagement) {
        val previousCheckAll = viewModelHeader?.getTicketManagement()?.isSelected ?: false
        ticketManagement.isSelected = !ticketManagement.isSelected

        var totalCheck = 0
        for (ticketCheck in ticketManagements) {
            if (ticketCheck.ticket != null && ticketCheck.isSelected) {
                totalCheck++
            }
        }

        viewModelHeader?.getTicketManagement()?.isSelected = (totalCheck == ticketManagements.size)
        val updateField = arrayOf("")
        ticketManagement.ticket?.let { updateField[0] = it.ticketId ?: "" }
        dataChangedObserver.postValue(Event(updateField))

        if (viewModelHeader?.getTicketManagement()?.isSelected != previousCheckAll) {
            // Delay so the ticket rows are updated before the header
            Handler(Looper.getMainLooper()).postDelayed({
                // Update the header view
                dataChangedObserver.postValue(Event(arrayOf("HEADER")))
            }, 150)
        }
    }

    /**
     * Caches a fetched cluster in MemCache before returning it. A null from the provider is
     * returned as is.
     */
    private fun fetchClusterById(clusterId: String): Cluster? {
        try {
            val cluster = ClusterProvider.fetchCluster(AndroidApp.getLoginResponse().authenticationInfo, clusterId)
            if (cluster != null) {
                MemCache.getInstance(AndroidApp.getInstance()).saveCluster(cluster)
            }
            return cluster
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Cluster()
    }

    /**
     * Keeps list order and skips selected entries without a ticket or ticket id. The result is
     * empty when nothing is selected.
     */
    private fun getSelectedTicketIds(): List<String> {
        val ticketIds: MutableList<String> = arrayListOf()
        for (ticketManagement in ticketManagements) {
            if (ticketManagement.isSelected) {
                ticketManagement.ticket?.ticketId?.let { ticketIds.add(it) }
            }
        }
        return ticketIds.toList()
    }

    /**
     * Builds the provider from the cluster, its first ticket's draw and gift, a remote config flag
     * and the login. It then lets the provider upgrade to collect using the current
     * clusterChecked, so clusterChecked must be assigned before this runs, as setClusterData does.
     */
    private fun setupClusterProvider(cluster: Cluster) {
        clusterProvider = ClusterProvider(
            cluster,
            cluster.groupId,
            cluster.getFirstTicket().draw,
            cluster.getFirstTicket().gift,
            RemoteConfigProvider.getBooleanConfig("calculate_ticket_results_on_demand"),
            AndroidApp.getLoginResponse())
        clusterProvider.upgradeToCollect(clusterChecked, cluster.getFirstTicket().draw)
    }

    /**
     * Rebuilds all view models from scratch; both lists are cleared first so a repeated call
     * leaves no duplicate rows. Tickets are copied before sorting so cluster.content keeps its own
     * order. The header gets a TicketManagement with no ticket, which holds only the select-all
     * state.
     */
    private fun generateViewModels(game: Game, cluster: Cluster, drawProvider: DrawProvider,
                                   clusterProvider: ClusterProvider, clusterChecked: ClusterChecked?) {
        ticketManagements.clear()
        viewModelNumbers.clear()

        val tickets: List<Ticket> = ArrayList(cluster.content)
        Collections.sort(tickets, TicketComparator())

        val ticket = TicketManagement(null, false)
        viewModelHeader = TicketDetailHeaderViewModel(
            game, cluster, ticket, drawProvider, clusterProvider,
            AndroidApp.getLocaleApp(AndroidApp.getInstance()),
            ::onItemClicked
        )

        for(i in tickets.indices) {
            // Each row and its entry in ticketManagements share this one TicketManagement, so a
            // selection toggled through the row is seen by getSelectedTicketIds.
            val ticket1 = TicketManagement(tickets[i], false)
            ticketManagements.add(ticket1)
            viewModelNumbers.add(TicketDetailNumberViewModel(
                game,
                cluster,
                ticket1,
                clusterProvider,
                ::onClusterChecked,
                ::onSelectTicket))
        }

        viewModelFooter = TicketDetailFooterViewModel(
            clusterProvider,
            ::onClusterChecked,
            ::onMapValue,
            ::actionButtonClicked
        )

        ALog.infoObject(tag, "generateViewModels::clusterChecked: ${if(clusterChecked != null) "!= null" else "null"}")

        // Without check results the rows are shown in TicketComparator order. With them, the
        // totals are summed and the rows are reordered by winnings.
        if(clusterChecked == null) {
            ticketNumbersObserver.postValue(Event(ticketManagements))
        } else {
            for(ticket2 in cluster.content) {
                // Adds to the current totals rather than starting from zero.
                totalWinningAmount += ticket2.winningAmount
                if(GameUtils.isFantasy5Game(game)) {
                    // For Fantasy 5, each ticket whose check shows exactly 2 matched numbers
                    // counts as one free ticket. For example, matches of 2, 3 and 2 give
                    // totalFreeTicket 2 when it started at 0; a negative start is raised to 0
                    // first.
                    if(totalFreeTicket < 0) {
                        totalFreeTicket = 0
                    }
                    val ticketCheck =  clusterChecked.getTicketChecked(ticket2.ticketId)
                    if(ticketCheck.numberMatched == 2) {
                        totalFreeTicket++
                    }
                }
            }

            sortTicketsByWinning()
            winningNumberObserver.postValue(Event(cluster))
            winningNumberVisible.value = true
        }
    }

    /**
     * Puts a higher winningAmount first, for example 25.0 before 5.0 before 0.0. When both win the
     * same positive amount, more matched numbers come first, then compareTicketNumbers decides; if
     * either check result has a null ticketId, it returns 1. When neither wins, matched numbers
     * and then the numbers decide, and a check result without an id falls straight to
     * compareTicketNumbers.
     */
    private fun compareTicketsByWinning(clusterCheck: ClusterChecked, ticket1: Ticket, ticket2: Ticket): Int {
        val w1 = ticket1.winningAmount > 0
        val w2 = ticket2.winningAmount > 0

        if(w1 || w2) {
            return if(ticket1.winningAmount != ticket2.winningAmount) {
                if(ticket1.winningAmount > ticket2.winningAmount) {
                    -1
                } else 1
            } else {
                val check1 = clusterCheck.getTicketChecked(ticket1.ticketId)
                val check2 = clusterCheck.getTicketChecked(ticket2.ticketId)

                if (check1.ticketId != null && check2.ticketId != null) {
                    if(check1.numberMatched == check2.numberMatched) {
                        compareTicketNumbers(ticket1, ticket2)
                    } else if(check1.numberMatched > check2.numberMatched) {
                        -1
                    } else 1
                } else {
                    1
                }
            }
        } else {
            val check1 = clusterCheck.getTicketChecked(ticket1.ticketId)
            val check2 = clusterCheck.getTicketChecked(ticket2.ticketId)

            if (check1.ticketId != null && check2.ticketId != null) {
                return if(check1.numberMatched == check2.numberMatched) {
                    compareTicketNumbers(ticket1, ticket2)
                } else if(check1.numberMatched > check2.numberMatched) {
                    -1
                } else 1
            } else {
                return compareTicketNumbers(ticket1, ticket2)
            }
        }
    }

    /**
     * Does nothing without clusterChecked. Tickets with a null or empty id are left out. The rest
     * are sorted with compareTicketsByWinning and wrapped in new, unselected TicketManagement
     * objects, so any earlier selection is cleared. The rows are told to reread their check
     * results before the new list is posted.
     */
    fun sortTicketsByWinning() {
        if(clusterChecked != null) {
            val ticketList: MutableList<Ticket> = arrayListOf()

            for(ticketManagement in ticketManagements) {
                if(ticketManagement.ticket != null && !TextUtils.isEmpty(ticketManagement.ticket?.ticketId)) {
                    ticketList.add(ticketManagement.ticket!!)
                }
            }

            Collections.sort(ticketList) { o1, o2 -> compareTicketsByWinning(clusterChecked!!, o1, o2) }

            val ticketManagements2: MutableList<TicketManagement> = arrayListOf()
            for (ticket in ticketList) {
                ticketManagements2.add(TicketManagement(ticket, false))
            }

            for(viewModel in viewModelNumbers) {
                viewModel.refreshTicketChecked()
            }

            ticketManagements.clear()
            ticketManagements.addAll(ticketManagements2)
            ticketNumbersObserver.postValue(Event(ticketManagements))
        }
    }

    /**
     * Linear search by ticket id. A null id matches the first row whose ticket or ticket id is
     * null.
     */
    fun findViewModelNumber(ticketId: String?): TicketDetailNumberViewModel? {
        if(viewModelNumbers.isNotEmpty()) {
            for (viewModel in viewModelNumbers) {
                if(viewModel.getTicketManagement().ticket?.ticketId == ticketId) {
                    return viewModel
                }
            }
        }
        return null
    }

    /**
     * Loads members in the background through loadGroupMembers, which catches exceptions itself
     * and returns an empty list, so onNext normally runs. With updateTicket true, the view models
     * are rebuilt before the members are posted, so the screen gets the rows and the members
     * together.
     */
    private fun fetchGroupDrawMembers(game: Game, groupId: String, clusterId: String, drawId: String, updateTicket: Boolean) {
        execute(Observable.fromCallable(object : Callable<List<GroupDrawMember>> {
            override fun call(): List<GroupDrawMember> {
                return loadGroupMembers(groupId, drawId, game, clusterId)
            }
        }), object : DisposableObserver<List<GroupDrawMember>>() {
            override fun onNext(array: List<GroupDrawMember>) {
                drawMembers = array
                isUpdateTicket = updateTicket
                if(isUpdateTicket) {
                    generateViewModels(game, cluster, DrawProvider(cluster.firstTicket.draw), clusterProvider, clusterChecked)
                }
                drawMembersObserver.postValue(Event(drawMembers!!))
                layLoadingVisible.setValue(View.GONE)
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                layLoadingVisible.setValue(View.GONE)
                onComplete()
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * Runs on the Observable's callable. The member list is reordered around the login user id,
     * then each member is stamped with the group and draw ids and given an avatar. The user's own
     * entry gets the login profile URL; every other member gets an image link from its user
     * record, which is also cached. A failure for one member is logged and the loop goes on.
     */
    private fun loadGroupMembers(groupId: String, drawId: String, game: Game, clusterId: String): MutableList<GroupDrawMember> {
        try {
            val loginResponse = AndroidApp.getLoginResponse()
            var resultMembers = GroupDrawMemberProvider.fetchGroupDrawMembers(loginResponse.authenticationInfo,
                groupId,
                drawId
            )
            if(resultMembers != null && resultMembers.size > 0) {
                val loginUserId = loginResponse.userId
                val loginUserAvatar = loginResponse.profileUrl
                resultMembers = GroupDrawMember.sortListGroupMemberInCheckWinning(resultMembers, loginUserId)

                for(i in resultMembers.indices) {
                    val member = resultMembers[i]
                    member.groupId = groupId
                    member.drawId = drawId
                    if (member.userId == loginUserId) {
                        member.urlAvatar = loginUserAvatar
                    } else {
                        try {
                            val user = ObjectProvider.getUserOrFetch(member.userId)
                            if(user != null) {
                                MemCache.getInstance(AndroidApp.getInstance()).saveUser(user)
                                member.urlAvatar = Link.getLinkImage(user.links)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            LogglyUtils.logException(e, tag)
                        }
                    }
                }
            }

            // For Fantasy 5 this also fills freeTickets as a side effect, and updateActionText
            // later reads it.
            if (GameUtils.isFantasy5Game(game)) {
                val clusterResponse = AuthApi.getFreeTickets(loginResponse.authenticationInfo, clusterId)
                if (clusterResponse.isSuccessful) {
                    freeTickets = clusterResponse.body()
                }
            }

            return resultMembers ?: mutableListOf()
        } catch (e: Exception) {
            e.printStackTrace()
            LogglyUtils.logException(e, tag)
        }

        return mutableListOf()
    }

    /**
     * Values come from the footer map, with defaults of 0.0, 0 and false. A group cluster does not
     * claim here; it posts the event that starts the group winning header. Otherwise the claim
     * runs at once; groupId is null or empty in this branch, so fromGroup is false.
     */
    private fun handleActionCollect(param: Map<String, Any?>) {
        val totalWinningAmount = (param["totalWinningAmount"] as Double?) ?: 0.0
        val totalFreeTicket = (param["totalFreeTicket"] as Int?) ?: 0
        val isGameFantasy5 = (param["isGameFantasy5"] as Boolean?) ?: false
        val groupId = (param["groupId"] as String?)

        if(!groupId.isNullOrEmpty()) {
            actionCallbackObserver.postValue(Event(mapOf(
                "actionKey" to "startShowGroupWinningHeader",
                "totalWinningAmount" to totalWinningAmount,
                "totalFreeTicket" to totalFreeTicket,
                "isGameFantasy5" to isGameFantasy5,
                "groupId" to groupId
            )))
        } else {
            claimClusterWinnings(cluster.clusterId, groupId, !TextUtils.isEmpty(groupId), totalWinningAmount, totalFreeTicket)
        }
    }

    /**
     * Only a Fantasy 5 cluster with free tickets claims, and it does so with a winning amount of
     * 0.0, so the 600.0 limit cannot block it. Every other case marks the cluster checked. For
     * example, 1 free ticket claims, while 0 free tickets removes the cluster.
     */
    private fun handleActionDone(param: Map<String, Any?>) {
        val totalFreeTicket = (param["totalFreeTicket"] as Int?) ?: 0
        val isGameFantasy5 = (param["isGameFantasy5"] as Boolean?) ?: false
        val groupId = (param["groupId"] as String?)
        if (isGameFantasy5) {
            if (totalFreeTicket > 0) {
                claimClusterWinnings(
                    cluster.clusterId, groupId, !TextUtils.isEmpty(groupId), 0.0, totalFreeTicket
                )
                return
            }
        }
        removeCheckedCluster(cluster.clusterId)
    }

    /**
     * Every path through here hides the loading dialog, except the reward fetch, where
     * onClusterRewardFetched hides it. A successful claim whose response names a new cluster id
     * fetches that reward cluster first; without one, the claim result is posted at once. On
     * failure, three known error codes post their own event and return. The amount-mismatch code
     * only logs and then falls through to the generic invalid response, as unknown codes do.
     */
    private fun handleClaimResponse(response: MidoApiResponse?,
                                    clusterId: String,
                                    groupId: String?,
                                    fromGroup: Boolean,
                                    totalWinningAmount: Double,
                                    totalFreeTickets: Int
    ) {
        if(response == null) {
            dialogLoadingMessage.postValue(Event(mapOf("showLoading" to false)))
            apiResponseObserver.postValue(Event(mapOf("invalidApiResponse" to true)))
            return
        }

        // The body is read before success is checked, but it is used only when the HTTP call
        // succeeded.
        val body: WinningClaimResponse? = response.successBody as WinningClaimResponse?
        val success = response.isHttpSuccess
        if (success && body != null) {
            val newClusterId = body.clusterId()
            if (TextUtils.isEmpty(newClusterId)) {
                dialogLoadingMessage.postValue(Event(mapOf("showLoading" to false)))
                apiResponseObserver.postValue(
                    Event(mapOf(
                        "validApiResponse" to true,
                        "claimClusterWinnings" to true,
                        "clusterId" to clusterId,
                        "fromGroup" to fromGroup,
                        "groupId" to (groupId ?: ""),
                        "totalWinningAmount" to totalWinningAmount,
                        "totalFreeTicket" to totalFreeTickets)
                    )
                )
            } else {
                fetchClusterReward(newClusterId) {
                    onClusterRewardFetched(totalFreeTickets, clusterId, fromGroup, groupId, totalWinningAmount, it)
                }
            }
        } else {
            dialogLoadingMessage.postValue(Event(mapOf("showLoading" to false)))

            if(response.errorCode != null ) {
                when (response.errorCode) {
                    "ERR_TICKET_WINNING_AMOUNT_NOT_MATCH" -> {
                        // Builds one diagnostic line from the cluster, its cached draw (empty when
                        // not cached) and every ticket, joined by semicolons.
                        val clusterString = cluster.toFullString()
                        val draw = MemCache.getInstance(AndroidApp.getInstance()).getDraw(cluster.drawId)
                        val drawString = if(draw != null) draw.toFullString() else ""
                        var ticketsString = ""
                        if(cluster.content != null && cluster.content.isNotEmpty()) {
                            for(ticket in cluster.content) {
                                if(ticketsString.isNotEmpty()) {
                                    ticketsString += "; "
                                }

                                ticketsString += ticket.toString()
                            }
                        }

                        LogglyUtils.sendLog("Tracking Error for MPL-4103. Error details::clusterString: $clusterString, drawString: $drawString, ticketsString: $ticketsString", "error", tag)
                    }
                    "ERR_WALLET_MAXIMUM_AMOUNT_EXCEEDED" -> {
                        actionCallbackObserver.postValue(Event(mapOf(
                            "actionKey" to "showMaximumWalletAmountExceeded",
                            "messageFields" to response.messageFields
                        )))
                        return
                    }
                    "ERR_TICKET_ALREADY_CLAIMED" -> {
                        actionCallbackObserver.postValue(Event(mapOf(
                            "actionKey" to "onTicketAlreadyClaimed",
                            "clusterId" to clusterId
                        )))
                        return
                    }
                    "ERR_CANNOT_PERFORM_AT_THIS_TIME" -> {
                        apiResponseObserver.postValue(
                            Event(mapOf(
                                "invalidApiResponse" to true,
                                "errorTitle" to response.errorTitle,
                                "errorMessage" to response.errorMessage
                            )))
                        return
                    }
                }
            }

            apiResponseObserver.postValue(Event(mapOf("invalidApiResponse" to true)))
        }
    }

    /**
     * Here the cluster parameter is the fetched reward cluster and shadows the property. A blank
     * clusterId posts only the claim result, and loading is still hidden.
     */
    private fun onClusterRewardFetched(totalFreeTickets: Int, clusterId: String, fromGroup: Boolean,
                                       groupId: String?, totalWinningAmount: Double, cluster: Cluster) {
        // The onFreeTicket event is posted before the claim result, so observers receive the
        // reward first.
        if (!TextUtils.isEmpty(cluster.clusterId)) {
            this.clusterReward = cluster
            actionCallbackObserver.postValue(Event(mapOf(
                "actionKey" to "onFreeTicket",
                "clusterId" to cluster.clusterId,
                "totalFreeTicket" to totalFreeTickets)
            ))
        }
        apiResponseObserver.postValue(Event(mapOf(
            "validApiResponse" to true,
            "claimClusterWinnings" to true,
            "clusterId" to clusterId,
            "fromGroup" to fromGroup,
            "groupId" to (groupId ?: ""),
            "totalWinningAmount" to totalWinningAmount,
            "totalFreeTicket" to totalFreeTickets)
        ))
        dialogLoadingMessage.postValue(Event(mapOf("showLoading" to false)))
    }

    /**
     * Gifts the given tickets to the group in one request. A null result hides loading and posts
     * an invalid response tagged callApiChangeTicketToGroup. Otherwise the new cluster id comes
     * from the first returned entry, or is null when the list is empty or that entry is null, and
     * it is posted with the tickets and the group.
     */
    fun changeTicketsToGroup(group: Group, ticketIds: List<String>) {
        val giftTicketResources: MutableList<GiftTicketResource> = arrayListOf()
        for (ticketId in ticketIds) {
            giftTicketResources.add(GiftTicketResource(ticketId))
        }
        ServiceHelper.giftTicketsToGroup(AndroidApp.getLoginResponse().authenticationInfo, group.groupId, giftTicketResources.toTypedArray(), object : ResultCallback<List<TicketToGiftGroup?>?> {
            override fun onCallback(result: List<TicketToGiftGroup?>?) {
                if (result == null) {
                    dialogLoadingMessage.postValue(Event(mapOf("showLoading" to false)))
                    apiResponseObserver.postValue(Event(
                        mapOf(
                            "invalidApiResponse" to true,
                            "actionKey" to "callApiChangeTicketToGroup"
                        )
                    ))
                    return
                }
                var newClusterId: String? = null
                if(result.isNotEmpty()) {
                    newClusterId = result[0]?.clusterId
                }

                apiResponseObserver.postValue(Event(
                    mapOf(
                        "validApiResponse" to true,
                        "callApiChangeTicketToGroup" to true,
                        "ticketIds" to ticketIds,
                        "group" to group,
                        "newClusterId" to newClusterId
                    )
                ))
            }
        })
    }

    /**
     * Lets the owner reset this view model directly, through the same onCleared body.
     */
    fun clear() {
        onCleared()
    }

    fun closeDialog() {
        closeObserver.postValue(Event(true))
    }

    /** The claim above the limit is not sent; the dialog only reports that the limit notice is up. */
    fun onClaimWinningLimitShown() {
        ALog.infoObject(tag, "onClaimWinningLimitShown")
    }

    /**
     * Sends the winning email for the current cluster, with the response passed to onEmailSent.
     * Nothing is sent when nobody is logged in.
     */
    fun sendWinningEmail() {
        val loginResponse = AndroidApp.getLoginResponse() ?: return
        ServiceHelper.sendEmailWin(loginResponse.authenticationInfo, EmailWinResource(loginResponse.userId, cluster.clusterId)) { onEmailSent(it) }
    }

    private fun onEmailSent(response: ResponseBody?) {

    }

    /**
     * Resets totals, selection and view models. actionText, actionVisible and layLoadingVisible
     * use setValue, so this must run on the main thread.
     */
    override fun onCleared() {
        viewModelHeader = null
        viewModelFooter = null
        viewModelNumbers.clear()
        ticketManagements.clear()
        clusterChecked = null
        totalTicketScanned = 0
        totalFreeTicket = 0
        totalWinningAmount = 0.0
        actionText.value = ""
        actionVisible.value = View.GONE
        layLoadingVisible.value = View.GONE
        super.onCleared()
    }

    /**
     * Before the footer is marked complete, totalWinningAmount is brought in line with the
     * cluster's computed total and a mismatch is logged. For example, a scanned 8.0 against a
     * cluster total of 10.0 becomes 10.0.
     */
    fun updateScanCompleted() {
        val clusterWinningAmount = cluster.totalWinningAmount()
        if(totalWinningAmount != clusterWinningAmount) {
            LogglyUtils.sendLog("Tracking Error MPL-4420::fromMethod::updateScanCompleted: totalWinningAmount scan ($totalWinningAmount) is difference with totalWinningInCluster ($clusterWinningAmount)", "error", tag)
            totalWinningAmount = clusterWinningAmount
        }
        viewModelFooter?.setWaitingLoadAnimation(true)
        viewModelFooter?.setScanCompleted(true)
    }

    /**
     * Returns early until drawMembers is loaded and not empty, since it reads index 0.
     * The free-ticket part is added only for Fantasy 5. Both values at zero replace the text with
     * the done string.
     */
    fun updateActionText(scrollStateChanged: Int) {
        val members = drawMembers?.takeIf { it.isNotEmpty() } ?: return
        isWinningGroupCollect = true

        val prevTotalFreeTicket = totalFreeTicket
        // The amount comes from the first member in the order set by loadGroupMembers. The free
        // ticket count comes from this user's entry in freeTickets.
        totalWinningAmount = members[0].winningAmount
        totalFreeTicket = getFreeTicketCountForUser()

        var text = getString(R.string.collect)
        // Example for Fantasy 5: 25.0 and 2 free tickets give the collect text, " $" with the
        // formatted amount, then a new line with the plural and-free-tickets string. 0.0 and 1
        // free ticket give the collect text, " 1 " and the singular free-ticket string.
        if(totalWinningAmount > 0) {
            text += " $" + StringUtils.formatWithCommas(totalWinningAmount)
        }

        if (GameUtils.isFantasy5Game(game)) {
            if (totalFreeTicket > 0) {
                if(totalWinningAmount > 0) {
                    val idString = if(totalFreeTicket > 1) {
                        R.string.dialog_ticket_management_and_free_tickets
                    } else {
                        R.string.dialog_ticket_management_and_free_ticket
                    }
                    text += "\n" + getStringFormatted(idString, totalFreeTicket.toString())
                } else {
                    text += " $totalFreeTicket " + getString(if (totalFreeTicket > 1) {
                        R.string.dialog_ticket_management_free_tickets
                    } else {
                        R.string.dialog_ticket_management_free_ticket
                    })
                }
            }
        }

        if(totalWinningAmount == 0.0 && totalFreeTicket == 0) {
            text = getString(R.string.tda_done)
        }

        actionText.setValue(text)
        // The button is shown and animated in only when no free tickets were counted before this
        // call or when the caller passes View.GONE. Other calls change only the text.
        if(prevTotalFreeTicket == 0 || scrollStateChanged == View.GONE) {
            actionVisible.setValue(View.VISIBLE)
            actionCallbackObserver.postValue(Event(mapOf("actionKey" to "animationShowActionButton")))
        }
    }
}
