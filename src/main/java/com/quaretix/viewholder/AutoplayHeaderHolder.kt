/*
 * Shows the header row of the autoplay manage list. create inflates the unattached layout, and
 * bind sets an ItemMAPViewModel on it and flushes the bindings at once.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaretix.BR
import com.quaretix.databinding.ItemAutoplayHeaderBinding
import com.quaretix.viewmodel.autoplay.ItemMAPViewModel

class AutoplayHeaderHolder(private val binding: ItemAutoplayHeaderBinding, parentScreenName: String)
  : BaseKotlinViewHolder(binding.root, parentScreenName) {
  fun bind(viewModel: ItemMAPViewModel?) {
    // A null view model leaves the previously bound header content in place.
    if(viewModel != null) {
      binding.setVariable(BR.viewModel, viewModel)
      binding.executePendingBindings()
    }
  }

  companion object {
    fun create(parent: ViewGroup, parentScreenName: String): AutoplayHeaderHolder {
      val binding = ItemAutoplayHeaderBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
      )
      return AutoplayHeaderHolder(binding, parentScreenName)
    }
  }
}
