/*
 * Shows a game's tickets and lets the user choose one group, then reports the result through a
 * ResultCallback<Group>. bindData draws the tickets and then builds the group list from
 * GroupProvider, keeping only groups that are not deleted and that contain the game's id. Tapping
 * laySelectGroup shows or hides the list. Choosing a row stores its group, marks the row selected,
 * hides the list and enables btAction. btCancel reports null and btAction reports the stored
 * group. If no group matches, an empty message replaces the list and laySelectGroup is disabled.
 */
package com.quaretix.views.ticket

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaretix.R
import com.quaretix.api.data.Game
import com.quaretix.api.data.Group
import com.quaretix.api.data.GroupSelection
import com.quaretix.api.data.Ticket
import com.quaretix.databinding.ItemTicketDetailChooseGroupBinding
import com.quaretix.databinding.ViewChooseGroupBinding
import com.quaretix.provider.GroupProvider
import com.quaretix.utils.Utils
import com.quaretix.viewholder.BaseKotlinViewHolder
import com.quaretix.views.BaseBindingView
import app.util.ResourceUtils
import app.ticket.TicketNumbersView
import app.api.ResultCallback
import app.callback.ViewChangeListener

class ChooseGroupView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0): BaseBindingView<ViewChooseGroupBinding>(context, set, defStyleAttr),
    View.OnClickListener {

    companion object {
        /**
         * Passed as the parent tag to the group adapter and to each of its view holders.
         */
        private var TAG = ChooseGroupView::class.java.simpleName
    }

    /**
     * Starts as null and is set only when a row is tapped. btAction sends this value to the
     * callback as it is.
     */
    private var group: Group? = null
    private var callback: ResultCallback<Group>? = null

    fun bindData(game: Game, tickets: ArrayList<Ticket>) {
        showTickets(game, tickets)
        showGroups(game, tickets.size)
    }

    private fun showGroups(game: Game, ticketCount: Int) {
        // Height in dp for the list or the empty message. It is 132 by default and 64 for 4 or 5
        // tickets, plus 64 on screens taller than 1920 px. For example, 5 tickets on a 2400 px
        // tall screen give 128 dp.
        var emptyViewHeightDp = 132.0f

        if(ticketCount in 4..5) {
            emptyViewHeightDp = 64.0f
        }

        if(resources.displayMetrics.heightPixels > 1920) {
            emptyViewHeightDp += 64.0f
        }

        val groups = GroupProvider.getAllGroups()

        // Both empty cases, no groups at all and no group that matches this game, end in
        // showEmptyState with the same height.
        if(groups.isEmpty()) {
            showEmptyState(game, emptyViewHeightDp)
            return
        }

        val groupSelections = ArrayList<GroupSelection>()
        groups.forEach {
            if(!it.delete && it.hasGameId(game.gameId)) {
                groupSelections.add(GroupSelection(2, game.gameDisplayName(), it))
            }
        }

        if(groupSelections.isEmpty()) {
            showEmptyState(game, emptyViewHeightDp)
            return
        }

        val adapter = ChooseGroupAdapter(groupSelections, TAG)
        // Row taps arrive here with the row's adapter position. The selected index is stored and
        // every row is rebound, so only the tapped row shows as selected.
        adapter.setItemAdapterCallback { _, position ->
            group = groupSelections[position].group

            mBinding.tvGroup.text = group?.groupName ?: ""
            adapter.setSelectedIndex(position)
            adapter.refresh()

            //Hide recycle view
            mBinding.recyclerView.visibility = View.INVISIBLE

            //enable action button
            mBinding.btAction.isEnabled = true
        }

        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.adapter = adapter

        // The list gets a fixed pixel height, converted from the dp value above.
        mBinding.recyclerView.layoutParams.height = Utils.dpToPx(resources, emptyViewHeightDp)

        // laySelectGroup is enabled only on this path, when at least one group matches.
        // showEmptyState disables it instead.
        mBinding.laySelectGroup.isEnabled = true
    }

    private fun showTickets(game: Game, tickets: ArrayList<Ticket>) {
        // For five tickets or fewer, one TicketNumbersView is added per ticket, after the earlier
        // rows are cleared so that rebinding does not duplicate them. For six or more, only a
        // formatted count is shown.
        if(tickets.size < 6) {
            mBinding.layNumber.removeAllViews()
            tickets.forEach {
                val view = TicketNumbersView(context)
                view.bind(game, it)

                mBinding.layNumber.addView(view)
            }

            mBinding.tvNumbers.visibility = View.INVISIBLE
            mBinding.layNumber.visibility = View.VISIBLE
            return
        }

        mBinding.tvNumbers.text = ResourceUtils.getFormattedString(context, R.string.ticket_detail_tickets, "${tickets.size}")
        mBinding.tvNumbers.visibility = View.VISIBLE
        mBinding.layNumber.visibility = View.INVISIBLE
    }

    /**
     * Sets the empty message's height in pixels from the dp value and disables laySelectGroup, so
     * the hidden list cannot be opened.
     */
    private fun showEmptyState(game: Game, height: Float) {
        mBinding.tvEmpty.text = ResourceUtils.getFormattedString(context, R.string.ticket_detail_empty_group_for_game, game.gameDisplayName())
        mBinding.tvEmpty.visibility = View.VISIBLE

        mBinding.tvEmpty.layoutParams.height = Utils.dpToPx(resources, height)

        mBinding.laySelectGroup.isEnabled = false
    }

    private fun toggleGroupList() {
        // The list switches between VISIBLE and INVISIBLE, never GONE, so it keeps its space in
        // the layout while hidden.
        if(mBinding.recyclerView.visibility == View.INVISIBLE) {
            mBinding.recyclerView.visibility = View.VISIBLE
        } else {
            mBinding.recyclerView.visibility = View.INVISIBLE
        }
    }

    /**
     * Both buttons go through the same callback: cancel sends null and action sends group. Taps do
     * nothing until setCallback has been called.
     */
    override fun onClick(view: View?) {
        if(view == mBinding.laySelectGroup) {
            toggleGroupList()
        } else if(view == mBinding.btCancel) {
            callback?.onCallback(null)
        } else if(view == mBinding.btAction) {
            callback?.onCallback(group)
        }
    }

    fun setCallback(callback: ResultCallback<Group>) {
        this.callback = callback
    }

    override fun getLayoutId(): Int {
        return R.layout.view_choose_group
    }

    /**
     * Underlines the cancel text, tints the icon dark gray with SRC_IN, and registers this view as
     * the click listener for the select, cancel and action controls.
     */
    init {
        mBinding.btCancel.paintFlags = mBinding.btCancel.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        mBinding.imgIcon.setColorFilter(ResourceUtils.getColor(R.color.mido_dark_gray), PorterDuff.Mode.SRC_IN)
        mBinding.laySelectGroup.setOnClickListener(this)
        mBinding.btCancel.setOnClickListener(this)
        mBinding.btAction.setOnClickListener(this)
    }

    private class ChooseGroupAdapter(private val objects: ArrayList<GroupSelection>, private val parentTag: String?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var itemAdapterCallback: ViewChangeListener? = null
        /**
         * -1 means no row is selected, so every row binds as unselected until one is tapped.
         */
        private var indexSelected: Int = -1

        fun getItem(position: Int): GroupSelection = objects[position]

        /**
         * Rebinds every row, so the previous selection and the new one both update.
         */
        fun refresh() {
            notifyDataSetChanged()
        }

        fun setSelectedIndex(index: Int) {
            indexSelected = index
        }

        override fun getItemCount(): Int {
            return objects.size
        }

        fun setItemAdapterCallback(itemAdapterCallback: ViewChangeListener) {
            this.itemAdapterCallback = itemAdapterCallback
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if(holder is ChooseGroupHolder) {
                holder.bind(getItem(position), indexSelected == position)
            }
        }

        /**
         * Each holder gets the callback when it is created, so setItemAdapterCallback must be
         * called before the adapter creates holders. showGroups does this before it attaches the
         * adapter.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val holder = ChooseGroupHolder.create(parent, parentTag)
            holder.setCallback(itemAdapterCallback)
            return holder
        }
    }

    private class ChooseGroupHolder(private val binding: ItemTicketDetailChooseGroupBinding, s: String?):
        BaseKotlinViewHolder(binding.root, s),
        View.OnClickListener {

        companion object {
            fun create(parent: ViewGroup, s: String?): ChooseGroupHolder {
                val binding = ItemTicketDetailChooseGroupBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false)

                return ChooseGroupHolder(binding, s)
            }
        }

        private var callback: ViewChangeListener? = null

        init {
            binding.tvTitle.setOnClickListener(this)
        }

        fun bind(item: GroupSelection, selected: Boolean) {
            binding.tvTitle.text = item.group.groupName
            binding.tvTitle.isSelected = selected
        }

        fun setCallback(callback: ViewChangeListener?) {
            this.callback = callback
        }

        /**
         * Reports bindingAdapterPosition, the holder's current position in this adapter, to the
         * adapter's callback.
         */
        override fun onClick(view: View?) {
            if(view == binding.tvTitle) {
                callback?.onViewChanged(view, bindingAdapterPosition)
            }
        }
    }
}
