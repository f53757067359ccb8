/*
 * Shows the footer row of the autoplay edit list, bound to an ItemEAPViewModel. create inflates
 * the unattached layout and bind sets the view model and applies it immediately.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaretix.BR
import com.quaretix.databinding.ItemAutoplayEditFooterBinding
import com.quaretix.viewmodel.autoplay.ItemEAPViewModel

class AutoplayEditFooterHolder(private val binding: ItemAutoplayEditFooterBinding, parentScreenName: String)
    : BaseKotlinViewHolder(binding.root, parentScreenName) {

  fun bind(viewModel: ItemEAPViewModel?) {
    if(viewModel != null) {
      binding.setVariable(BR.viewModel, viewModel)
      // Flushing now, rather than on the next frame, keeps a recycled row from briefly showing the
      // previous item's values.
      binding.executePendingBindings()
    }
  }

  companion object {
    fun create(parent: ViewGroup, parentScreenName: String): AutoplayEditFooterHolder {
      val binding = ItemAutoplayEditFooterBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
      )
      return AutoplayEditFooterHolder(binding, parentScreenName)
    }
  }
}
