/*
 * Plays a "collect winnings" effect: it spawns small dollar and free-ticket icons and moves each
 * one from a source view to a target view. The icons are added to a parent view, start invisible,
 * and are staggered by index. Each icon is removed when its animation ends, and the callback fires
 * once the icon with the largest delay finishes.
 */
package com.quaretix.provider

import android.animation.Animator
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.anim.EaseOutCubicInterpolator
import app.api.ResultCallback
import app.util.AnimatorEndListener
import com.quaretix.R
import com.quaretix.utils.AnimFactory
import com.quaretix.utils.MidoUtils
import kotlin.math.roundToInt

object CollectWinningProvider {
    private val TAG = CollectWinningProvider::class.java.simpleName
    private fun getDisplayMetrics(context: Context): DisplayMetrics {
        return context.resources.displayMetrics
    }

    fun animateWinnings(context: Context, parentView: ViewGroup, fromView: View, toView: View, amount: Double, freeCount: Int, callback: ResultCallback<Any>) {

        // Icon edge in pixels: 32 scaled by the screen's horizontal dpi over 160, so an xdpi of
        // 320 gives 64 px. The same value offsets the path's x coordinates.
        val resource =
            (32 * (getDisplayMetrics(context).xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()

        // get the start and end points of the animation
        val toPts = IntArray(2)
        val fromPts = IntArray(2)
        toView.getLocationInWindow(toPts)
        fromView.getLocationInWindow(fromPts)

        // The centre x of each view, shifted left by one full icon size. Both points are window
        // coordinates.
        val startX = fromPts[0] + (fromView.width / 2) - resource
        val endX = toPts[0] + (toView.width / 2) - resource

        val startY = fromPts[1]
        val endY = toPts[1]

        val xs = floatArrayOf(startX.toFloat(), endX.toFloat())
        // the y values run from the source view to the target view
        val ys = floatArrayOf(startY.toFloat(), endY.toFloat())

        // how many elements to add
        val rawCount: Int = amount.toInt()
        // Any positive amount shows at least one dollar: 0.5 becomes 1. Fractions above 1 are
        // truncated, so 2.9 gives 2.
        val dollarCount: Int =
            if (rawCount == 0 && amount > 0) {
                1
            } else
                rawCount

        val numberOfElements: Int = dollarCount + freeCount

        val animTime = 300

        // delay between elements, keeping the total time within 10000 ms
        val freq: Int =
            if ((100 * numberOfElements) > 10000)
                10000 / numberOfElements
            else
                100

        // When dollarCount + freeCount is 0, no icon is made and the callback is never called.
        for (i in 0 until numberOfElements) {
            val iv = ImageView(context)
            iv.setLayoutParams(ViewGroup.LayoutParams(resource, resource))
            // The first dollarCount icons show dollars and the rest show free tickets.
            if (i < dollarCount)
                iv.setImageResource(R.drawable.dollar)
            else
                iv.setImageResource(R.drawable.ic_free_ticket)

            iv.rotation = MidoUtils.randomInt(0, 360).toFloat()
            // Stays hidden during its start delay and is shown in onAnimationStart.
            iv.visibility = View.INVISIBLE
            parentView.addView(iv)
            AnimFactory.moveWithDelay(iv, animTime, (freq * i).toLong(), null, EaseOutCubicInterpolator(),
                object : AnimatorEndListener() {
                    override fun onAnimationStart(animation: Animator) {
                        iv.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        parentView.removeView(iv)
                        // Only the last index reports completion. It has the longest delay and the
                        // same 300 ms duration as the other icons.
                        if (i == numberOfElements - 1) {
                            callback.onCallback(true)
                        }
                    }
                }, xs, ys
            )
        }
    }
}
