/*
 * Holds the load-more footer row of the feed list. A caller inflates item_feed_load_more through
 * inflateView and passes the view to the constructor, which binds it with DataBindingUtil.
 * setSpaceBottomVisible then shows or collapses the bottom spacer.
 */
package com.quaretix.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.databinding.ItemFeedLoadMoreBinding;

public class FeedLoadMoreHolder extends RecyclerView.ViewHolder {
    private final ItemFeedLoadMoreBinding mBinding;

    public FeedLoadMoreHolder(View itemView) {
        super(itemView);
        mBinding = DataBindingUtil.bind(itemView);
    }

    public static View inflateView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feed_load_more, parent, false);
    }

    public void setSpaceBottomVisible(boolean visible) {
        // Hiding uses GONE, so the footer loses the spacer's height instead of keeping blank
        // space.
        mBinding.spaceBottom.setVisibility((visible) ? View.VISIBLE : View.GONE);
    }
}
