package com.quaretix.checkout;

import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.quaretix.AppHost;
import com.quaretix.HomeActivity;
import com.quaretix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Wallet: the balance shown, and a load made in the web wallet raises it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest {

    @Test
    public void walletBalanceAndLoad() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550115", "Ada", "Lovelace");
            host.follow(AppHost.launchIntent(null));
            assertTrue(host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000));
            host.settle(5_000);
            host.front().findViewById(R.id.imageButtonHomeMenu).performClick();
            host.settle(3_000);
            System.out.println(host.describe("wallet-menu"));
            assertTrue(host.texts().toString(), host.texts().contains("20.00"));
            host.tapAllowingLocation("20.00", 5_000);
            host.settle(10_000);
            // the web wallet opens in the browser (a Custom Tab): the user loads $25 there
            Uri page = host.outside.get(host.outside.size() - 1).getData();
            assertTrue(String.valueOf(page), String.valueOf(page).startsWith(host.serverUrl + "/wallet/load") && "WALLET".equals(page.getQueryParameter("orderType")));
            assertTrue(host.loadOnWalletPage(page, 25).contains("Loaded $25.00"));
            host.comeBack(); // the user closes the browser
            host.waitUntil(() -> host.texts().contains("$45.00"), 20_000);
            System.out.println(host.describe("wallet-loaded"));
            assertTrue(host.texts().toString(), host.texts().contains("$45.00")); // the balance shown, raised
        }
    }
}
