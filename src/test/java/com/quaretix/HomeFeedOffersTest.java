package com.quaretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaretix.adapter.GamesAdapter;
import com.quaretix.api.request.resources.ActionWithGiftResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.constant.StatusGiftActionENum;
import com.quaretix.model.GameContainer;
import com.quaretix.retrofit.MidoRetrofit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed and offers: their tabs list the stand-in's offers and feed entries and mark them read; the feed's thanks for a
 * gift reach its sender; the offers' actions share the referral link and open a bundle (its tile puts it in the cart,
 * whose details name it and its price), a push's GAME action opens that game.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFeedOffersTest {

    @Test
    public void feedAndOffers() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550104", "Grace", "Hopper");
            host.signIn("+15555550105", "Alan", "Turing");
            LoginResponse login = host.signIn("+15555550102", "Ada", "Lovelace");
            // as sign-up does (SignInViewModel.ensureReferralUrl): the user's referral link is made
            String referralUrl = MidoRetrofit.getDefaultService().createVanityShareLink(login.authenticationInfo, login.userId).execute().body().link;
            HomeActivity home = host.openHome(20_000);
            ViewPager pages = home.findViewById(R.id.viewPager);
            assertTrue(host.texts().toString(), String.join(" ", host.texts()).contains("Offers 3 Activity 6")); // the unread badges

            home.findViewById(R.id.lay_tab_offer).performClick();
            assertTrue(host.waitUntil(() -> host.backendLog().toString().contains("PUT /api/mos/promotional-offers/markAsReadAll"), 10_000));
            host.settle(5_000);
            assertEquals(3, pages.getCurrentItem());
            System.out.println(host.describe("home-offers"));
            assertTrue(host.texts().containsAll(java.util.List.of("Invite a friend", "Bundle of the week", "Text a friend")));

            home.findViewById(R.id.lay_tab_feed).performClick();
            assertTrue(host.waitUntil(() -> host.backendLog().toString().contains("PUT /api/feeds/markAsReadAll"), 10_000));
            host.settle(5_000);
            assertEquals(4, pages.getCurrentItem());
            System.out.println(host.describe("home-feed"));
            assertTrue(host.texts().containsAll(java.util.List.of("Welcome!", "How courier play works")));
            assertTrue(String.join(" ", host.texts()).contains("Offers Activity")); // both read

            // a checked ticket's row opens its detail with the ticket's numbers
            host.control("gift", "{\"from\": \"+15555550102\", \"to\": \"+15555550103\", \"gameId\": \"1\"}");
            host.control("draw", "{\"gameId\": \"1\", \"winningNumbers\": \"1 2 3 4 5 6\"}");
            assertTrue(host.describe("feed-checked"), host.waitUntil(() -> host.tap("Your gift Powerball tickets were checked."), 30_000));
            assertTrue(host.waitUntil(() -> host.front() instanceof FeedHistoryDetailActivity, 10_000));
            host.settle(3_000);
            TextView number = host.view(R.id.tv_number_one);
            assertTrue(host.describe("feed-ticket"), number != null && number.getText().length() == 2 && number.getCurrentTextColor() != 0xFFFFFFFF);
            host.front().onBackPressed();
            host.settle(3_000);

            // Grace's and Alan's gifts, accepted: the feed's owed-thanks row (opened) thanks all, which reach Grace's history
            for (String from : List.of("+15555550104", "+15555550105")) {
                String gift = new JSONObject(host.control("gift", "{\"from\": \"" + from + "\", \"to\": \"+15555550102\", \"gameId\": \"1\"}")).getString("giftId");
                MidoRetrofit.getDefaultService().updateGiftStatus(login.authenticationInfo, new ActionWithGiftResource(gift, StatusGiftActionENum.ACTION_ACCEPTED)).execute();
            }
            assertTrue(host.describe("feed-owed-thanks"), host.waitUntil(() -> host.tap("Send thanks to Grace and 1 others."), 30_000));
            host.settle(3_000);
            System.out.println(host.describe("feed-send-thanks"));
            TextView thankAll = (TextView) host.shown("Thank all"); // the word whole, with room to the button's rounded edge
            assertTrue(thankAll.getWidth() + " px", thankAll.getWidth() > thankAll.getPaint().measureText("Thank all") + 8);
            View list = thankAll;
            while (!(list instanceof RecyclerView)) list = (View) list.getParent();
            RecyclerView feed = (RecyclerView) list;
            thankAll.performClick();
            host.settle(5_000);
            assertTrue(host.backendLog().toString(), host.backendLog().toString().contains("PUT /api/thanks/"));
            assertTrue(host.control("account", "{\"phoneNumber\": \"+15555550104\"}").contains("THANK_GIFT_FROM_RECIPIENT"));
            // right after it, as laid out on screen (no redraw of the list): each thanked sender's row shows once
            shadowOf(Looper.getMainLooper()).idle();
            feed.measure(View.MeasureSpec.makeMeasureSpec(feed.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(feed.getHeight(), View.MeasureSpec.EXACTLY));
            feed.layout(feed.getLeft(), feed.getTop(), feed.getRight(), feed.getBottom());
            System.out.println(host.describe("feed-thanked-all"));
            List<String> thanked = new ArrayList<>();
            for (int i = 0; i < feed.getChildCount(); i++) {
                ArrayList<View> found = new ArrayList<>();
                feed.getChildAt(i).findViewsWithText(found, "You thanked", View.FIND_VIEWS_WITH_TEXT);
                for (View text : found) thanked.add(((TextView) text).getText().toString());
            }
            thanked.sort(null);
            assertEquals(List.of("You thanked Alan Turing for the gift.", "You thanked Grace Hopper for the gift."), thanked);

            // the offers' actions: the referral SMS hands its link to the chosen app, Share the referral link
            home.findViewById(R.id.lay_tab_offer).performClick();
            host.settle(5_000);
            assertTrue(host.tap("Text"));
            assertTrue(host.waitUntil(() -> !host.outside.isEmpty(), 10_000));
            assertTrue(shared(host), shared(host).contains("free line " + host.serverUrl + "/referral/"));
            assertTrue(host.tap("Share"));
            assertTrue(host.waitUntil(() -> host.front() instanceof AdminOfferActivity, 10_000));
            host.settle(3_000);
            System.out.println(host.describe("offer-share-link"));
            assertTrue(host.waitUntil(() -> ((BaseActivity) host.front()).canClick(), 5_000)); // it takes taps a second after it opens
            host.front().findViewById(R.id.bt_share).performClick();
            host.settle(2_000);
            assertTrue(shared(host), shared(host).endsWith("\nAda\n" + referralUrl));
            host.front().onBackPressed();
            host.settle(3_000);

            // a bundle's Play opens that bundle on the games tab
            assertFalse(tiles(home).contains("bundle-1"));
            assertTrue(host.tap("Play"));
            host.settle(5_000);
            System.out.println(host.describe("offer-play-bundle"));
            assertEquals(0, pages.getCurrentItem());
            assertTrue(tiles(home).toString(), tiles(home).contains("bundle-1"));
            assertTrue(host.texts().containsAll(java.util.List.of("Double Jackpot bundle", "Buy 2 tickets"))); // the tile shows its bundle
            // the bundle's tile puts it in the cart, whose row draws its texts on the white page
            View tile = host.shown("Double Jackpot bundle");
            while (tile.findViewById(R.id.img_icon) == null) tile = (View) tile.getParent();
            tile.findViewById(R.id.img_icon).performClick();
            host.settle(5_000);
            assertTrue(host.tap("Go to cart"));
            assertTrue(host.waitUntil(() -> host.front() instanceof CartActivity, 20_000));
            host.settle(10_000);
            System.out.println(host.describe("cart-bundle"));
            assertTrue(host.texts().toString(), ((TextView) host.shown("Double Jackpot")).getCurrentTextColor() != android.graphics.Color.WHITE);
            assertTrue(host.tap("Ticket details")); // its details name the bundle and its price
            host.settle(5_000);
            System.out.println(host.describe("cart-bundle-details"));
            assertEquals("Double Jackpot", ((TextView) host.view(R.id.tv_game_des)).getText().toString());
            assertEquals("$3.50", ((TextView) host.view(R.id.tv_total_price_des)).getText().toString());
            host.front().onBackPressed();
            host.settle(3_000);
            host.front().onBackPressed();
            host.settle(5_000);

            // a push's GAME action opens that game
            host.app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(host.app.getPackageName())
                    .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("CIO-Delivery-ID", "d2").putExtra("CIO-Delivery-Token", "t2")
                    .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Big jackpot").putExtra("gcm.n.body", "Mega Millions is at $68M")
                    .putExtra("inApp.btn1.text", "Play now").putExtra("inApp.btn1.act", "GAME").putExtra("inApp.btn1.id", "2"));
            assertTrue(host.waitUntil(() -> host.texts().contains("Big jackpot"), 20_000));
            assertTrue(host.tap("Big jackpot"));
            host.settle(3_000);
            assertTrue(host.tap("Play now"));
            host.settle(3_000);
            System.out.println(host.describe("push-game-open"));
            assertTrue(tiles(home).toString(), tiles(home).contains("2") && home.gamesFragment.findGameItemHolder("2").isBuyingShown());
        }
    }

    private static String shared(AppHost host) {
        Intent chooser = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The games tab's tiles in view: a game's id, a bundle's. */
    private static List<String> tiles(HomeActivity home) {
        RecyclerView list = home.gamesFragment.getView().findViewById(R.id.indicator_recycler_view).findViewById(R.id.recycler_view);
        LinearLayoutManager shown = (LinearLayoutManager) list.getLayoutManager();
        List<String> ids = new ArrayList<>();
        for (int i = shown.findFirstCompletelyVisibleItemPosition(); i >= 0 && i <= shown.findLastCompletelyVisibleItemPosition(); i++) {
            GameContainer tile = ((GamesAdapter) list.getAdapter()).getContainer(i);
            ids.add(tile.getType() == 5 ? tile.getGameBundleId() : tile.getType() == 1 ? tile.getGame().gameId : "");
        }
        return ids;
    }
}
