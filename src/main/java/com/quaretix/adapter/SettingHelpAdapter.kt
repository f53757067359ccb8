/*
 * Lists help settings with a single row kind; the list only sets the row count, while each row's
 * content comes from the view model by position.
 */
package com.quaretix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaretix.model.SettingItem
import com.quaretix.viewholder.SettingMainHolder
import com.quaretix.viewmodel.setting.SettingHelpViewModel

class SettingHelpAdapter(
    private val parentVM: SettingHelpViewModel,
    private val objects: ArrayList<SettingItem>,
    private val parentTag: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Redraws all rows, as changes to the shared list are not reported here any other way.
     */
    fun refresh() {
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = objects.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SettingMainHolder) {
            holder.bindModel(parentVM.getItemViewModel(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
    : RecyclerView.ViewHolder = SettingMainHolder.create(parent, parentTag)
}
