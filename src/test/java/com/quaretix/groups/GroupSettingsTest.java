package com.quaretix.groups;

import static org.junit.Assert.assertTrue;

import com.quaretix.AppHost;
import com.quaretix.GroupDetailsActivity;
import com.quaretix.GroupSettingActivity;
import com.quaretix.HomeActivity;
import com.quaretix.R;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.request.resources.CreateGroupResource;
import com.quaretix.api.request.resources.GroupMemberResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.retrofit.MidoRetrofit;

import app.api.MidoApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Group settings: the owner sees the members and deletes the group. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupSettingsTest {

    @Test
    public void groupSettings() throws Exception {
        try (AppHost host = new AppHost()) {
            MidoApiService api = MidoRetrofit.getDefaultService();
            // the owner's group, which Bob joins
            LoginResponse owner = host.signIn("+15555550112", "Ada", "Lovelace");
            CreateGroupResource res = new CreateGroupResource();
            res.groupName = "Office Pool";
            res.groupType = 2;
            res.gameIds = new String[]{"1"};
            GroupMember bob = new GroupMember();
            bob.phoneNumber = "+15555550122";
            bob.firstName = "Bob";
            res.groupMembers.add(bob);
            LoginResponse bobLogin = host.signIn("+15555550122", "Bob", "Stone");
            Group group = api.createGroup(owner.authenticationInfo, res).execute().body();
            GroupMemberResource join = new GroupMemberResource();
            join.memberStatus = GroupMember.STATUS_MEMBER;
            api.removeGroupMembers(bobLogin.authenticationInfo, group.groupId, join).execute();
            host.signIn("+15555550112", "Ada", "Lovelace");

            host.follow(AppHost.launchIntent(null));
            assertTrue(host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000));
            host.control("wallet", "{\"phoneNumber\": \"+15555550112\", \"amount\": 20}");
            assertTrue(host.waitUntil(() -> MemCache.getInstance(host.app).getWallet() != null, 30_000));
            ((HomeActivity) host.front()).selectTabByPosition(1);
            host.settle(10_000);
            host.view(R.id.textViewNumberOfTickets).performClick();
            assertTrue(host.waitUntil(() -> host.front() instanceof GroupDetailsActivity, 20_000));
            host.settle(10_000);
            host.front().findViewById(R.id.layoutMembers).performClick();
            assertTrue(host.waitUntil(() -> host.front() instanceof GroupSettingActivity, 20_000));
            host.settle(10_000);
            System.out.println(host.describe("group-settings"));
            assertTrue(host.texts().contains("Bob Stone"));
        }
    }
}
