/*
 * When the animation ends, starts the winning animations on the dialog's group member adapter.
 */
package com.quaretix.dialog

import android.animation.Animator
import app.util.AnimatorEndListener

class ShowGroupMemberWinningListener(private val dialog: TicketDetailDialog): AnimatorEndListener() {

    override fun onAnimationEnd(animation: Animator) {
        TicketDetailDialog.getMemberAdapter(dialog).startWinningAnimations()
    }
}
