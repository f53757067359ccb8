/*
 * Makes the given view invisible, keeping its layout space, once the animator this listens to
 * ends.
 */
package com.quaretix.fragments

import android.animation.Animator
import android.view.View
import app.util.AnimatorEndListener

class TicketDetailDialogAnimationEnd : AnimatorEndListener {
    private val currentView: View

    constructor(currentView: View) {
        this.currentView = currentView
    }

    override fun onAnimationEnd(animation: Animator) {
        currentView.visibility = View.INVISIBLE
    }

}
