/*
 * Hides the checkout through the home activity as soon as the animator this listens to starts.
 */
package com.quaretix.fragments

import android.animation.Animator
import android.view.View
import app.util.AnimatorEndListener
import com.quaretix.HomeActivity

class Ticket2DetailAnimationListener : AnimatorEndListener {
    private val homeActivity: HomeActivity

    constructor(homeActivity: HomeActivity) {
        this.homeActivity = homeActivity
    }

    override fun onAnimationStart(animator: Animator) {
        homeActivity.onCheckoutVisibilityChanged(View.GONE)
    }

    /**
     * Empty; Ticket2DetailCloseAnimationEnd shows the checkout again.
     */
    override fun onAnimationEnd(animation: Animator) {}
}
