/*
 * Sheet view model that reports each button press as a new Event on one LiveData, carrying a map
 * whose "ACTION_KEY" entry names the button. Observers read that key to choose the action.
 * dismissSheet calls onCleared directly instead of waiting for the framework to clear the model.
 */
package com.quaretix.viewmodel.ticket

import androidx.lifecycle.MutableLiveData
import com.quaretix.model.Event
import com.quaretix.viewmodel.BaseViewModel

class ShareSocialViewModel : BaseViewModel() {
    private val uiVMObserver = MutableLiveData<Event<Map<String, Any>>>()

    fun getUiVMObserver(): MutableLiveData<Event<Map<String, Any>>> {
        return uiVMObserver
    }

    fun dismissSheet() {
        super.onCleared()
    }

    fun notifyNoThanks() {
        // setValue must run on the main thread; each press replaces the previous event.
        uiVMObserver.value = Event(mapOf("ACTION_KEY" to "ON_UI_NO_THANKS"))
    }

    fun notifyClose() {
        uiVMObserver.value = Event(mapOf("ACTION_KEY" to "ON_UI_CLOSE"))
    }

    fun notifyFacebook() {
        uiVMObserver.value = Event(mapOf("ACTION_KEY" to "ON_UI_FACEBOOK"))
    }

    fun notifyInstagram() {
        uiVMObserver.value = Event(mapOf("ACTION_KEY" to "ON_UI_INSTAGRAM"))
    }

    fun notifyTwitter() {
        uiVMObserver.value = Event(mapOf("ACTION_KEY" to "ON_UI_TWITTER"))
    }
}
