/*
 * Shows one autoplay-create row bound to an ItemMAPViewModel. create inflates the layout without
 * attaching it to the parent, leaving that to RecyclerView, and bind pushes the view model into
 * the binding and flushes it at once.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaretix.BR
import com.quaretix.databinding.ItemAutoplayCreateBinding
import com.quaretix.viewmodel.autoplay.ItemMAPViewModel

class AutoplayCreateHolder(private val binding: ItemAutoplayCreateBinding, parentScreenName: String) :
    BaseKotlinViewHolder(binding.root, parentScreenName) {
    fun bind(viewModel: ItemMAPViewModel?) {
        // A null view model is ignored, so the row keeps the values from its previous bind.
        if (viewModel != null) {
            binding.setVariable(BR.viewModel, viewModel)
            binding.executePendingBindings()
        }
    }

    companion object {
        fun create(parent: ViewGroup, parentScreenName: String): AutoplayCreateHolder {
            val binding = ItemAutoplayCreateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return AutoplayCreateHolder(binding, parentScreenName)
        }
    }
}
