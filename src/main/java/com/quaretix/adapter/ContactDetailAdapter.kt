/*
 * Lists ContactItem entries with one ContactDetailHolder type. The list supplies only the row
 * count, and each row is bound to ContactDetailViewModel.getItemViewModel for its position, so the
 * list and the view model must index the same items. refresh rebinds every row after the list
 * changes.
 */
package com.quaretix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.quaretix.api.data.ContactItem
import com.quaretix.viewholder.ContactDetailHolder
import com.quaretix.viewmodel.contact.ContactDetailViewModel

class ContactDetailAdapter(
    private val parentVM: ContactDetailViewModel,
    private val objects: ArrayList<ContactItem>,
    private val parentTag: String
) : RecyclerView.Adapter<ViewHolder>() {
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ContactDetailHolder) {
            (holder as ContactDetailHolder).bindModel(parentVM.getItemViewModel(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is ignored because every row uses the same layout.
        return ContactDetailHolder.createHolder(parent, parentTag)
    }
}
