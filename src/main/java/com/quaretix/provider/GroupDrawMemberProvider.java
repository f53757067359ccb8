package com.quaretix.provider;

import android.content.Context;
import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.analytics.AnalyticsHelper;
import com.quaretix.api.data.GroupDrawMember;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.response.GroupDrawMembersResponse;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.ormdatabase.MemCache;

import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

import app.api.AuthApi;

/**
 * This class is the manager for Group Members with Server and cache.
 */
public class GroupDrawMemberProvider {
    /**
     * fetch group draw members from the server by "Group Id" and "Draw Id".
     */
    public static List<GroupDrawMember> fetchGroupDrawMembers(String authToken, String groupId, String drawIds) {
        // Returns null on an unsuccessful response, a missing body or content, or any exception.
        // Callers must handle null.
        try {
            Response<GroupDrawMembersResponse> response = AuthApi.getGroupDrawMembers(authToken, groupId, drawIds);
            if (response.isSuccessful()) {
                if (response.body() != null && response.body().getContent() != null) {
                    // Arrays.asList gives a fixed-size list backed by the array, so adding or
                    // removing throws.
                    return Arrays.asList((GroupDrawMember[]) response.body().getContent());
                }
            } else {
                //fire the analytics event for the unsuccessful response
                AnalyticsHelper.toMidoApiResponse(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * assign the avatar url for each member of group from [groupMembers] to [groupDrawMembers].
     */
    public static void assignMemberAvatars(Context context, List<GroupDrawMember> groupDrawMembers, LoginResponse loginResponse, String groupId, String drawId) {
        //get group members for [groupId].
        List<GroupMember> groupMembers = MemCache.getInstance(context).getGroupMembers(groupId);
        //assign the group id, draw id and avatar url to each member of group for [groupId]
        for (GroupDrawMember groupDrawMember : groupDrawMembers) {
            groupDrawMember.groupId = groupId;
            groupDrawMember.drawId = drawId;
            // The logged-in user's avatar comes from the login profile url, not from the cached
            // group members. loginResponse and each member's userId must not be null.
            if (groupDrawMember.userId.equals(loginResponse.userId)) {
                groupDrawMember.urlAvatar = loginResponse.getProfileUrl();
            } else {
                // The first cached member with the same userId wins. Members with no match keep
                // their current urlAvatar.
                for (GroupMember member : groupMembers) {
                    if (member.userId.equals(groupDrawMember.userId)) {
                        groupDrawMember.urlAvatar = member.urlAvatar;
                        break;
                    }
                }
            }
        }
    }

    public static List<GroupDrawMember> getCachedGroupDrawMembers(String groupId, String drawId) {
        // A null or empty id returns null without reading the cache.
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(drawId)) {
            return MemCache.getInstance(AndroidApp.getInstance()).getGroupDrawMembers(groupId, drawId);
        }

        return null;
    }
}
