/*
 * A ViewModel that loads an audit-trail history page by page, keeps the fetched entries in one row
 * list, and tells the list adapter which rows changed through single-use events on dataVMObserver.
 * refresh and loadNextPage both go through requestPage, whose retry callback is routed by
 * handleRetryStatus; on status 5 the response is parsed by fetchAuditTrail and the rows are
 * appended. While a next page loads, a synthetic "loadMore" row sits at the end of auditLogs and
 * is removed when the result arrives. Each row's ItemHistoryViewModel is keyed by position and
 * calls back into findAuditLog, onItemDataCallback and onItemUICallback. setUiInterface must be
 * called first, because requestPage does nothing without the activity it supplies.
 */
package com.quaretix.viewmodel.setting

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.api.AuthApi
import app.callback.AuditTrailProvider
import com.quaretix.AndroidApp
import com.quaretix.BaseActivity
import com.quaretix.api.data.AuditLog
import com.quaretix.api.data.AuditTrailManager
import com.quaretix.api.data.FeedThank
import com.quaretix.api.response.AuditTrailResponse
import com.quaretix.eventbus.SettingEvent
import com.quaretix.model.Event
import com.quaretix.provider.AuditDateFormatter
import com.quaretix.provider.EventBusProvider
import com.quaretix.retrofit.MidoApiUIRetry
import com.quaretix.retrofit.ServiceUIRetryHelper
import com.quaretix.utils.LogglyUtils
import com.quaretix.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver

/**
 * The ViewModel for History
 */
class HelpHistoryViewModel : BaseViewModel() {
    /**
     * Page index sent to getAuditTrail; starts at 0 and only loadNextPage advances it, and refresh
     * does not reset it.
     */
    private var page = 0
    /**
     * True while a next-page request is in flight; it decides whether progress is shown as the
     * loading dialog or as the trailing loadMore row.
     */
    var isLoadingMore = false
        private set
    /**
     * Set by parseAuditLogs when a page returns fewer entries than pageSize, e.g. 12 of 25,
     * meaning no further page is expected.
     */
    var isStopLoadMore = false
        private set
    /**
     * Supplies the activity and the AuditTrailManager; while null, requestPage does nothing and
     * the lookups fall back to "", 0 and false.
     */
    private var uiInterface: AuditTrailProvider? = null

    /**
     * Each event holds one key such as "notifyItemInserted" mapped to true, plus a "position"
     * except for "notifyDataSetChanged".
     */
    val dataVMObserver: MutableLiveData<Event<Map<String, Any>>> = MutableLiveData()
    val uiVMObserver: MutableLiveData<Event<Map<String, Any>>> = MutableLiveData()

    /**
     * Starts GONE, turns VISIBLE only when a first, non-paging fetch returns no entries, and goes
     * back to GONE as soon as any entries arrive.
     */
    val auditEmptyVisible = MutableLiveData<Int>().also { it.setValue(View.GONE) }
    private var pageSize = 25

    /**
     * Rows backing the adapter: server entries, synthetic "expand" child rows and at most one
     * trailing "loadMore" row.
     */
    val auditLogs = ArrayList<AuditLog>()
    private val mapViewModels: MutableMap<Int, ItemHistoryViewModel> = mutableMapOf()
    /**
     * Sent thanks per audit log id, filled by loadSentThanks; a failed call or empty body leaves
     * no entry for that id.
     */
    private val mapSentThanks = mutableMapOf<String, ArrayList<FeedThank>>()

    private fun describeLog(auditLog: AuditLog?): String {
        return auditLog?.let {
            uiInterface?.auditTrailManager?.getDescriptionForKey(it) ?: ""
        } ?: ""
    }

    private fun getAuditResource(auditLog: AuditLog?): Int {
        return auditLog?.let { uiInterface?.auditTrailManager?.getAuditResource(it) } ?: 0
    }

    private fun isTicketChecked(auditLog: AuditLog?): Boolean {
        return auditLog?.let { uiInterface?.auditTrailManager?.isTicketChecked(it) } ?: false
    }

    /**
     * formatAuditTrailDate's result is indexed, with element 1 used as the time text here and
     * element 0 as the date text in getDateText.
     */
    private fun getTimeText(auditLog: AuditLog?): String {
        return auditLog?.let {
            AuditDateFormatter.formatAuditTrailDate(it.parseDate())[1] as String
        } ?: ""
    }

