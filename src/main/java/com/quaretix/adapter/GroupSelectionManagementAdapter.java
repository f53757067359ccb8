/*
 * Binds a list of GroupSelection items to rows created by GroupSelectionManagementHolder. Each new
 * holder gets the shared callback and the screen tag. The list is kept by reference, and setItems
 * swaps it and rebinds all rows.
 */
package com.quaretix.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.api.data.GroupSelection;
import com.quaretix.viewholder.GroupSelectionManagementHolder;

import java.util.List;

import app.callback.ViewChangeListener;

public class GroupSelectionManagementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GroupSelection> mObjects;
    private final ViewChangeListener mItemAdapterCallback;
    private final String mParentTag;

    public GroupSelectionManagementAdapter(List<GroupSelection> objects, ViewChangeListener itemAdapterCallback, String parentTag){
        mObjects = objects;
        mItemAdapterCallback = itemAdapterCallback;
        mParentTag = parentTag;
    }

    public void setItems(List<GroupSelection> items) {
        // The caller's list is kept itself, not copied, so later changes to it show up on the next
        // bind.
        mObjects = items;
        notifyDataSetChanged();
    }

    public GroupSelection getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The callback is attached once, when the holder is created, so every row reports to the
        // same listener.
        GroupSelectionManagementHolder holder = GroupSelectionManagementHolder.create(parent, mParentTag);
        holder.setItemAdapterCallback(mItemAdapterCallback);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The flag is true only for the final position, e.g. for the row at index 4 of 5 items.
        GroupSelection item = getItem(position);
        ((GroupSelectionManagementHolder)holder).bind(item, position == getItemCount() - 1);
    }
}
