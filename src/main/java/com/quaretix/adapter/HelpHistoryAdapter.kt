/*
 * Shows AuditLog entries as log rows, a load-more row or an expand row, with the kind chosen from
 * the string auditLogType. Log and expand rows are bound to HelpHistoryViewModel.getItemViewModel
 * at the same position. The load-more row is created but gets no bind call.
 */
package com.quaretix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.quaretix.api.data.AuditLog
import com.quaretix.viewholder.HelpHistoryExpandHolder
import com.quaretix.viewholder.HelpHistoryHolder
import com.quaretix.viewholder.HelpHistoryLoadMoreHolder
import com.quaretix.viewmodel.setting.HelpHistoryViewModel

class HelpHistoryAdapter(
    private val parentVM: HelpHistoryViewModel,
    private val objects: ArrayList<AuditLog>,
    private val parentTag: String
) : RecyclerView.Adapter<ViewHolder>() {
    private fun getItem(position: Int): AuditLog {
        return objects[position]
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    // View types: 1 log entry, 2 load more, 3 expand
    override fun getItemViewType(position: Int): Int {
        // Example: auditLogType "loadMore" gives 2, "expand" gives 3, and any other value gives 1.
        val type = getItem(position).auditLogType
        return if (type == "loadMore") {
            2
        } else if (type == "expand") {
            3
        } else 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Type 2 has no branch, so load-more rows receive no bind call.
        when (getItemViewType(position)) {
            3 -> if (holder is HelpHistoryExpandHolder) {
                (holder as HelpHistoryExpandHolder).bindModel(parentVM.getItemViewModel(position))
            }
            1 -> if (holder is HelpHistoryHolder) {
                (holder as HelpHistoryHolder).bind(parentVM.getItemViewModel(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any view type other than 2 or 3 yields a log-entry holder, matching the default 1 from
        // getItemViewType.
        return when (viewType) {
            2 -> HelpHistoryLoadMoreHolder.create(parent, parentTag)
            3 -> HelpHistoryExpandHolder.createHolder(parent, parentTag)
            else -> HelpHistoryHolder.create(parent, parentTag)
        }
    }

    companion object
}
