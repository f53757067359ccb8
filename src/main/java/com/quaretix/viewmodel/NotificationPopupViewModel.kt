/*
 * Holds the popup's title, description and button text for binding, and signals close or primary
 * taps as one-key maps.
 */
package com.quaretix.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quaretix.model.Event

class NotificationPopupViewModel : BaseViewModel() {
    val onEventClickLiveData = MutableLiveData<Event<Map<String, Any>>>()
    val titleLiveData = MutableLiveData("")
    val descriptionLiveData = MutableLiveData("")
    val buttonLiveData = MutableLiveData("")

    fun setContent(title: String, description: String, buttonText: String) {
        titleLiveData.value = title
        descriptionLiveData.value = description
        buttonLiveData.value = buttonText
    }

    fun close() {
        onCleared()
    }

    fun emitCloseEvent() {
        // postValue lets callers run off the main thread, and observers receive the event later on
        // it; setContent sets values directly and needs the main thread.
        onEventClickLiveData.postValue(Event(mapOf("onCloseEventClick" to true)))
    }

    fun emitPrimaryEvent() {
        onEventClickLiveData.postValue(Event(mapOf("onPrimaryEventClick" to true)))
    }
}
