/*
 * Shows a list of AutoplayEditItem entries in a RecyclerView, choosing a row layout from each
 * item's type field. Each row is bound to the per-position view model that EditAPViewModel
 * returns, not to the list entry itself. The list is read only for its size and types, so it and
 * the view model must index the same items. After the list is changed, refresh redraws every row.
 */
package com.quaretix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.quaretix.model.autoplay.AutoplayEditItem
import com.quaretix.viewholder.AutoplayEditFooterHolder
import com.quaretix.viewholder.AutoplayEditHolder
import com.quaretix.viewmodel.autoplay.EditAPViewModel

class AutoplayEditAdapter(
    private val parentVM: EditAPViewModel,
    private val objects: ArrayList<AutoplayEditItem>,
    private val parentTag: String
) : RecyclerView.Adapter<ViewHolder>() {
    private fun getItem(position: Int): AutoplayEditItem {
        return objects[position]
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is AutoplayEditHolder) {
            (holder as AutoplayEditHolder).bind(parentVM.getItemViewModel(position))
        } else if (holder is AutoplayEditFooterHolder) {
            (holder as AutoplayEditFooterHolder).bind(parentVM.getItemViewModel(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Type 1 gets the regular edit row; every other type, including unexpected values, falls
        // back to the footer row.
        return if (viewType == 1) {
            AutoplayEditHolder.create(parent, parentTag)
        } else AutoplayEditFooterHolder.create(parent, parentTag)
    }
}
