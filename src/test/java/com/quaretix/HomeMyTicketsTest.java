package com.quaretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaretix.api.response.LoginResponse;
import com.quaretix.retrofit.MidoRetrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** My tickets: a user with a free Powerball line and a line bought for her Powerball group finds them listed on the tickets tab; once drawn and checked, the delete dialog's "Delete all" deletes both, and a refresh does not bring them back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeMyTicketsTest {

    @Test
    public void myTickets() throws Exception {
        try (AppHost host = new AppHost()) {
            LoginResponse me = host.signIn("+15555550301", "Ada", "Lovelace");
            // the stand-in's free-line promo code gives the account one ticket of the current Powerball draw
            assertTrue(MidoRetrofit.getDefaultService().redeemPromoTicket(me.authenticationInfo, "FREEPLAY", "a1b2c3d4e5f60718")
                    .execute().isSuccessful());
            com.quaretix.api.request.resources.CreateGroupResource group = new com.quaretix.api.request.resources.CreateGroupResource();
            group.groupName = "Office Pool"; // a group of the same game (the stand-in's default)
            String officePool = MidoRetrofit.getDefaultService().createGroup(me.authenticationInfo, group).execute().body().groupId;
            host.control("wallet", "{\"phoneNumber\": \"+15555550301\", \"amount\": 20}");
            host.control("groupOrder", "{\"from\": \"+15555550301\", \"groupId\": \"" + officePool + "\"}"); // a second line, the group's
            // the ticket's and the group's game, if the tickets page or the groups sync fetch it, come late
            host.control("delay", "{\"path\": \"^games/1$\", \"count\": 2}");
            HomeActivity home = host.openHome(20_000);

            home.findViewById(R.id.lay_tab_ticket).performClick();
            host.settle(10_000);
            androidx.recyclerview.widget.RecyclerView list = home.ticketFragment.dataBinding.recyclerView;
            System.out.println(host.describe("home-tickets"));
            assertTrue(host.backendLog().toString(), host.backendLog().toString().contains("GET /api/clusters "));
            assertTrue(list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            assertTrue(host.texts().containsAll(java.util.List.of("POWERBALL", "Owner: Ada Lovelace")));
            // Powerball is still one of the region's games home's tiles are read from
            assertTrue(com.quaretix.provider.GameProvider.getGameIds().contains("1"));

            host.control("draw", "{\"gameId\": \"1\", \"winningNumbers\": \"01 02 03 04 05 06\"}"); // its draw is drawn: no win
            host.settle(20_000);
            home.ticketFragment.onRefresh(); // pull to refresh
            host.settle(15_000);
            for (String owner : java.util.List.of("Owner: Office Pool", "Owner: Ada Lovelace")) { // each row opens: the user checks it
                android.view.View row = host.shown(owner);
                while (row.findViewById(R.id.lay_card) == null) row = (android.view.View) row.getParent();
                row.findViewById(R.id.lay_card).performClick();
                host.settle(10_000);
                assertTrue(host.describe("home-ticket-open"), host.tap("Check"));
                host.settle(20_000);
                System.out.println(host.describe("home-ticket-checked"));
                if (owner.endsWith("Pool")) assertTrue(host.tap("Close")); // then deletes the last one opened
                host.settle(5_000);
            }
            host.view(R.id.remove_view).performClick();
            host.settle(5_000);
            // two checked losing tickets: "Delete" removes this one, "Delete all" (the -1 button) both
            assertTrue(host.describe("home-ticket-delete"), host.shown("Delete") != null && host.tap("Delete all"));
            host.settle(10_000);
            long fetched = host.backendLog().stream().filter(l -> l.contains("GET /api/clusters ")).count();
            home.ticketFragment.onRefresh(); // pull to refresh: the deleted row stays gone
            assertTrue(host.waitUntil(() -> host.backendLog().stream().filter(l -> l.contains("GET /api/clusters ")).count() > fetched, 15_000));
            host.settle(10_000);
            System.out.println(host.describe("home-ticket-deleted"));
            assertEquals(2, host.backendLog().stream().filter(l -> l.contains("PUT /api/clusters/")).count());
            assertFalse(host.texts().toString(), host.texts().contains("POWERBALL"));
        }
    }
}
