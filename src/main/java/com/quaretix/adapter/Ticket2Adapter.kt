/*
 * Shows a list of clusters between a header row and an empty footer row, choosing a plain or a
 * checked card for each cluster. Adapter position 0 is the header, the last position is the
 * footer, and position p shows objects[p - 1]. For each cluster row, getItemViewType asks parentVM
 * whether a ClusterChecked exists for its id, and onCreateViewHolder builds the matching holder.
 * onBindViewHolder then fetches the cluster's ItemTicket2ViewModel from parentVM and binds it.
 * Card width and footer height are computed once from screen metrics in init and passed to every
 * holder created.
 */
package com.quaretix.adapter

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaretix.R
import com.quaretix.api.data.Cluster
import com.quaretix.model.ClusterChecked
import com.quaretix.utils.Utils
import com.quaretix.viewholder.EmptyViewHolder
import com.quaretix.viewholder.Ticket2Holder
import com.quaretix.viewholder.TicketChecked2Holder
import com.quaretix.viewholder.TicketHeaderHolder
import com.quaretix.viewmodel.ticket.ItemTicket2ViewModel
import com.quaretix.viewmodel.ticket.Ticket2ViewModel

class Ticket2Adapter(
    private val parentVM: Ticket2ViewModel?,
    private val resources: Resources,
    private val objects: List<Cluster>,
    private val parentTag: String
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Card width in pixels: screen width minus 16 dp of margin on each side.
     */
    private var itemWidth: Int = 0
    /**
     * Footer height in pixels: a quarter of the screen height left below the toolbar.
     */
    private var heightHeaderFooter: Int = 0

    init {
        // Example: a 1080 x 1920 screen with dpToPx(16f) giving 48 and a toolbar of 168 px gives
        // itemWidth 1080 - 96 = 984 and heightHeaderFooter (1920 - 168) / 4 = 438.
        val horizontalSpace: Int = (Utils.dpToPx(resources, 16f) * 2)
        itemWidth = resources.displayMetrics.widthPixels - horizontalSpace
        val heightToolbar: Int = resources.getDimensionPixelSize(R.dimen.height_tool_bar)
        heightHeaderFooter = (resources.displayMetrics.heightPixels - heightToolbar) / 4
    }

    //find index by cluster
    fun indexOfCluster(cluster: Cluster): Int {
        var index: Int = 0

        // Linear scan that compares only clusterId and returns the first match's index in objects,
        // which is one less than its adapter position, or -1 when nothing matches.
        for (item: Cluster in objects) {
            if (item.clusterId == cluster.clusterId) {
                return index
            }

            index++
        }

        return -1
    }

    //find index by cluster id
    fun indexOfClusterId(clusterId: String): Int {
        var index: Int = 0

        // Same scan, keyed by a raw id; duplicate ids resolve to the earliest entry.
        for (item: Cluster in objects) {
            if (item.clusterId == clusterId) {
                return index
            }

            index++
        }

        return -1
    }

    /**
     * Maps an adapter position to its cluster, with null for the header and footer rows; valid
     * only for 0 until itemCount.
     */
    private fun getClusterAt(i: Int): Cluster? {
        return if (i == 0 || i == itemCount - 1) {
            null
        } else {
            objects[i - 1]
        }
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    fun notifyClusterChanged(cluster: Cluster) {
        val index: Int = indexOfCluster(cluster)
        if (index != -1) {
            // The + 1 skips the header row, so list index 2 refreshes adapter position 3.
            notifyItemChanged(index + 1)
        }
    }

    fun notifyItemRemovedAt(index: Int) {
        notifyItemRemoved(index)
    }

    override fun getItemCount(): Int {
        // Both branches give size + 2, so an empty list still shows just the header and footer.
        return if (objects.isEmpty()) 2 else objects.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            -1 //header
        } else if (position == itemCount - 1) {
            -2
        } else {
            //position > 0 and position < itemCount - 1
            val cluster: Cluster? = getClusterAt(position)
            // Type 1 picks the checked card and type 0 the plain card; with no parentVM every
            // cluster row is type 0.
            val itemChecked: ClusterChecked? = parentVM?.getClusterChecked(cluster?.clusterId ?: "")
            if (itemChecked != null) 1 else 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == -1) {
            TicketHeaderHolder.create(parent, parentTag)
        } else if (viewType == -2) {
            EmptyViewHolder.create(parent, heightHeaderFooter)
        } else if (viewType == 1) {
            //if checked
            TicketChecked2Holder.create(parent, parentTag, itemWidth)
        } else {
            Ticket2Holder.create(parent, parentTag, itemWidth)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is recomputed rather than taken from the holder, so the checks below guard
        // against a holder of another type.
        val viewType: Int = getItemViewType(position)

        if (viewType == -2) {
            return
        }

        if (viewType == -1) {
            if (holder is TicketHeaderHolder) {
                holder.bind(parentVM?.itemHeaderViewModel)
            }
            return
        }
        val cluster: Cluster? = getClusterAt(position)
        val vm: ItemTicket2ViewModel? = parentVM?.findItemViewModel(cluster?.clusterId ?: "")
        // With no item view model the holder keeps whatever it showed before.
        vm ?: return

        if (holder is TicketChecked2Holder) {
            holder.bindViewModel(vm)
            // Both card kinds reset their view model on long press; the listener is replaced on
            // each bind so a recycled holder points at its current model.
            holder.binding.layCard.setOnLongClickListener { v ->
                onCheckedCardLongClick(vm, v)
            }
        } else if (holder is Ticket2Holder) {
            holder.bindViewModel(vm)
            holder.binding.layCard.setOnLongClickListener { v ->
                onCardLongClick(vm, v)
            }
        }
    }

    private fun onCheckedCardLongClick(viewModel: ItemTicket2ViewModel, view: View): Boolean {
        viewModel.reset()
        // Returning false leaves the long click unconsumed, so other handling of the press still
        // runs.
        return false
    }

    private fun onCardLongClick(viewModel: ItemTicket2ViewModel, view: View): Boolean {
        viewModel.reset()
        return false
    }
}
