/*
 * Shows FAQFolder entries in a RecyclerView using the same FAQViewHolder and item_faq layout as
 * the article list. The screen tag and shared callback are set when a holder is created, and
 * binding passes each folder to bindFolder.
 */
package com.quaretix.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.viewholder.FAQViewHolder;
import com.quaretix.views.help.FAQFolder;

import java.util.List;

import callback.FAQItemCallback;

public class FAQFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FAQItemCallback mItemFAQCallback;
    private List<FAQFolder> mObjects;
    private final String mParentTag;

    public FAQFolderAdapter(List<FAQFolder> objects, FAQItemCallback itemFAQCallback, String tag) {
        // Holds the caller's list itself; getItemCount and getItem read it directly, so changes
        // made to it appear only after setItems or a notify call.
        mObjects = objects;
        mItemFAQCallback = itemFAQCallback;
        mParentTag = tag;
    }

    public FAQFolder getItem(int position) {
        return mObjects.get(position);
    }

    public void setItems(List<FAQFolder> objects) {
        // Swaps the list and refreshes all rows at once, with no per-item animation.
        mObjects = objects;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FAQViewHolder faqViewHolder = (FAQViewHolder) holder;
        faqViewHolder.bindFolder(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = FAQViewHolder.inflateItem(parent, R.layout.item_faq);
        FAQViewHolder itemHolder = new FAQViewHolder(view, mParentTag);
        itemHolder.setItemFAQCallback(mItemFAQCallback);
        return itemHolder;
    }
}
