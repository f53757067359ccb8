/*
 * Inflates the offer load-more row and holds it without binding any data. Unlike OfferHolder, it
 * keeps no reference to the binding after construction.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaretix.databinding.ItemOfferLoadMoreBinding

class OfferLoadMoreHolder(
        binding: ItemOfferLoadMoreBinding,
        parentTag: String) : BaseKotlinViewHolder(binding.root, parentTag) {
    companion object {
        fun create(parent: ViewGroup, parentTag: String): OfferLoadMoreHolder {
            // parent supplies only the context and layout params. Passing false leaves attaching
            // the view to RecyclerView.
            val binding = ItemOfferLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return OfferLoadMoreHolder(binding, parentTag)
        }
    }
}
