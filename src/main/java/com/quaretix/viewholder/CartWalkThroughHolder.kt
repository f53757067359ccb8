/*
 * Shows one walkthrough card in the cart by copying a CartWalkThrough's title and description into
 * two text views. The screen name may be null here and is passed to the base holder for theming.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaretix.databinding.ItemCartWalkThroughBinding
import com.quaretix.model.CartWalkThrough

class CartWalkThroughHolder(private val binding: ItemCartWalkThroughBinding, parentScreenName: String?)
  : BaseKotlinViewHolder(binding.root, parentScreenName) {
  /**
   * Unlike the other holders in this package, this one sets the text directly instead of through
   * data binding. The non-null parameter needs no null check.
   */
  fun bind(cartWalkThrough: CartWalkThrough) {
    binding.tvTitle.text = cartWalkThrough.title
    binding.tvDescription.text = cartWalkThrough.description
  }

  companion object {
    fun create(parent: ViewGroup, parentScreenName: String?): CartWalkThroughHolder {
      val binding = ItemCartWalkThroughBinding.inflate(
          LayoutInflater.from(parent.context), parent, false)
      return CartWalkThroughHolder(binding, parentScreenName)
    }
  }
}
