/*
 * Shows a list of FAQArticle entries in a RecyclerView. Each entry sits in an FAQViewHolder built
 * from item_faq with the screen tag and the shared FAQ callback, and binding hands the article at
 * that position to bindArticle.
 */
package com.quaretix.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.viewholder.FAQViewHolder;
import com.quaretix.views.help.FAQArticle;

import java.util.List;

import callback.FAQItemCallback;

public class FAQArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FAQItemCallback mItemFAQCallback;
    private List<FAQArticle> mObjects;
    private final String mParentTag;

    public FAQArticleAdapter(List<FAQArticle> objects, FAQItemCallback itemFAQCallback, String tag) {
        // The caller's list is kept, not copied, so clearItems empties that same list too.
        mObjects = objects;
        mItemFAQCallback = itemFAQCallback;
        mParentTag = tag;
    }

    public void clearItems() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public FAQArticle getItem(int position) {
        return mObjects.get(position);
    }

    public void setItems(List<FAQArticle> objects) {
        // Replaces the reference and redraws every row; later changes to the passed list show up
        // here only after another notify.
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
        faqViewHolder.bindArticle(getItem(position));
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
