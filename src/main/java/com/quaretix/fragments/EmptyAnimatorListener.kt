/*
 * Animator listener whose start and end callbacks do nothing, for animations needing no follow-up.
 */
package com.quaretix.fragments

import android.animation.Animator
import app.util.AnimatorEndListener

class EmptyAnimatorListener : AnimatorEndListener() {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }
}
