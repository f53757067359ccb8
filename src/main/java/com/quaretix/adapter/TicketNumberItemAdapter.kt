/*
 * Shows the tickets of one cluster as number rows and passes each row the cluster-wide settings
 * that bindViewModel computes. bindViewModel must run before any row is bound: it sets game and
 * isBetTicket, reads the cluster's check state and screen-size flags, replaces objects with the
 * cluster's content and refreshes the whole list. onBindViewHolder then hands each ticket's
 * settings and its own check state to the holder, with a flag that is true only for the first row.
 */
package com.quaretix.adapter

import android.content.res.Resources
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaretix.AndroidApp
import com.quaretix.api.data.Game
import com.quaretix.api.data.Ticket
import com.quaretix.model.ClusterChecked
import com.quaretix.model.ticket.ViewItemInfo
import com.quaretix.provider.MegaPowerProvider
import com.quaretix.utils.GameUtils
import com.quaretix.utils.Utils
import com.quaretix.viewholder.TicketNumberItemHolder
import com.quaretix.viewmodel.ticket.ItemTicket2ViewModel
import kotlin.properties.Delegates

class TicketNumberItemAdapter(
    private val objects: ArrayList<Ticket>,
    private val parentTag: String
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var viewItemInfo: ViewItemInfo
    private var itemWidth: Int = 0
    private var largeScreen: Boolean = false
    private var extraLargeScreen: Boolean = false
    /**
     * Delegates.notNull throws IllegalStateException if this is read before bindViewModel sets it.
     */
    private var isBetTicket: Boolean by Delegates.notNull()
    /**
     * Reading this before bindViewModel throws UninitializedPropertyAccessException.
     */
    private lateinit var game: Game
    private var hasWinning: Boolean = false
    private var clusterChecked: ClusterChecked? = null

    override fun getItemCount(): Int {
        return objects.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TicketNumberItemHolder.create(parent, parentTag)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TicketNumberItemHolder) {
            val ticket: Ticket = objects[position]
            // A missing clusterChecked, or a ticket with no check entry, passes null as the last
            // argument.
            holder.bind(ticket, game, isBetTicket, position == 0,
                largeScreen, extraLargeScreen, clusterChecked?.getTicketChecked(ticket.ticketId)
            )
        }
    }

    fun getViewItemInfo(): ViewItemInfo {
        return viewItemInfo
    }

    fun isLargeScreen(): Boolean {
        return largeScreen
    }

    fun bindViewModel(itemWidth: Int, game: Game, viewModel: ItemTicket2ViewModel) {
        this.itemWidth = itemWidth
        this.game = game
        // Since && binds tighter than ||, this is hasBetTicket() &&
        // (MegaPowerProvider.isSupported() || (hasBetPrice && isLottoTexasGame)).
        this.isBetTicket = viewModel.getCluster().hasBetTicket() && (MegaPowerProvider.isSupported() || GameUtils.hasBetPrice(game)
                && GameUtils.isLottoTexasGame(game))
        this.clusterChecked = viewModel.getClusterChecked()(viewModel.getCluster().clusterId)
        this.hasWinning = viewModel.hasWinningsOrFreeTicket()

        val horizontalSpace: Int = (Utils.dpToPx(getAppResources(), 16f) * 2)
        val ballSize: Int = Utils.dpToPx(getAppResources(), 28f)
        val margin: Int = Utils.dpToPx(getAppResources(), 12f)
        val requiredWidth: Int = (itemWidth - horizontalSpace)

        // Compares the width left after six balls and six margins with three or four ball widths.
        // Example at dpToPx(16f) = 32, 28 dp = 56 and 12 dp = 24: itemWidth 1000 gives 936 - 480 =
        // 456, which is over 168 and 224, so both flags are true.
        largeScreen = (requiredWidth - (ballSize * 6 + margin * 6)) > 3 * ballSize
        extraLargeScreen = (requiredWidth - (ballSize * 6 + margin * 6)) > 4 * ballSize

        this.viewItemInfo = Utils.createViewItemInfo(itemWidth, game, clusterChecked, isBetTicket)

        // objects is cleared and refilled in place, so the list passed to the constructor is
        // overwritten.
        objects.clear()
        objects.addAll(viewModel.getCluster().content)

        notifyDataSetChanged()
    }

    private fun getAppResources(): Resources {
        return AndroidApp.getInstance().resources
    }
}
