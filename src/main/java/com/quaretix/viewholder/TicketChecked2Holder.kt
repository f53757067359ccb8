/*
 * Fills a checked-ticket row: create inflates the holder, init fixes the card width, and
 * bindViewModel binds a view model on each bind. bindViewModel wires the winner view's map
 * callback and the share button to the view model's share methods, using the whole card container
 * as the share source. When the game id resolves and the ticket has content, it shows the winning
 * numbers and the nested number list. There is no ticket-count or expand check here. The list
 * height and the power-number margin come from the ball size, the number count and the adapter's
 * ViewItemInfo, and one drag listener is attached only for more than four numbers.
 */
package com.quaretix.viewholder

import app.api.ResultCallback
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaretix.BR
import com.quaretix.adapter.TicketNumberItemAdapter
import com.quaretix.databinding.ItemTicketChecked2Binding
import com.quaretix.model.ticket.ViewItemInfo
import com.quaretix.provider.GameProvider
import com.quaretix.utils.Utils
import com.quaretix.viewmodel.ticket.ItemTicket2ViewModel

class TicketChecked2Holder(
    val binding: ItemTicketChecked2Binding,
    private val parentTag: String,
    private val itemWidth: Int
) : BaseKotlinViewHolder(binding.root, parentTag) {

    companion object {
        private val TAG = TicketChecked2Holder::class.java.simpleName

        /**
         * attachToRoot is false because the RecyclerView adds the row itself.
         */
        fun create(parent: ViewGroup, parentTag: String, itemWidth: Int): TicketChecked2Holder {
            val inflater = LayoutInflater.from(parent.context)
            val dataBinding: ItemTicketChecked2Binding =
                    ItemTicketChecked2Binding.inflate(inflater, parent, false)
            return TicketChecked2Holder(dataBinding, parentTag, itemWidth)
        }

        /**
         * Only the ACTION_KEY entry of the map is read; a missing key or any other action string
         * does nothing. Each share method receives layContainer, the whole card, rather than the
         * view that fired.
         */
        private fun onWinnerCallback(viewModel: ItemTicket2ViewModel, holder: TicketChecked2Holder, data: Map<*,*>) {
            val action = data["ACTION_KEY"] as String?
            if (action != null) {
                val view = holder.binding.layContainer
                when (action) {
                    "ON_UI_FACEBOOK" -> viewModel.onFacebookShareClick(view)
                    "ON_UI_TWITTER" -> viewModel.onTwitterShareClick(view)
                    "ON_UI_INSTAGRAM" -> viewModel.onInstagramShareClick(view)
                }
            }
        }

        /**
         * The clicked view is ignored, and the share is built from layContainer.
         */
        private fun onShareClick(viewModel: ItemTicket2ViewModel, holder: TicketChecked2Holder, view: View) {
            viewModel.onShareImageClick(holder.binding.layContainer)
        }
    }

    init {
        (binding.layCard.layoutParams as LinearLayout.LayoutParams).width = itemWidth
    }

    fun bindViewModel(viewModel: ItemTicket2ViewModel) {
        binding.setVariable(BR.viewModel, viewModel)
        binding.executePendingBindings()

        binding.viewWinner.bindData(viewModel)
        // Inside these lambdas, this is the holder. Both listeners are replaced on every bind so
        // that after recycling they refer to the current view model.
        binding.viewWinner.callback = ResultCallback { data -> onWinnerCallback(viewModel, this, data)  }

        binding.imgShare.setOnClickListener { view -> onShareClick(viewModel, this, view) }

        val game = GameProvider.getGameById(viewModel.getCluster().gameId())
        if (game != null) {
            // The winning numbers are made visible here, but they are hidden again below if the
            // ticket has no content.
            binding.viewWinningNumber.bindWinningNumbers(viewModel.getCluster(), game)
            binding.viewWinningNumber.visibility = View.VISIBLE

            // A null content list becomes -1 and takes the empty branch.
            val numSize = viewModel.getCluster().content?.size ?: -1
            if (numSize > 0) {
                // The adapter and its LinearLayoutManager are created on the first bind with
                // numbers and reused afterwards.
                var adapter: TicketNumberItemAdapter? = binding.recyclerView.adapter as TicketNumberItemAdapter?
                if (adapter == null) {
                    adapter = TicketNumberItemAdapter(arrayListOf(), parentTag)
                    binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context)
                    binding.recyclerView.adapter = adapter
                }

                adapter.bindViewModel(itemWidth, game, viewModel)
                // Example: a small screen (28), no special numbers and five entries give
                // 30+112+10+14+10 = 176 dp; a large screen (32) with special numbers and two
                // entries gives 30+128+4 = 162 dp.
                val ballSizeDp = if (adapter.isLargeScreen()) 32f else 28f
                var rvHeightDp = 30f
                rvHeightDp += ballSizeDp * 4f

                if (game.specialNumbersCount == 0) {
                    rvHeightDp += 10f
                }

                if (numSize > 4) {
                    rvHeightDp += ballSizeDp / 2f + 10f
                } else {
                    rvHeightDp += 4f
                }

                val rvLayoutParams = binding.recyclerView.layoutParams as LinearLayout.LayoutParams
                rvLayoutParams.height = Utils.dpToPx(itemView.resources, rvHeightDp)
                // Setting the params again triggers a layout with the new height.
                binding.recyclerView.layoutParams = rvLayoutParams
                binding.layNumber.visibility = View.VISIBLE

                // The listener is removed for short lists because a recycled holder may still
                // carry it from a longer ticket.
                if (numSize > 4) {
                    binding.recyclerView.addOnItemTouchListener(itemTouchListener)
                } else {
                    binding.recyclerView.removeOnItemTouchListener(itemTouchListener)
                }

                // update margin of the power number
                val viewItemInfo: ViewItemInfo = adapter.getViewItemInfo()
                val megaPowerLayoutParams = binding.tvMegaPowerNumber.layoutParams as LinearLayout.LayoutParams
                // The power number's start margin is set to the ticket width that ViewItemInfo
                // computes for this game.
                megaPowerLayoutParams.marginStart = viewItemInfo.calculateTicketWidth(game)
                binding.tvMegaPowerNumber.layoutParams = megaPowerLayoutParams
            } else {
                // An empty or null ticket hides the whole result area, including the winning
                // numbers made visible above.
                binding.viewWinningNumber.visibility = View.GONE
                binding.layNumber.visibility = View.GONE
                binding.recyclerView.removeOnItemTouchListener(itemTouchListener)
            }
        } else {
            binding.viewWinningNumber.visibility = View.GONE
            binding.layNumber.visibility = View.GONE
            binding.recyclerView.removeOnItemTouchListener(itemTouchListener)
        }
    }

    /**
     * The listener always returns false so the list still scrolls itself; on a move it only stops
     * the parent from taking over the gesture.
     */
    private class TicketChecked2TouchListener : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Keep the parent from intercepting the touch
            // while the list is being dragged ("ACTION_MOVE")
            val action = e.action
            when (action) {
                MotionEvent.ACTION_MOVE -> rv.parent.requestDisallowInterceptTouchEvent(true)
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            // Not used
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            // Not used
        }
    }

    /**
     * This single instance is what every bind adds or removes.
     */
    private val itemTouchListener = TicketChecked2TouchListener()
}
