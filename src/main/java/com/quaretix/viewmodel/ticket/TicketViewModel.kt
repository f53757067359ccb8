package com.quaretix.viewmodel.ticket

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.quaretix.AndroidApp
import com.quaretix.api.data.Cluster
import com.quaretix.api.data.comparator.ClusterComparator
import com.quaretix.model.Event
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.AppSettingProvider
import com.quaretix.provider.ClusterProvider
import com.quaretix.provider.DrawProvider
import com.quaretix.utils.LogglyUtils
import com.quaretix.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import java.util.Collections
import java.util.Locale

/**
 * View model of the first tickets screen (fragment_ticket, TicketAdapter rows of
 * ItemTicketViewModel). Its helpers are the runnables of this package that take a TicketViewModel;
 * the current screen uses Ticket2ViewModel. Clusters come from the server through ClusterProvider
 * and are read back from MemCache, as in Ticket2ViewModel.
 */
class TicketViewModel : BaseViewModel() {
    val uiObserver = MutableLiveData<Event<Map<String, Any>>>()
    val onClickObserver = MutableLiveData<Map<String, ItemTicketViewModel>>()
    val referralVisible = MutableLiveData<Int>().apply { value = View.GONE }
    val clusters: MutableList<Cluster> = ArrayList()
    val itemViewModels: MutableList<ItemTicketViewModel> = ArrayList()
    val handler = Handler(Looper.getMainLooper())
    var locale: Locale = Locale.getDefault()

    /**
     * Refreshes the clusters from the server, then shows the valid cached ones in the user's order.
     * A failed refresh still shows the cache.
     */
    fun scheduleInitialLoadTask() {
        loading.value = true
        execute(Observable.fromCallable { loadClusters() }, object : DisposableObserver<List<Cluster>>() {
            override fun onNext(result: List<Cluster>) {
                clusters.clear()
                clusters.addAll(result)
                itemViewModels.clear()
                result.forEach { itemViewModels.add(createItemViewModel(it)) }
                uiObserver.value = Event(mapOf(Pair("notifyDataSetChanged", true)))
            }

            override fun onError(e: Throwable) {
                LogglyUtils.logThrowable(e, TAG)
                loading.value = false
            }

            override fun onComplete() {
                loading.value = false
            }
        })
    }

    private fun loadClusters(): List<Cluster> {
        val loginResponse = AndroidApp.getLoginResponse() ?: return emptyList()
        try {
            ClusterProvider.refreshClusters(loginResponse.authenticationInfo)
        } catch (e: Exception) {
            LogglyUtils.logException(e, TAG)
        }
        val result = MemCache.getInstance(AndroidApp.getInstance()).loadClustersWithDraws()
            .filter { it.isValidCluster && it.firstTicket != null }.toMutableList()
        Collections.sort(result, ClusterComparator(loginResponse.userId))
        return result
    }

    private fun createItemViewModel(cluster: Cluster): ItemTicketViewModel {
        val firstTicket = cluster.firstTicket!!
        val provider = ClusterProvider(cluster, cluster.groupId, firstTicket.draw, firstTicket.gift, false,
            AndroidApp.getLoginResponse())
        return ItemTicketViewModel(cluster, DrawProvider(firstTicket.draw), provider, locale,
            ItemClickHandler(this), ItemLongClickHandler(this))
    }

    fun indexOfClusterId(clusterId: String): Int = clusters.indexOfFirst { it.clusterId == clusterId }

    fun findItemViewModel(clusterId: String): ItemTicketViewModel? =
        itemViewModels.firstOrNull { it.cluster.clusterId == clusterId }

    /**
     * Puts a new copy of a cluster in place and rebuilds its row. An index out of range is ignored.
     */
    fun replaceClusterAtIndex(position: Int, newCluster: Cluster) {
        if (position < 0 || position >= clusters.size) return
        val index = itemViewModels.indexOfFirst { it.cluster.clusterId == clusters[position].clusterId }
        clusters[position] = newCluster
        if (index >= 0) itemViewModels[index] = createItemViewModel(newCluster)
        uiObserver.value = Event(mapOf(Pair("notifyItemChanged", true), Pair("position", position)))
    }

    /** Hands the clicked row to the screen, which opens it. */
    fun dispatchItemClick(itemViewModel: ItemTicketViewModel) {
        onClickObserver.value = mapOf(Pair("actionKey", itemViewModel))
    }

    /**
     * Flags from ItemTicketViewModel: item click, select, option, details (at most one set). A
     * plain click opens the row; the others go to the screen as they are.
     */
    fun onItemClicked(
        cluster: Cluster,
        showGiftGroupDetails: Boolean,
        showWinningsDetails: Boolean,
        acceptInvitedGiftGroup: Boolean,
        rejectInvitedGiftGroup: Boolean
    ) {
        if (!canClick()) return
        recordClick()
        val itemViewModel = findItemViewModel(cluster.clusterId) ?: return
        if (showGiftGroupDetails) {
            dispatchItemClick(itemViewModel)
        } else {
            uiObserver.value = Event(mapOf(
                Pair("onItemClicked", true),
                Pair("clusterId", cluster.clusterId),
                Pair("select", showWinningsDetails),
                Pair("option", acceptInvitedGiftGroup),
                Pair("details", rejectInvitedGiftGroup)
            ))
        }
    }

    fun onItemLongClicked(cluster: Cluster) {
        uiObserver.value = Event(mapOf(Pair("onItemLongClicked", true), Pair("clusterId", cluster.clusterId)))
    }

    /** Shows the referral button only while the app settings enable it. */
    fun showReferralFlow() {
        val button = AppSettingProvider.getReferralButton()
        referralVisible.value = if (button != null && button.isEnabled) View.VISIBLE else View.GONE
        if (button != null && button.isEnabled) {
            uiObserver.value = Event(mapOf(Pair("showReferralFlow", true), Pair("referralButton", button)))
        }
    }
}
