/*
 * Lists PhoneType choices in a RecyclerView and finds the one marked selected. Each holder is made
 * by PhoneTypeHolder.create and gets the shared callback. On bind it is told whether it is the
 * last row.
 */
package com.quaretix.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.model.PhoneType;
import com.quaretix.viewholder.PhoneTypeHolder;

import java.util.List;

import app.callback.ViewChangeListener;

public class PhoneTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<PhoneType> mObjects;
    private final ViewChangeListener mItemAdapterCallback;
    private final String mParentTag;

    public PhoneTypeAdapter(final List<PhoneType> objects,
                            final ViewChangeListener itemAdapterCallback,
                            final String  parentTag){
        mObjects = objects;
        mItemAdapterCallback = itemAdapterCallback;
        mParentTag = parentTag;
    }

    public PhoneType getItem(int position){
        return mObjects.get(position);
    }

    /**
     * Returns the first item whose isSelected is true, or null if none is.
     */
    public PhoneType getSelectedType(){
        PhoneType result = null;
        for(PhoneType item: mObjects){
            if(item.isSelected){
                result = item;
                break;
            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        PhoneTypeHolder holder = (PhoneTypeHolder)viewHolder;
        // The flag is true only for the final position; for example, with three items only
        // position 2 gets true.
        holder.bind(getItem(position), position == getItemCount() - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PhoneTypeHolder holder = PhoneTypeHolder.create(parent, mParentTag);
        holder.setItemAdapterCallback(mItemAdapterCallback);
        return holder;
    }
}
