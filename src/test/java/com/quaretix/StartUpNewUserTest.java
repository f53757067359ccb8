package com.quaretix;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Start-up from the launcher on a fresh install reaches sign-in (against the backend stand-in). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartUpNewUserTest {

    @Test
    public void launcherReachesSignInForNewUser() throws Exception {
        try (AppHost host = new AppHost()) {
            host.follow(AppHost.launchIntent(null));
            boolean signIn = host.waitUntil(() -> host.front() instanceof SignInActivity || host.front() instanceof SignIn2Activity, 60_000);
            assertTrue(host.describe("new-user") + "\n" + host.backendLog(), signIn);
        }
    }
}
