/*
 * Shows one cart detail line bound to a CartDetailItemViewModel. The base class themes the views
 * first, then init gives all six registered-number views and the special-number view one header
 * text style. bind only sets the view model and flushes it.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaretix.BR
import com.quaretix.databinding.ItemCartDetailBinding
import com.quaretix.model.setting.TextThemeStyle
import com.quaretix.viewmodel.cart.CartDetailItemViewModel

class CartDetailHolder(private val binding: ItemCartDetailBinding, parentScreenName: String)
    : BaseKotlinViewHolder(binding.root, parentScreenName) {

  /**
   * Runs once per holder, after the base theme pass. Because bind never resets these text types,
   * the style persists across recycling.
   */
  init {
    val style = TextThemeStyle.getHeaderType()
    binding.tvRegNumber1.textType = style
    binding.tvRegNumber2.textType = style
    binding.tvRegNumber3.textType = style
    binding.tvRegNumber4.textType = style
    binding.tvRegNumber5.textType = style
    binding.tvRegNumber6.textType = style
    binding.tvSpecNumber.textType = style
  }

  fun bind(viewModel: CartDetailItemViewModel?) {
    if(viewModel != null) {
      binding.setVariable(BR.viewModel, viewModel)
      binding.executePendingBindings()
    }
  }

  companion object {
    fun create(parent: ViewGroup, parentScreenName: String): CartDetailHolder {
      val binding = ItemCartDetailBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
      )

      return CartDetailHolder(binding, parentScreenName)
    }
  }
}
