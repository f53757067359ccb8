/*
 * Inflates a help-history list row and binds an ItemHistoryViewModel to it through data binding.
 * Its two icons are tinted once, at construction, to match the description text colour.
 */
package com.quaretix.viewholder

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaretix.BR
import com.quaretix.databinding.ItemHelpHistoryBinding
import com.quaretix.viewmodel.setting.ItemHistoryViewModel

class HelpHistoryHolder(
        private val binding: ItemHelpHistoryBinding,
        parentTag: String
) : BaseKotlinViewHolder(binding.root, parentTag) {
    companion object {
        fun create(parent: ViewGroup, parentTag: String): HelpHistoryHolder {
            val binding = ItemHelpHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HelpHistoryHolder(binding, parentTag)
        }
    }

    init {
        // Uses the description's default text colour, so both icons follow whatever colour the
        // layout or theme gives that text. The tint is set once here and is not redone in bind.
        val color = binding.textViewDesc.textColors.defaultColor
        binding.imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        binding.imgNext.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun bind(item: ItemHistoryViewModel?) {
        // A null item changes nothing, so the row keeps showing whatever it was last bound to.
        if (item != null) {
            binding.setVariable(BR.viewModel, item)
            binding.executePendingBindings()
        }
    }
}
