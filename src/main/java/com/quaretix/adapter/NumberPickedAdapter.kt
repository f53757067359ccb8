/*
 * Lists the numbers already picked, one row per entry in a list owned by the caller; each row
 * binds to the view model's picked-item model at its position.
 */
package com.quaretix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaretix.model.NumberModel
import com.quaretix.viewholder.NumberPickedHolder
import com.quaretix.viewmodel.picknumber.PickNumberViewModel

class NumberPickedAdapter(
    private val viewModel: PickNumberViewModel,
    private val objects: ArrayList<NumberModel>,
    private val parentTag: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Call this after the shared list has been changed elsewhere, since nothing here watches it;
     * every row is rebound.
     */
    fun refresh() {
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NumberPickedHolder) {
            holder.bind(viewModel.getPickedViewModel(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
    : RecyclerView.ViewHolder = NumberPickedHolder.create(parent, parentTag)
}
