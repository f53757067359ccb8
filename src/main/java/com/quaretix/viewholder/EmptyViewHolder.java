/*
 * Blank spacer row whose height in pixels comes from the caller. create applies the height before
 * returning the holder, so the row is sized before it is attached.
 */
package com.quaretix.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.databinding.ItemEmptyBinding;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    private ItemEmptyBinding mBinding;

    private EmptyViewHolder(View itemView) {
        super(itemView);
        mBinding = DataBindingUtil.bind(itemView);
    }

    public static EmptyViewHolder create(ViewGroup parent, int itemHeight) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_empty, parent, false);
        EmptyViewHolder holder = new EmptyViewHolder(itemView);
        holder.setItemHeight(itemHeight);
        return holder;
    }

    public void setItemHeight(int height) {
        // Mutates the existing layout params in place without requestLayout, so on a view already
        // laid out the new height shows only after the next layout pass.
        mBinding.layItem.getLayoutParams().height = height;
    }
}
