package com.quaretix;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Start-up while the remote config turns on the temporary interruption: the app's message, and its retry once it is off. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartUpMaintenanceMessageTest {

    @Test
    public void retryAfterMaintenanceMessage() throws Exception {
        try (AppHost host = new AppHost()) {
            host.control("remoteconfig", "{\"display_temporary_interruption_screen\": true,"
                    + " \"temporary_interruption_screen_messages\": {\"en\": {\"body\": \"Back at noon\"}}}");
            host.follow(AppHost.launchIntent(null)); // the app hears of the change while it starts, and fetches the config
            boolean fetched = host.waitUntil(() -> host.backendLog().stream().anyMatch(l -> l.contains("POST /remoteconfig/fetch")), 30_000);
            assertTrue(host.describe("maintenance-message-heard") + "\n" + host.backendLog(), fetched);
            host.settle(10_000);
            host.follow(AppHost.launchIntent(null)); // opened again from the launcher: start-up itself stops at the message
            host.settle(10_000);
            assertTrue(host.describe("maintenance-message"), host.front() instanceof StartActivity && host.texts().contains("Back at noon"));
            host.control("remoteconfig", "{\"display_temporary_interruption_screen\": false}");
            boolean signIn = host.waitUntil(() -> host.front() instanceof SignInActivity || host.front() instanceof SignIn2Activity, 60_000);
            assertTrue(host.describe("maintenance-message-retried") + "\n" + host.backendLog(), signIn);
        }
    }
}
