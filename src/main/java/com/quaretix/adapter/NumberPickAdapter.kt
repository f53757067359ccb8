/*
 * Lists number choices: the row count comes from a list shared with the caller, and each row's
 * content comes from the view model, looked up by position and the current number type.
 */
package com.quaretix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaretix.model.NumberModel
import com.quaretix.viewholder.NumberPickHolder
import com.quaretix.viewmodel.picknumber.PickNumberViewModel

class NumberPickAdapter(
    private val viewModel: PickNumberViewModel,
    private val objects: ArrayList<NumberModel>,
    private val parentTag: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var numberType = "TYPE_REGULAR"

    /**
     * Clears and refills the passed-in list in place, so the caller's list changes too, then
     * redraws all rows with the new type.
     */
    fun updateItems(numberType: String, items: ArrayList<NumberModel>) {
        this.numberType = numberType
        objects.clear()
        objects.addAll(items)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NumberPickHolder) {
            holder.bind(viewModel.getPickViewModel(position, numberType))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
    : RecyclerView.ViewHolder = NumberPickHolder.create(parent, parentTag, numberType)

    companion object
}
