/*
 * Lists groups to choose from, where each ChooseGroup row is either a real group with its name and
 * icon or a header text row. The list is passed to the constructor or replaced with setObjects,
 * which redraws every row. Taps on a row's info area go to the shared OnItemClickListener with the
 * view and the row's current position, and the caller can read that row back with getItem.
 */
package com.quaretix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.databinding.ItemSelectGroupBinding;
import com.quaretix.model.ChooseGroup;
import com.quaretix.utils.MidoImageLoader;
import com.quaretix.viewholder.BaseViewHolder;

import java.util.List;

import callback.OnItemClickListener;

public class SelectGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and used without a null check, so a non-null list must be set before the
     * RecyclerView asks for its count.
     */
    private List<ChooseGroup> mObjects;
    private final OnItemClickListener mItemAdapterCallback;
    private final String mParentTag;

    public SelectGroupAdapter(List<ChooseGroup> objects, OnItemClickListener itemAdapterCallback, String parentTag) {
        mObjects = objects;
        mItemAdapterCallback = itemAdapterCallback;
        mParentTag = parentTag;
    }

    public ChooseGroup getItem(int position) {
        return mObjects.get(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setObjects(List<ChooseGroup> objects) {
        mObjects = objects;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChooseGroup item = getItem(position);
        ((SelectGroupHolder) holder).bindGroup(item, position == getItemCount() - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SelectGroupHolder holder = SelectGroupHolder.create(parent, mParentTag);
        // Each holder gets the callback once, when it is created, and keeps it across every
        // rebind.
        holder.setItemAdapterCallback(mItemAdapterCallback);
        return holder;
    }

    private static class SelectGroupHolder extends BaseViewHolder<ItemSelectGroupBinding> implements View.OnClickListener {
        private OnItemClickListener mItemAdapterCallback;

        private SelectGroupHolder(View view, String parentTag) {
            super(view, parentTag);
            mBinding.layInfo.setOnClickListener(this);
        }

        private static SelectGroupHolder create(ViewGroup parent, String parentTag) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_select_group, parent, false);
            return new SelectGroupHolder(view, parentTag);
        }

        private void setItemAdapterCallback(OnItemClickListener itemAdapterCallback) {
            mItemAdapterCallback = itemAdapterCallback;
        }

        private void bindGroup(ChooseGroup chooseGroup, boolean isLast) {
            // groupType 1 is a real group: its name is shown and its icon is loaded from the URL,
            // or the default picture is used when the URL is empty. Any other type shows
            // nameHeader, or the you_do_not_have_any_groups_yet string when it is empty, always
            // with the default picture.
            if (chooseGroup.groupType == 1) {
                String groupIcon = chooseGroup.group.getUrlImage();
                mBinding.tvTitle.setText(chooseGroup.group.getGroupName());
                if (TextUtils.isEmpty(groupIcon)) {
                    mBinding.imgIcon.setImageResource(R.drawable.group_default_pic_small);
                } else {
                    MidoImageLoader.getInstance().displayImage(groupIcon, mBinding.imgIcon);
                }
            } else {
                Context context = itemView.getContext();
                String groupName = chooseGroup.nameHeader;
                if (TextUtils.isEmpty(groupName)) {
                    groupName = context.getString(R.string.you_do_not_have_any_groups_yet);
                }
                mBinding.tvTitle.setText(groupName);
                mBinding.imgIcon.setImageResource(R.drawable.group_default_pic_small);
            }
        }

        @Override
        public void onClick(View v) {
            if (mItemAdapterCallback == null) {
                return;
            }
            if (v == mBinding.layInfo) {
                // The position is read at tap time and can be RecyclerView.NO_POSITION (-1) if the
                // row is no longer bound to an item.
                mItemAdapterCallback.onItemClick(v, getBindingAdapterPosition());
            }
        }
    }
}
