/*
 * Base for the holders in this package. It themes the whole inflated row for its screen once, at
 * construction.
 */
package com.quaretix.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaretix.provider.ThemeProvider

open class BaseKotlinViewHolder(val rootView: View, parentScreenName: String?)
  : RecyclerView.ViewHolder(rootView) {
  init {
    applyTheme(parentScreenName)
  }

  fun applyTheme(parentScreenName: String?) {
    // A null screen name is passed on as an empty string. rootView must be a ViewGroup, or this
    // cast throws.
    ThemeProvider.applyScreenNameRecursively(parentScreenName ?: "", rootView as ViewGroup)
  }
}
