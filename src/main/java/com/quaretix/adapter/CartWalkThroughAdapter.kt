/*
 * Displays a list of CartWalkThrough pages using one holder type, binding each holder directly to
 * the list entry at its position. Unlike the other adapters, it has no view model and offers no
 * refresh method.
 */
package com.quaretix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaretix.model.CartWalkThrough
import com.quaretix.viewholder.CartWalkThroughHolder

class CartWalkThroughAdapter(
    private val objects: List<CartWalkThrough>,
    private val parentTag: String
) : RecyclerView.Adapter<CartWalkThroughHolder>() {
    /**
     * Public accessor; an index outside the list throws IndexOutOfBoundsException.
     */
    fun getItem(i: Int): CartWalkThrough {
        return objects[i]
    }

    override fun onBindViewHolder(holder: CartWalkThroughHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartWalkThroughHolder {
        return CartWalkThroughHolder.Companion.create(parent, parentTag)
    }

    override fun getItemCount(): Int {
        return objects.size
    }
}
