/*
 * Shows a list of ChangeDraw items in a RecyclerView. Every row is a ChangeDrawHolder built with
 * the parent tag and the style flag, and each one reports events to the single ViewChangeListener
 * passed to the constructor.
 */
package com.quaretix.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.model.ChangeDraw;
import com.quaretix.viewholder.ChangeDrawHolder;

import java.util.List;

import app.callback.ViewChangeListener;

public class ChangeDrawAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ChangeDraw> mObjects;
    private final ViewChangeListener mItemAdapterCallback;
    private final String mParentTag;
    private final boolean mIsNewStyle;

    public ChangeDrawAdapter(List<ChangeDraw> objects,
                             ViewChangeListener itemAdapterCallback,
                             String parentTag,
                             boolean isNewStyle) {
        mObjects = objects;
        mItemAdapterCallback = itemAdapterCallback;
        mParentTag = parentTag;
        mIsNewStyle = isNewStyle;
    }

    public ChangeDraw getItem(int index) {
        return mObjects.get(index);
    }

    /**
     * Unselects only the first selected item and then stops, so it relies on at most one being
     * selected. It changes the model only, so the caller has to notify the adapter.
     */
    public void clearSelection() {
        for (ChangeDraw changeDraw : mObjects) {
            if (changeDraw.isSelected) {
                changeDraw.isSelected = false;
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ChangeDrawHolder) holder).bindTitle(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored. The callback is attached at
        // creation and is never changed.
        ChangeDrawHolder title = ChangeDrawHolder.create(parent, mParentTag, mIsNewStyle);
        title.setItemAdapterCallback(mItemAdapterCallback);
        return title;
    }
}
