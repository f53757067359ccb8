/*
 * Binds a PickedViewModel to a picked-number row through data binding. A null model leaves the row
 * as it was last bound.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaretix.BR
import com.quaretix.databinding.ItemNumberPickedBinding
import com.quaretix.viewmodel.picknumber.PickedViewModel

class NumberPickedHolder(
        private val dataBinding: ItemNumberPickedBinding,
        private val parentTag: String) : BaseKotlinViewHolder(dataBinding.root, parentTag) {
    fun bind(item: PickedViewModel?) {
        if (item != null) {
            // Fills the layout's viewModel variable. executePendingBindings then applies it at
            // once, so recycled rows show no stale values.
            dataBinding.setVariable(BR.viewModel, item)
            dataBinding.executePendingBindings()
        }
    }

    companion object {
        fun create(
                parent: ViewGroup,
                parentTag: String): NumberPickedHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ItemNumberPickedBinding.inflate(layoutInflater, parent, false)
            return NumberPickedHolder(binding, parentTag)
        }
    }
}
