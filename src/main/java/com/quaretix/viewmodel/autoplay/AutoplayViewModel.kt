/*
 * Holds the state of an autoplay subscriptions screen: a title, one-shot UI and data messages
 * wrapped in Event, and the list of loaded subscriptions. loadSubscriptions records the
 * invalid-subscription filter, shows loading, appends the fetched subscriptions, then signals a
 * data refresh and hides loading. updateSubscription replaces or removes an entry by id and then
 * broadcasts an AutoplayEvent.
 */
package com.quaretix.viewmodel.autoplay

import androidx.lifecycle.MutableLiveData
import com.quaretix.R
import com.quaretix.eventbus.AutoplayEvent
import com.quaretix.model.Event
import com.quaretix.model.subscription.Subscription
import com.quaretix.provider.EventBusProvider
import com.quaretix.provider.SubProvider
import com.quaretix.viewmodel.BaseViewModel
import app.util.ResourceUtils

class AutoplayViewModel : BaseViewModel() {
    val titleHeaderText = MutableLiveData<String>()
    val uiVMObserver: MutableLiveData<Event<Map<String, Any>>> = MutableLiveData()
    val dataVMObserver: MutableLiveData<Event<Map<String, Any>>> = MutableLiveData()

    /**
     * loadSubscriptions appends to this list rather than replacing it.
     */
    var subscriptions: ArrayList<Subscription> = ArrayList()
        private set

    private var invalidSubGameIds = ArrayList<String>()

    private var fromInvalidSub = false
    val isFromInvalidSub: Boolean
        get() = fromInvalidSub

    init {
        // Uses setValue, so the view model must be created on the main thread.
        titleHeaderText.value = resolveTitle(false)
    }

    private fun resolveTitle(edit: Boolean): String {
        return if (edit) {
            ResourceUtils.getStringFromApp(R.string.autoplay_edit_autoplay)
        } else {
            ResourceUtils.getStringFromApp(R.string.autoplay)
        }
    }

    fun updateTitle(edit: Boolean) {
        // postValue lets this be called from any thread; the title is applied later on the main
        // thread.
        this.titleHeaderText.postValue(resolveTitle(edit))
    }

    fun requestClose() {
        this.uiVMObserver.setValue(Event(mapOf("ON_UI_EVENT_CLOSE" to true)))
    }

    fun postUiEvent(dataMap: Map<String, Any>) {
        this.uiVMObserver.setValue(Event(dataMap))
    }

    fun showLoadingIndicator(show: Boolean) {
        // The map always carries showLoading true; the show flag only chooses postValue (any
        // thread) or setValue (main thread).
        val map: Map<String, Any> = mapOf("showLoading" to true)
        if (show) {
            this.dialogLoadingMessage.postValue(Event(map))
        } else {
            this.dialogLoadingMessage.value = Event(map)
        }
    }

    fun updateSubscription(sub: Subscription) {
        val posFound = this.subscriptions.indexOfFirst {
            it.subscriptionId == sub.subscriptionId
        }
        // An id that is not in the list is ignored, and no event is posted.
        if (posFound >= 0) {
            // A subscription left with an empty ticket list is dropped and the screen goes back
            if (sub.ticketInfos?.isEmpty() != true) {
                subscriptions[posFound] = sub
            } else {
                subscriptions.removeAt(posFound)
                postBackEvent()
            }
            EventBusProvider.post(AutoplayEvent(1))
        }
    }

    fun findSubscription(subId: String): Subscription? {
        return subscriptions.firstOrNull {
            it.subscriptionId == subId
        }
    }

    fun setLoadingIndicator(show: Boolean) {
        // Always carries showLoading false, which hides the indicator that showLoadingIndicator
        // turned on.
        val map: Map<String, Any> = mapOf("showLoading" to false)
        if (show) {
            this.dialogLoadingMessage.postValue(Event(map))
        } else {
            this.dialogLoadingMessage.value = Event(map)
        }
    }

    fun loadSubscriptions(fromInvalidSub: Boolean, invalidSubGameIds: ArrayList<String>) {
        this.fromInvalidSub = fromInvalidSub
        this.invalidSubGameIds = invalidSubGameIds

        this.showLoadingIndicator(true)

        SubProvider.fetchSubscriptions { subs ->
            if (subs != null) {
                // Filters only when both conditions hold; for example, ids ["7"] keep only gameId
                // "7", while an empty id list keeps everything.
                if (fromInvalidSub && invalidSubGameIds.isNotEmpty()) {
                    this.subscriptions.addAll(subs.filter { invalidSubGameIds.contains(it.gameId) })
                } else {
                    this.subscriptions.addAll(subs)
                }
            }

            // Runs even when subs is null, so the list refreshes and loading ends either way.
            this.dataVMObserver.setValue(Event(mapOf("notifyDataSetChanged" to true)))
            this.setLoadingIndicator(true)
        }
    }

    fun postBackEvent() {
        this.uiVMObserver.setValue(Event(mapOf("ON_UI_EVENT_BACK" to true)))
    }
}
