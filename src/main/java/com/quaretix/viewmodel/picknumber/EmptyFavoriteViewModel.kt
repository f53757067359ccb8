/*
 * Turns two clicks, primary and close, into one-shot event maps posted on eventClickLiveData, each
 * holding a single true flag key.
 */
package com.quaretix.viewmodel.picknumber

import androidx.lifecycle.MutableLiveData
import com.quaretix.model.Event
import com.quaretix.viewmodel.BaseViewModel

class EmptyFavoriteViewModel : BaseViewModel() {
    val eventClickLiveData: MutableLiveData<Event<Map<String, Any>>> = MutableLiveData()

    fun onPrimaryClick() {
        eventClickLiveData.postValue(Event(mapOf("onButtonPrimaryEventClick" to true)))
    }

    fun onCloseClick() {
        eventClickLiveData.postValue(Event(mapOf("onCloseEventClick" to true)))
    }
}
