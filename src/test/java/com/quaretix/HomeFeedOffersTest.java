package com.quaretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
            assertTrue(host.texts().toString(), String.join(" ", host.texts()).contains("Offers 2 Activity 5")); // the unread badges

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
        }
    }
}
