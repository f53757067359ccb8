/*
 * Lists the main settings screen's entries; the row count follows the caller's list and each row
 * binds to the view model's item model at its position.
 */
package com.quaretix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaretix.model.SettingItem
import com.quaretix.viewholder.SettingMainHolder
import com.quaretix.viewmodel.setting.SettingMainViewModel

class SettingMainAdapter(
    private val parentVM: SettingMainViewModel,
    private val objects: ArrayList<SettingItem>,
    private val parentTag: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rebinds every row; positions must still match the view model's items when this runs.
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
