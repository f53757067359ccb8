package com.quaretix.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quaretix.AppHost;
import com.quaretix.HomeActivity;
import com.quaretix.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Promo codes: a promo link with a valid code (WALLET_LOAD) loads the wallet and says so; one with an unknown code gets the app's error.
 * The feed's "Have a promo code?" row opens the promo dialog: a free ticket (FREE_TICKETS) is then listed on the tickets tab, an unknown code is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromoCodeTest {

    @Test
    public void promoCodes() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550402", "Ada", "Lovelace");
            host.follow(AppHost.launchIntent("midoadjust://promotion/code?code=WELCOME10"));
            assertTrue(host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000));
            host.settle(20_000);
            System.out.println(host.describe("promo-valid"));
            assertTrue(host.backendLog().toString(), host.backendLog().toString().contains("PUT /api/promocodes/WELCOME10/redeem?"));
            assertTrue(host.texts().containsAll(List.of("Wallet loaded", "$10 was loaded into your wallet", "$30.00")));
            assertTrue(host.tap("OK"));
            host.settle(5_000);

            host.follow(AppHost.launchIntent("midoadjust://promotion/code?code=NOSUCHCODE"));
            host.settle(20_000);
            System.out.println(host.describe("promo-unknown"));
            assertTrue(host.backendLog().toString().contains("PUT /api/promocodes/NOSUCHCODE/redeemCheck?"));
            assertTrue(host.texts().containsAll(List.of("Error", "This promo code could not be used.")));
            assertTrue(host.tap("OK"));
            host.settle(5_000);

            HomeActivity home = (HomeActivity) host.front();
            redeemFromFeed(host, home, "FREEPLAY");
            System.out.println(host.describe("promo-feed-claim"));
            host.view(R.id.bt_action).performClick(); // claim the gift
            host.settle(10_000);
            System.out.println(host.describe("promo-feed-free"));
            assertTrue(host.texts().toString(), host.texts().contains("Gift received"));
            assertTrue(host.tap("OK"));
            String account = host.control("account", "{\"phoneNumber\": \"+15555550402\"}");
            assertTrue(host.waitUntil(() -> home.ticketFragment.getClusters().stream().anyMatch(c -> account.contains(c.clusterId)), 20_000));
            host.settle(5_000);
            System.out.println(host.describe("promo-feed-ticket"));
            assertEquals(2, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());

            redeemFromFeed(host, home, "NOSUCHCODE");
            assertTrue(host.texts().containsAll(List.of("Error", "This promo code could not be used.")));
        }
    }

    /** The feed's promo row, then the code typed into the promo dialog and redeemed. */
    private static void redeemFromFeed(AppHost host, HomeActivity home, String code) {
        home.findViewById(R.id.lay_tab_feed).performClick();
        host.settle(5_000);
        assertTrue(host.texts().toString(), host.tap("Have a promo code?"));
        host.settle(3_000);
        ((TextView) host.view(R.id.ed_input)).setText(code);
        host.view(R.id.bt_action).performClick();
        host.settle(10_000);
    }
}
