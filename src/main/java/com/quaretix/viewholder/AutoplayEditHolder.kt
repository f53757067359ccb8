/*
 * Shows one autoplay edit row bound to an ItemEAPViewModel. The base class themes the inflated
 * views first, and this class's init then sets the header text style on the number views. bind
 * only swaps the view model and flushes it.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaretix.BR
import com.quaretix.databinding.ItemAutoplayEditBinding
import com.quaretix.model.setting.TextThemeStyle
import com.quaretix.viewmodel.autoplay.ItemEAPViewModel

class AutoplayEditHolder(private val binding: ItemAutoplayEditBinding, parentScreenName: String)
    : BaseKotlinViewHolder(binding.root, parentScreenName) {

  /**
   * Runs after the base class init has applied the screen theme. Because it runs once per holder
   * and not in bind, the style survives every rebind without being reset.
   */
  init {
    // One style value is read and shared by all five registered-number views and the
    // special-number view.
    val style = TextThemeStyle.getHeaderType()
    binding.tvRegNumber1.textType = style
    binding.tvRegNumber2.textType = style
    binding.tvRegNumber3.textType = style
    binding.tvRegNumber4.textType = style
    binding.tvRegNumber5.textType = style
    binding.tvSpecNumber.textType = style
  }

  fun bind(viewModel: ItemEAPViewModel?) {
    if(viewModel != null) {
      binding.setVariable(BR.viewModel, viewModel)
      binding.executePendingBindings()
    }
  }

  companion object {
    fun create(parent: ViewGroup, parentScreenName: String): AutoplayEditHolder {
      val binding = ItemAutoplayEditBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
      )
      return AutoplayEditHolder(binding, parentScreenName)
    }
  }
}
