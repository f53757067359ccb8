/*
 * On animation end, notifies the dialog callback if one was supplied; with a null callback, the
 * end does nothing.
 */
package com.quaretix.fragments

import app.callback.AnimationEndListener
import callback.DialogCallback2

class TicketRemoveClusterAnimationEnd : AnimationEndListener {
    private val callback: DialogCallback2?

    constructor(callback: DialogCallback2?) {
        this.callback = callback
    }

    override fun onAnimationEnd() {
        if(callback != null) {
            callback.onComplete()
        }
    }

}
