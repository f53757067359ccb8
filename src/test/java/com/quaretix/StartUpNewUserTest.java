package com.quaretix;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Start-up from the launcher on a fresh install reaches sign-in (against the backend stand-in); below the minimum supported version it first asks to upgrade. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartUpNewUserTest {

    @Test
    public void launcherReachesSignInForNewUser() throws Exception {
        try (AppHost host = new AppHost()) {
            host.control("clientconfig", "{\"minimumSupportedVersion\": \"9.0.0\", \"upgradeUrl\": \"https://store.example/app\"}");
            host.follow(AppHost.launchIntent(null));
            String upgrade = host.app.getString(R.string.dialog_upgrade_message);
            assertTrue(host.waitUntil(() -> host.texts().contains(upgrade), 60_000));
            assertTrue(host.describe("upgrade"), host.shown(upgrade).getWidth() > 0 && host.tap("OK"));
            host.settle(3_000);
            assertTrue(host.outside.toString(), host.outside.stream().anyMatch(i -> "https://store.example/app".equals(i.getDataString())));
            host.control("clientconfig", "{\"minimumSupportedVersion\": \"1.20.0\"}"); // updated: opened again
            host.follow(AppHost.launchIntent(null));
            boolean signIn = host.waitUntil(() -> host.front() instanceof SignInActivity || host.front() instanceof SignIn2Activity, 60_000);
            assertTrue(host.describe("new-user") + "\n" + host.backendLog(), signIn);
        }
    }
}
