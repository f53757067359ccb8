/*
 * Slides a view up from the screen bottom and back down, and offers an empty setup hook for
 * subclasses.
 */
package com.quaretix.fragments

import android.view.View
import androidx.databinding.ViewDataBinding
import app.util.ResourceUtils
import com.quaretix.utils.AnimFactory
import com.quaretix.utils.Utils

abstract class BaseSettingFragment<T : ViewDataBinding?> : BaseBindingFragment<T>() {

  /**
   * After 350 ms the view becomes visible and moves over 200 ms from the screen bottom to bottom
   * minus height plus 32 dp. For example, 2000 px display minus 80 px status bar is 1920; a 400 px
   * view at density 3 (96 px) ends at 1616.
   */
  protected fun animDogIn(targetView: View) {
    targetView.postDelayed({
      val displayMetrics = ResourceUtils.getDisplayMetrics()
      val statusBarHeight = Utils.getStatusBarHeight(targetView.context)
      val txtHintDefHeight =
        Utils.dpToPx(getResources(), 32f)
      val screenHeight = displayMetrics.heightPixels - statusBarHeight
      targetView.visibility = View.VISIBLE
      AnimFactory.animateY(
        targetView, 200,
        screenHeight.toFloat(),
        (screenHeight - targetView.height + txtHintDefHeight).toFloat()
      )
    }, 350)
  }

  /**
   * Slides over 200 ms from the current y to the screen bottom on the next loop pass; visibility
   * is left unchanged.
   */
  protected fun animDogOut(targetView: View) {
    targetView.postDelayed({
      val displayMetrics = ResourceUtils.getDisplayMetrics()
      val statusBarHeight = Utils.getStatusBarHeight(targetView.context)
      val screenHeight = displayMetrics.heightPixels - statusBarHeight
      AnimFactory.animateY(
        targetView, 200,
        targetView.y,
        screenHeight.toFloat()
      )
    }, 0)
  }

  open fun onSettingReady() {
    // Override by subclass
  }
}
