/*
 * Lists AutoplayItem entries as header, manage or create rows. The row kind is taken from each
 * item's itemType, and the row's data from ManageAPViewModel.getMapViewModel at the same position.
 * Item lookup is bounds-checked: a position past the end yields null. getItemViewType maps that
 * null to the header type, and onBindViewHolder leaves the row unbound.
 */
package com.quaretix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.quaretix.model.autoplay.AutoplayItem
import com.quaretix.viewholder.AutoplayCreateHolder
import com.quaretix.viewholder.AutoplayHeaderHolder
import com.quaretix.viewholder.AutoplayManageHolder
import com.quaretix.viewmodel.autoplay.ManageAPViewModel

class AutoplayManageAdapter(
    private val parentVM: ManageAPViewModel,
    private val objects: ArrayList<AutoplayItem>,
    private val parentTag: String
) : RecyclerView.Adapter<ViewHolder>() {
    private fun getItem(position: Int): AutoplayItem? {
        return if (position < objects.size) objects[position] else null
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Example: itemType 2 returns 2 and creates a manage row; a missing item returns 1, the
        // header type.
        return item?.itemType ?: 1
    }

    // View types: 1 header, 2 manage, 3 create
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            // A row is bound only when the holder class matches the item's type. An itemType
            // outside 1..3 gets a header holder from onCreateViewHolder but matches no branch
            // here, so it stays unbound.
            when (item.itemType) {
                1 -> if (holder is AutoplayHeaderHolder) {
                    (holder as AutoplayHeaderHolder).bind(parentVM.getMapViewModel(position))
                }

                2 -> if (holder is AutoplayManageHolder) {
                    (holder as AutoplayManageHolder).bind(parentVM.getMapViewModel(position))
                }

                3 -> if (holder is AutoplayCreateHolder) {
                    (holder as AutoplayCreateHolder).bind(parentVM.getMapViewModel(position))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            1 -> AutoplayHeaderHolder.create(parent, parentTag)
            2 -> AutoplayManageHolder.create(parent, parentTag)
            3 -> AutoplayCreateHolder.create(parent, parentTag)
            else -> AutoplayHeaderHolder.create(parent, parentTag)
        }
    }
}
