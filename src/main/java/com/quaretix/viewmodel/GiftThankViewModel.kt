/*
 * Holds a title and description for display, posts close and primary button clicks as events, and
 * sends a thank request for a gift reference. sendThank shows loading through dialogLoadingMessage
 * and calls ServiceHelper with the logged-in user's authentication info. Its callback hides the
 * loading and posts onApiResponse.
 */
package com.quaretix.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quaretix.AndroidApp
import com.quaretix.api.request.resources.SendThankResource
import com.quaretix.model.Event
import com.quaretix.retrofit.ServiceHelper
import retrofit2.Response

class GiftThankViewModel : BaseViewModel() {

    val onEventClickLiveData = MutableLiveData<Event<Map<String, Any>>>()
    val onApiResponseLiveData = MutableLiveData<Event<Map<String, Any>>>()
    val titleLiveData = MutableLiveData<String>().apply { value = "" }
    val descriptionLiveData = MutableLiveData<String>().apply { value = "" }

    /**
     * Uses setValue, so it must be called on the main thread, unlike the postValue calls
     * elsewhere.
     */
    fun setTitleAndDescription(title: String, description: String) {
        titleLiveData.value = title
        descriptionLiveData.value = description
    }

    fun clear() {
        onCleared()
    }

    fun emitCloseEvent() {
        onEventClickLiveData.postValue(Event(mapOf("onCloseEventClick" to true)))
    }

    fun emitPrimaryEvent() {
        onEventClickLiveData.postValue(Event(mapOf("onPrimaryEventClick" to true)))
    }

    fun sendThank(giftReferenceId: String) {
        // With no login response it returns at once, so no loading event and no onApiResponse
        // event are posted.
        val loginResponse = AndroidApp.getLoginResponse() ?: return
        dialogLoadingMessage.postValue(Event(mapOf("showLoading" to true)))
        ServiceHelper.sendThanks(
            loginResponse.authenticationInfo,
            SendThankResource.newInstance(giftReferenceId)
        ) { response ->
            onThankResponse(this@GiftThankViewModel, response)
        }
    }

    companion object {

        /**
         * The response is not inspected: success and failure both hide loading and post the same
         * onApiResponse flag.
         */
        private fun onThankResponse(model: GiftThankViewModel, response: Response<*>) {
            val dataMap = mapOf<String, Any>("showLoading" to false)
            model.dialogLoadingMessage.postValue(Event(dataMap))
            model.onApiResponseLiveData.postValue(Event(mapOf("onApiResponse" to true)))
        }

    }
}
