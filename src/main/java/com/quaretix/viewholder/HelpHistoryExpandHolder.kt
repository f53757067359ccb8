/*
 * Binds a help history row through data binding, after tinting its two icons to the description
 * text's color.
 */
package com.quaretix.viewholder

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaretix.BR
import com.quaretix.databinding.ItemHelpHistoryExpandBinding
import com.quaretix.viewmodel.setting.ItemHistoryViewModel

class HelpHistoryExpandHolder(private val binding: ItemHelpHistoryExpandBinding, parentTag: String): BaseKotlinViewHolder(binding.root, parentTag) {
    init {
        // Read once at creation from the color the layout inflates with, so later changes to the
        // text color do not reach the icons.
        val color = binding.textViewDesc.textColors.defaultColor

        binding.imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        binding.imgNext.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun bindModel(viewModel: ItemHistoryViewModel?) {
        // A null model skips binding and leaves the previous contents; otherwise the bindings are
        // applied immediately.
        viewModel?.let {
            binding.setVariable(BR.viewModel, it)
            binding.executePendingBindings()
        }
    }

    companion object {
        fun createHolder(parent: ViewGroup, parentTag: String): HelpHistoryExpandHolder {
            return HelpHistoryExpandHolder(ItemHelpHistoryExpandBinding.inflate(LayoutInflater.from(parent.context), parent, false), parentTag)
        }
    }
}
