/*
 * Shows one help entry in a shared description text: an article by its title or a folder by its
 * name. Row taps are forwarded, with the adapter position, to the FAQItemCallback set through
 * setItemFAQCallback. The caller inflates the row with inflateItem, using a layout id of its
 * choice, and passes that view to the constructor.
 */
package com.quaretix.viewholder;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaretix.databinding.ItemFaqBinding;
import com.quaretix.views.help.FAQArticle;
import com.quaretix.views.help.FAQFolder;

import callback.FAQItemCallback;

public class FAQViewHolder extends BaseViewHolder<ItemFaqBinding> implements View.OnClickListener {
    private FAQItemCallback mItemFAQCallback;

    public FAQViewHolder(View itemView, String screenName) {
        super(itemView, screenName);

        if (mBinding != null) {
            mBinding.layItem.setOnClickListener(this);

            // Tints the icon a fixed grey; SRC_ATOP keeps the icon's shape and replaces its
            // colours.
            mBinding.imgIcon.setColorFilter(Color.parseColor("#6E7E90"), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static View inflateItem(ViewGroup viewGroup, int layoutId) {
        return LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutId, viewGroup, false);
    }

    public void bindArticle(FAQArticle article) {
        mBinding.tvDescription.setText(article.title);
    }

    public void bindFolder(FAQFolder folder) {
        mBinding.tvDescription.setText(folder.name);
    }

    public void setItemFAQCallback(FAQItemCallback callback) {
        mItemFAQCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // Clicks arriving before a callback is set are dropped.
        if (mItemFAQCallback == null) {
            return;
        }

        if (v == mBinding.layItem) {
            mItemFAQCallback.onItemClick(v, getBindingAdapterPosition());
        }
    }
}
