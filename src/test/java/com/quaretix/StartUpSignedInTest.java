package com.quaretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;

/** Start-up from the launcher for a user signed in with the backend stand-in reaches home, which shows when the device goes offline. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartUpSignedInTest {

    @Test
    public void launcherReachesHomeForSignedInUser() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550123", "Ada", "Lovelace");
            host.follow(AppHost.launchIntent(null));
            boolean home = host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000);
            assertTrue(host.describe("signed-in") + "\n" + host.backendLog(), home);
            host.settle(10_000);

            ShadowConnectivityManager network = shadowOf(host.app.getSystemService(ConnectivityManager.class));
            NetworkInfo online = host.app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            network.setActiveNetworkInfo(null);
            host.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            host.settle(2_000);
            System.out.println(host.describe("offline"));
            assertEquals(View.VISIBLE, host.view(R.id.imgNetworkStatus).getVisibility());
            network.setActiveNetworkInfo(online);
            host.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            host.settle(2_000);
            assertEquals(View.GONE, host.front().findViewById(R.id.imgNetworkStatus).getVisibility());
        }
    }
}
