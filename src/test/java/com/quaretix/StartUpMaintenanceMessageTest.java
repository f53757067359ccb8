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
            host.follow(AppHost.launchIntent(null));
            host.settle(20_000);
            assertTrue(host.describe("maintenance-message"), host.front() instanceof StartActivity && host.texts().contains("Back at noon"));
            host.control("remoteconfig", "{\"display_temporary_interruption_screen\": false}");
            boolean signIn = host.waitUntil(() -> host.front() instanceof SignInActivity || host.front() instanceof SignIn2Activity, 60_000);
            assertTrue(host.describe("maintenance-message-retried") + "\n" + host.backendLog(), signIn);
        }
    }
}
