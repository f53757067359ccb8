package com.quaretix;

import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.view.View;

import com.quaretix.api.response.LoginResponse;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Autoplay: an autoplay ordered at checkout is listed under the menu's Autoplay item, and paused there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoplayTest {

    @Test
    public void autoplayPaused() throws Exception {
        try (AppHost host = new AppHost()) {
            LoginResponse me = host.signIn("+15555552301", "Ada", "Lovelace");
            // an autoplay of four Powerball draws, ordered through the stand-in as a checkout orders it
            String order = "{\"order\": {\"tickets\": [{\"gameId\": \"1\", \"numbers\": \"3 11 22 33 44 5\", \"subscription\": {\"numberOfDraw\": 4}}]}}";
            call(host, me, "POST", "tokens", "{\"type\": \"ORDER\", \"data\": \"" + Base64.encodeToString(order.getBytes(), Base64.NO_WRAP) + "\"}");
            host.follow(AppHost.launchIntent(null));
            assertTrue(host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000));
            host.settle(10_000);
            host.front().findViewById(R.id.imageButtonHomeMenu).performClick();
            host.settle(3000);
            assertTrue(host.describe("menu"), host.tap("Game settings"));
            host.settle(3000);
            assertTrue(host.describe("game-settings"), host.tap("Autoplay"));
            host.settle(5000);
            System.out.println(host.describe("autoplay"));
            assertTrue(host.front() instanceof AutoplayActivity);
            assertTrue(host.texts().contains("Mega Millions") && !host.texts().contains("Powerball")); // the games an autoplay can still be made for
            assertTrue(host.tap("Powerball -")); // the autoplay's row
            host.settle(5000);
            System.out.println(host.describe("autoplay-edit"));
            View status = host.view(R.id.switch_status);
            status.setPressed(true); // a tap: pressed while it clicks
            status.performClick();
            status.setPressed(false);
            host.settle(3000);
            System.out.println(host.describe("autoplay-pause"));
            assertTrue(host.tap(host.front().getString(R.string.autoplay_paused_order_button)));
            host.settle(5000);
            System.out.println(host.describe("autoplay-paused"));
            assertTrue(host.texts().toString(), host.texts().contains(host.front().getString(R.string.autoplay_paused)));
            String subs = call(host, me, "GET", "subscriptions", null);
            assertTrue(subs, subs.contains("\"status\": \"PAUSED\""));
        }
    }

    private static String call(AppHost host, LoginResponse me, String method, String path, String json) throws Exception {
        Request request = new Request.Builder().url(host.serverUrl + "/api/" + path).header("Authorization", me.authenticationInfo)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(path + ": " + body, response.isSuccessful());
            return body;
        }
    }
}
