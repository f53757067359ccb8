/*
 * Holds a help-history load-more row that only inflates its layout and binds no data, so whatever
 * it shows comes from the layout itself.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaretix.databinding.ItemHelpHistoryLoadMoreBinding

class HelpHistoryLoadMoreHolder(
        binding: ItemHelpHistoryLoadMoreBinding,
        parentTag: String
) : BaseKotlinViewHolder(binding.root, parentTag) {
    companion object {
        fun create(parent: ViewGroup, parentTag: String): HelpHistoryLoadMoreHolder {
            // Passing false keeps inflate from attaching the view, since RecyclerView adds rows
            // itself; parent still supplies the layout params.
            val binding = ItemHelpHistoryLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HelpHistoryLoadMoreHolder(binding, parentTag)
        }
    }

}
