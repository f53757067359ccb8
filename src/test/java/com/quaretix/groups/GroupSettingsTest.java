package com.quaretix.groups;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.AppHost;
import com.quaretix.ChooseGameActivity;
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

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Group settings: the owner's Choose games takes off and puts back a game the group never played, but keeps the last one and one the group played; the owner removes a member, then deletes the group, which leaves the groups tab; a member leaves a group. */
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
            res.gameIds = new String[]{"1", "2"};
            GroupMember bob = new GroupMember();
            bob.phoneNumber = "+15555550122";
            bob.firstName = "Bob";
            res.groupMembers.add(bob);
            LoginResponse bobLogin = host.signIn("+15555550122", "Bob", "Stone");
            Group group = api.createGroup(owner.authenticationInfo, res).execute().body();
            GroupMemberResource join = new GroupMemberResource();
            join.memberStatus = GroupMember.STATUS_MEMBER;
            api.updateGroupMember(bobLogin.authenticationInfo, group.groupId, join).execute();
            host.signIn("+15555550112", "Ada", "Lovelace");
            host.control("wallet", "{\"phoneNumber\": \"+15555550122\", \"amount\": 20}");
            host.control("groupOrder", "{\"from\": \"+15555550122\", \"groupId\": \"" + group.groupId + "\"}"); // Bob buys the group a Powerball ticket
            host.control("draw", "{\"gameId\": \"1\", \"winningNumbers\": \"01 02 03 04 05 06\"}"); // drawn: Powerball has a completed group draw, Mega Millions none

            host.follow(AppHost.launchIntent(null));
            assertTrue(host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000));
            host.control("wallet", "{\"phoneNumber\": \"+15555550112\", \"amount\": 20}");
            assertTrue(host.waitUntil(() -> MemCache.getInstance(host.app).getWallet() != null, 30_000));
            openGroupSettings((HomeActivity) host.front(), host);
            host.settle(10_000);
            System.out.println(host.describe("group-settings"));
            assertTrue(host.texts().contains("Bob Stone"));

            assertTrue(host.waitUntil(() -> ((GroupSettingActivity) host.front()).canClick(), 5_000)); // it takes taps a second after its last load
            assertTrue(host.tap("Choose games")); // the group's games, by name
            assertTrue(host.waitUntil(() -> host.front() instanceof ChooseGameActivity, 20_000));
            host.settle(5_000);
            System.out.println(host.describe("group-choose-games"));
            View game = host.shown("Powerball"); // its name shows: drawn in another colour than behind it
            Bitmap png = BitmapFactory.decodeFile(host.screenshot("group-choose-games").getPath());
            int[] at = new int[2];
            game.getLocationInWindow(at);
            Set<Integer> colours = new HashSet<>();
            for (int x = 0; x < game.getWidth(); x++) colours.add(png.getPixel(at[0] + x, at[1] + game.getHeight() / 2));
            assertTrue(colours.size() > 1);
            assertTrue(host.tap("Mega Millions")); // a tap takes off a game the group never played, a second puts it back
            host.settle(2_000);
            assertFalse(checked(host, "Mega Millions"));
            assertTrue(host.tap("Powerball")); // the last game left stays
            assertTrue(host.waitUntil(() -> host.texts().contains("A group needs at least one game."), 20_000));
            host.settle(3_000);
            System.out.println(host.describe("group-choose-games-last"));
            assertTrue(host.tap("Close"));
            host.settle(3_000);
            assertTrue(checked(host, "Powerball"));
            assertTrue(host.tap("Mega Millions"));
            host.settle(2_000);
            System.out.println(host.describe("group-choose-games-toggled"));
            assertTrue(checked(host, "Mega Millions"));
            assertTrue(host.tap("Powerball")); // the group's drawn draw keeps it
            assertTrue(host.waitUntil(() -> host.texts().contains("This game has a draw with unclaimed winnings."), 20_000));
            host.settle(3_000);
            assertTrue(host.tap("Close"));
            host.settle(3_000);
            assertTrue(checked(host, "Powerball"));
            host.front().onBackPressed();
            assertTrue(host.waitUntil(() -> host.front() instanceof GroupSettingActivity, 20_000));
            host.settle(5_000);

            android.view.View row = host.shown("Bob Stone");
            while (!(row.getParent() instanceof RecyclerView)) row = (android.view.View) row.getParent();
            row.findViewById(R.id.img_round_avatar).performClick(); // Bob's avatar opens his menu
            assertTrue(host.waitUntil(() -> host.shown("Kickout") != null, 20_000));
            host.settle(3_000);
            ViewGroup kickout = (ViewGroup) host.shown("Kickout").getParent();
            for (int i = 0; i < kickout.getChildCount(); i++) {
                if (kickout.getChildAt(i) instanceof ImageView) kickout.getChildAt(i).performClick();
            }
            assertTrue(host.waitUntil(() -> host.texts().contains("Remove Bob from Office Pool?"), 20_000));
            host.settle(3_000);
            System.out.println(host.describe("group-kick-confirm"));
            assertTrue(host.tap("Yes"));
            assertTrue(host.waitUntil(() -> !host.texts().contains("Bob Stone"), 30_000)); // the member list is fetched again
            assertTrue(host.backendLog().stream().anyMatch(l -> l.contains("DELETE /api/groups/" + group.groupId + "/members/" + bobLogin.userId + "/memberDeleted/")));
            host.settle(5_000);

            assertTrue(host.tap("Delete group"));
            assertTrue(host.waitUntil(() -> host.texts().contains("Delete Office Pool?"), 20_000));
            host.settle(3_000);
            System.out.println(host.describe("group-delete-confirm"));
            assertTrue(host.tap("Yes"));
            assertTrue(host.waitUntil(() -> host.front() instanceof HomeActivity, 20_000));
            host.settle(8_000);
            System.out.println(host.describe("group-deleted"));
            assertTrue(host.backendLog().stream().anyMatch(l -> l.contains("DELETE /api/groups/" + group.groupId + " ")));
            assertFalse(host.texts().contains("Office Pool")); // the groups tab no longer lists it
        }
    }

    @Test
    public void memberLeaves() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550113", "Ada", "Lovelace");
            LoginResponse bob = host.signIn("+15555550123", "Bob", "Stone");
            String groupId = new org.json.JSONObject(host.control("group", "{\"owner\": \"+15555550113\", \"groupName\": \"Book Club\", \"invite\": [\"+15555550123\"]}")).getString("groupId");
            GroupMemberResource join = new GroupMemberResource();
            join.memberStatus = GroupMember.STATUS_MEMBER;
            MidoRetrofit.getDefaultService().updateGroupMember(bob.authenticationInfo, groupId, join).execute();

            openGroupSettings(host.openHome(10_000), host);
            assertTrue(host.waitUntil(() -> host.backendLog().toString().contains("GET /api/groups/canLeaveOrDelete/" + groupId), 20_000));
            host.settle(10_000); // the screen knows whether its button leaves or deletes
            assertTrue(host.waitUntil(() -> ((GroupSettingActivity) host.front()).canClick(), 5_000)); // it takes taps a second after its last load
            assertTrue(host.describe("group-settings-member"), host.tap("Leave group"));
            assertTrue(host.waitUntil(() -> host.texts().contains("Leave Book Club?"), 20_000));
            host.settle(3_000);
            assertTrue(host.tap("Yes"));
            assertTrue(host.waitUntil(() -> !(host.front() instanceof GroupSettingActivity), 20_000));
            host.settle(5_000);
            System.out.println(host.describe("group-left"));
            org.json.JSONObject left = new org.json.JSONObject(host.control("state", "{}")).getJSONArray("groups").getJSONObject(0);
            assertFalse(left.toString(), left.getJSONObject("members").has(bob.userId)); // no longer a member
        }
    }

    /** Whether the Choose games row of this game shows its check mark. */
    private static boolean checked(AppHost host, String game) {
        View row = host.shown(game);
        while (row.getId() != R.id.lay_item) row = (View) row.getParent();
        return ((ImageView) row.findViewById(R.id.img_check)).getDrawable() != null;
    }

    /** From home's groups tab: the first group's details, then its settings (members). */
    private static void openGroupSettings(HomeActivity home, AppHost host) throws Exception {
        home.selectTabByPosition(1);
        host.settle(10_000);
        host.view(R.id.textViewNumberOfTickets).performClick();
        assertTrue(host.waitUntil(() -> host.front() instanceof GroupDetailsActivity, 20_000));
        host.settle(10_000);
        GroupDetailsActivity details = (GroupDetailsActivity) host.front();
        assertTrue(host.waitUntil(() -> details.canClick() && details.isLoadedGroupDrawMembers(), 10_000)); // it opens members once taps count and a draw's members are in
        details.findViewById(R.id.layoutMembers).performClick();
        assertTrue(host.waitUntil(() -> host.front() instanceof GroupSettingActivity, 20_000));
    }
}
