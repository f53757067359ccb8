package com.quaretix;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.api.response.LoginResponse;
import com.quaretix.fragments.ChooseItemSubFragment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Autoplay: an autoplay of two lines created from the menu's Autoplay item, picked and checked out, is listed there under the menu's Autoplay item, a line added to it from its edit screen, one dropped from it, and paused there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoplayTest {

    @Test
    public void autoplayPaused() throws Exception {
        try (AppHost host = new AppHost()) {
            LoginResponse me = host.signInAgeVerified("+15555552301", "Ada", "Lovelace"); // verified before (VerifyAgeTest verifies through the form)
            host.follow(AppHost.launchIntent(null));
            assertTrue(host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000));
            host.settle(10_000);
            openAutoplay(host);
            assertTrue(host.texts().contains("Powerball")); // the games an autoplay can be made for
            assertTrue(host.tap("Powerball")); // its create row: the menu closes, the game's picker opens in autoplay mode
            host.settle(5_000);
            assertTrue(host.waitUntil(() -> host.front() instanceof HomeActivity, 10_000));
            System.out.println(host.describe("autoplay-pick"));
            host.quickPickToCart(2);
            System.out.println(host.describe("autoplay-cart"));
            host.tapAllowingLocation("Checkout (2)", 10_000);
            assertTrue(host.waitUntil(() -> host.front() instanceof HomeActivity, 30_000));
            host.settle(10_000);
            host.comeBack(); // the user closes the order's payment page (the browser)
            openAutoplay(host);
            assertTrue(host.tap("Powerball -")); // the autoplay's row
            host.settle(5000);
            System.out.println(host.describe("autoplay-edit"));
            assertTrue(call(host, me, "GET", "subscriptions", null).contains("\"ticketsPerDraw\": 2")); // the two lines are one autoplay
            assertTrue(host.tap("Edit autoplay")); // its add row: a line bought for the game joins its one autoplay
            host.settle(8000);
            host.quickPickToCart(1);
            assertTrue(host.tap("Checkout (1)"));
            host.settle(15_000);
            host.comeBack();
            openAutoplay(host);
            assertTrue(host.tap("Powerball -"));
            host.settle(5000);
            assertTrue(call(host, me, "GET", "subscriptions", null).contains("\"ticketsPerDraw\": 3"));
            View line = host.view(R.id.tv_reg_number1); // select the first line, delete it
            while (!line.isClickable()) line = (View) line.getParent();
            line.performClick();
            host.view(R.id.iv_trash).performClick();
            host.settle(3000);
            assertTrue(host.describe("autoplay-delete"), host.tap(host.front().getString(R.string.autoplay_delete_ticket_button)));
            host.settle(5000);
            assertTrue(call(host, me, "GET", "subscriptions", null).contains("\"ticketsPerDraw\": 2"));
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

    @Test
    public void autoplaySetupTurned() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555552302", "Ada", "Lovelace");
            Intent intent = new Intent(host.app, SubscriptionActivity.class).putExtra("INIT_TAG", SubscriptionActivity.getDefaultTag());
            ActivityController<SubscriptionActivity> setup = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup();
            host.settle(3000);
            setup.recreate(); // the device turns while the plan step is shown
            host.settle(3000);
            RecyclerView plans = setup.get().findViewById(R.id.recycler_view);
            plans.getChildAt(0).findViewById(R.id.lay_item).performClick(); // a plan of one week
            host.settle(3000);
            assertTrue(setup.get().getSupportFragmentManager().findFragmentByTag(ChooseItemSubFragment.Companion.getOptionTag()).isResumed());
        }
    }

    private static void openAutoplay(AppHost host) throws Exception {
        host.front().findViewById(R.id.imageButtonHomeMenu).performClick();
        host.settle(3000);
        assertTrue(host.describe("menu"), host.tap("Game settings"));
        host.settle(3000);
        assertTrue(host.describe("game-settings"), host.tap("Autoplay"));
        host.settle(5000);
        System.out.println(host.describe("autoplay"));
        assertTrue(host.front() instanceof AutoplayActivity);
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
