/*
 * Animation end listener that does nothing when the animation finishes.
 */
package com.quaretix.fragments

import app.callback.AnimationEndListener

class TicketEmptyAnimationEndOne : AnimationEndListener {

    override fun onAnimationEnd() {
        //empty
    }

}
