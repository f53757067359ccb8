package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaretix.BR
import com.quaretix.databinding.ItemCartDetailHeaderBinding
import com.quaretix.utils.ColorUtils
import com.quaretix.viewmodel.cart.CartDetailItemViewModel

class CartDetailHeaderHolder(private val binding: ItemCartDetailHeaderBinding, parentScreenName: String)
    : BaseKotlinViewHolder(binding.root, parentScreenName) {

  init {
    // Tinting here, not in bind, applies it once per holder. Rebinds never touch the icon.
    binding.imgInfoBet.setColorFilter(ColorUtils.parseColorSafe("#5AA68F"))
  }

  /**
   * Shows the header row of a cart detail list bound to a CartDetailItemViewModel. The info icon
   * tint is set once in init, and bind sets the view model and flushes it immediately.
   */
  fun bind(viewModel: CartDetailItemViewModel?) {
    // A null view model is ignored, and the row keeps its earlier content.
    if (viewModel != null) {
      binding.setVariable(BR.viewModel, viewModel)
      binding.executePendingBindings()
    }
  }

  companion object {
    fun create(parent: ViewGroup, parentScreenName: String): CartDetailHeaderHolder {
      val binding = ItemCartDetailHeaderBinding.inflate(
          LayoutInflater.from(parent.context), parent,
          false
      )
      return CartDetailHeaderHolder(binding, parentScreenName)
    }
  }
}
