/*
 * Animator listener whose end callback does nothing at all.
 */
package com.quaretix.dialog

import android.animation.Animator
import app.util.AnimatorEndListener

class IdleAnimatorListener: AnimatorEndListener() {

    override fun onAnimationEnd(animation: Animator) {

    }
}
