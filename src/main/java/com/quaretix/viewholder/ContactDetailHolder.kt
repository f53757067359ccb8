/*
 * Binds a contact detail row by handing its view model to the data-binding layout, which does all
 * the view updates itself.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaretix.BR
import com.quaretix.databinding.ItemContactDetailBinding
import com.quaretix.viewmodel.contact.CDItemViewModel

class ContactDetailHolder(
    private val binding: ItemContactDetailBinding,
    parentTag: String
): BaseKotlinViewHolder(binding.root, parentTag) {
    fun bindModel(viewModel: CDItemViewModel?) {
        // A null model skips binding, so the row keeps what it showed before;
        // executePendingBindings applies the new model at once instead of on the next frame.
        viewModel?.let {
            binding.setVariable(BR.viewModel, it)
            binding.executePendingBindings()
        }
    }

    companion object {
        fun createHolder(parent: ViewGroup, parentTag: String): ContactDetailHolder {
            return ContactDetailHolder(ItemContactDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false), parentTag)
        }
    }
}
