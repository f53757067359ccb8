/*
 * Binds a contact row through data binding and tints its edit icon once, when the holder is
 * created.
 */
package com.quaretix.viewholder

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.ResourceUtils
import com.quaretix.BR
import com.quaretix.R
import com.quaretix.databinding.ItemContactBinding
import com.quaretix.viewmodel.contact.ContactItemViewModel

class ContactHolder(
    private val binding: ItemContactBinding,
    parentTag: String
) : BaseKotlinViewHolder(binding.root, parentTag) {
    init {
        // SRC_IN keeps the icon's shape but fills it with the color; being in init, it runs once
        // per holder, not on every bind.
        binding.imgEdit.setColorFilter(ResourceUtils.getColor(R.color.mido_blue), PorterDuff.Mode.SRC_IN)
    }

    fun bindModel(viewModel: ContactItemViewModel?) {
        // A null model skips binding and leaves the previous contents; otherwise the bindings are
        // applied immediately.
        viewModel?.let {
            binding.setVariable(BR.viewModel, it)
            binding.executePendingBindings()
        }
    }

    companion object {
        fun createHolder(parent: ViewGroup, parentTag: String): ContactHolder {
            return ContactHolder(ItemContactBinding.inflate(LayoutInflater.from(parent.context), parent, false), parentTag)
        }
    }
}
