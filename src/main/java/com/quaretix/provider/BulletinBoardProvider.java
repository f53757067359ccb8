/*
 * Handles the user's answer to a group invitation shown in a bulletin dialog, and holds the
 * invitation state the group screens read. showBulletinDialog wires the dialog's action clicks to
 * onBulletinAction. A decline clears state locally. Any other action calls
 * updateGroupMemberStatus, which sends the new member status to the server. When the server
 * replies, onGroupMemberUpdated refreshes the local cache, posts group events, tracks analytics
 * and then calls the DismissListener.
 */
package com.quaretix.provider;

import com.quaretix.BaseActivity;
import com.quaretix.analytics.MidoAnalytics;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.request.resources.GroupMemberResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.response.RegisterUpsightDataResponse;
import com.quaretix.dialog.BulletinDialog;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.eventbus.FireBaseEvent;
import com.quaretix.eventbus.GroupEvent;
import com.quaretix.eventbus.SelfGroupEvent;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.LogglyUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BulletinBoardProvider {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile BulletinBoardProvider mInstance;
    public static BulletinBoardProvider getInstance() {
        if (mInstance == null) {
            synchronized (BulletinBoardProvider.class) {
                if (mInstance == null) {
                    mInstance = new BulletinBoardProvider();
                }
            }
        }

        return mInstance;
    }

    /**
     * Boxed, so null can mean that no answer is recorded; it is set to the accept or decline
     * choice once a server update begins.
     */
    private Boolean mAcceptInvitation;
    private boolean mIsAutoShowBulletinBoard = true;
    private ArrayList<Group> mListInvitationOpenGroup;
    private boolean mNeedReloadGroupScreen;

    public Boolean getAcceptInvitation() {
        return mAcceptInvitation;
    }

    public boolean isAutoShowBulletinBoard() {
        return mIsAutoShowBulletinBoard;
    }

    public boolean isNeedReloadGroupScreen() {
        return mNeedReloadGroupScreen;
    }

    private void onBulletinAction(BulletinDialog bulletinDialog, DismissListener dismissListener, BaseActivity baseActivity, int eventId) {
        ArrayList<Group> groups = bulletinDialog.getGroupInvitations();
        // Only the first invitation in the dialog is acted on.
        Group group = groups.get(0);
        bulletinDialog.dismiss();

        // 3000 declines the invitation, 1000 accepts it
        if (eventId == 3000) {
            setAcceptInvitation(null);
            setListInvitationOpenGroup(null);
            // A decline makes no server call, so the listener is called right away.
            dismissListener.onDismiss();
        } else {
            // Any other event id goes to the server, as an accept only when the id is 1000 and as
            // a decline otherwise.
            updateGroupMemberStatus(baseActivity, group, (eventId == 1000), dismissListener);
        }
    }

    public void reset() {
        mIsAutoShowBulletinBoard = false;
        mNeedReloadGroupScreen = false;

        if (mListInvitationOpenGroup != null) {
            mListInvitationOpenGroup.clear();
            mListInvitationOpenGroup = null;
        }

        // Dropping the singleton makes the next getInstance build a new object, whose auto-show
        // flag starts as true again.
        if (mInstance != null) {
            mInstance = null;
        }
    }

    public void setAcceptInvitation(Boolean flag) {
        mAcceptInvitation = flag;
    }

    public void setAutoShowBulletinBoard(boolean flag) {
        mIsAutoShowBulletinBoard = flag;
    }

    public void setListInvitationOpenGroup(ArrayList<Group> groups) {
        mListInvitationOpenGroup = groups;
    }

    public void setNeedReloadGroupScreen(boolean flag) {
        mNeedReloadGroupScreen = flag;
    }

    //region show bulletin
    public BulletinDialog showBulletinDialog(BaseActivity baseActivity, ArrayList<Group> groups, DismissListener dismissListener) {
        BulletinDialog bulletinDialog = new BulletinDialog(baseActivity, groups);
        bulletinDialog.setTrackingSource("groupDetailsInvite");
        // The click handler captures this dialog so onBulletinAction can read its invitations and
        // dismiss it.
        bulletinDialog.setActionClickListener(eventId -> onBulletinAction(bulletinDialog, dismissListener, baseActivity, eventId));
        bulletinDialog.showWithBlur();

        return bulletinDialog;
    }
    //endregion

    //region update group member
    private void updateGroupMemberStatus(BaseActivity baseActivity, Group group, boolean isAccept, DismissListener dismissListener) {
        // Without stored user info nothing is sent, and the DismissListener is not called on this
        // path.
        LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(baseActivity);
        if (loginResponse != null) {
            setAcceptInvitation(isAccept);

            GroupMember groupMember = group.me;
            GroupMemberResource groupMemberResource = new GroupMemberResource();
            groupMemberResource.referenceId = groupMember.referenceId;
            // Member status 2 is sent for an accept and 4 for a decline.
            groupMemberResource.memberStatus = isAccept ? 2 : 4;

            LoadingDialog.show(baseActivity);
            // The loading dialog shown above stays up until onGroupMemberUpdated dismisses it.
            ServiceHelper.updateGroupMember(loginResponse.authenticationInfo, group.getGroupId(), groupMemberResource, group1 -> onGroupMemberUpdated(baseActivity, loginResponse, group, isAccept, dismissListener, group1));
        }
    }

    private void onGroupMemberUpdated(BaseActivity baseActivity, LoginResponse loginResponse, Group group, boolean isAccept, DismissListener dismissListener, Group group1) {
        LoadingDialog.dismissInstance();
        // A null group from the server skips the cache update, the events and the analytics, but
        // the invitation list is still cleared and the listener still called.
        if (group1 != null) {
            sendUpsightRegistration(baseActivity, loginResponse, group.groupId, isAccept);
            applyGroupUpdate(baseActivity, loginResponse, group, group1, isAccept);

            if (isAccept) {
                //trigger flag update group membership
                GroupChatProvider.getInstance().setNeedToPostMessageAcceptedGroupInvitation(true);
            }
        }

        setListInvitationOpenGroup(null);
        dismissListener.onDismiss();
    }

    public static void sendUpsightRegistration(BaseActivity baseActivity, LoginResponse loginResponse, String groupId, boolean isAccept) {
        // Analytics are logged only when the response comes back with register set.
        ServiceHelper.registerUpsight(loginResponse.authenticationInfo, loginResponse.userId, groupId, response -> trackInvitationAnalytics(baseActivity, isAccept, response));
    }

    private static void trackInvitationAnalytics(BaseActivity baseActivity, boolean isAccept, RegisterUpsightDataResponse response) {
        if (response != null && response.register) {
            MidoAnalytics analytics = baseActivity.getAnalytics();
            if (isAccept) {
                analytics.logGlobalInviteAccepted(baseActivity);
            } else {
                analytics.logGlobalInviteDeclined(baseActivity);
            }
        }
    }

    private void applyGroupUpdate(BaseActivity baseActivity, LoginResponse loginResponse, Group currentGroup, Group loadedGroup, boolean isAccept) {
        if (isAccept) {
            // The group's cached members are deleted before the server's member list replaces
            // them.
            MemCache.getInstance(baseActivity).deleteGroupMembers(currentGroup.groupId);
            currentGroup.groupMembers = loadedGroup.groupMembers;
            currentGroup.rtag = loadedGroup.rtag;
            currentGroup.status_Me = GroupMember.STATUS_UNKNOW;
            //override group current, update me for current group
            currentGroup.me.memberStatus = GroupMember.STATUS_MEMBER;

            List<String> refIds = new ArrayList<>();
            //perform update entity
            for (GroupMember groupMember : loadedGroup.groupMembers) {
                //override me data
                if (groupMember.userId.equals(loginResponse.userId)) {
                    // This sets me on the loaded group; currentGroup.me is replaced further down
                    // from the rebuilt member list.
                    loadedGroup.me = groupMember;
                }

                try {
                    BaseDataManager.getInstance(baseActivity).updateEntity(GroupMember.class, groupMember);
                } catch (SQLException e) {
                    // A failed database write is logged and the loop goes on, so that member's
                    // userId is still added to referenceIds.
                    LogglyUtils.logException(e, BulletinBoardProvider.class.getSimpleName());
                }
                refIds.add(groupMember.userId);
            }

            currentGroup.referenceIds = refIds.toArray(new String[refIds.size()]);
            currentGroup.validateData();
            // The user's own status is read back after validateData, so status_Me reflects the
            // refreshed list.
            GroupMember groupMember = currentGroup.getMemberByUserId(loginResponse.userId);
            if (groupMember != null) {
                currentGroup.me = groupMember;
                if (groupMember.memberStatus == GroupMember.STATUS_INVITEE) {
                    currentGroup.status_Me = GroupMember.STATUS_INVITEE;
                } else {
                    currentGroup.status_Me = groupMember.memberStatus;
                }
            }

            MemCache.getInstance(baseActivity).saveGroup(currentGroup);
        } else {
            //reject invite is counted as leaved
            MemCache.getInstance(baseActivity).deleteGroup(currentGroup);
        }

        //post group update
        GroupEvent groupEvent = isAccept ? SelfGroupEvent.create(-11) : SelfGroupEvent.create(-12);
        // An accept posts a FireBaseEvent carrying the group with a 5000 ms delay, before the
        // group event.
        if (isAccept) {
            FireBaseEvent firebaseEvent = new FireBaseEvent(6);
            firebaseEvent.setData(currentGroup);
            firebaseEvent.setSecondAction(3);
            firebaseEvent.setDelayTime(5000L);

            EventBusProvider.INSTANCE.post(firebaseEvent);
        }

        // Both paths post the group event, with code -11 for an accept and -12 for a decline.
        EventBusProvider.INSTANCE.post(groupEvent.setGroup(currentGroup));
    }
    //endregion

    public interface DismissListener {
        /**
         * Called once the invitation is settled, either right after a decline or after the server
         * reply has been handled.
         */
        void onDismiss();
    }
}
