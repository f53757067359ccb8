/*
 * Lists plain strings with one holder kind; the read-only list only gives the row count, and each
 * row's view model comes from the parent by position.
 */
package com.quaretix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaretix.viewholder.StringHolder
import com.quaretix.viewmodel.StringViewModel

class StringAdapter(
    private val parentVM: StringViewModel,
    private val objects: List<String>,
    private val parentTag: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Redraws all rows after the backing list or the parent's items change.
     */
    fun refresh() {
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = objects.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StringHolder) {
            holder.bind(parentVM.getItemVM(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
    : RecyclerView.ViewHolder = StringHolder.create(parent, parentTag)
}
