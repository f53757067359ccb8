/*
 * Lists Contact entries with one ContactHolder type. The list is used only for its size, while
 * each row's content comes from ContactListViewModel.getItemViewModel at the same position. After
 * the list changes, refresh redraws all rows so the count and the view model stay in step.
 */
package com.quaretix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.quaretix.api.data.Contact
import com.quaretix.viewholder.ContactHolder
import com.quaretix.viewmodel.contact.ContactListViewModel

class Contact2Adapter(
    private val parentVM: ContactListViewModel,
    private val objects: ArrayList<Contact>,
    private val parentTag: String
) : RecyclerView.Adapter<ViewHolder>() {
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This check passes for every holder this adapter creates, since onCreateViewHolder only
        // makes ContactHolder.
        if (holder is ContactHolder) {
            (holder as ContactHolder).bindModel(parentVM.getItemViewModel(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ContactHolder.createHolder(parent, parentTag)
    }
}
