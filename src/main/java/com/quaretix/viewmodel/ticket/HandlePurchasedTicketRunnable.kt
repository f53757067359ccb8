/*
 * Chooses the UI update after purchased tickets are handled: it either reschedules the initial
 * load, or hides the loading dialog and posts UI flags.
 */
package com.quaretix.viewmodel.ticket

import android.text.TextUtils
import com.quaretix.model.Event
import com.quaretix.model.LoadLocalObject

/*
 * This runnable encapsulates the UI update after purchased tickets were handled
 */
internal class HandlePurchasedTicketRunnable(
	val loadLocalObject: LoadLocalObject,
	val actionResultFromWeb: String,
	val viewModel: TicketViewModel
) : Runnable {
	override fun run() {
		// An empty or null selected cluster id counts as no selection.
		if (TextUtils.isEmpty(loadLocalObject.selectClusterId) &&
			loadLocalObject.needRetryCheckCartOrder &&
			actionResultFromWeb == "orderFailure"
		) {
			viewModel.scheduleInitialLoadTask()
		} else {
			viewModel.dialogLoadingMessage.postValue(Event(mapOf(
				Pair("showLoading", false)
			)))

			val data = mutableMapOf<String, Boolean>()
			data["checkShowCartNumber"] = true

			// A failed order lands here, and gets the notice, when a cluster is selected or no
			// retry is pending.
			if (actionResultFromWeb == "orderFailure") {
				data["showInAppNotificationOrderFailure"] = true
			}

			val dataFinal = data.toMap()
			viewModel.uiObserver.postValue(Event(dataFinal))
		}
	}

}
