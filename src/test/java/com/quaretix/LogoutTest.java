package com.quaretix;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Logout from home's menu: the stand-in hears it and the app is back at sign-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LogoutTest {

    @Test
    public void logoutFromMenu() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550177", "Ada", "Lovelace");
            host.follow(AppHost.launchIntent(null));
            assertTrue(host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000));
            host.settle(3_000);
            host.front().findViewById(R.id.imageButtonHomeMenu).performClick();
            host.settle(3_000);
            assertTrue(host.describe("menu"), host.tap("Log out"));
            host.settle(5_000);
            host.tap("Log out"); // the confirmation, where the menu asks for one
            boolean signIn = host.waitUntil(() -> host.front() instanceof SignInActivity || host.front() instanceof SignIn2Activity, 60_000);
            assertTrue(host.describe("logout") + "\n" + host.backendLog(), signIn && host.backendLog().stream().anyMatch(l -> l.contains("POST /api/logout")));
        }
    }
}
