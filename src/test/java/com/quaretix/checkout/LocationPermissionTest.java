package com.quaretix.checkout;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.quaretix.AppHost;
import com.quaretix.R;
import com.quaretix.SignInActivity;
import com.quaretix.sharedpreferences.MidoSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Location asked outside checkout: an event the remote config names (one of the sign-in screen's) brings the app's location prompt for the region; the user denies it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocationPermissionTest {

    @Test
    public void locationAskedOnSignInAndDenied() throws Exception {
        try (AppHost host = new AppHost()) {
            host.control("remoteconfig", "{\"verify_location_by_events\": {\"user_select_enter_different_number\": {\"display\": true, \"max_number_in_session\": 1}}}");
            host.setLocation(40.7128, -74.0060);
            host.follow(AppHost.launchIntent(null));
            assertTrue(host.waitUntil(() -> host.front() instanceof SignInActivity, 60_000));
            host.settle(10_000);
            host.<EditText>view(R.id.editTextPhoneNumber).setText("2025550177");
            View page = host.view(R.id.editTextPhoneNumber);
            while (page.getId() != R.id.lay_container) page = (View) page.getParent();
            assertTrue(page.findViewById(R.id.btNext).performClick()); // the phone page's Next: the code is sent
            host.settle(10_000);
            assertTrue(host.tap("Use a different number")); // back to the phone page: the event the remote config names
            host.settle(10_000);
            System.out.println(host.describe("location-asked"));
            // the app's prompt for the region found by the device's address (regions/current/ip)
            assertTrue(host.backendLog().stream().anyMatch(l -> l.contains("GET /api/regions/current/ip")));
            assertTrue(host.texts().toString(), host.texts().contains("We need your location to check that you are in NY."));
            assertTrue(host.tap("Allow"));
            host.settle(2_000);
            assertTrue(host.answerPermissions(false));
            host.settle(5_000);
            System.out.println(host.describe("location-denied"));
            assertFalse(host.texts().toString(), host.texts().contains("Allow")); // the prompt closed, no location taken
            assertTrue(MidoSharedPreferences.getLocation(host.app) == null);
        }
    }
}
