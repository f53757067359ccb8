/*
 * Decides what the ticket screen does after a purchase result from the web: retry the order check,
 * or hide loading and post a UI event.
 */
package com.quaretix.viewmodel.ticket

import android.text.TextUtils
import com.quaretix.model.Event
import com.quaretix.model.LoadLocalObject

class HandlePurchasedTicketAction(
    private val loadLocalObject: LoadLocalObject,
    private val actionResultFromWeb: String,
    private val viewModel: Ticket2ViewModel
) : Runnable {
    override fun run() {
        // Retry only when no cluster is selected, a retry is still wanted and the result is
        // exactly orderFailure; a selected cluster skips it.
        if(TextUtils.isEmpty(loadLocalObject.selectClusterId) && loadLocalObject.needRetryCheckCartOrder &&
            actionResultFromWeb == "orderFailure")
        {
            viewModel.retryCheckOrderStatusDelayed()
        }
        else {
            viewModel.dialogLoadingMessage.postValue(
                Event(
                    mapOf(
                        "showLoading" to false
                    )
                )
            )
            val resultMap = mutableMapOf<String, Any>(
                "checkShowCartNumber" to true
            )
            // A failure also asks for the order-failure in-app notice; any other result only
            // checks the cart number.
            if(actionResultFromWeb == "orderFailure")
                resultMap["showInAppNotificationOrderFailure"] = true

            viewModel.uiObserver.postValue(Event(resultMap.toMap()))
        }
    }
}
