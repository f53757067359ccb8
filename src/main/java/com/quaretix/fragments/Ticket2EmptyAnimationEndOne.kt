/*
 * Animation end callback that takes no action when the animation finishes.
 */
package com.quaretix.fragments

import app.callback.AnimationEndListener

class Ticket2EmptyAnimationEndOne : AnimationEndListener {
    override fun onAnimationEnd() {

    }
}
