package com.quaretix;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Start-up while the backend is down for maintenance: the app says so, and its retry goes on once it is back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartUpRetryTest {

    @Test
    public void retryAfterMaintenance() throws Exception {
        try (AppHost host = new AppHost()) {
            host.control("maintenance", "{\"message\": \"Back at noon\"}");
            host.follow(AppHost.launchIntent(null));
            host.settle(20_000);
            assertTrue(host.describe("maintenance"), host.texts().contains("The server took too long to answer."));
            host.control("maintenance", "{\"on\": false}");
            assertTrue(host.tap("OK"));
            boolean signIn = host.waitUntil(() -> host.front() instanceof SignInActivity || host.front() instanceof SignIn2Activity, 60_000);
            assertTrue(host.describe("maintenance-retried") + "\n" + host.backendLog(), signIn);
        }
    }
}
