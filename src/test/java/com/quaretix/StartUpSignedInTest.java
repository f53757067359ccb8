package com.quaretix;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Start-up from the launcher for a user signed in with the backend stand-in reaches home. */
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
        }
    }
}
