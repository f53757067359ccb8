/*
 * Lists offers followed by a load-more row. Entries whose externalId is null or the loading marker
 * get view type 2 and a load-more holder. All others get type 1 and an offer holder, bound through
 * the view model by externalId rather than by position.
 */
package com.quaretix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaretix.model.offer.Offer
import com.quaretix.viewholder.OfferHolder
import com.quaretix.viewholder.OfferLoadMoreHolder
import com.quaretix.viewmodel.offer.OffersViewModel

class OffersAdapter(
    private val parentVM: OffersViewModel,
    private val objects: ArrayList<Offer>,
    private val parentTag: String
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Returns null for positions outside 0 until itemCount, which getItemViewType then treats as
     * the load-more type.
     */
    private fun getOffer(position: Int): Offer? {
        return if (position < 0 || position >= itemCount) null else objects[position]
    }

    /**
     * Reads itemCount at call time, so the reported position is whatever entry is last in the list
     * when this runs.
     */
    fun removeLoadMore() {
        this.notifyItemRemoved(itemCount - 1)
    }

    fun addLoadMore() {
        this.notifyItemInserted(itemCount - 1)
    }

    override fun getItemCount(): Int = objects.size

    override fun getItemViewType(position: Int): Int {
        val entry = getOffer(position)
        return if (entry?.externalId == null || entry.externalId == "LoadingExternalId") {
            2
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OfferHolder) {
            val entry = getOffer(position)
            entry?.externalId?.let {
                holder.bind(parentVM.getItemViewModel(it))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType != 2) OfferHolder.create(parent, parentTag)
        else OfferLoadMoreHolder.create(parent, parentTag)
    }

    companion object
}
