/*
 * Finishes the collect sequence when the action button's hide animation ends. It credits a
 * positive amount to the cached wallet, posts ActivityEvent 9 if the dialog came from a group
 * detail, shows the collected toast and reports the dialog's cluster id to the action callback if
 * one is set, then dismisses the dialog.
 */
package com.quaretix.dialog

import android.animation.Animator
import app.util.AnimatorEndListener
import com.quaretix.eventbus.ActivityEvent
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.EventBusProvider

class HideButtonActionAnimatorListener(private val totalWinningAmount: Double,
    private val dialog: TicketDetailDialog,
    private val totalFreeTicket: Int): AnimatorEndListener() {

    override fun onAnimationEnd(animation: Animator) {
        // A zero or negative amount leaves the wallet untouched, and totalFreeTicket is only
        // passed on to the toast helper.
        if (totalWinningAmount > 0) {
            //add the winning amount to the wallet balance
            val memCache = MemCache.getInstance(dialog.context)
            memCache.addWalletBalance(totalWinningAmount)
        }

        if (TicketDetailDialog.isShowFromGroupDetail(dialog)) {
            //shown from the group detail, notify it through the event bus
            val activityEvent = ActivityEvent(9)
            EventBusProvider.post(activityEvent)
        }

        if (TicketDetailDialog.getActionCallback(dialog) != null) {
            TicketDetailDialog.showCollectedToastFor(dialog, totalWinningAmount, totalFreeTicket)
            TicketDetailDialog.getActionCallback(dialog)!!.onClusterSelected(TicketDetailDialog.getViewModelFor(dialog).cluster.clusterId, null)
        }

        dialog.dismiss()
    }
}
