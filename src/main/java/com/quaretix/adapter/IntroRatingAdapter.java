/*
 * Shows a list of image URLs in a RecyclerView, one IntroRatingHolder per URL.
 */
package com.quaretix.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.viewholder.IntroRatingHolder;

import java.util.List;

public class IntroRatingAdapter extends RecyclerView.Adapter<IntroRatingHolder> {
    private final List<String> mObjects;

    public IntroRatingAdapter(List<String> roadMaps) {
        // The caller's list is kept by reference, so changes to it appear after the caller
        // notifies the adapter.
        mObjects = roadMaps;
    }

    public String getItem(int index){
        return mObjects.get(index);
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    @Override
    public void onBindViewHolder(IntroRatingHolder holder, int position) {
        holder.bindImageUrl(getItem(position));
    }

    @Override
    public IntroRatingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IntroRatingHolder.create(parent);
    }
}