    private fun getDateText(auditLog: AuditLog?): String {
        return auditLog?.let {
            AuditDateFormatter.formatAuditTrailDate(it.parseDate())[0] as String
        } ?: ""
    }

    /**
     * Only parent rows toggle. For example, expanding the parent at 3 inserts a child at 4 that
     * copies its order summary, then sends notifyItemChanged for 3 and notifyItemInserted for 4;
     * collapsing reverses this. Every later row shifts by one, so updateMapViewModes runs before
     * the adapter is notified.
     */
    private fun toggleExpand(position: Int, auditLog: AuditLog) {
        if (!auditLog.isParent) return

        if (auditLog.isExpanded) {
            auditLog.isExpanded = false
            // Collapsing removes whatever row sits at position + 1, which must be the child that
            // expanding inserted there.
            auditLogs.removeAt(position + 1)

            updateMapViewModes()

            dataVMObserver.setValue(
                Event(
                    mapOf(
                        "notifyItemChanged" to true,
                        "position" to position,
                    )
                )
            )

            dataVMObserver.setValue(
                Event(
                    mapOf(
                        "notifyItemRemoved" to true,
                        "position" to position + 1,
                    )
                )
            )
        } else {
            auditLog.isExpanded = true

            // The child gets auditLogType "expand" but keeps isParent false, so tapping it opens
            // the detail instead of toggling again.
            val expandingAuditLog = AuditLog()
            expandingAuditLog.auditLogId = auditLog.auditLogId
            expandingAuditLog.auditLogType = "expand"
            expandingAuditLog.eventTextValues = AuditLog.EventValues()
            expandingAuditLog.eventType = "PurchaseMultiGames"
            expandingAuditLog.eventTextValues.orderSummary = auditLog.eventTextValues.orderSummary

            auditLogs.add(position + 1, expandingAuditLog)

            updateMapViewModes()

            dataVMObserver.setValue(
                Event(
                    mapOf(
                        "notifyItemChanged" to true,
                        "position" to position,
                    )
                )
            )

            dataVMObserver.setValue(
                Event(
                    mapOf(
                        "notifyItemInserted" to true,
                        "position" to position + 1,
                    )
                )
            )
        }
    }

    /**
     * Out-of-range positions such as -1 or auditLogs.size give null rather than an exception, so
     * item callbacks after a removal see null.
     */
    private fun findAuditLog(position: Int): AuditLog? {
        return if (position < 0 || position >= auditLogs.size) null else auditLogs[position]
    }

    /**
     * Keys are counted from the list size before the append, so with 25 existing rows a page of 25
     * gets keys 25 to 49, the same indices addAll gives the new rows.
     */
    private fun generateItemViewModels(items: ArrayList<AuditLog>) {
        var index = auditLogs.size
        items.forEach { current ->
            val itemVM = ItemHistoryViewModel(
                position = index,
                ::findAuditLog,
                ::onItemDataCallback,
                ::onItemUICallback
            )

            mapViewModels[index] = itemVM

            index++
        }

        auditLogs.addAll(items)

        dataVMObserver.setValue(Event(mapOf("notifyDataSetChanged" to true)))
    }

    private fun fetchAuditTrail(retry: MidoApiUIRetry<AuditTrailResponse>) {
        // The parse, including any loadSentThanks requests made inside it, runs when execute
        // subscribes to this Observable.
        val observable = Observable.fromCallable { parseAuditLogs(retry) }

        execute(observable, object : DisposableObserver<ArrayList<AuditLog>>() {
            override fun onNext(items: ArrayList<AuditLog>) {
                // The placeholder is removed before generateItemViewModels reads the list size, so
                // new rows start at the index the placeholder had.
                if (isLoadingMore) removeLoadMore()
                // An empty page shows the empty view only on a first load; while paging it just
                // clears the load-more state.
                if (items.isEmpty()) {
                    if (!isLoadingMore) {
                        auditEmptyVisible.getValue()?.let { visible ->
                            if (visible == View.GONE) auditEmptyVisible.setValue(View.VISIBLE)
                        }
                    }

                    isLoadingMore = false
                    return
                }

                auditEmptyVisible.getValue()?.let { visible ->
                    if (visible == View.VISIBLE) auditEmptyVisible.setValue(View.GONE)
                }

                if (isLoadingMore) isLoadingMore = false

                generateItemViewModels(items)
            }

            override fun onError(e: Throwable) {
            }

            // The loading dialog is hidden here once the stream completes.
            override fun onComplete() {
                hideLoading()
            }
        })
    }

