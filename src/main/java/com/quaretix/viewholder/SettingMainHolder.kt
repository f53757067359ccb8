/*
 * Binds an ItemSettingViewModel to one settings list row through data binding. create inflates the
 * row layout and wraps it together with the parent tag.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaretix.BR
import com.quaretix.databinding.ItemSettingMainBinding
import com.quaretix.viewmodel.setting.ItemSettingViewModel

class SettingMainHolder(private val binding: ItemSettingMainBinding, private val parentTag: String)
    :BaseKotlinViewHolder(binding.root, parentTag){

    /**
     * A null model leaves the previous binding untouched. executePendingBindings applies the new
     * values at once rather than on the next frame.
     */
    fun bindModel(settingViewModel: ItemSettingViewModel?) {
        if (settingViewModel != null) {
            binding.setVariable(BR.viewModel, settingViewModel)
            binding.executePendingBindings()
        }
    }

    companion object {
        fun create(parent: ViewGroup, parentTag: String): SettingMainHolder {
            val binding = ItemSettingMainBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SettingMainHolder(binding, parentTag)
        }
    }

}
