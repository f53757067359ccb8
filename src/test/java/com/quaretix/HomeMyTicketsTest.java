package com.quaretix;

import static org.junit.Assert.assertTrue;

import com.quaretix.api.response.LoginResponse;
import com.quaretix.retrofit.MidoRetrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** My tickets: a user with a free Powerball line (and a Powerball group) finds it listed on the tickets tab. */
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
            assertTrue(MidoRetrofit.getDefaultService().createGroup(me.authenticationInfo, group).execute().isSuccessful());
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
        }
    }
}
