package com.quaretix;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A promotion-code deep link opens the app for a signed-in user, which redeems the code with the backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeepLinkTest {

    @Test
    public void promotionCodeLink() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550188", "Ada", "Lovelace");
            host.follow(AppHost.launchIntent("midoadjust://promotion/code?code=WELCOME10"));
            boolean redeemed = host.waitUntil(() -> host.front() instanceof HomeActivity && host.texts().contains("Wallet loaded"), 60_000);
            assertTrue(host.describe("deep-link") + "\n" + host.backendLog(), redeemed && host.backendLog().stream().anyMatch(l -> l.contains("/promocodes/WELCOME10/redeem?")));
        }
    }
}
