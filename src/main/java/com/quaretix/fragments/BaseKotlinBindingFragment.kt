/*
 * Gives binding fragments a theme hook over the content view tree and a log tag taken from the
 * runtime class name.
 */
package com.quaretix.fragments

import android.view.ViewGroup
import com.quaretix.provider.ThemeProvider

abstract class BaseKotlinBindingFragment : BaseFragment() {

  private val TAG = javaClass.simpleName

  open fun applyTheme(screenName: String) {
    ThemeProvider.applyScreenNameRecursively(screenName, getContentView() as ViewGroup?)
  }

  fun getLogTag(): String {
    return TAG
  }

  /**
   * JvmName avoids a JVM signature clash with getLogTag().
   */
  val logTag: String @JvmName("logTagName") get() = TAG
}
