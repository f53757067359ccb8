package com.quaretix.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaretix.AppHost;
import com.quaretix.HomeActivity;
import com.quaretix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Receive a gift: a ticket another account gifts reaches the open app, shows on the tickets tab, is accepted and its sender, named on the feed's owed-thanks row, thanked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReceiveGiftTest {

    @Test
    public void receiveGift() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550702", "Grace", "Hopper");
            host.signIn("+15555550701", "Ada", "Lovelace");
            host.follow(AppHost.launchIntent(null));
            assertTrue(host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000));
            HomeActivity home = (HomeActivity) host.front();
            host.settle(20_000);
            // Grace gifts Ada a Powerball line while Ada's app is open: it hears it through the realtime tree
            host.control("gift", "{\"from\":\"+15555550702\",\"to\":\"+15555550701\",\"gameId\":\"1\",\"message\":\"For you\"}");
            host.settle(20_000);
            home.findViewById(R.id.lay_tab_ticket).performClick();
            host.settle(10_000);
            System.out.println(host.describe("gift-received"));
            assertTrue(host.backendLog().toString(), host.texts().containsAll(java.util.List.of("POWERBALL", "Acceptance pending")));

            home.findViewById(R.id.lay_card).performClick();
            host.settle(10_000);
            System.out.println(host.describe("gift-dialog"));
            assertTrue(host.texts().contains("For you"));
            assertTrue(host.tap("Accept gift"));
            host.settle(15_000);
            assertTrue(host.backendLog().toString(), host.backendLog().toString().contains("PUT /api/gifts "));
            assertFalse(host.texts().contains("Acceptance pending"));
            // once accepted, the app asks to thank the sender
            System.out.println(host.describe("gift-thank"));
            assertTrue(host.texts().contains("Thank Grace"));
            home.findViewById(R.id.lay_tab_feed).performClick(); // the feed's owed-thanks row names the gift's sender
            host.settle(10_000);
            System.out.println(host.describe("feed-owed-thanks"));
            assertTrue(host.texts().toString(), host.texts().contains("Send thanks to Grace."));
            assertTrue(host.tap("Send thanks"));
            host.settle(10_000);
            assertTrue(host.backendLog().toString(), host.backendLog().toString().contains("POST /api/thanks "));
            assertTrue(host.texts().contains("You thanked Grace Hopper for the gift."));
            assertTrue(host.control("account", "{\"phoneNumber\":\"+15555550702\"}").contains("THANK_GIFT_FROM_RECIPIENT"));
            // under it, the notice of the accepted gift: its button closes it
            System.out.println(host.describe("gift-accepted-notice"));
            assertTrue(host.texts().containsAll(java.util.List.of("Gift accepted", "You accepted the gift from Grace Hopper.")));
            assertTrue(host.tap("OK"));
            host.settle(5_000);
            assertFalse(host.texts().contains("Gift accepted"));

            // two more gifts wait on home's bulletin board: "Accept gift" accepts one, "No thanks" declines the other
            String one = new JSONObject(host.control("gift", "{\"from\":\"+15555550702\",\"to\":\"+15555550701\"}")).getString("giftId");
            String two = new JSONObject(host.control("gift", "{\"from\":\"+15555550702\",\"to\":\"+15555550701\"}")).getString("giftId");
            assertTrue(host.waitUntil(() -> home.findViewById(R.id.lay_bulletin_board).isShown(), 30_000));
            // the two gifts' realtime loads and refreshes rewrite the tickets cache side by side, and the last to end may list one short
            host.settle(10_000);
            home.ticketFragment.onRefresh(); // pull to refresh
            host.settle(10_000);
            for (List<String> step : List.of(List.of("Accept gift", "ACCEPTED", "SENT"), List.of("No thanks", "ACCEPTED", "DECLINED"))) {
                home.findViewById(R.id.lay_bulletin_board).performClick();
                host.settle(5_000);
                System.out.println(host.describe("board-" + step.get(0).replace(' ', '-')));
                assertTrue(host.tap(step.get(0)));
                host.settle(15_000);
                assertEquals(step.subList(1, 3), giftStatuses(host, one, two));
            }
            System.out.println(host.describe("board-gift-declined"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the page left the board, and the board with it
            assertFalse(home.findViewById(R.id.lay_bulletin_board).isShown());
        }
    }

    /** The stand-in's statuses of the gifts, sorted. */
    private static List<String> giftStatuses(AppHost host, String... giftIds) throws Exception {
        JSONArray gifts = new JSONObject(host.control("state", "{}")).getJSONArray("gifts");
        List<String> statuses = new ArrayList<>();
        for (int i = 0; i < gifts.length(); i++) {
            if (List.of(giftIds).contains(gifts.getJSONObject(i).getString("giftId"))) {
                statuses.add(gifts.getJSONObject(i).getString("status"));
            }
        }
        Collections.sort(statuses);
        return statuses;
    }
}
