/*
 * Shows GroupTicketOrder entries, rendering itemType 4 as a bundle row and every other type as a
 * regular cart row. Row content comes from CartListViewModel.getItemViewModel. Its result is cast
 * to CartBundleItemViewModel or CartItemViewModel depending on that type, so the view model must
 * return the matching subtype for each position.
 */
package com.quaretix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.quaretix.model.GroupTicketOrder
import com.quaretix.viewholder.CartBundleHolder
import com.quaretix.viewholder.CartHolder
import com.quaretix.viewmodel.cart.CartBundleItemViewModel
import com.quaretix.viewmodel.cart.CartItemViewModel
import com.quaretix.viewmodel.cart.CartListViewModel

class CartAdapter(
    private val parentVM: CartListViewModel,
    private val objects: ArrayList<GroupTicketOrder>,
    private val parentTag: String
) : RecyclerView.Adapter<ViewHolder>() {
    private fun getItem(position: Int): GroupTicketOrder {
        return objects[position]
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemType
    }

    // View type 4 is a bundle item
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The type is read again from the list rather than from the holder, so the cast below
        // depends on the list and the view model agreeing at this position.
        val itemType = getItemViewType(position)
        if (itemType == 4) {
            if (holder is CartBundleHolder) {
                // A view model of any other class at a type-4 position makes this cast throw
                // ClassCastException.
                val model = parentVM.getItemViewModel(position) as CartBundleItemViewModel
                holder.bind(model)
            }
        } else {
            if (holder is CartHolder) {
                val model = parentVM.getItemViewModel(position) as CartItemViewModel
                holder.bind(model)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Mirrors the bind split: type 4 creates a bundle holder, any other type a cart holder.
        return if (viewType == 4)
            CartBundleHolder.Companion.create(parent, parentTag)
        else
            CartHolder.Companion.create(parent, parentTag)
    }
}
