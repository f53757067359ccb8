/*
 * Shows one row of the autoplay manage list bound to an ItemMAPViewModel. The parentTag value is
 * passed straight through as the screen name the base holder uses for theming.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaretix.BR
import com.quaretix.databinding.ItemAutoplayManageBinding
import com.quaretix.viewmodel.autoplay.ItemMAPViewModel

class AutoplayManageHolder(private val binding: ItemAutoplayManageBinding, parentTag: String)
  : BaseKotlinViewHolder(binding.root, parentTag) {

  fun bind(viewModel: ItemMAPViewModel?) {
    // A null view model is skipped, and the row keeps its prior values.
    if(viewModel != null) {
      binding.setVariable(BR.viewModel, viewModel)
      binding.executePendingBindings()
    }
  }

  companion object {
    fun create(parent: ViewGroup, parentTag: String): AutoplayManageHolder {
      val binding = ItemAutoplayManageBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
      )

      return AutoplayManageHolder(binding, parentTag)
    }
  }
}
