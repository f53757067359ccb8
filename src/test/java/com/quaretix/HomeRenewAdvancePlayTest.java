package com.quaretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import androidx.viewpager.widget.ViewPager;

import com.quaretix.api.response.LoginResponse;
import com.quaretix.model.OrderTicketPending;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Bulletin board and advance-play renewal: a gift the user sent that waits too long shows a reminder on home's
 * bulletin board; when an autoplay's last draw is bought, its card reaches the board, and renewing it puts its line in the cart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeRenewAdvancePlayTest {

    @Test
    public void renewAdvancePlay() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550502", "Alan", "Turing");
            LoginResponse me = host.signIn("+15555550501", "Ada", "Lovelace");
            host.control("gift", "{\"from\": \"+15555550502\", \"to\": \"+15555550501\"}"); // Alan's gift waits for her answer
            host.control("gift", "{\"from\": \"+15555550501\", \"to\": \"+15555550599\", \"firstName\": \"Grace\"}");
            host.control("giftReminder", "{\"seconds\": 0}"); // her gift has waited too long for Grace
            HomeActivity home = host.openHome(20_000);
            assertTrue(host.waitUntil(() -> home.findViewById(R.id.lay_bulletin_board).isShown(), 30_000));
            home.findViewById(R.id.lay_bulletin_board).performClick();
            host.settle(3_000);
            System.out.println(host.describe("bulletin-gift"));
            assertTrue(host.texts().toString(), host.texts().containsAll(List.of("1 ticket", "Alan", "Accept gift"))); // the gift's page first
            swipeTo(host, ShadowDialog.getLatestDialog().findViewById(R.id.view_pager), 1);
            System.out.println(host.describe("bulletin-reminder"));
            assertTrue(host.texts().toString(), host.texts().containsAll(List.of("Reminder", "Grace has not accepted your gift yet.")));
            assertTrue(host.tap("Send reminder"));
            assertTrue(host.waitUntil(() -> host.backendLog().toString().contains("POST /api/gifts/resendgift HTTP/1.1\" 200"), 10_000));
            ShadowDialog.getLatestDialog().dismiss();
            host.settle(3_000);

            // an autoplay of two Powerball draws, ordered through the stand-in as a checkout orders it
            String order = "{\"order\": {\"tickets\": [{\"gameId\": \"1\", \"numbers\": \"3 11 22 33 44 5\", \"subscription\": {\"numberOfDraw\": 2}}]}}";
            post(host, me, "tokens", "{\"type\": \"ORDER\", \"data\": \"" + Base64.encodeToString(order.getBytes(), Base64.NO_WRAP) + "\"}");

            post(host, me, "games/1/draws/current", "{\"winningNumbers\": \"1 2 3 4 5 6\"}"); // the draw: autoplay buys its last one
            assertTrue(host.waitUntil(() -> home.findViewById(R.id.lay_bulletin_board).isShown(), 30_000));
            home.findViewById(R.id.lay_bulletin_board).performClick();
            ViewPager board = ShadowDialog.getLatestDialog().findViewById(R.id.view_pager);
            assertTrue(host.waitUntil(() -> board.getAdapter().getCount() == 2, 30_000)); // Alan's gift, then the renewal
            host.settle(5_000);
            swipeTo(host, board, 1);
            assertTrue(host.tap("No thanks")); // unanswered: the server keeps the renewal for the next launch
            ShadowDialog.getLatestDialog().dismiss();
            home.finish();
            HomeActivity again = host.openHome(20_000); // relaunched: the renewal is back, once
            assertTrue(host.waitUntil(() -> again.findViewById(R.id.lay_bulletin_board).isShown(), 30_000));
            again.findViewById(R.id.lay_bulletin_board).performClick();
            ViewPager relaunched = ShadowDialog.getLatestDialog().findViewById(R.id.view_pager);
            host.settle(5_000);
            assertEquals(2, relaunched.getAdapter().getCount()); // Alan's gift, then the one renewal
            swipeTo(host, relaunched, 1);
            System.out.println(host.describe("bulletin-renew"));
            assertTrue(host.tap("Yes, please"));
            assertTrue(host.waitUntil(() -> host.backendLog().toString().contains("POST /api/payments/mido-wallet/noShowBulletinBoardAdvancePlay HTTP/1.1\" 200"), 10_000));
            Request finished = new Request.Builder().url(host.serverUrl + "/rtdb/main/events/users/" + me.userId + "/advancePlayFinished.json").build();
            try (okhttp3.Response response = new OkHttpClient().newCall(finished).execute()) {
                assertEquals("null", response.body().string()); // the board offers it no more
            }
            host.settle(5_000);
            System.out.println(host.describe("renew-cart"));
            assertTrue(host.front() instanceof CartActivity);
            assertTrue(OrderTicketPending.loadPending().tickets.stream().anyMatch(c -> "1".equals(c.gameId) && c.numOfNextDraw == 1));
            assertTrue(host.texts().toString(), host.texts().contains("2 draws"));
        }
    }

    /** Swipes the bulletin board to the page, which then shows its texts. */
    private static void swipeTo(AppHost host, ViewPager board, int page) throws Exception {
        board.setCurrentItem(page, true);
        for (int frame = 0; frame < 3; frame++) { // the pager scrolls as frames are drawn
            host.settle(1_000);
            host.screenshot("bulletin-swipe");
        }
        host.settle(3_000);
    }

    private static void post(AppHost host, LoginResponse me, String path, String json) throws Exception {
        Request request = new Request.Builder().url(host.serverUrl + "/api/" + path).header("Authorization", me.authenticationInfo)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(path + ": " + response.body().string(), response.isSuccessful());
        }
    }
}
