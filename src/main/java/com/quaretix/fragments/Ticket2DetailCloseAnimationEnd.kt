/*
 * When the animator ends, removes the fragment's ticket detail view from its container, clears
 * that reference, then shows the checkout again through the home activity.
 */
package com.quaretix.fragments

import android.animation.Animator
import android.view.View
import app.util.AnimatorEndListener
import com.quaretix.HomeActivity

class Ticket2DetailCloseAnimationEnd: AnimatorEndListener {
    private val fragment: Ticket2Fragment
    private val homeActivity: HomeActivity
    constructor(fragment: Ticket2Fragment, homeActivity: HomeActivity) {
        this.fragment = fragment
        this.homeActivity = homeActivity
    }
    override fun onAnimationEnd(animation: Animator) {
        // Requires viewTicketDetail to be set; the !! throws if it is null.
        fragment.dataBinding.layContainer.removeView(fragment.viewTicketDetail!!)
        fragment.viewTicketDetail = null
        homeActivity.onCheckoutVisibilityChanged(View.VISIBLE)
    }
}
