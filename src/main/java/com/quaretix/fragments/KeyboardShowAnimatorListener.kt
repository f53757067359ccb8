/*
 * Animator listener for the keyboard-show scroll animation, whose start and end callbacks both do
 * nothing.
 */
package com.quaretix.fragments

import android.animation.Animator
import app.util.AnimatorEndListener

class KeyboardShowAnimatorListener : AnimatorEndListener() {
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
