/*
 * Group-member version of the end-of-collect sequence. It hides the action area through the view
 * model, credits a positive amount to the cached wallet and posts ActivityEvent 9. If an action
 * callback is set, it shows the collected toast and reports the cluster id, then dismisses the
 * dialog.
 */
package com.quaretix.dialog

import android.animation.Animator
import android.view.View
import app.util.AnimatorEndListener
import com.quaretix.eventbus.ActivityEvent
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.EventBusProvider

class HideGroupMemberWinningListener(private val dialog: TicketDetailDialog,
                private val totalWinningAmount: Double,
                private val totalFreeTicket: Int): AnimatorEndListener() {

    override fun onAnimationEnd(animation: Animator) {
        TicketDetailDialog.getViewModelFor(dialog).actionVisible.value = View.GONE

        //update the wallet balance locally
        if (totalWinningAmount > 0) {
            val memCache = MemCache.getInstance(dialog.context)
            memCache.addWalletBalance(totalWinningAmount)
        }

        //post the activity event
        val event = ActivityEvent(9)
        // Unlike the button-action listener, this posts the event however the dialog was opened.
        EventBusProvider.post(event)

        if (TicketDetailDialog.getActionCallback(dialog) != null) {
            TicketDetailDialog.showCollectedToastFor(dialog, totalWinningAmount, totalFreeTicket)
            TicketDetailDialog.getActionCallback(dialog)?.onClusterSelected(TicketDetailDialog.getViewModelFor(dialog).cluster.clusterId, null)
        }

        //close dialog
        dialog.dismiss()
    }


}
