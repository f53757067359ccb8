/*
 * Lists game settings, one row per SettingItem in the caller's list; every row uses the same
 * holder kind and binds to the view model's item model at its position.
 */
package com.quaretix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaretix.model.SettingItem
import com.quaretix.viewholder.SettingMainHolder
import com.quaretix.viewmodel.setting.SettingGameViewModel

class SettingGameAdapter(
    private val parentVM: SettingGameViewModel,
    private val objects: ArrayList<SettingItem>,
    private val parentTag: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rebinds every row; call it after the shared list or the view model's items change.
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
