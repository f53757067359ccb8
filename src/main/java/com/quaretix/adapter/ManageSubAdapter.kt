/*
 * Lists ManageSub entries either as an existing-subscription row or as a create row for a game,
 * choosing by whether the entry's subscription is null. The optional ViewChangeListener is stored
 * by setItemAdapterCallback and handed to each holder only when that holder is created. It must
 * therefore be set before the RecyclerView first creates holders; holders created earlier were
 * handed null.
 */
package com.quaretix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.quaretix.model.subscription.ManageSub
import com.quaretix.viewholder.ManageSubCreateHolder
import com.quaretix.viewholder.ManageSubHolder
import app.callback.ViewChangeListener

class ManageSubAdapter(
    private val mObjects: List<ManageSub>,
    private val parentTag: String?
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Null until setItemAdapterCallback runs.
     */
    private var mItemAdapterCallback: ViewChangeListener? = null

    fun getItem(i: Int): ManageSub {
        return mObjects[i]
    }

    fun setItemAdapterCallback(itemAdapterCallback: ViewChangeListener) {
        mItemAdapterCallback = itemAdapterCallback
    }

    override fun getItemCount(): Int {
        return mObjects.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: an entry with a subscription gives TYPE_HOLDER (1), and one with a null
        // subscription gives TYPE_CREATE (2), whatever its game.
        return if (getItem(position).subscription != null) TYPE_HOLDER else TYPE_CREATE
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_HOLDER) {
            // The casts hold because onCreateViewHolder creates the holder class matching each
            // type.
            val subscriptionHolder = holder as ManageSubHolder
            val subscription = getItem(position).subscription
            subscription?.let { subscriptionHolder.bind(it) }
        } else {
            val createHolder = holder as ManageSubCreateHolder
            val game = getItem(position).game
            // A create entry whose game is null is left unbound.
            game?.let { createHolder.bind(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The callback is passed here only, not in bind, so a later setItemAdapterCallback reaches
        // only holders created after it.
        if (viewType == TYPE_HOLDER) {
            val holder = ManageSubHolder.create(parent, parentTag)
            holder.setItemAdapterCallback(mItemAdapterCallback)
            return holder
        }
        val holder = ManageSubCreateHolder.create(parent, parentTag)
        holder.setItemAdapterCallback(mItemAdapterCallback)
        return holder
    }

    companion object {
        private const val TYPE_HOLDER = 1
        private const val TYPE_CREATE = 2
    }
}
