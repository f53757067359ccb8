package com.quaretix.tickets;

import static org.junit.Assert.assertTrue;

import com.quaretix.AppHost;
import com.quaretix.HomeActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Promo codes: a promo link with a valid code (WALLET_LOAD) loads the wallet and says so; one with an unknown code gets the app's error. */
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
        }
    }
}
