package com.quaretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.quaretix.sharedpreferences.MidoSharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Deep links: a promotion code redeemed for a signed-in user, an open-group link opening its group's details,
 * and a gift link opened signed out, accepted once the recipient signs up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeepLinkTest {

    @Test
    public void deepLinks() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550189", "Grace", "Hopper"); // the friend, on another phone
            host.signIn("+15555550188", "Ada", "Lovelace");
            host.follow(AppHost.launchIntent("midoadjust://promotion/code?code=WELCOME10"));
            boolean redeemed = host.waitUntil(() -> host.front() instanceof HomeActivity && host.texts().contains("Wallet loaded"), 60_000);
            assertTrue(host.describe("deep-link") + "\n" + host.backendLog(), redeemed && host.backendLog().stream().anyMatch(l -> l.contains("/promocodes/WELCOME10/redeem?")));

            // Grace invites Ada to a new group and sends her its link: its details open once home has the groups
            String group = new JSONObject(host.control("group", "{\"owner\":\"+15555550189\",\"groupName\":\"Lab pool\",\"invite\":[\"+15555550188\"]}")).getString("groupId");
            appsFlyerLink(host, "{\"feature\":\"OPEN_GROUP\",\"referenceId\":\"" + group + "\",\"group_id\":\"" + group + "\"}");
            boolean opened = host.waitUntil(() -> host.front() instanceof GroupDetailsActivity, 60_000);
            host.settle(10_000);
            TextView title = host.front().findViewById(R.id.tv_toolbar_title);
            assertTrue(host.describe("open-group-link"), opened && host.front() instanceof GroupDetailsActivity && "Lab pool".equals(title.getText().toString())
                    && !host.texts().contains("Invalid response"));

            // Grace gifts a ticket to a new phone; its link is opened signed out, the recipient signs up from it
            String ref = new JSONObject(host.control("gift", "{\"from\":\"+15555550189\",\"to\":\"+12025550199\",\"message\":\"For you\"}")).getString("referenceId");
            MidoSharedPreferences.setUserInfo(host.app, null);
            appsFlyerLink(host, "{\"feature\":\"GIFT\",\"referenceId\":\"" + ref + "\"}");
            assertTrue(host.describe("gift-link"), host.waitUntil(() -> host.texts().contains("Accept gift"), 60_000));
            host.tap("Accept gift");
            assertTrue(host.describe("gift-sign-in"), host.waitUntil(() -> host.front() instanceof SignInActivity, 60_000));
            host.settle(10_000);
            host.enterPhoneAndCode("2025550199");
            host.sendSignUpForm("Katherine Johnson", "katherine@example.com");
            assertTrue(host.describe("gift-sent"), host.waitUntil(() -> host.shown("Continue") != null, 60_000));
            host.tap("Continue");
            assertTrue(host.describe("gift-signed-up") + "\n" + host.backendLog(), host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000));
            host.settle(20_000);
            System.out.println(host.describe("gift-link-home"));
            JSONArray gifts = new JSONObject(host.control("state", "{}")).getJSONArray("gifts");
            String status = null;
            for (int i = 0; i < gifts.length(); i++) if (ref.equals(gifts.getJSONObject(i).getString("referenceId"))) status = gifts.getJSONObject(i).getString("status");
            assertEquals(gifts.toString(), "ACCEPTED", status);
            assertFalse(host.texts().toString(), host.texts().contains("You have a gift arriving!")); // the box closed
        }
    }

    /** Opens the app by a OneLink whose data AppsFlyer hands to the listener the app subscribed (AndroidApp). */
    private static void appsFlyerLink(AppHost host, String data) throws Exception {
        host.follow(AppHost.launchIntent("https://app.onelink.example/link"));
        // af-android-sdk 6.13.0 (minified): the SDK's deep-link manager keeps the subscribed listener in its field valueOf
        Object deepLinks = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.callInstanceMethod(AppsFlyerLib.getInstance(), "AFInAppEventType"), "afErrorLog");
        ReflectionHelpers.<DeepLinkListener>getField(deepLinks, "valueOf").onDeepLinking(new DeepLinkResult(DeepLink.AFInAppEventType(new JSONObject(data)), null));
    }
}