    /**
     * A missing body or a thrown exception yields an empty list, which onNext treats like an empty
     * page; isStopLoadMore changes only when a body was parsed.
     */
    private fun parseAuditLogs(response: MidoApiUIRetry<AuditTrailResponse>): ArrayList<AuditLog> {
        val auditLogs = ArrayList<AuditLog>()

        try {
            response.responseBody?.let {
                val items = toAuditLogs(it)
                this.isStopLoadMore = items.size < pageSize
                auditLogs.addAll(items)
            }
        } catch (e: Exception) {
            LogglyUtils.logException(e, tag)
        }

        return auditLogs
    }

    private fun hideLoading() {
        dialogLoadingMessage.setValue(
            Event(
                mapOf(
                    "showLoading" to false,
                )
            )
        )
    }

    /**
     * Skipped when the stored authorization is empty; the call's response is read directly, and
     * only a successful response with a body is cached under the log's id.
     */
    private fun loadSentThanks(auditLog: AuditLog) {
        val authenticationInfo = AndroidApp.getAuthorization()

        if (!TextUtils.isEmpty(authenticationInfo)) {
            try {
                val response = AuthApi.getSentThanks(
                    authenticationInfo,
                    auditLog.auditLogId
                )

                if (response.isSuccessful && response.body() != null) {
                    mapSentThanks[auditLog.auditLogId] = ArrayList(response.body()!!)
                }
            } catch (e: Exception) {
                LogglyUtils.logException(e, tag)
            }
        }
    }

    /**
     * The dialog is shown only for a first load, because while paging the loadMore row already
     * shows progress.
     */
    private fun requestPage() {
        uiInterface?.baseActivity?.let { activity ->
            if (!isLoadingMore) showLoading()

            ServiceUIRetryHelper.getAuditTrail(
                activity,
                AndroidApp.getAuthorization(),
                page,
                pageSize,
                "id,desc",
                true
            ) { retry -> handleRetryStatus(activity, retry) }
        }
    }

    /**
     * Routes the numeric retry status: 0 posts SettingEvent(100), 1 shows progress, 2 to 4 end
     * loading silently, 5 hands the response to fetchAuditTrail, and 6 ends loading and shows the
     * error title and message.
     */
    private fun handleRetryStatus(
        activity: BaseActivity,
        response: MidoApiUIRetry<AuditTrailResponse>
    ) {
        when (response.status) {
            0 -> EventBusProvider.post(SettingEvent(100))
            1 -> {
                if (!isLoadingMore) showLoading()
                else if (auditLogs.lastOrNull()?.auditLogType != "loadMore") appendLoadMore()
            }
            2,
            3,
            4 -> {
                if (!isLoadingMore) hideLoading() else removeLoadMore()
            }
            5 -> fetchAuditTrail(response)
            6 -> {
                if (!isLoadingMore) hideLoading() else removeLoadMore()
                activity.showErrorMessage(
                    response.errorTitle,
                    response.errorMessage
                )
            }
        }
    }

    /**
     * Keys are checked in a fixed order and the first one mapped to true decides the answer;
     * "AUDIT_TITLE" returns the date text, and a map with no matching key returns null.
     */
    private fun onItemDataCallback(position: Int, property: Map<String, Any>): Any? {
        val auditLog = findAuditLog(position)

        if (property["AUDIT_RES_ID"] as Boolean? == true) {
            return getAuditResource(auditLog)
        }

        if (property["AUDIT_TITLE"] as Boolean? == true) {
            return getDateText(auditLog)
        }

        if (property["AUDIT_DESCRIPTION"] as Boolean? == true) {
            return describeLog(auditLog)
        }

        if (property["AUDIT_TIME"] as Boolean? == true) {
            return getTimeText(auditLog)
        }

        if (property["AUDIT_TICKET_CHECKED"] as Boolean? == true) {
            return isTicketChecked(auditLog)
        }

        return null
    }

    /**
     * Only "expand" rows that are parents toggle; every other row, including an inserted child,
     * opens the detail.
     */
    private fun onItemUICallback(position: Int, property: Map<String, Any>) {
        findAuditLog(position)?.let { auditLog ->
            if (auditLog.auditLogType == "expand") {
                if (auditLog.isParent) {
                    toggleExpand(position, auditLog)
                } else {
                    openAuditDetail(auditLog)
                }
            } else
                openAuditDetail(auditLog)
        }
    }

