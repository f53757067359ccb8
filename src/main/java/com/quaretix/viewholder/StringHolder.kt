/*
 * Wraps a simple list row that displays a StringItemViewModel through data binding: create
 * inflates it without attaching it to the parent, and bind sets the model and runs pending
 * bindings at once so the row shows it immediately, ignoring a null model.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaretix.BR
import com.quaretix.databinding.ItemSimpleBinding
import com.quaretix.viewmodel.StringItemViewModel

class StringHolder(
    private val dataBinding: ItemSimpleBinding,
    parentTag: String): BaseKotlinViewHolder(dataBinding.root, parentTag) {

    companion object {
        fun create(parent: ViewGroup, parentTag: String): StringHolder {
            val dataBinding = ItemSimpleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return StringHolder(dataBinding, parentTag)
        }
    }

    fun bind(viewModel: StringItemViewModel?) {
        viewModel ?: return
        dataBinding.setVariable(BR.viewModel, viewModel)
        dataBinding.executePendingBindings()
    }
}
