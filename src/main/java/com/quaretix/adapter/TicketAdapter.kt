/*
 * Shows clusters as uniform ticket cards between two blank spacer rows, with a shorter spacer at
 * the top and a taller one at the bottom. Position 0 and the last position are spacers, and
 * position p shows objects[p - 1]. Each card is bound to the ItemTicketViewModel that
 * ticketViewModel finds for its cluster id. Card width and spacer height come from screen metrics
 * once, in init.
 */
package com.quaretix.adapter

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaretix.R
import com.quaretix.api.data.Cluster
import com.quaretix.utils.Utils
import com.quaretix.viewholder.EmptyViewHolder
import com.quaretix.viewholder.TicketHolder
import com.quaretix.viewmodel.ticket.ItemTicketViewModel
import com.quaretix.viewmodel.ticket.TicketViewModel

class TicketAdapter(
    private val ticketViewModel: TicketViewModel?,
    private val resources: Resources,
    private val objects: List<Cluster>,
    private val parentTag: String
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Screen width less 32 dp of side margins, passed to each TicketHolder.
     */
    private var itemWidth: Int = 0
    /**
     * A quarter of the screen height below the toolbar; the top spacer uses it as is.
     */
    private var heightHeaderFooter: Int = 0

    init {
        val horizontalSpace: Int = (Utils.dpToPx(resources, 16f) * 2)
        itemWidth = resources.displayMetrics.widthPixels - horizontalSpace
        val heightToolbar: Int = resources.getDimensionPixelSize(R.dimen.height_tool_bar)
        heightHeaderFooter = (resources.displayMetrics.heightPixels - heightToolbar) / 4
    }

    //find index by cluster
    fun indexOfCluster(cluster: Cluster): Int {
        var index: Int = 0

        // Compares clusterId only and returns the index in objects, not the adapter position, or
        // -1 when absent.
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

        // Scans by id; the first of any duplicates wins.
        for (item: Cluster in objects) {
            if (item.clusterId == clusterId) {
                return index
            }

            index++
        }

        return -1
    }

    /**
     * Null for the two spacer rows; any other position p reads objects[p - 1].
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
            // Shifts by one for the top spacer: list index 0 is adapter position 1.
            notifyItemChanged(index + 1)
        }
    }

    fun notifyItemRemovedAt(index: Int) {
        notifyItemRemoved(index)
    }

    override fun getItemCount(): Int {
        // Two spacer rows are always counted, even when objects is empty.
        return if (objects.isEmpty()) 2 else objects.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            -1 //header
        } else if (position == itemCount - 1) {
            -2
        } else {
            // Every row between the spacers has the same type, so all cards share one holder pool.
            0;
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == -1) {
            EmptyViewHolder.create(parent, heightHeaderFooter)
        } else if (viewType == -2) {
            // Example: with heightHeaderFooter 438, the bottom spacer is (438 * 1.5).toInt() = 657
            // px.
            EmptyViewHolder.create(parent, (heightHeaderFooter * 1.5).toInt())
        } else {
            TicketHolder.create(parent, parentTag, itemWidth)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType: Int = getItemViewType(position)

        // Spacer rows have nothing to bind.
        if (viewType == -1) {
            return
        }

        else if (viewType == -2) {
            return
        }
        val cluster: Cluster? = getClusterAt(position)
        (holder as TicketHolder).let {
            val viewModel: ItemTicketViewModel? = ticketViewModel?.findItemViewModel(cluster?.clusterId ?: "")
            // Without a view model the card is not rebound and keeps its earlier content and
            // listener.
            if (viewModel != null) {
                holder.bind(viewModel)
                holder.binding.layCard.setOnLongClickListener { v ->
                    onCardLongClick(viewModel, v)
                }
            }
        }
    }

    private fun onCardLongClick(viewModel: ItemTicketViewModel, view: View): Boolean {
        // A long press calls onCleanup on the card's view model; returning false leaves the event
        // unconsumed.
        viewModel.onCleanup()
        return false
    }
}