    /**
     * Ticket-checked logs post SettingEvent(451). The other branches post 452, checked in order,
     * and a log that matches no branch posts nothing. A purchased log that is neither
     * cluster-active nor a future purchase also posts nothing and never reaches the later
     * branches.
     */
    private fun openAuditDetail(auditLog: AuditLog) {
        if (isTicketChecked(auditLog)) {
            val settingEvent = SettingEvent(451)
            settingEvent.auditLog = auditLog
            EventBusProvider.post(settingEvent)
        } else if (AuditTrailManager.isPurchased(auditLog)) {
            if (AuditTrailManager.isClusterActive(auditLog) || AuditTrailManager.isPurchasedFuture(
                    auditLog
                )
            ) {
                val settingEvent = SettingEvent(452)
                settingEvent.auditLog = auditLog
                EventBusProvider.post(settingEvent)
            }
        } else if (AuditTrailManager.isPurchaseMultiGames(auditLog)) {
            val settingEvent = SettingEvent(452)
            settingEvent.auditLog = auditLog
            EventBusProvider.post(settingEvent)
        } else if (AuditTrailManager.isAcceptedGift(auditLog) && AuditTrailManager.isClusterActive(
                auditLog
            )
        ) {
            val settingEvent = SettingEvent(452)
            settingEvent.auditLog = auditLog
            EventBusProvider.post(settingEvent)
        } else if (AuditTrailManager.isReceivedPromoCodeFreeTickets(auditLog) && AuditTrailManager.isClusterActive(
                auditLog
            )
        ) {
            val settingEvent = SettingEvent(452)
            settingEvent.auditLog = auditLog
            EventBusProvider.post(settingEvent)
        }
    }

    /**
     * Thank-all-from-recipient logs become "sentThank" parents, and their thanks are loaded during
     * parsing with one request per such log. Multi-game purchases become "expand" parents. Every
     * log is kept in its original order.
     */
    private fun toAuditLogs(response: AuditTrailResponse): List<AuditLog> {
        val auditLogs = ArrayList<AuditLog>()

        response.content?.let { list ->
            for (current in list) {
                if (AuditTrailManager.isThankAllFromRecipient(current)) {
                    current.auditLogType = "sentThank"
                    current.isParent = true
                    loadSentThanks(current)
                } else if (AuditTrailManager.isPurchaseMultiGames(current)) {
                    current.auditLogType = "expand"
                    current.isParent = true
                }

                auditLogs.add(current)
            }
        }

        return auditLogs
    }

    private fun showLoading() {
        dialogLoadingMessage.setValue(
            Event(
                mapOf(
                    "showLoading" to true,
                )
            )
        )
    }

    /**
     * No row view model is created for the placeholder, so getItemViewModel returns null at its
     * position.
     */
    private fun appendLoadMore() {
        val item = AuditLog()
        item.auditLogType = "loadMore"
        auditLogs.add(item)

        dataVMObserver.setValue(
            Event(
                mapOf(
                    "notifyItemInserted" to true,
                    "position" to auditLogs.size - 1,
                )
            )
        )
    }

    private fun removeLoadMore() {
        // The notified position equals the new size, which is the index the placeholder had before
        // removal.
        val lastItem = auditLogs.last()
        if (lastItem.auditLogType != "loadMore") return

        auditLogs.removeAt(auditLogs.lastIndex)

        dataVMObserver.setValue(
            Event(
                mapOf(
                    "notifyItemRemoved" to true,
                    "position" to auditLogs.size,
                )
            )
        )
    }

    /**
     * Rebuilds every row view model so that each key again matches its row's index after an
     * insertion or removal.
     */
    private fun updateMapViewModes() {
        mapViewModels.clear()
        auditLogs.forEachIndexed { index, auditLog ->
            val itemVM = ItemHistoryViewModel(
                position = index,
                ::findAuditLog,
                ::onItemDataCallback,
                ::onItemUICallback
            )

            mapViewModels[index] = itemVM
        }
    }

    fun getItemViewModel(position: Int): ItemHistoryViewModel? {
        return mapViewModels[position]
    }

    fun refresh() {
        requestPage()
    }

    /**
     * isLoadingMore is set before requestPage, so no dialog is shown and the status handlers
     * manage the placeholder; page is advanced before the request reads it.
     */
    fun loadNextPage() {
        isLoadingMore = true
        page++

        appendLoadMore()
        requestPage()
    }

    fun setUiInterface(callback: AuditTrailProvider?) {
        uiInterface = callback
    }
}
