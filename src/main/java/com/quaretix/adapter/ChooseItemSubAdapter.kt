/*
 * Renders SubChooseItem entries with a single ChooseItemSubHolder type, binding each holder
 * straight from the list rather than through a view model. The ViewChangeListener given to the
 * constructor is attached to each holder once, at creation, so all rows share the same listener.
 */
package com.quaretix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.quaretix.model.subscription.SubChooseItem
import com.quaretix.viewholder.ChooseItemSubHolder
import app.callback.ViewChangeListener

class ChooseItemSubAdapter(
    private val mObjects: ArrayList<SubChooseItem>,
    private val mItemAdapterCallback: ViewChangeListener,
    private val parentTag: String?
) : RecyclerView.Adapter<ViewHolder>() {
    fun getItem(i: Int): SubChooseItem {
        return mObjects[i]
    }

    override fun getItemCount(): Int {
        return mObjects.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The unchecked cast below holds because onCreateViewHolder only returns
        // ChooseItemSubHolder.
        val item = getItem(position)
        (holder as ChooseItemSubHolder).bindItem(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The callback is set here rather than in bind, so recycled holders keep it without being
        // reassigned.
        val holder = ChooseItemSubHolder.createHolder(parent, parentTag)
        holder.setItemAdapterCallback(mItemAdapterCallback)
        return holder
    }
}
