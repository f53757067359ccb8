package com.quaretix.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quaretix.AppHost;
import com.quaretix.GroupDetailChatActivity;
import com.quaretix.GroupDetailsActivity;
import com.quaretix.HomeActivity;
import com.quaretix.R;
import com.quaretix.api.request.resources.CreateGroupResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.retrofit.MidoRetrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Group chat: the user opens their group from home, sends two messages and sees both listed; back on the group, no unread badge. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupChatTest {

    @Test
    public void groupChat() throws Exception {
        try (AppHost host = new AppHost()) {
            LoginResponse login = host.signIn("+15555550111", "Ada", "Lovelace");
            CreateGroupResource res = new CreateGroupResource();
            res.groupName = "Office Pool";
            res.groupType = 2;
            res.gameIds = new String[]{"1"};
            MidoRetrofit.getDefaultService().createGroup(login.authenticationInfo, res).execute();
            host.follow(AppHost.launchIntent(null));
            assertTrue(host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000));
            // a wallet load made elsewhere: the group screens show the wallet the app has cached
            host.control("wallet", "{\"phoneNumber\": \"+15555550111\", \"amount\": 20}");
            assertTrue(host.waitUntil(() -> MemCache.getInstance(host.app).getWallet() != null, 30_000));
            ((HomeActivity) host.front()).selectTabByPosition(1);
            host.settle(10_000);
            host.view(R.id.textViewNumberOfTickets).performClick(); // the group row's ticket count opens it
            assertTrue(host.waitUntil(() -> host.front() instanceof GroupDetailsActivity, 20_000));
            host.settle(10_000);
            host.front().findViewById(R.id.layoutChat).performClick();
            assertTrue(host.waitUntil(() -> host.front() instanceof GroupDetailChatActivity, 20_000));
            for (String text : new String[]{"Who buys this week?", "I will"}) {
                ((EditText) host.shown("Type a message")).setText(text);
                assertTrue(host.tap("Send"));
                assertTrue(text, host.waitUntil(() -> host.shown(text) != null, 20_000));
            }
            host.settle(5_000);
            System.out.println(host.describe("group-chat"));
            assertEquals(2, host.backendLog().stream().filter(l -> l.contains("POST /api/groups/") && l.contains("/message")).count());
            host.front().onBackPressed(); // back on the group, the chat read to its end shows no unread badge
            assertTrue(host.waitUntil(() -> host.front() instanceof GroupDetailsActivity, 20_000));
            host.settle(10_000);
            System.out.println(host.describe("group-chat-read"));
            assertTrue(host.backendLog().toString().contains("GET /api/groups/getChatMessagesReadCount"));
            assertTrue(host.view(R.id.layoutChat) != null && host.view(R.id.tv_chat_unread_count) == null);
        }
    }
}
