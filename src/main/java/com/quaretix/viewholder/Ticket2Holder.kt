/*
 * Binds one ticket row in a RecyclerView: create inflates the holder, init fixes the card width,
 * and bindViewModel fills the row each time a position is bound. bindViewModel pushes the view
 * model into the data binding, wires the timer, and decides whether the nested number list is
 * shown. When it is shown, bindViewModel reuses or creates one TicketNumberItemAdapter, computes
 * the list height in dp from the ball size and the number count, and offsets the power number by a
 * width the adapter reports. A single touch listener instance keeps the parent from intercepting
 * drags, and it is attached only for lists of more than four numbers.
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
import com.quaretix.databinding.ItemTicket2Binding
import com.quaretix.model.ticket.ViewItemInfo
import com.quaretix.provider.GameProvider
import com.quaretix.utils.Utils
import com.quaretix.viewmodel.ticket.ItemTicket2ViewModel

class Ticket2Holder(
    val binding: ItemTicket2Binding,
    private val parentTag: String,
    private val itemWidth: Int
) : BaseKotlinViewHolder(binding.root, parentTag) {

    companion object {
        private val TAG = Ticket2Holder::class.java.simpleName

        /**
         * Inflates with attachToRoot false because the RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup, parentTag: String, itemWidth: Int): Ticket2Holder {
            val inflater = LayoutInflater.from(parent.context)
            val dataBinding: ItemTicket2Binding = ItemTicket2Binding.inflate(inflater, parent, false)
            return Ticket2Holder(dataBinding, parentTag, itemWidth)
        }

        /**
         * The finished flag is ignored, so any timer callback acts as a click on the row.
         */
        private fun onTimerCallback(viewModel: ItemTicket2ViewModel, finished: Boolean) {
            viewModel.onItemViewClick()
        }
    }

    init {
        // The cast requires layCard to sit inside a LinearLayout; the width is set once per holder
        // because every bind uses the same itemWidth.
        val layCardLayoutParams = binding.layCard.layoutParams as LinearLayout.LayoutParams
        layCardLayoutParams.width = itemWidth
    }

    fun bindViewModel(viewModel: ItemTicket2ViewModel) {
        // executePendingBindings applies the view model to the views immediately rather than on
        // the next frame.
        binding.setVariable(BR.viewModel, viewModel)
        binding.executePendingBindings()

        // Timer
        binding.viewTimer.bindingData(viewModel)
        // The callback is replaced on every bind so it captures this view model, not one from an
        // earlier position that this recycled holder showed.
        binding.viewTimer.callbackListener = ResultCallback { onTimerCallback(viewModel, it) }

        // toggle
       if (!viewModel.isExpandToggleHidden()) {
           binding.layNumber.visibility = View.GONE
           binding.recyclerView.removeOnItemTouchListener(itemTouchListener)
       }

        // numbers
        val game = GameProvider.getGameById(viewModel.getCluster().gameId())
        // Numbers show for tickets with at most four entries, or when the expanded value is true
        // (null counts as not expanded), and only when the game id resolves.
        if ((viewModel.getTicketCountValue() <= 4 || viewModel.getExpanded().value == true) && game != null) {
            // A null content list maps to -1, so it takes the same hidden branch as an empty one.
            val numSize = viewModel.getCluster().content?.size ?: -1
            if (numSize > 0) {
                var adapter: TicketNumberItemAdapter? = binding.recyclerView.adapter as TicketNumberItemAdapter?
                if (adapter == null) {
                    adapter = TicketNumberItemAdapter(arrayListOf(), parentTag)
                    binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context)
                    binding.recyclerView.adapter = adapter
                }

                adapter.bindViewModel(itemWidth, game, viewModel)
                // Height in dp is 30 plus four balls, plus 10 when there are no special numbers,
                // plus half a ball and 10 when there are more than four entries, otherwise plus 4.
                // Example: a large screen (32), no special numbers and six entries give
                // 30+128+10+16+10 = 194 dp.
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
                // Reassigning the params makes the view request a layout with the new height.
                binding.recyclerView.layoutParams = rvLayoutParams

                binding.layNumber.visibility = View.VISIBLE
                // The listener is removed when it is not needed because a recycled holder may
                // still carry it from an earlier bind.
                if (numSize > 4) {
                    binding.recyclerView.addOnItemTouchListener(itemTouchListener)
                } else {
                    binding.recyclerView.removeOnItemTouchListener(itemTouchListener)
                }

                // update margin of the power number
                val viewItemInfo: ViewItemInfo = adapter.getViewItemInfo()
                val megaPowerLayoutParams = binding.tvMegaPowerNumber.layoutParams as LinearLayout.LayoutParams
                megaPowerLayoutParams.marginStart = viewItemInfo.calculateTicketWidth(game)
                binding.tvMegaPowerNumber.layoutParams = megaPowerLayoutParams
            } else {
                binding.layNumber.visibility = View.GONE
                binding.recyclerView.removeOnItemTouchListener(itemTouchListener)
            }
        } else {
            binding.layNumber.visibility = View.GONE
            binding.recyclerView.removeOnItemTouchListener(itemTouchListener)
        }
    }

    /**
     * Returning false leaves every event to the RecyclerView itself; on a move the listener only
     * asks the parent not to intercept the rest of the gesture.
     */
    private class Ticket2TouchListener : RecyclerView.OnItemTouchListener {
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
     * One instance per holder, so any later bind can remove exactly the listener it added.
     */
    private val itemTouchListener = Ticket2TouchListener()
}
