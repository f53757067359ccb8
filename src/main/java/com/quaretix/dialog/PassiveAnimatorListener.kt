/*
 * Animator listener with an empty end callback and no follow-up.
 */
package com.quaretix.dialog

import android.animation.Animator
import app.util.AnimatorEndListener

class PassiveAnimatorListener: AnimatorEndListener() {

    override fun onAnimationEnd(animation: Animator) {

    }
}
