/*
 * Binds a PickViewModel to a number-pick row through data binding, first telling the model which
 * adapter position it occupies.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaretix.BR
import com.quaretix.databinding.ItemNumberPickBinding
import com.quaretix.viewmodel.picknumber.PickViewModel

class NumberPickHolder(
        private val dataBinding: ItemNumberPickBinding,
        private val parentTag: String,
        private val numberType: String) : BaseKotlinViewHolder(dataBinding.root, parentTag) {
    fun bind(item: PickViewModel?) {
        if (item != null) {
            // The position is set before binding, so expressions the layout reads from the model
            // already see it. It is the position at bind time and is not updated if the row moves
            // without being rebound.
            item.setPosition(bindingAdapterPosition)
            dataBinding.setVariable(BR.viewModel, item)
            // Applies the bindings now rather than on the next frame, so a recycled row does not
            // briefly show the previous item.
            dataBinding.executePendingBindings()
        }
    }

    companion object {
        fun create(
                parent: ViewGroup,
                parentTag: String,
                numberType: String): NumberPickHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ItemNumberPickBinding.inflate(layoutInflater, parent, false)
            return NumberPickHolder(binding, parentTag, numberType)
        }
    }
}
