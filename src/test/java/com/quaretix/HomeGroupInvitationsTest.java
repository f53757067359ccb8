package com.quaretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.quaretix.api.data.DeepLinkData;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.request.resources.CreateGroupResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.dialog.BulletinDialog;
import com.quaretix.retrofit.MidoRetrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Group invitations: two friends' invitations reach the bulletin board; one is accepted there, the other declined from its row in the groups tab; a friend's order for the group joined is thanked from the board; a link to that group, reaching home while it runs, opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeGroupInvitationsTest {

    @Test
    public void groupInvitations() throws Exception {
        try (AppHost host = new AppHost()) {
            LoginResponse friend = host.signIn("+15555550201", "Grace", "Hopper");
            LoginResponse me = host.signIn("+15555550202", "Ada", "Lovelace");
            HomeActivity home = host.openHome(20_000);

            String lottoClub = invite(friend, me, "Lotto Club");
            String officePool = invite(friend, me, "Office Pool");
            assertTrue(host.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BulletinDialog
                    && ShadowDialog.getLatestDialog().isShowing(), 20_000)
                    || fail(host));
            host.settle(10_000);
            System.out.println(host.describe("bulletin-invitations"));

            assertTrue(host.tap("OK")); // accept the page shown
            assertTrue(host.waitUntil(() -> puts(host) == 1 && !ShadowDialog.getLatestDialog().isShowing(), 20_000));
            host.settle(5_000);

            home.selectTabByPosition(1); // the other invitation is a row of the groups tab, answered from it
            assertTrue(host.waitUntil(() -> host.texts().stream().filter(t -> t.equals("Invited by Grace")).count() == 1, 20_000));
            android.view.View row = host.shown("Invited by Grace");
            while (row.findViewById(R.id.view_overlay_invited_to_group) == null) row = (android.view.View) row.getParent();
            row.findViewById(R.id.view_overlay_invited_to_group).performClick();
            assertTrue(host.waitUntil(() -> host.shown("Decline") != null, 10_000));
            System.out.println(host.describe("group-row-invitation"));
            assertTrue(host.tap("Decline"));
            assertTrue(host.waitUntil(() -> puts(host) == 2, 20_000));
            host.settle(10_000);
            System.out.println(host.describe("groups-after-invitations"));
            long joined = host.texts().stream().filter(t -> t.equals("Lotto Club") || t.equals("Office Pool")).count();
            assertEquals(host.texts().toString(), 1, joined);
            assertTrue(host.texts().stream().anyMatch(t -> t.startsWith("You accepted the invitation from Grace Hopper")));
            assertTrue(host.texts().stream().anyMatch(t -> t.startsWith("You declined the invitation from Grace Hopper")));

            // Grace buys a ticket for the group joined: a board page thanks her, and the thanks reach her
            String member = host.texts().contains("Lotto Club") ? "Lotto Club" : "Office Pool";
            String memberId = member.equals("Lotto Club") ? lottoClub : officePool;
            host.control("groupOrder", "{\"from\": \"+15555550201\", \"groupId\": \"" + memberId + "\"}");
            assertTrue(host.waitUntil(() -> host.shown("Thank Grace") != null, 30_000) || fail(host));
            host.settle(5_000);
            System.out.println(host.describe("bulletin-group-ticket"));
            assertTrue(host.texts().containsAll(java.util.Arrays.asList("Grace helps our group!", "Grace bought 1 tickets for " + member + ".")));
            assertTrue(host.tap("Thank Grace"));
            assertTrue(host.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 20_000));
            assertTrue(host.control("account", "{\"phoneNumber\": \"+15555550201\"}").contains("THANK_GIFT_FROM_RECIPIENT"));

            // a link to the group reaches home while it runs: the group opens
            home.onNewIntent(new Intent(host.app, HomeActivity.class).putExtra("EXTRA_DEEP_LINK_DATA",
                    DeepLinkData.newInstanceOpenGroupType("OPEN_GROUP_INVITATION", memberId, memberId, null)));
            assertTrue(host.describe("group-link"), host.waitUntil(() -> host.front() instanceof GroupDetailsActivity, 30_000));
            host.settle(5_000);
            assertEquals(host.describe("group-link-opened"), member, ((TextView) host.front().findViewById(R.id.tv_toolbar_title)).getText().toString());
        }
    }

    private static boolean fail(AppHost host) throws Exception {
        throw new AssertionError(host.describe("bulletin-missing") + "\n" + host.backendLog());
    }

    private static String invite(LoginResponse from, LoginResponse to, String groupName) throws Exception {
        CreateGroupResource group = new CreateGroupResource();
        group.groupName = groupName;
        GroupMember member = new GroupMember();
        member.userId = to.userId;
        group.groupMembers.add(member);
        return MidoRetrofit.getDefaultService().createGroup(from.authenticationInfo, group).execute().body().groupId;
    }

    private static long puts(AppHost host) {
        return host.backendLog().stream().filter(l -> l.matches(".*PUT /api/groups/[^/]+/members .*")).count();
    }
}
