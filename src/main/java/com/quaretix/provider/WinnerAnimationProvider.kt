/*
 * Shows a WinnerAnimationView as an overlay on a caller-supplied container and removes it when the
 * view itself asks to be removed. show() creates a new overlay on each call, fades it in over 300
 * ms and starts its video as the fade begins. The view reports back through its ResultCallback. A
 * CALLBACK_REMOVE_VIEW action starts a 250 ms fade-out, and the overlay is detached from the
 * container once alpha reaches 0.
 */
package com.quaretix.provider

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

import app.api.ResultCallback
import app.util.AnimatorEndListener
import app.util.NumberUtils
import com.quaretix.BaseActivity
import com.quaretix.views.ticket.WinnerAnimationView

object WinnerAnimationProvider {
    /**
     * The single ObjectAnimator is wrapped in an AnimatorSet so the 300 ms duration and the
     * optional listener apply to it. values are the alpha keyframes.
     */
    private fun animateAlpha(view: View?, animatorListener: Animator.AnimatorListener?, vararg values: Float) {
        val animatorSet = AnimatorSet()
        val animator = ObjectAnimator.ofFloat(view, View.ALPHA, *values)
        animatorSet.playTogether(animator)
        animatorSet.duration = 300
        if (animatorListener != null) {
            animatorSet.addListener(animatorListener)
        }
        animatorSet.start()
    }

    fun show(activity: BaseActivity, contentView: ViewGroup, fromGroupDetail: Boolean) {
        val viewAnimation = WinnerAnimationView(activity)
        viewAnimation.callback = ResultCallback { map -> handleCallback(viewAnimation, contentView, map) }
        // Alpha is zeroed before addView so the overlay does not appear at full opacity for a
        // frame before the fade starts.
        viewAnimation.alpha = 0f
        contentView.addView(viewAnimation)

        animateAlpha(
                viewAnimation,
                object : AnimatorEndListener() {
                    // Video setup runs when the fade starts, not when it ends, so playback begins
                    // while the overlay is still becoming visible.
                    override fun onAnimationStart(animator: Animator) {
                        if (fromGroupDetail) {
                            viewAnimation.hideSpace()
                        }

                        viewAnimation.setupVideo()
                    }

                    override fun onAnimationEnd(animator: Animator) {
                    }
                },
                0f,
                0.5f,
                1f)
    }

    /**
     * Any other action, or a missing CALLBACK_KEY entry (null), is ignored.
     */
    private fun handleCallback(viewAnimation: WinnerAnimationView, contentView: ViewGroup, extras: Map<*, *>) {
        val action = extras["CALLBACK_KEY"] as String?
        if (action == "CALLBACK_REMOVE_VIEW") {
            val animator = ValueAnimator.ofFloat(1f, 0f)
            animator.duration = 250
            animator.addUpdateListener { animation -> updateAlpha(viewAnimation, contentView, animation) }

            animator.start()
        }
    }

    /**
     * animatedValue is round-tripped through a string and parseDoubleSafe. Because the animator's
     * last frame is exactly 0f, the view is detached on that final update.
     */
    private fun updateAlpha(viewAnimation: WinnerAnimationView, contentView: ViewGroup, animation: ValueAnimator) {
        val value = animation.animatedValue.toString()
        val fVal: Double = NumberUtils.parseDoubleSafe(value)
        viewAnimation.alpha = fVal.toFloat()
        if (fVal <= 0) {
            contentView.removeView(viewAnimation)
        }
    }
}
