package com.quaretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Feed and offers: their tabs list the stand-in's offers and feed entries and mark them read. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFeedOffersTest {

    @Test
    public void feedAndOffers() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550102", "Ada", "Lovelace");
            HomeActivity home = host.openHome(20_000);
            ViewPager pages = home.findViewById(R.id.viewPager);
            assertTrue(host.texts().toString(), String.join(" ", host.texts()).contains("Offers 2 Activity 4")); // the unread badges

            home.findViewById(R.id.lay_tab_offer).performClick();
            assertTrue(host.waitUntil(() -> host.backendLog().toString().contains("PUT /api/mos/promotional-offers/markAsReadAll"), 10_000));
            host.settle(5_000);
            assertEquals(3, pages.getCurrentItem());
            System.out.println(host.describe("home-offers"));
            assertTrue(host.texts().containsAll(java.util.List.of("Invite a friend", "Bundle of the week")));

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
            assertTrue(host.describe("feed-ticket"), number != null && number.getText().length() == 2);
        }
    }
}
