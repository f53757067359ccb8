/*
 * Shows CartDetailObject entries with objectType 1 as a header row and all other types as detail
 * rows. Each row is bound to CartDetailViewModel.getItemViewModel at the same position. Creation
 * and binding use the same test, objectType equal to 1, so each created holder matches the branch
 * that binds it.
 */
package com.quaretix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.quaretix.model.cart.CartDetailObject
import com.quaretix.viewholder.CartDetailHeaderHolder
import com.quaretix.viewholder.CartDetailHolder
import com.quaretix.viewmodel.cart.CartDetailViewModel

class CartDetailAdapter(
    private val parentVM: CartDetailViewModel,
    private val objects: ArrayList<CartDetailObject>,
    private val parentTag: String
) : RecyclerView.Adapter<ViewHolder>() {
    private fun getItem(position: Int): CartDetailObject {
        return objects[position]
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    override fun getItemViewType(position: Int): Int {
        // objectType becomes the RecyclerView view type that onCreateViewHolder receives.
        return getItem(position).objectType
    }

    // View type 1 is the header
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val objectType = getItemViewType(position)
        // The is-checks turn a holder of the other kind into a no-op instead of a cast failure.
        if (objectType == 1) {
            if (holder is CartDetailHeaderHolder) {
                (holder as CartDetailHeaderHolder).bind(parentVM.getItemViewModel(position))
            }
        } else {
            if (holder is CartDetailHolder) {
                (holder as CartDetailHolder).bind(parentVM.getItemViewModel(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == 1) CartDetailHeaderHolder.create(
            parent,
            parentTag
        ) else CartDetailHolder.create(parent, parentTag)
    }
}
