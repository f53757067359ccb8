/*
 * Handles one flying dollar image in the winnings-collect animation. The image is shown when its
 * animator starts and removed from the dialog's container when it ends, and only the listener
 * whose index is the last one passes the totals on to TicketDetailDialog.collectWinnings.
 */
package com.quaretix.dialog

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import app.util.AnimatorEndListener

class DollarCollectWinningListener(private val imageView: ImageView,
                                   private val dialog: TicketDetailDialog,
                                   private val index: Int,
                                   private val size: Int,
                                   private val buttonAction: View,
                                   private val totalWinningAmount: Double,
                                   private val totalFreeTicket: Int,
                                   private val fromGroup: Boolean): AnimatorEndListener() {
    override fun onAnimationStart(animation: Animator) {
        // Visibility is switched on only when the animator actually starts, not when the listener
        // is attached.
        imageView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        //remove the dollar from the view
        dialog.mBinding.layContainer.removeView(imageView)
        //continue only after the last animation
        if (index == size - 1) {
            // With size 5, indexes 0 to 3 only remove their image and index 4 starts the collect,
            // so it runs once per batch.
            TicketDetailDialog.collectWinnings(dialog, buttonAction, totalWinningAmount, totalFreeTicket, fromGroup)
        }
    }

}
