/*
 * On animation end, notifies the optional dialog callback first, then has the view model refresh
 * its badge counts.
 */
package com.quaretix.fragments

import app.callback.AnimationEndListener
import com.quaretix.viewmodel.ticket.Ticket2ViewModel
import callback.DialogCallback2

class Ticket2RemoveClusterAnimationEnd : AnimationEndListener {
    private val callback: DialogCallback2?
    private val model: Ticket2ViewModel

    constructor(callback: DialogCallback2?, model: Ticket2ViewModel) {
        this.callback = callback
        this.model = model
    }

    override fun onAnimationEnd() {
        callback?.onComplete()

        // Runs even when callback is null.
        model.updateBadgeCounts()
    }
}
