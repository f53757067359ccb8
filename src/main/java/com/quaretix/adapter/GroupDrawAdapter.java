/*
 * Lists the members of a group draw and ends with one empty 100 dp spacer row. Each member row is
 * bound with the login response, draw and ticket count held from the setters, plus the group
 * member whose userId matches. The last member row is told to show the personal rank. None of the
 * setters notifies the list, so values set after binding appear only on the next bind.
 */
package com.quaretix.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.api.data.Draw;
import com.quaretix.api.data.GroupDrawMember;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.viewholder.EmptyViewHolder;
import com.quaretix.viewholder.GroupDrawViewHolder;

import app.util.DimensionUtils;

import java.util.List;

public class GroupDrawAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference and returned as-is by getMembers, so changes made through either reference
     * show up here.
     */
    private final List<GroupDrawMember> mObjects;
    private final List<GroupMember> mGroupMembersObjects;
    private Draw mDraw;
    private int mTicketCount;
    private LoginResponse mLoginResponse;
    private final String mParentTag;

    public GroupDrawAdapter(List<GroupDrawMember> objects, List<GroupMember> groupMembersObjects, String parentTag) {
        mObjects = objects;
        mGroupMembersObjects = groupMembersObjects;
        mParentTag = parentTag;
    }

    private GroupMember findGroupMember(GroupDrawMember groupDrawMember) {
        // Returns the first member with the same userId, or null when the member list is null,
        // empty or has no match. A linear scan runs for each bound row.
        if(mGroupMembersObjects != null && mGroupMembersObjects.size() > 0) {
            for(GroupMember object : mGroupMembersObjects) {
                // Calls equals on the group member's userId, so that id must be non-null.
                if(object.userId.equals(groupDrawMember.userId)) {
                    return object;
                }
            }
        }

        return null;
    }

    private GroupDrawMember getMember(int position) {
        return mObjects.get(position);
    }

    public List<GroupDrawMember> getMembers() {
        return mObjects;
    }

    @Override
    public int getItemCount() {
        // One extra row for the trailing spacer.
        return mObjects.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With three members, positions 0 to 2 are member rows (type 1) and position 3 is the
        // spacer (type 2).
        return position == mObjects.size() ? 2 : 1;
    }

    public void setDraw(Draw draw) {
        mDraw = draw;
    }

    public void setLoginResponse(LoginResponse loginResponse) {
        mLoginResponse = loginResponse;
    }

    public void setTicketCount(int ticketCount) {
        mTicketCount = ticketCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if(viewType == 1) {
            GroupDrawMember member = getMember(position);
            // True only for the last member row; with three members only position 2 gets it.
            boolean showPersonalRank = position == mObjects.size() - 1;
            ((GroupDrawViewHolder)holder).bind(mLoginResponse, member, findGroupMember(member), mDraw, mTicketCount, position, showPersonalRank);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The spacer height is 100 dp converted to pixels for the parent's context.
        return (viewType == 2) ?
                EmptyViewHolder.create(parent, DimensionUtils.dpToPx(parent.getContext(), 100.0F)) :
                GroupDrawViewHolder.create(parent, mParentTag);
    }
}
