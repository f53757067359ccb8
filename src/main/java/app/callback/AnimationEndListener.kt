/*
 * Single-method callback that signals an animation end and passes no data.
 */
package app.callback

interface AnimationEndListener {
    fun onAnimationEnd()
}
