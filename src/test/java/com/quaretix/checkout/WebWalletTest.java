package com.quaretix.checkout;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.quaretix.AppHost;
import com.quaretix.HomeActivity;
import com.quaretix.R;
import com.quaretix.WebWalletActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The wallet in the app's own web wallet screen (remote config web_wallet_webview "internal"): a load made there raises the balance shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebWalletTest {

    @Test
    public void loadInTheInAppWallet() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550116", "Ada", "Lovelace");
            host.control("remoteconfig", "{\"web_wallet_webview\": \"internal\"}");
            host.follow(AppHost.launchIntent(null));
            assertTrue(host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000));
            host.settle(5_000);
            host.front().findViewById(R.id.imageButtonHomeMenu).performClick();
            host.settle(3_000);
            host.tapAllowingLocation("20.00", 5_000);
            assertTrue(host.waitUntil(() -> host.front() instanceof WebWalletActivity, 20_000));
            host.settle(3_000);
            System.out.println(host.describe("web-wallet"));
            // the page the wallet screen loads (the host's WebView draws no page): the user loads $25 on it
            Uri page = Uri.parse(shadowOf((WebView) host.front().findViewById(R.id.webView)).getLastLoadedUrl());
            assertTrue(String.valueOf(page), String.valueOf(page).startsWith(host.serverUrl + "/wallet/load") && "WALLET".equals(page.getQueryParameter("orderType")));
            assertTrue(host.loadOnWalletPage(page, 25).contains("Loaded $25.00"));
            host.front().onBackPressed(); // back to the app
            host.waitUntil(() -> host.texts().contains("$45.00"), 20_000);
            System.out.println(host.describe("web-wallet-loaded"));
            assertTrue(host.texts().toString(), host.front() instanceof HomeActivity && host.texts().contains("$45.00"));
        }
    }
}
