package com.quaretix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quaretix.api.response.LoginResponse;
import com.quaretix.retrofit.MidoRetrofit;
import com.quaretix.sharedpreferences.MidoSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A friend's incentive link opens the app; the new user signs up from it and gets the free ticket; opened again, the claimed link brings the geofence check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignInIncentiveTest {

    @Test
    public void signUpFromIncentiveLinkClaimsTicket() throws Exception {
        try (AppHost host = new AppHost()) {
            LoginResponse friend = host.signIn("+15555550166", "Ada", "Lovelace"); // the friend who shares the link, on another phone
            String ref = MidoRetrofit.getDefaultService().getUserIncentiveShareLink(friend.authenticationInfo).execute().body().getReferenceId();
            MidoSharedPreferences.setUserInfo(host.app, null);
            host.follow(AppHost.launchIntent("midoadjust://promotion/incentive?referenceId=" + ref));
            assertTrue(host.waitUntil(() -> host.texts().contains("Accept gift"), 60_000));
            host.describe("incentive-gift");
            host.tap("Accept gift");
            assertTrue(host.describe("incentive-accepted"), host.waitUntil(() -> host.front() instanceof SignInActivity, 60_000));
            host.settle(10_000);
            View nextButton = host.next(R.id.editTextPhoneNumber); // the gift sign-in page: Next is off on an empty number
            assertTrue(host.describe("incentive-signin-empty"), ((SignInActivity) host.front()).getSupportFragmentManager().findFragmentByTag("SignInWithGiftFragment") != null);
            assertFalse(nextButton.isEnabled());
            int logged = host.backendLog().size();
            long t = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) nextButton.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, 5, 0)); // the user's tap
            host.settle(3_000);
            assertFalse(host.backendLog().stream().skip(logged).anyMatch(l -> l.contains("signin/sms"))); // no code asked for
            host.enterPhoneAndCode("2025550177");
            host.sendSignUpForm("Grace Hopper", "grace@example.com");
            assertTrue(host.describe("incentive-sent"), host.waitUntil(() -> host.shown("Continue") != null, 60_000));
            host.describe("incentive-introduce");
            host.tap("Continue");
            assertTrue(host.describe("incentive-claimed"), host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000));
            String account = host.control("account", "{\"phoneNumber\": \"+12025550177\"}");
            assertTrue(account, account.contains("INCENTIVE_CLAIM_RECIPIENT"));

            // the claimed link opened again, signed out (once home has bound its pages, which read the signed-in user): the
            // geofence prompt, then the region's message, closed by its button
            host.settle(10_000);
            MidoSharedPreferences.setUserInfo(host.app, null);
            host.setLocation(40.7128, -74.0060);
            host.follow(AppHost.launchIntent("midoadjust://promotion/incentive?referenceId=" + ref));
            assertTrue(host.describe("incentive-geofence"), host.waitUntil(() -> host.texts().contains("I am in New York"), 60_000));
            host.settle(5_000);
            assertTrue(host.tap("Allow"));
            host.settle(3_000);
            host.answerPermissions(true); // the system's prompt
            assertTrue(host.describe("incentive-geofence-message"), host.waitUntil(() -> host.texts().contains("Not available in your region"), 30_000));
            assertTrue(host.texts().toString(), host.tap("OK")); // the button's word (was its resource name)
            assertTrue(host.waitUntil(() -> host.front() instanceof SignInActivity, 30_000));
        }
    }
}
