package com.quaretix.tickets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaretix.AppHost;
import com.quaretix.HomeActivity;
import com.quaretix.R;
import com.quaretix.api.request.resources.ActionWithGiftResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.response.RedeemPromoTicket;
import com.quaretix.constant.StatusGiftActionENum;
import com.quaretix.retrofit.MidoRetrofit;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * My tickets: a drawn winning ticket opens its result, its numbers are checked and the winnings are collected into the wallet;
 * pulled down again, the list shows the ticket as collected and offers no Collect.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClaimWinningsTest {

    @Test
    public void claimWinnings() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550402", "Grace", "Hopper"); // a friend, on another phone
            LoginResponse me = host.signIn("+15555550401", "Ada", "Lovelace");
            // a free Powerball line of the current draw (the stand-in's FREEPLAY code), as HomeMyTicketsTest gets one
            RedeemPromoTicket free = MidoRetrofit.getDefaultService().redeemPromoTicket(me.authenticationInfo, "FREEPLAY", "a1b2c3d4e5f60718").execute().body();
            String[] mine = free.clusterStatus.content.iterator().next().numbers.split(" ");
            // the draw is drawn with three of its five numbers: $7 (Powerball: 3 + 0)
            String winning = String.join(" ", mine[0], mine[1], mine[2], other(mine), other(mine, other(mine)), mine[5].equals("26") ? "25" : "26");
            host.control("draw", "{\"gameId\":\"1\",\"winningNumbers\":\"" + winning + "\"}");
            // and a Mega Millions line Grace gifted, accepted
            String gift = new JSONObject(host.control("gift", "{\"from\":\"+15555550402\",\"to\":\"+15555550401\",\"gameId\":\"2\"}")).getString("giftId");
            MidoRetrofit.getDefaultService().updateGiftStatus(me.authenticationInfo, new ActionWithGiftResource(gift, StatusGiftActionENum.ACTION_ACCEPTED)).execute();
            double before = MidoRetrofit.getDefaultService().getMidoWallet(me.authenticationInfo).execute().body().balanceAmount;

            HomeActivity home = host.openHome(20_000);
            home.findViewById(R.id.lay_tab_ticket).performClick();
            host.settle(10_000);
            home.ticketFragment.onRefresh(); // the user pulls the list down (what its SwipeRefreshLayout calls): tickets and wallet reload
            host.settle(10_000);
            System.out.println(host.describe("tickets-drawn"));
            assertTrue(host.backendLog().toString(), host.tap("POWERBALL"));
            host.settle(10_000);
            System.out.println(host.describe("ticket-detail"));
            // the detail shows the drawn numbers and the ticket's line; Check scans the line against them
            assertTrue(host.texts().containsAll(List.of(mine[3], mine[4], winning.split(" ")[3])));
            assertTrue(host.backendLog().toString(), host.tap("Check"));
            host.settle(20_000);
            System.out.println(host.describe("ticket-checked"));
            assertTrue(host.texts().containsAll(List.of("Winner", "$7")));
            assertTrue(host.tap("Collect $7.00"));
            host.settle(20_000);
            assertTrue(host.backendLog().toString(), host.backendLog().toString().contains("POST /api/clusters/" + free.clusterStatus.clusterId + "/claim "));
            host.openMenu();
            System.out.println(host.describe("ticket-collected-menu"));
            assertTrue(host.backendLog().toString(), host.texts().contains(String.format(Locale.US, "%.2f", before + 7)));
            // the menu and the two winner overlays (the Check's, the re-check's after Collect) closed, the list pulled down
            // again: the collected ticket is still listed beside Grace's, as collected (Winner), and offers no Collect again
            host.front().onBackPressed();
            host.settle(5_000);
            assertTrue(host.tap("Close"));
            host.settle(5_000);
            assertTrue(host.tap("Close"));
            host.settle(5_000);
            int reloads = host.backendLog().size();
            home.ticketFragment.onRefresh();
            host.settle(10_000);
            System.out.println(host.describe("tickets-refreshed"));
            assertTrue(host.backendLog().subList(reloads, host.backendLog().size()).toString().contains("GET /api/clusters "));
            assertFalse(host.texts().toString(), host.texts().contains("Collect $7.00"));
            assertTrue(host.texts().toString(), host.texts().containsAll(List.of("POWERBALL", "Winner")));
        }
    }

    private static String other(String[] mine, String... more) {
        for (int n = 1; ; n++) {
            String s = String.format("%02d", n);
            if (!java.util.Arrays.asList(mine).subList(0, 5).contains(s) && !java.util.Arrays.asList(more).contains(s)) return s;
        }
    }
}
