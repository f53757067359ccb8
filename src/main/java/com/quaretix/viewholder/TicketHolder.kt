/*
 * Binds a ticket-cluster card whose size comes from the item width passed to create(). The init
 * block makes the card square and derives a minimum number-area height that bind() reuses. bind()
 * sets the view model, starts the timer, and then either leaves the number list empty or fills it
 * with one sorted TicketNumberView per ticket. When the card is expanded, bind() computes its
 * height from the number of rows.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.quaretix.BR
import com.quaretix.R
import com.quaretix.databinding.ItemTicketBinding
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.MegaPowerProvider
import com.quaretix.utils.Utils
import com.quaretix.viewmodel.ticket.ItemTicketViewModel
import app.sort.TicketComparator
import widget.TicketNumberView
import java.util.Collections

class TicketHolder(val binding: ItemTicketBinding, private val parentTag: String, private val itemWidth: Int):
    BaseKotlinViewHolder(binding.root, parentTag) {

    /**
     * Half of the item width minus 68 dp, truncated by integer division. It is the minimum height
     * for the draw, number, and banner areas, and the expanded-height formula in bind() uses it
     * too.
     */
    private var minimumHeightLayNumber: Int = 0

    init {
        // set binding component layout
        (binding.layCard.layoutParams as LinearLayout.LayoutParams).width = itemWidth
        binding.layCard.minimumHeight = itemWidth
        val paddingH = Utils.dpToPx(itemView.resources, 68f)
        // For example, with itemWidth 1000 px and 68 dp equal to 204 px, this gives (1000 − 204) /
        // 2 = 398 px.
        minimumHeightLayNumber = (itemWidth  - paddingH)/2
        (binding.layDraw.layoutParams as LinearLayout.LayoutParams).height = minimumHeightLayNumber
        binding.layNumberContainer.minimumHeight = minimumHeightLayNumber
        binding.layNumber.minimumHeight = minimumHeightLayNumber
        binding.layFrameBanner.layoutParams.height = minimumHeightLayNumber
    }

    fun bind(viewModel: ItemTicketViewModel) {
        // base binding
        binding.setVariable(BR.viewModel, viewModel)
        binding.executePendingBindings()

        // The timer is started on every bind with the cluster's expected close date.
        binding.viewTimer.startTimer(viewModel.getExpectedCloseDate())

        // binding number or shortcut
        if (viewModel.getTicketCount() > 3 && viewModel.expanded.value != true) {
            // don't show number
            binding.layNumber.removeAllViews()
            // A collapsed cluster with more than three tickets shows no number rows and keeps the
            // square height.
            binding.layCard.layoutParams.height = itemWidth
        }
        else {
            // The square size is forced only when expanded is explicitly false. A null value with
            // three or fewer tickets keeps the card's current height.
            if (viewModel.expanded.value == false) {
                binding.layCard.layoutParams.height = itemWidth
                binding.layCard.minimumHeight = itemWidth
            }
            binding.layNumber.removeAllViews()

            // get game
            val game = MemCache.getInstance(itemView.context).getGame(viewModel.cluster.firstTicket?.draw?.gameId)
            // If no cached game matches the first ticket's game id, no number rows are added and
            // the height is left unchanged.
            game?.let {
                // need to display mega power
                val isMegaSupported = viewModel.cluster.hasBetTicket() && MegaPowerProvider.isSupported()
                // only the first ticket is highlighted
                var isHighlight = true
                val tickets = viewModel.cluster.content.toMutableList()
                // Sorting a copy keeps the cluster's own list order intact. After sorting, the
                // first ticket is the only one highlighted.
                Collections.sort(tickets, TicketComparator())

                // A cluster whose reward is pending shows no number rows.
                if (!viewModel.cluster.isRewardPending()) {
                    tickets.forEach {
                        val ticketView = TicketNumberView(itemView.context)
                        ticketView.bind(it, game, isMegaSupported, isHighlight)
                        binding.layNumber.addView(ticketView)
                        isHighlight = false
                    }
                }

                if (viewModel.expanded.value == true) {
                    //header
                    var h = Utils.dpToPx(itemView.resources, 138f)
                    if (!viewModel.cluster.isRewardPending()) {
                        var drawHeight = Utils.dpToPx(itemView.resources, 36f) * tickets.size
                        if (drawHeight < minimumHeightLayNumber) {
                            drawHeight = minimumHeightLayNumber
                        }
                        //draw + footer
                        h += drawHeight + minimumHeightLayNumber
                    }
                    else {
                        h += minimumHeightLayNumber * 2
                    }
                    //bet
                    if (viewModel.hasBetTicket()) {
                        h += Utils.dpToPx(itemView.resources, 20f)
                    }
                    binding.layCard.layoutParams.height = h
                }
            }
        }

        // The brand text is filled on every bind, after the layout work above.
        binding.tvMidoLotto.fillText(itemView.resources.getString(R.string.mido_lotto))
    }

    companion object {
        private val TAG: String = TicketHolder::class.java.simpleName

        fun create(parent: ViewGroup, parentTag: String, width: Int): TicketHolder {
            val rowLayout = ItemTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TicketHolder(rowLayout, parentTag, width)
        }
    }
}
