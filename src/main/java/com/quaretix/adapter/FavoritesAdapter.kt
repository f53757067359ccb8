/*
 * Lists Favorite entries with one FavoritesHolder type. Unlike the position-based adapters, it
 * looks up each row's view model by the favorite's id. The list supplies the order and the ids,
 * while FavoritesViewModel supplies what each row shows.
 */
package com.quaretix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.quaretix.api.data.Favorite
import com.quaretix.viewholder.FavoritesHolder
import com.quaretix.viewmodel.picknumber.FavoritesViewModel

class FavoritesAdapter(
    private val parentVM: FavoritesViewModel,
    private val objects: ArrayList<Favorite>,
    private val parentTag: String
) : RecyclerView.Adapter<ViewHolder>() {
    private fun getItem(position: Int): Favorite {
        return objects[position]
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Example: if position 0 holds a favorite with id X, the holder gets
        // parentVM.getItemViewModel(X), not the view model for position 0.
        if (holder is FavoritesHolder) {
            (holder as FavoritesHolder).bindModel(parentVM.getItemViewModel(getItem(position).id))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return FavoritesHolder.createHolder(parent, parentTag)
    }
}
