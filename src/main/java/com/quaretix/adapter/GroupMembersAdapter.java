/*
 * Shows one row per group member. Each row is paired with the draw entry that has the same userId
 * and with the current user's id, so the holder can recognise the user's own row. The user id is
 * read once from shared preferences when the adapter is built. setObjects swaps the list without
 * notifying, so the caller must trigger a refresh.
 */
package com.quaretix.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.api.data.GroupDrawMember;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.viewholder.GroupMembersViewHolder;

import java.util.List;

import app.callback.ViewChangeListener;

public class GroupMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GroupDrawMember> mGroupDrawObjects;
    private List<GroupMember> mObjects;
    private String mMyUserId;
    private final String mParentTag;
    private ViewChangeListener mItemAdapterCallback;

    public GroupMembersAdapter(Context context, List<GroupMember> objects, String parentTag) {
        mObjects = objects;
        LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(context);
        // Uses an empty string when no login is stored, so the holder is never handed a null id.
        mMyUserId = loginResponse == null ? "" : loginResponse.userId;
        mParentTag = parentTag;
    }

    private GroupDrawMember findDrawMember(GroupMember groupMember) {
        // Returns the first draw entry with a matching userId, or null when the draw list is null,
        // empty or has no match.
        if(mGroupDrawObjects != null && mGroupDrawObjects.size() > 0) {
            for(GroupDrawMember object : mGroupDrawObjects) {
                if(object.userId.equals(groupMember.userId))
                    return object;
            }
        }

        return null;
    }

    public GroupMember getMember(int position) {
        return mObjects.get(position);
    }

    public void setObjects(List<GroupMember> objects) {
        // Replaces the list reference only; getItemCount reads the new list, but rows are not
        // redrawn until a notify call.
        mObjects = objects;
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    public void setItemAdapterCallback(ViewChangeListener callback) {
        mItemAdapterCallback = callback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupMember member = getMember(position);
        ((GroupMembersViewHolder)holder).bind(member, findDrawMember(member), position, mMyUserId);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GroupMembersViewHolder holder = new GroupMembersViewHolder(GroupMembersViewHolder.inflateRow(parent), mParentTag);
        // The callback is copied when the holder is created, so a callback set later reaches only
        // holders created afterwards.
        holder.setItemAdapterCallback(mItemAdapterCallback);
        return holder;
    }
}
