package com.quaretix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.util.ActivityLauncher;

import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.CreateGroupActivity;
import com.quaretix.GroupDetailsActivity;
import com.quaretix.HomeActivity;
import com.quaretix.R;
import com.quaretix.adapter.GroupsAdapter;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.data.Link;
import com.quaretix.databinding.FragmentGroupsBinding;
import com.quaretix.dialog.GroupInvitationDialog;
import com.quaretix.provider.GroupProvider;
import com.quaretix.provider.ObjectProvider;
import com.quaretix.utils.LogglyUtils;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

/**
 * The home screen's groups tab: the user's groups in a wheel list, pull to refresh, and the create
 * group button. The list is read from the local cache after a sync with the server.
 */
public class GroupsFragment extends BaseBindingFragment<FragmentGroupsBinding> {
    /** Request code that has GroupDetailsActivity return the group id when it finishes. */
    private static final int REQUEST_GROUP_DETAILS = 20167;

    /** Set to DONE by GroupsAdapter whenever it gets new data or rebinds. */
    public BaseActivity.STATE_LOADING mLoadingStatus = BaseActivity.STATE_LOADING.NONE;
    private GroupsAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_groups, container, false);
        applyTheme(TAG);

        mAdapter = new GroupsAdapter(this, TAG);
        mBinding.midoIndicatorListView.getListView().setAdapter(mAdapter);
        mBinding.swipeRefreshLayout.setOnRefreshListener(this::reloadGroups);
        mBinding.imageButtonCreateGroup.setOnClickListener(v -> openCreateGroup());
        mBinding.labelCreateGroup.setOnClickListener(v -> openCreateGroup());

        // Cached groups show at once; home syncs them once the region's games are cached (the sync
        // saves the games of groups missing from them as out of region).
        showGroups(GroupProvider.getAllGroups());
        return mBinding.getRoot();
    }

    public void reloadGroups() {
        reloadGroups(null);
    }

    /**
     * Syncs the groups with the server in the background, then shows the cached list and runs then,
     * if any. A failed sync still shows what the cache holds.
     */
    public void reloadGroups(Runnable then) {
        if (mBinding == null || mLoadingStatus == BaseActivity.STATE_LOADING.LOADING) {
            if (then != null) {
                then.run();
            }
            return;
        }
        mLoadingStatus = BaseActivity.STATE_LOADING.LOADING;
        if (!mBinding.swipeRefreshLayout.isRefreshing()) {
            mBinding.pbLoading.setVisibility(View.VISIBLE);
        }
        subscribeWithLifecycle(Observable.fromCallable(() -> {
            GroupProvider.syncGroupsAndPrune(AndroidApp.getAuthenticationInfo());
            return GroupProvider.getAllGroups();
        }), new DisposableObserver<List<Group>>() {
            @Override
            public void onNext(List<Group> groups) {
                showGroups(groups);
            }

            @Override
            public void onError(Throwable e) {
                LogglyUtils.logThrowable(e, TAG);
                showGroups(GroupProvider.getAllGroups());
                onComplete();
            }

            @Override
            public void onComplete() {
                if (then != null) {
                    then.run();
                }
            }
        });
    }

    private void showGroups(List<Group> groups) {
        if (mBinding == null) {
            return;
        }
        mBinding.pbLoading.setVisibility(View.GONE);
        mBinding.swipeRefreshLayout.setRefreshing(false);
        mAdapter.setData(groups);
        mAdapter.notifyDataSetChanged();
        mBinding.midoIndicatorListView.setDotIndicatorCount(groups.size());
    }

    /**
     * Sets the chat badge of one group. An unknown group id changes nothing.
     */
    public void updateUnreadCount(String groupId, int unreadCount) {
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Group group = mAdapter.getItem(i);
            if (groupId.equals(group.groupId)) {
                group.chatUnreadCount = unreadCount;
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * A draw changed: the rows read their draws from the cache when they bind, so they rebind.
     */
    public void updateDraw(Draw draw) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by the adapter when a row's inviter or owner has no cached user. Once the user is
     * known and has a picture, its link is stored on the member and the list rebinds.
     */
    public void loadMonarchAvatar(int position) {
        if (getActivity() == null || position >= mAdapter.getCount()) {
            return;
        }
        Group group = mAdapter.getItem(position);
        final GroupMember monarch = group.inviterAccount != null ? group.inviterAccount : group.monarch;
        if (monarch == null) {
            return;
        }
        ObjectProvider.loadUserAsync(getActivity(), monarch.userId, user -> {
            // a user without a picture keeps the initials: rebinding would fetch them again
            if (user != null && isStateValid() && !TextUtils.isEmpty(Link.getLinkImage(user.links))) {
                monarch.urlAvatar = Link.getLinkImage(user.links);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void openCreateGroup() {
        if (getActivity() == null) {
            return;
        }
        ActivityLauncher.startActivityWithFade(getActivity(), true, new Intent(getActivity(), CreateGroupActivity.class));
    }

    public void openGroupDetailsFromHome(String groupId) {
        if (getActivity() == null) {
            return;
        }
        GroupDetailsActivity.startForResult(getActivity(), REQUEST_GROUP_DETAILS, groupId, false, "");
    }

    /**
     * An invited row's tap: the invitation, joined or declined as on the bulletin board.
     */
    public void openInvitation(Group group) {
        if (!(getActivity() instanceof HomeActivity)) {
            return;
        }
        GroupInvitationDialog dialog = GroupInvitationDialog.create(getActivity());
        dialog.bindInvitation(group, TextUtils.isEmpty(group.me.message) ? group.groupName : group.me.message);
        dialog.setButtonActionCallback(action -> ((HomeActivity) getActivity()).onGroupMemberInvited(group, group.me, action == 2));
        dialog.show();
    }
}
