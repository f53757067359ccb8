/*
 * Animation-end listener that does nothing when an animation finishes.
 */
package com.quaretix.dialog

import android.animation.Animator
import app.util.AnimatorEndListener

class EmptyAnimatorListener : AnimatorEndListener() {
    override fun onAnimationEnd(animation: Animator) {}
}
